package com.midalix.midalix.http;

import unnamed.DownloadBody;

/**
 * Callback that receives a DownloadBody through onDownload.
 */
public interface DownLoadCallBack {
    void onDownload(DownloadBody downloadBody);
}
