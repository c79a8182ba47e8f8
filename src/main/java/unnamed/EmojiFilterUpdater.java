/*
 * Re-runs a TextView's text through EmojiCompat once emoji support reports an update. postUpdate
 * posts this runnable on the view's handler. run then checks that this exact filter is still
 * installed before it replaces the text and restores the selection. The view and the filter are
 * both held weakly, so a pending callback keeps neither alive; if either has been collected, run
 * does nothing.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class EmojiFilterUpdater extends EmojiInitCallback implements Runnable {
    /**
     * Both references are weak, so a queued update does not prevent the view or the filter from
     * being collected.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public EmojiFilterUpdater(TextView textView, EmojiInputFilter emojiInputFilter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(emojiInputFilter);
    }

    @Override // unnamed.EmojiInitCallback
    public final void postUpdate() {
        TextView textView = (TextView) this.viewRef.get();
        if (textView != null) {
            // getHandler returns null when the view is not attached; in that case no update is
            // posted.
            Handler handler = textView.getHandler();
            if (handler != null) {
                handler.post(this);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean found;
        TextView textView = (TextView) this.viewRef.get();
        EmojiInputFilter emojiInputFilter = (EmojiInputFilter) this.filterRef.get();
        if (emojiInputFilter == null || textView == null) {
            return;
        }
        InputFilter[] filters = textView.getFilters();
        if (filters != null) {
            int i = 0;
            while (true) {
                if (i >= filters.length) {
                    found = false;
                    break;
                } else {
                    // The match is by identity, so an equal but different filter instance does not
                    // count.
                    if (filters[i] == emojiInputFilter) {
                        found = true;
                        break;
                    }
                    i++;
                }
            }
            // Only reprocess text while our filter is still installed on an attached view
            if (found && textView.isAttachedToWindow()) {
                CharSequence text = textView.getText();
                EmojiCompat emojiCompat = EmojiCompat.get();
                CharSequence processed = emojiCompat.process(text, 0, text == null ? 0 : text.length());
                // process returns the same object when nothing needed replacing. Skipping setText
                // in that case leaves the text and cursor untouched.
                if (text == processed) {
                    return;
                }
                // The selection is read from the processed copy before setText, so it can be
                // reapplied to the same spannable afterwards.
                int selectionStart = Selection.getSelectionStart(processed);
                int selectionEnd = Selection.getSelectionEnd(processed);
                textView.setText(processed);
                if (processed instanceof Spannable) {
                    Spannable spannable = (Spannable) processed;
                    // If only one end is valid, the cursor collapses to that end; for example,
                    // start 3 and end -1 puts the cursor at 3. If both are negative, no selection
                    // is set.
                    if (selectionStart < 0 || selectionEnd < 0) {
                        if (selectionStart >= 0) {
                            Selection.setSelection(spannable, selectionStart);
                            return;
                        } else if (selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionEnd);
                            return;
                        } else {
                            return;
                        }
                    }
                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                }
            }
        }
    }
}
