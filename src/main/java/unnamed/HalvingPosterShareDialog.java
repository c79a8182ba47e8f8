/*
 * Builds a full-screen share dialog for a CalendarActivity around a RecyclerView whose list
 * adapter is wrapped by a header adapter. The inflated header view holds the logo, the titles and
 * the switch texts. The view fields stay null until onCreate runs, and dismiss() checks for that.
 * The list starts empty and the recycler starts at alpha 0. Clicking save dismisses the dialog and
 * then notifies the registered buttons listener, while cancel only dismisses.
 */
package unnamed;

import com.midalix.midalix.pool.calendar.HalfRewardListShareDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.calendar.HalfRewardListShareDialog.OnButtonsListener;
import com.midalix.midalix.pool.dialog_share_miner_list.TitleTextView;

import java.util.ArrayList;

public final class HalvingPosterShareDialog extends BaseDialog implements View.OnClickListener {
    public final CalendarActivity activity;
    public ShareListAdapter adapter;
    public Bitmap bitmap;
    public HalfRewardListShareDialog.OnButtonsListener buttonsListener;
    public int counter;
    public com.midalix.midalix.customview.pullview.HeaderWrapperAdapter headerAdapter;
    public LinearLayout headerLayout;
    public View headerView;
    public TTFTextView halfTimeText;
    public ImageView logoImage;
    public ArrayList list;
    public String languageTag;
    public TTFTextView coinTitleText;
    public TTFTextView rewardChangeTitleText;
    public TTFTextView switchTextHelp;
    public int selectedIndex;
    public RecyclerView recyclerView;
    public LinearLayout shareLayout;
    public TTFTextView switchText;
    public SkinCommonView titleSeparateLine;
    public float scale;

    public HalvingPosterShareDialog(CalendarActivity calendarActivity) {
        super((Context)calendarActivity, R.style.minerListShareDialog);
        this.activity = calendarActivity;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // dismiss() can run before onCreate, while the views are still null. Checking shareLayout
        // alone covers both views because onCreate assigns recyclerView before shareLayout.
        if (this.shareLayout == null) {
            return;
        }

        // Setting alpha back to 0 hides both views again, the same state the recycler is given
        // right after onCreate.
        this.shareLayout.setAlpha(0.0f);
        this.recyclerView.setAlpha(0.0f);
    }

    public void onClick(View view) {
        int n = view.getId();
        // Save dismisses first and then calls onConfirm, so the listener runs with the dialog
        // already dismissed. With no listener set, the click only dismisses. Clicks from any other
        // view id are ignored.
        if (n == R.id.rbSaveNative) {
            this.dismiss();
            HalfRewardListShareDialog.OnButtonsListener onButtonsListener = this.buttonsListener;
            if (onButtonsListener != null) {
                onButtonsListener.onConfirm();
            }
        } else if (n == R.id.btnCancel) {
            this.dismiss();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_share_miner_list);
        // The language tag read here decides the title typeface below.
        this.languageTag = SettingsPrefs.getLanguageTag();
        this.setFullScreenWindow();

        Context context = (Context)this.activity;

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/PangMenZhengDao.ttf");

        this.recyclerView = this.findViewById(R.id.recyclerView);

        this.recyclerView.setAlpha(0.0f);

        this.recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(context));

        // The same new empty list is stored in the list field and passed to the adapter.
        this.adapter = new ShareListAdapter(1, context, this.list = new ArrayList<>());
        this.headerAdapter = new com.midalix.midalix.customview.pullview.HeaderWrapperAdapter((RecyclerView.Adapter)this.adapter);
        // The header is inflated with a null parent, so it is not attached to a container here.
        // Its subviews are looked up on headerView rather than on the dialog.
        this.headerView = LayoutInflater.from(context).inflate(R.layout.half_reward_list_share_header, null);
        this.headerLayout = (LinearLayout)this.headerView.findViewById(R.id.headerTopLayout);
        this.logoImage = (ImageView)this.headerView.findViewById(R.id.imageLogo);
        this.coinTitleText = (TTFTextView)this.headerView.findViewById(R.id.coinTitleText);
        this.rewardChangeTitleText = (TTFTextView)this.headerView.findViewById(R.id.rewordChangeTitleText);
        this.titleSeparateLine = (SkinCommonView)this.headerView.findViewById(R.id.titleSeparateLine);
        this.halfTimeText = (TTFTextView)this.headerView.findViewById(R.id.halfTimeText);
        this.switchTextHelp = (TTFTextView)this.headerView.findViewById(R.id.switchTextTitleHelp);
        this.switchText = (TTFTextView)this.headerView.findViewById(R.id.switchText);

        TitleTextView titleTextView = (TitleTextView)this.headerView.findViewById(R.id.titleText);

        // Only zh-TW gets the application's shared typeface. zh-CN and every other tag get the
        // asset font loaded above, so the zh-CN branch gives the same result as the default.
        if (this.languageTag.equals("zh-CN")) {
            titleTextView.setTypeface(typeface);
        } else if (this.languageTag.equals("zh-TW")) {
            titleTextView.setTypeface(LocalApplication.pingFangTypeface);
        } else {
            titleTextView.setTypeface(typeface);
        }

        titleTextView.setText(ResourceUtils.getString(context, R.string.Mining_Calendar_Halvings_Poster_Title));

        // header views are keyed from 100000 upward
        androidx.collection.SparseArrayCompat headerViews = this.headerAdapter.headerViews;
        // Using the current header count as the offset gives the first header key 100000 and a
        // second one 100001.
        headerViews.put(headerViews.size() + 100000, this.headerView);
        // The recycler gets the header wrapper, not the plain list adapter, so the header row is
        // part of the list.
        this.recyclerView.setAdapter((RecyclerView.Adapter)this.headerAdapter);
        this.shareLayout = (LinearLayout)this.findViewById(R.id.shareLayout);

        // The dialog itself handles both buttons through onClick.
        this.findViewById(R.id.rbSaveNative).setOnClickListener((View.OnClickListener)this);
        this.findViewById(R.id.btnCancel).setOnClickListener((View.OnClickListener)this);
    }

    public void setOnButtonsListener(HalfRewardListShareDialog.OnButtonsListener onButtonsListener) {
        this.buttonsListener = onButtonsListener;
    }
}
