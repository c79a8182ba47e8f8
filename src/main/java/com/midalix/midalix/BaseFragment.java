package com.midalix.midalix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import unnamed.LoadingDialog;

/**
 * Base of the app's tabs and pages: keeps the host activity from onAttach and owns one loading
 * dialog that subclasses show while a request runs.
 */
public class BaseFragment extends Fragment {

    public Activity hostActivity;
    // The same host, under the name some pages use.
    public Activity mActivity;

    public LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
            mActivity = hostActivity;
        }
    }

    public LoadingDialog getLoadingDialog() {
        // Built on first use, against the host activity (a dialog needs an activity window).
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(hostActivity != null ? hostActivity : requireActivity());
        }
        return loadingDialog;
    }

    public void showLoadingDialog() {
        LoadingDialog dialog = getLoadingDialog();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        if (hostActivity != null) {
            hostActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    /**
     * Opens a screen with the same slide-in used across the app.
     */
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        if (hostActivity != null) {
            hostActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
