/*
 * Builds a left-side account drawer on top of this layout's own content and drives its opening and
 * closing. Once inflated, it adds a dimming overlay and a drawer panel that holds an account
 * history list with add and log-out buttons. A rightward edge swipe or openDrawer slides the panel
 * in, reports the stored accounts to the server and shows the overlay. An overlay tap or
 * closeDrawer slides it back out and resets the list rows. Button and row taps reach the host only
 * through the registered OnLeftDrawerEventListener, and onMeasure keeps the panel at 53/75 of this
 * layout's width.
 */
package com.midalix.midalix.readonly.leftdrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountEntry;
import unnamed.AccountHistoryView;
import unnamed.ApiClient;
import unnamed.CallbackHub;
import unnamed.DensityUtils;
import unnamed.QuickViewListAdapter;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.SlideAnimationListener;
import unnamed.ViewUtils;

public class DrawerRootLayout extends RelativeLayout implements View.OnClickListener{
    /**
     * Callbacks the host implements. Each call site checks for a null listener first, so with none
     * set the drawer's buttons and rows simply do nothing.
     */
    public interface OnLeftDrawerEventListener{
        void onAccountSelected(AccountEntry account);
        void onAddAccount();
        void onLogOut();
    }

    public final Context context;
    public SkinCommonView overlayView;
    public OnLeftDrawerEventListener eventListener;
    public AccountHistoryView contentView;
    /**
     * Gates the edge swipe: only values 1 to 3 let onInterceptTouchEvent open the drawer, so at
     * the default 0 the gesture stays off until setFragmentFlag is called.
     */
    public int fragmentFlag = 0;

    public DrawerRootLayout(Context context) {
        super(context);
        this.context = context;
    }

