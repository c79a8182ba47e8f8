/*
 * Runs emoji processing over text typed into an EditText. onTextChanged processes only the newly
 * inserted range once emoji support reports state 1. In state 0 or 3 it instead registers a
 * callback bound to this EditText, which is created once and then reused. processEditText
 * reprocesses the whole text and then puts back the selection it read beforehand.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    /**
     * When false, onTextChanged does nothing.
     */
    public boolean enabled;
    public EmojiInitCallback processor;
    public final EditText editText;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    /**
     * Only mode 1 with a non-null EditText that is attached to a window is handled; any other call
     * returns without changes.
     */
    public static void processEditText(EditText editText, int mode) {
        if (mode == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable text = editText.getEditableText();
            int selStart = Selection.getSelectionStart(text);
            int selEnd = Selection.getSelectionEnd(text);
            EmojiSupport emojiSupport = EmojiSupport.getInstance();
            int textLen = 0;
            // A null editable leaves the length at 0, so process is given an empty range.
            if (text != null) {
                emojiSupport.getClass();
                textLen = text.length();
            }
            emojiSupport.process(text, 0, textLen);
            // Both ends are restored when both were valid. If only one end is non-negative, the
            // cursor goes there, and if neither is, the selection is left alone.
            if (selStart >= 0 && selEnd >= 0) {
                Selection.setSelection(text, selStart, selEnd);
            } else if (selStart >= 0) {
                Selection.setSelection(text, selStart);
            } else if (selEnd >= 0) {
                Selection.setSelection(text, selEnd);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        EditText editText = this.editText;
        // Skips layout-preview rendering, a disabled watcher, and the case where the emoji support
        // singleton has not been created yet.
        if (editText.isInEditMode() || !this.enabled || EmojiSupport.instance == null) {
            return;
        }
        // A deletion (fewer new characters than replaced) adds no text to process.
        if (before > count) {
            return;
        }
        if (!(text instanceof Spannable)) {
            return;
        }
        int loadState = EmojiSupport.getInstance().getLoadState();
        // State 1 processes the inserted range; for example, start 4 and count 2 processes [4, 6).
        // States 0 and 3 fall through to register the callback, and any other state returns.
        if (loadState != 0) {
            if (loadState == 1) {
                Spannable s2 = (Spannable) text;
                EmojiSupport.getInstance().process(s2, start, start + count);
                return;
            }
            if (loadState != 3) {
                return;
            }
        }
        EmojiSupport emojiSupport = EmojiSupport.getInstance();
        EmojiInitCallback processor = this.processor;
        // Created lazily on first need and reused on later calls, so repeated edits register the
        // same callback object.
        if (processor == null) {
            processor = new EmojiInitCallback(editText);
            this.processor = processor;
        }
        emojiSupport.registerInitCallback(processor);
    }
}
