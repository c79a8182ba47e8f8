/*
 * Lets the user choose between a blue skin and a gold skin. onCreate reads the theme mode once
 * into currentSkinId and ticks the matching option. Tapping an option sends a "changevipskin"
 * request with the chosen id. On finish, need_update_skin is stored when
 * ChainedCalcUtils.themeMode no longer matches the value read at open. getAllChildViews is a
 * static helper that flattens a view tree.
 */
package com.midalix.midalix.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.JsonCallbackHandler;
import unnamed.SettingsPrefs;

public class ChooseSkinActivity extends BaseActivity implements View.OnClickListener{

    public ImageView blueCheckedIcon;
    public ImageView goldCheckedIcon;
    /**
     * Theme mode read at open, compared with the static themeMode in finish.
     */
    public int currentSkinId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_skin);
        View statusBarView = this.findViewById(R.id.statusBarFit);
        DensityUtils.fitStatusBar(statusBarView);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);

        this.findViewById(R.id.iconFinish).setOnClickListener(this);
        this.findViewById(R.id.btnBlue).setOnClickListener(this);
        this.findViewById(R.id.btnGold).setOnClickListener(this);

        blueCheckedIcon = this.findViewById(R.id.iconCheckedBlue);
        goldCheckedIcon = this.findViewById(R.id.iconCheckedGold);

        currentSkinId = ChainedCalcUtils.computeThemeMode();
        // Mode 10001 ticks gold; any other value ticks blue.
        if (currentSkinId == 10001) {
            goldCheckedIcon.setVisibility(View.VISIBLE);
        } else {
            blueCheckedIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconFinish) {
            finish();
        } else if (id == R.id.btnBlue) {
            // Blue is sent as skin id "2" and gold as "1".
            changeSkin("2");
        } else if (id == R.id.btnGold) {
            changeSkin("1");
        }
    }

    @Override
    public final void finish() {
        // Runs on every finish call, including from the back icon, and stores the flag only when
        // themeMode differs from the value read in onCreate.
        if (currentSkinId != ChainedCalcUtils.themeMode) {
            //需要更新皮肤
            SettingsPrefs.putBoolean("need_update_skin", true);
        }
        super.finish();
    }

    public final void changeSkin(final String skinId) {
        // Shows the loading dialog, then sends the stored user name with the skin id; the
        // JsonCallbackHandler also receives the skin id.
        showLoadingDialog();
        Map<String, String> paramsMap = new HashMap<>();
        String userName = SettingsPrefs.getString("userName");
        paramsMap.put("user_name", userName);
        paramsMap.put("vip_skin", skinId);
        ApiClient.request(this, "changevipskin", paramsMap, new JsonCallbackHandler(5,this, skinId));
    }

    /**
     * 获取页面内所有 View
     */
    public static ArrayList<View> getAllChildViews(View view) {
        ArrayList<View> allChildren = new ArrayList<>();
        // Pre-order walk that leaves out the root. Example: a root with children A (holding A1)
        // and B returns [A, A1, B], and a view that is not a ViewGroup yields an empty list.
        if(view instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) view;
            //先获得这个ViewGroup下的子View个数
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                //根据子View的索引，依次添加
                View child = viewGroup.getChildAt(i);
                allChildren.add(child);
                allChildren.addAll(getAllChildViews(child));
            }
        }
        return allChildren;
    }
}
