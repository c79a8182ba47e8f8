/*
 * Holds what is needed to write a profile: an executor, a diagnostics callback, the package name
 * and a target file. The constructor chooses an expected header byte array based on the running
 * API level. profileBytes and profileEntries start as null. postResult reports outcomes through
 * the executor rather than on the calling thread.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import androidx.profileinstaller.ProfileInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class ProfileAssetWriter {
    public final Executor executor;
    public final ProfileInstaller.DiagnosticsCallback diagnostics;
    public final String packageName;
    public final byte[] expectedHeader;
    public final File profileFile;

    public boolean installing = false;

    public byte[] profileBytes;
    public ProfileLine[] profileEntries;

    public ProfileAssetWriter(
            AssetManager assets,
            Executor executor,
            ProfileInstaller.DiagnosticsCallback diagnostics,
            String packageName,
            File profileDir) {
        this.executor = executor;
        this.diagnostics = diagnostics;
        this.packageName = packageName;
        this.profileFile = profileDir;

        final byte[] header;
        // API 31 and above share one header, 28 to 30 share another, and 27 and 26 each have their
        // own. Below 26 the header is null.
        if (Build.VERSION.SDK_INT >= 31) {
            header = ChainedCalcUtils.TAG_015;
        } else {
            switch (Build.VERSION.SDK_INT) {
                case 30:
                case 29:
                case 28:
                    header = ChainedCalcUtils.TAG_010;
                    break;
                case 27:
                    header = ChainedCalcUtils.TAG_009;
                    break;
                case 26:
                    header = ChainedCalcUtils.TAG_005;
                    break;
                default:
                    header = null;
                    break;
            }
        }
        this.expectedHeader = header;
    }

    /**
     * Opens the asset through a file descriptor. A FileNotFoundException from either step returns
     * null, whatever its message says, while other IOExceptions propagate to the caller.
     */
    public final FileInputStream openAssetFd(AssetManager assets,
            String path) throws IOException {
        FileInputStream result = null;
        try {
            final AssetFileDescriptor afd = assets.openFd(path);

            result = afd.createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();

            if (message != null) {
                if (message.contains("compressed")) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Wraps the code, the fixed value 2, this writer and the data in a PostedTask and queues it on
     * the executor, so delivery happens on the executor's thread.
     */
    public final void postResult(int code, Serializable data) {
        PostedTask task = new PostedTask(code, 2, this, data);
        executor.execute(task);
    }
}
