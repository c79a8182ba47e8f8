/*
 * Bottom-anchored dialog with copy, share and cancel buttons acting on a page title and link.
 * show(title, url) stores both before showing, and onClick reads them after dismissing the dialog.
 * Copy puts the link on the clipboard labelled with the title; share sends it as plain text
 * through a system chooser.
 */
package com.midalix.midalix.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.midalix.midalix.R;

import unnamed.BaseDialog;

/**
 * Share sheet of WebViewActivity's pages: copies the page link or hands it to another app.
 * pageType tells what kind of page it is ("help" pages follow the link the user navigated to);
 * shareLabel says where the page was opened from.
 */
public class WebShareDialog extends BaseDialog implements View.OnClickListener {

    public final String pageType;
    public final String shareLabel;
    public String title;
    public String url;

    public WebShareDialog(Context context, String pageType, String shareLabel) {
        super(context, R.style.MyDialogStyleBottom);
        this.pageType = pageType;
        this.shareLabel = shareLabel;
    }

    public void show(String title, String url) {
        // Set before show() so the buttons act on this page even when the same dialog is shown
        // again for another one.
        this.title = title;
        this.url = url;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_web_share);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        setWrapHeightWindow();
        findViewById(R.id.webShareDialogCopy).setOnClickListener(this);
        findViewById(R.id.webShareDialogShare).setOnClickListener(this);
        findViewById(R.id.webShareDialogCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every button closes the sheet first; cancel does nothing else.
        dismiss();
        if (id == R.id.webShareDialogCopy) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
        } else if (id == R.id.webShareDialogShare) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, url);
            // The chooser lets the user pick the receiving app; the title serves as both the
            // subject and the chooser's heading.
            getContext().startActivity(Intent.createChooser(send, title));
        }
    }
}
