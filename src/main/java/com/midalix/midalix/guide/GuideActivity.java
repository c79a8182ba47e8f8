/*
 * Runs the intro guide. Every touch on the activity is copied, rescaled and fed to the ViewPager
 * to turn pages, while the same drag moves a wide layout behind it within three screen widths.
 * Further setup runs in a task posted on the root view. Tapping the open or skip view stores the
 * version name and moves to MainActivity or ReadOnlyMainActivity depending on the stored account
 * settings, then finishes the guide.
 */
package com.midalix.midalix.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.register.BigWidthLayout;

import java.util.ArrayList;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.BindAndDispatchTask;
import unnamed.DensityUtils;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager viewPager;
    public ArrayList<Fragment> guideFragments;
    public BigWidthLayout bigWidthLayout;
    public TTFTextView skipButton, openButton;
    public ImageView dot1, dot2, dot3, dot4, dotSelected;
    /**
     * Width in pixels used both to scale touch x and to bound how far bigWidthLayout can move.
     */
    public int pageWidth;
    /**
     * Raw x of the previous down or move event, used to turn each move into an offset.
     */
    public float lastRawX;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        View bigWidthLayoutInsets = findViewById(R.id.bigLayoutSafeInsets);
        DensityUtils.applySafeInsets(bigWidthLayoutInsets);

        View rootView = findViewById(R.id.rootView);
        // View.post queues the task on the UI thread, so it runs after onCreate returns rather
        // than inside it.
        rootView.post(new BindAndDispatchTask(15, this, rootView));
    }

    /**
     * Appends a page showing the given image; guideFragments must already exist, and call order
     * sets page order.
     */
    public final void addGuidePage(int imageResource) {
        Fragment guideItemFragment = new GuideItemFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("image_resource", imageResource);

        guideItemFragment.setArguments(bundle);

        guideFragments.add(guideItemFragment);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnOpen || id == R.id.jump) {
            SettingsPrefs.putString("version_name", ResourceUtils.getVersionName(this));

            // The read-only home needs an account name plus an API key or a wallet address
            if ((TextUtils.isEmpty(SettingsPrefs.getString("api_key")) && TextUtils.isEmpty(SettingsPrefs.getString("wallet_address")))
                    || TextUtils.isEmpty(SettingsPrefs.getString("account_name"))) {
                Intent toHomeActivity = new Intent(this, MainActivity.class);
                startActivity(toHomeActivity);
            } else {
                Intent toHomeActivity = new Intent(this, ReadOnlyMainActivity.class);
                startActivity(toHomeActivity);
            }

            // The guide is finished on both paths, and overridePendingTransition right after
            // finish sets the slide animation.
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Make touch event affect viewPager and change its current item.
        try {
            MotionEvent copiedEvent = MotionEvent.obtain(event);
            // Scales x by (pageWidth - 160dp) / pageWidth; with pageWidth 1080 and 160dp =
            // 480px, a touch at 1080 maps to 600.
            float screenTouchX = event.getRawX() * (pageWidth - DensityUtils.dp2px(this, 160.0F)) / pageWidth;
            copiedEvent.setLocation(screenTouchX, 0);
            viewPager.dispatchTouchEvent(copiedEvent);
            // Events from obtain come from a pool and are handed back with recycle once
            // dispatched.
            copiedEvent.recycle();

            // Make guide items move with users' slide actions.
            float rawX = event.getRawX();

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Example: lastRawX 500 and rawX 450 give offset -50, moving the layout 50px
                    // left.
                    float offset = rawX - lastRawX;
                    float nextPositionX = bigWidthLayout.getX() + offset;
                    // Clamps x to between -3 * pageWidth and 0; for 1080px that is -3240 to 0,
                    // i.e. at most three screens to the left.
                    if (nextPositionX > 0) nextPositionX = 0;
                    if (nextPositionX < -pageWidth * 3) nextPositionX = -pageWidth * 3;
                    bigWidthLayout.setX(nextPositionX);
                    lastRawX = rawX;
                    break;

                case MotionEvent.ACTION_DOWN:
                    // A new touch resets the reference point so the first move is measured from
                    // it.
                    lastRawX = rawX;
                    break;
            }

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the forwarded dispatch is printed and skipped, so
            // the event still reaches super below.
            e.printStackTrace();
        }

        return super.dispatchTouchEvent(event);
    }
}
