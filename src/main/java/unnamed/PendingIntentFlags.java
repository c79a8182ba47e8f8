package unnamed;

import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int immutableFlag;

    // Set on API 31+, or on an API 30 preview build whose codename is a single letter from S to Z.
    static {
        int Flag = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            Flag = 33554432;
        } else if (Build.VERSION.SDK_INT >= 30) {
            String codename = Build.VERSION.CODENAME;
            if (codename.length() == 1 && codename.charAt(0) >= 'S' && codename.charAt(0) <= 'Z') {
                Flag = 33554432;
            }
        }

        immutableFlag = Flag;
    }
}
