/*
 * Static helpers that each make one Android platform call: building a remote media user, marking a
 * job important while in the foreground, or setting a window's display-cutout mode.
 */
package unnamed;

import android.app.job.JobInfo;
import android.media.session.MediaSessionManager;
import android.view.WindowManager;

public abstract class WindowAndJobHelper
{
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName)
    {
        // The platform constructor takes the package name first, so the pid and uid arguments are
        // reordered here.
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void allowImportantWhileForeground(JobInfo.Builder builder)
    {
        builder.setImportantWhileForeground(true);
    }

    public static void setCutoutModeAlways(WindowManager.LayoutParams layoutParams)
    {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static        void setCutoutModeShortEdges(WindowManager.LayoutParams layoutParams)
    {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
