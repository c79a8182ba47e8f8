/*
 * Copies a download's body into fileName under the context cache's app_videos folder, 8 KB at a
 * time; any exception prints its trace and removes the partly written file.
 */
package unnamed;

import com.midalix.midalix.http.DownLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded banner video into the cache's app_videos folder under its file name.
 */
public final class VideoDownloadCallback implements DownLoadCallBack {
    public final PoolDataManager manager;
    public final String fileName;

    public VideoDownloadCallback(PoolDataManager manager, String fileName) {
        this.manager = manager;
        this.fileName = fileName;
    }

    @Override
    public void onDownload(ResponseBody downloadBody) {
        File dir = new File(manager.context.getCacheDir(), "app_videos");
        // An existing folder is kept as it is, so later downloads reuse it.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // Try-with-resources closes both streams, even when the copy fails, before the catch
        // deletes the file.
        try (InputStream in = downloadBody.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
