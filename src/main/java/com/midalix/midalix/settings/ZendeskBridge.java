/*
 * Lets page JavaScript in a WebView call open() and close(), both marked @JavascriptInterface, and
 * forwards each call to the OnJsListener given to setOnJsListener; with no listener set, the calls
 * do nothing.
 */
package com.midalix.midalix.settings;

import android.webkit.JavascriptInterface;

public class ZendeskBridge {

    private OnJsListener listener;

    public interface OnJsListener {
        void onOpen();

        void onClose();
    }


    @JavascriptInterface
    public void close() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @JavascriptInterface
    public void open() {
        if (listener != null) {
            listener.onOpen();
        }
    }

    public void setOnJsListener(OnJsListener listener) {
        this.listener = listener;
    }
}
