/*
 * Shows a security guide screen with two choices. Skip opens a ForceDialog with the
 * skip-phone-number title and text. Next opens SetPhoneActivity in a new task. onCreate wires both
 * buttons to onClick and builds the dialog, so the dialog already exists when a click arrives.
 */
package com.midalix.midalix.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.settings.personalcenter.SetPhoneActivity;

import unnamed.CallbackHub2;
import unnamed.DensityUtils;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.ResourceUtils;

public class SecurityGuideActivity extends BaseActivity implements View.OnClickListener {


    public ForceDialog errorMessageView;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.securityGuideSkipButton) {
            errorMessageView.show(ResourceUtils.getString(SecurityGuideActivity.this,R.string.Skip_Add_Phonenum_Tips_Dialog_Title),
                    ResourceUtils.getString(SecurityGuideActivity.this,R.string.Skip_Add_Phonenum_Tips_Dialog_Content));
        } else if (id == R.id.securityGuideNextButton) {
            Intent intent = new Intent(SecurityGuideActivity.this, SetPhoneActivity.class);
            intent.putExtra("from", "login");
            // CLEAR_TASK with NEW_TASK removes this activity and the rest of its task, so back
            // from the phone screen cannot return here. The "from" extra tells SetPhoneActivity
            // the launch came from login.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_guide);
        DensityUtils.setStatusBarMode(this, true);
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));

        findViewById(R.id.securityGuideSkipButton).setOnClickListener(this);
        findViewById(R.id.securityGuideNextButton).setOnClickListener(this);

        //点击跳过时提示框
        errorMessageView=new ForceDialog(SecurityGuideActivity.this);
        // The confirm listener is a CallbackHub2 built with this activity and the value 19. It is
        // attached once here, before either button can open the dialog.
        errorMessageView.setOnBtnSureClickedListener(new CallbackHub2(this,19));
    }
}