    public DrawerRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 从屏幕左边缘向右滑动时打开抽屉
     * @param event 触摸事件
     * @return 父类的拦截结果
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // getRawX is screen-relative, so the 50-pixel test below measures from the physical left
        // edge of the screen, not from this layout.
        float x = event.getRawX();
        switch (action){
            case MotionEvent.ACTION_DOWN:{
                touchStartX = x;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Opens only for a drag that starts within 50 px of the left edge and has moved
                // more than 100 px right. For example, down at 20 and move at 130 gives 110, so
                // the drawer opens.
                if((x - touchStartX) > 100 && touchStartX < 50 && fragmentFlag > 0 && fragmentFlag < 4){
                    openDrawer();
                }
                break;
            }
        }
        // The swipe does not claim the gesture here; whether it is intercepted is left to
        // RelativeLayout.
        return super.onInterceptTouchEvent(event);
    }

    public float touchStartX;

    public final void openDrawer() {
        // Proceeds only when the drawer is parked fully off-screen and the overlay is not visible.
        // For example, with width 800 a drawer at x -800 opens, while at x -400 mid-slide the call
        // is ignored.
        if(contentView.getX() > -contentView.getWidth()|| overlayView.getVisibility() == VISIBLE)
            return;
        ViewUtils.show(overlayView);
        AccountHistoryView drawer = contentView;
        // Reloads the history first, so the report below is built from the current stored entries.
        drawer.loadHistory();
        //上报当前账户列表
        HashMap<String, Object> params = new HashMap<>();
        JSONArray accountArray = new JSONArray();
        for (int i = 0; i < drawer.history.size(); i++) {
            AccountEntry entry = (AccountEntry) drawer.history.get(i);
            JSONObject item = new JSONObject();
            try {
                // Type 0 entries report the API key and account name; any other type reports only
                // the wallet address, as anonymous.
                if (entry.type == 0) {
                    item.put("account_type", "apikey");
                    item.put("account", entry.apiKey);
                    item.put("user_name", entry.accountName);
                } else {
                    item.put("account_type", "anonymous");
                    item.put("account", entry.walletAddress);
                }
                // Lower-casing with Locale.ENGLISH gives the same result on devices whose locale
                // has different casing rules, such as Turkish.
                item.put("currency", entry.currency.toLowerCase(Locale.ENGLISH));
                // The item is added only after every put succeeds, so an entry that throws is left
                // out of the list.
                accountArray.put(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("account_list", accountArray);
        ApiClient.request(drawer.context, "quickaccountlist", params, new CallbackHub(drawer, 13));
        //从左侧滑入
        float start = -drawer.width;
        // Three values make two equal-time segments: the first half of the 400 ms covers only an
        // eighth of the distance and the second half covers the rest. For example, width 800 goes
        // from -800 to -700, then to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(start, 7.0F * start / 8.0F, 0.0F);
        animator.addUpdateListener(new SlideAnimationListener(drawer, 0));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The drawer settles fully open.
                drawer.setX(0.0F);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(400L);
        animator.start();
    }

    public void setFragmentFlag(int flag) {
        fragmentFlag = flag;
    }

    public void setOnLeftDrawerEventListener(OnLeftDrawerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if(isInEditMode())
            return;
        Context context = this.context;
        // The overlay is added before the drawer so the drawer, as the later child, is drawn above
        // it. It starts gone and fully transparent, and it closes the drawer when tapped.
        overlayView = new SkinCommonView(context);
        overlayView.setVisibility(GONE);
        overlayView.setBackgroundResource(R.color.pool_dialog_trans_back_color);
        overlayView.setAlpha(0);
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        addView(overlayView,lp);
        overlayView.setOnClickListener(this);

        //左侧抽屉
        contentView = new AccountHistoryView(context);
        contentView.context = context;
        LayoutInflater.from(context).inflate(R.layout.read_only_left_drawer, contentView, true);
        DensityUtils.fitStatusBar(contentView.findViewById(R.id.statusBarFit));
        DensityUtils.fitNavigationBar(contentView.findViewById(R.id.leftDrawerBtnLogOutLayout));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentView.dbHelper = CallbackHub.getInstance();
        contentView.history = new ArrayList<>();
        contentView.loadHistory();
        contentView.adapter = new QuickViewListAdapter(context, contentView.history);
        recyclerView.setAdapter(contentView.adapter);
        // The width of 0 is set only until the first measure pass, where onMeasure gives the panel
        // its real width.
        lp=new RelativeLayout.LayoutParams(0,
            ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView,lp);
        QuickViewListAdapter adapter = contentView.getHistoryAdapter();
        if(adapter != null){
            adapter.setOnQuickViewItemEventListener(new QuickViewEventForwarder(this));
        }
        //注册点击事件
        final View btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        TTFTextView btnLogOut = (TTFTextView) findViewById(R.id.btnLogOut);
        btnLogOut.setOnClickListener(this);

        String userName = SettingsPrefs.getString("userName");

        // With no stored user name the label shows Sign_Out in red; otherwise it offers
        // Back_To_Login_Account in the selected text color.
        if (TextUtils.isEmpty(userName)) {
            btnLogOut.setTextColorById(R.color.common_red);
            btnLogOut.setText(ResourceUtils.getText(context, R.string.Sign_Out));
        } else {
            btnLogOut.setTextColorById(R.color.pool_text_color_select);
            btnLogOut.setText(ResourceUtils.getText(context, R.string.Back_To_Login_Account));
        }
    }

    @Override
    public final void onClick(View v) {
        final int vid = v.getId();
        if(vid == R.id.btnAdd){
            if(eventListener != null){
                eventListener.onAddAccount();
            }
            return;
        }
        else if(vid == R.id.btnLogOut) {
            if (eventListener != null) {
                eventListener.onLogOut();
            }
            return;
        }
        // Reached by overlay clicks.
        closeDrawer();
    }

    /**
     * Slides the drawer out. Closes only when the drawer is fully open, so calls during a slide
     * are ignored.
     */
    public final void closeDrawer() {
        if(!(contentView.getX() < 0)){
            ViewUtils.hide(overlayView);
            AccountHistoryView drawer = contentView;
            // loaded is cleared as soon as closing begins, before the panel has left the screen.
            drawer.loaded = false;
            //向左侧滑出
            float end = -drawer.width;
            // Mirrors the opening curve: with width 800 it goes from 0 to -100 in the first half,
            // then to -800, so the panel starts slowly and leaves fast.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F * end / 8.0F, end);
            animator.addUpdateListener(new SlideAnimationListener(drawer, 1));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The drawer parks one width past the left edge, and its rows go back to
                    // their unselected look for the next opening.
                    drawer.setX(-drawer.width);
                    QuickViewListAdapter adapter = drawer.adapter;
                    adapter.animateEnabled = false;
                    adapter.clearWidthOnBind = true;
                    adapter.animationPlayed = false;
                    adapter.notifyDataSetChanged();
                }
            });
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(400L);
            animator.start();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int newWidth = widthSize;
        // Under UNSPECIFIED or a zero width the drawer keeps its previous width. Before
        // onFinishInflate, contentView is null, so nothing is resized.
        if (widthMode != MeasureSpec.UNSPECIFIED){
            if(widthSize > 0){
                if(contentView != null){
                    // For example, 1080 px gives 1080 * 53 / 75 = 763.2, which is truncated to
                    // 763.
                    newWidth = (int)(widthSize * 53.0 / 75.0);
                    ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                    if(lp != null){
                        int oldWidth = lp.width;
                        // setLayoutParams requests a new layout, so skipping it when the width is
                        // unchanged stops each measure pass from scheduling another.
                        if(oldWidth != newWidth){
                            lp.width = newWidth;
                            contentView.setLayoutParams(lp);
                        }
                    }
                }
            }
        }
        // Runs after the width change, so this same pass already measures the drawer at its new
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
