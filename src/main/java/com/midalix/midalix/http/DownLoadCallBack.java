package com.midalix.midalix.http;

import okhttp3.ResponseBody;

/**
 * Callback that receives a downloaded file's body through onDownload.
 */
public interface DownLoadCallBack {
    void onDownload(ResponseBody downloadBody);
}
