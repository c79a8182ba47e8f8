/*
 * A full-width drop-down popup that lists eleven sort options, numbered 0 to 10, and reports which
 * one is tapped. The constructor inflates the layout before initViews looks up the labels and
 * check icons, and every later method depends on that order. showSortMenu opens the popup below an
 * anchor, chooses which of two row pairs is visible, and marks the option matching the stored
 * "sort_type" preference with a highlight colour and a check icon. applySortLabel writes the
 * stored choice's text into an outside label and keeps a reference to it. onClick later copies the
 * tapped option's text into that label, passes the option number to the listener and closes the
 * popup.
 */
package com.midalix.midalix.miners.sort;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;

import unnamed.BasePopupWindow;

public class SortDialog extends BasePopupWindow implements View.OnClickListener {

    /**
     * These hold colour resource ids, not resolved colours, and are passed to setTextColorById.
     * They are assigned at the end of the constructor, after initViews.
     */
    private final int normalTextColorId;
    private final int selectedTextColorId;
    /**
     * Vertical gap in pixels between the anchor and the popup, converted once from 10 dp and used
     * by showSortMenu.
     */
    private final int dropDownYOffset;
    private TTFTextView sortLabelType0;
    private TTFTextView sortLabelType1;
    private TTFTextView sortLabelType2;
    private TTFTextView sortLabelType3;
    private TTFTextView sortLabelType4;
    private TTFTextView sortLabelType5;
    private TTFTextView sortLabelType6;
    private TTFTextView sortLabelType7;
    private TTFTextView sortLabelType8;
    private TTFTextView sortLabelType9;
    private TTFTextView sortLabelType10;
    private ImageView checkIconType0;
    private ImageView checkIconType1;
    private ImageView checkIconType2;
    private ImageView checkIconType3;
    private ImageView checkIconType4;
    private ImageView checkIconType5;
    private ImageView checkIconType6;
    private ImageView checkIconType7;
    private ImageView checkIconType8;
    private ImageView checkIconType9;
    private ImageView checkIconType10;
    /**
     * Label outside the popup that mirrors the current choice. applySortLabel sets it and onClick
     * rewrites it, so applySortLabel has to run before the first tap on an option.
     */
    private TTFTextView currentSortLabel;
    private View contentView;
    private Context context;
    private OnSortDialogClickedListener sortClickListener;
    /**
     * Two pairs of rows that replace each other: showSortMenu shows one pair and hides the other,
     * depending on the data type it is given.
     */
    private View firstRowItemA;
    private View firstRowItemB;
    private View secondRowItemA;
    private View secondRowItemB;

    public SortDialog(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);                //设置弹窗的宽为屏幕的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);        //设置弹窗的高为包裹内容的高
        // -1 selects the popup's default animation style, whereas 0 would turn animations off.
        setAnimationStyle(-1);
        // An empty ColorDrawable is transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable());

        setOutsideTouchable(false);
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_sort_menu, null);
        //设置弹窗的布局界面
        setContentView(contentView);
        dropDownYOffset = DensityUtils.dpToPx(context, 10.0F);

        // This must follow setContentView, because initViews searches the inflated contentView. It
        // also hides every check icon, so none shows before the first showSortMenu.
        initViews();

        normalTextColorId = R.color.gray_23272B;
        selectedTextColorId = R.color.orange_fe8c00;
    }

    /**
     * Hides all eleven check marks. Callers then reveal only the marks for the stored choice, so
     * marks from earlier openings never pile up.
     */
    private void hideAllCheckIcons() {
        checkIconType0.setVisibility(View.GONE);
        checkIconType1.setVisibility(View.GONE);
        checkIconType2.setVisibility(View.GONE);
        checkIconType3.setVisibility(View.GONE);
        checkIconType4.setVisibility(View.GONE);
        checkIconType5.setVisibility(View.GONE);
        checkIconType6.setVisibility(View.GONE);
        checkIconType7.setVisibility(View.GONE);
        checkIconType8.setVisibility(View.GONE);
        checkIconType9.setVisibility(View.GONE);
        checkIconType10.setVisibility(View.GONE);
    }

    private void initViews() {
        View contentHolder = contentView.findViewById(R.id.llSortContainer);

        checkIconType0 = contentView.findViewById(R.id.ivCheckIconType0);
        checkIconType1 = contentView.findViewById(R.id.ivCheckIconType1);
        checkIconType2 = contentView.findViewById(R.id.ivCheckIconType2);
        checkIconType3 = contentView.findViewById(R.id.ivCheckIconType3);
        checkIconType4 = contentView.findViewById(R.id.ivCheckIconType4);
        checkIconType5 = contentView.findViewById(R.id.ivCheckIconType5);
        checkIconType6 = contentView.findViewById(R.id.ivCheckIconType6);
        checkIconType7 = contentView.findViewById(R.id.ivCheckIconType7);
        checkIconType8 = contentView.findViewById(R.id.ivCheckIconType8);
        checkIconType9 = contentView.findViewById(R.id.ivCheckIconType9);
        checkIconType10 = contentView.findViewById(R.id.ivCheckIconType10);

        hideAllCheckIcons();

        // The container is a click target too, so a tap on an empty part of the menu also reaches
        // onClick. There it matches no option id and simply closes the popup.
        contentHolder.setOnClickListener(this);
        sortLabelType0 = contentView.findViewById(R.id.tvSortLabelType0);
        sortLabelType0.setOnClickListener(this);
        sortLabelType1 = contentView.findViewById(R.id.tvSortLabelType1);
        sortLabelType1.setOnClickListener(this);
        sortLabelType2 = contentView.findViewById(R.id.tvSortLabelType2);
        sortLabelType2.setOnClickListener(this);
        sortLabelType3 = contentView.findViewById(R.id.tvSortLabelType3);
        sortLabelType3.setOnClickListener(this);
        sortLabelType4 = contentView.findViewById(R.id.tvSortLabelType4);
        sortLabelType4.setOnClickListener(this);
        sortLabelType5 = contentView.findViewById(R.id.tvSortLabelType5);
        sortLabelType5.setOnClickListener(this);
        sortLabelType6 = contentView.findViewById(R.id.tvSortLabelType6);
        sortLabelType6.setOnClickListener(this);
        sortLabelType7 = contentView.findViewById(R.id.tvSortLabelType7);
        sortLabelType7.setOnClickListener(this);
        sortLabelType8 = contentView.findViewById(R.id.tvSortLabelType8);
        sortLabelType8.setOnClickListener(this);
        sortLabelType9 = contentView.findViewById(R.id.tvSortLabelType9);
        sortLabelType9.setOnClickListener(this);
        sortLabelType10 = contentView.findViewById(R.id.tvSortLabelType10);
        sortLabelType10.setOnClickListener(this);

        // Rows whose visibility depends on the list type; they are used only in showSortMenu.
        firstRowItemA = contentView.findViewById(R.id.rlytWithdrawInfoTitle);
        firstRowItemB = contentView.findViewById(R.id.rlSortLabelItem7);
        secondRowItemA = contentView.findViewById(R.id.rlSortLabelItem6);
        secondRowItemB = contentView.findViewById(R.id.rlytUnpaidTitle);
    }

    /**
     * Shows the text for the stored "sort_type" in tv and remembers tv for onClick. For example, a
     * stored 4 sets the hashrate text. A value outside 0..10 leaves the text unchanged, but tv is
     * still remembered.
     */
    public void applySortLabel(TTFTextView tv) {
        currentSortLabel = tv;
        switch (SettingsPrefs.getInt("sort_type")) {
            case 0:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_default));
                break;
            case 1:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_worker_id_req));
                break;
            case 2:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_worker_name));
                break;
            case 3:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_worker_name_req));
                break;
            case 4:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_hashrate));
                break;
            case 5:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_hashrate_req));
                break;
            case 6:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_unpaid));
                break;
            case 7:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_unpaid_req));
                break;
            case 8:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_withdraw));
                break;
            case 9:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_withdraw_req));
                break;
            case 10:
                tv.setText(ResourceUtils.getString(context, R.string.sort_by_profit_req));
                break;
            default:
                break;
        }
    }

    public void showSortMenu(View anchorView, int listDataType) {
        // The popup is shown first, and the rows and marks below are then updated on the content
        // that is already visible.
        super.showAsDropDown(anchorView, 0, dropDownYOffset);

        // If this row view is missing from the layout, the popup still opens, but the rows,
        // colours and marks keep whatever state they had before.
        if (secondRowItemB != null) {
            // -100 shows the first pair and hides the second; every other value does the reverse.
            if (listDataType == -100) {
                firstRowItemA.setVisibility(View.VISIBLE);
                firstRowItemB.setVisibility(View.VISIBLE);
                secondRowItemA.setVisibility(View.GONE);
                secondRowItemB.setVisibility(View.GONE);
            } else {
                firstRowItemA.setVisibility(View.GONE);
                firstRowItemB.setVisibility(View.GONE);
                secondRowItemA.setVisibility(View.VISIBLE);
                secondRowItemB.setVisibility(View.VISIBLE);
            }

            // Every mark and colour is reset first, so only the stored choice ends up highlighted,
            // whatever was marked on the previous opening.
            hideAllCheckIcons();

            sortLabelType0.setTextColorById(normalTextColorId);
            sortLabelType1.setTextColorById(normalTextColorId);
            sortLabelType2.setTextColorById(normalTextColorId);
            sortLabelType3.setTextColorById(normalTextColorId);
            sortLabelType4.setTextColorById(normalTextColorId);
            sortLabelType5.setTextColorById(normalTextColorId);
            sortLabelType6.setTextColorById(normalTextColorId);
            sortLabelType7.setTextColorById(normalTextColorId);
            sortLabelType8.setTextColorById(normalTextColorId);
            sortLabelType9.setTextColorById(normalTextColorId);
            sortLabelType10.setTextColorById(normalTextColorId);

            // An unknown value matches no case, leaving every label in the normal colour with no
            // mark.
            switch (SettingsPrefs.getInt("sort_type")) {
                case 0:
                    sortLabelType0.setTextColorById(selectedTextColorId);
                    checkIconType0.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    sortLabelType1.setTextColorById(selectedTextColorId);
                    checkIconType1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    sortLabelType2.setTextColorById(selectedTextColorId);
                    checkIconType2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    sortLabelType3.setTextColorById(selectedTextColorId);
                    checkIconType3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    sortLabelType4.setTextColorById(selectedTextColorId);
                    checkIconType4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    sortLabelType5.setTextColorById(selectedTextColorId);
                    checkIconType5.setVisibility(View.VISIBLE);
                    break;
                // Types 6 and 8 are highlighted together, as are 7 and 9, so both labels of a pair
                // are marked whichever row pair is visible. For example, a stored 8 highlights
                // both label 6 and label 8.
                case 6:
                case 8:
                    sortLabelType6.setTextColorById(selectedTextColorId);
                    checkIconType6.setVisibility(View.VISIBLE);

                    sortLabelType8.setTextColorById(selectedTextColorId);
                    checkIconType8.setVisibility(View.VISIBLE);
                    break;
                case 7:
                case 9:
                    sortLabelType7.setTextColorById(selectedTextColorId);
                    checkIconType7.setVisibility(View.VISIBLE);

                    sortLabelType9.setTextColorById(selectedTextColorId);
                    checkIconType9.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    sortLabelType10.setTextColorById(selectedTextColorId);
                    checkIconType10.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only option labels carry text to copy, so a tap on the container skips this step.
        // currentSortLabel comes from applySortLabel and must already be set.
        if (view instanceof TTFTextView) {
            currentSortLabel.setText(((TTFTextView) view).getText());
        }

        // Marks are hidden before dismissing; showSortMenu recomputes them from the preference on
        // the next opening.
        hideAllCheckIcons();

        // Each label id maps to its own number, so tvSortLabelType7 reports 7, and 6 and 8 stay
        // distinct here, unlike in showSortMenu. This class never writes the preference itself:
        // the listener receives the number and must be registered beforehand.
        switch (view.getId()) {
            case R.id.tvSortLabelType0:
                sortClickListener.onSortTypeSelected(0);
                break;
            case R.id.tvSortLabelType1:
                sortClickListener.onSortTypeSelected(1);
                break;
            case R.id.tvSortLabelType2:
                sortClickListener.onSortTypeSelected(2);
                break;
            case R.id.tvSortLabelType3:
                sortClickListener.onSortTypeSelected(3);
                break;
            case R.id.tvSortLabelType4:
                sortClickListener.onSortTypeSelected(4);
                break;
            case R.id.tvSortLabelType5:
                sortClickListener.onSortTypeSelected(5);
                break;
            case R.id.tvSortLabelType6:
                sortClickListener.onSortTypeSelected(6);
                break;
            case R.id.tvSortLabelType7:
                sortClickListener.onSortTypeSelected(7);
                break;
            case R.id.tvSortLabelType8:
                sortClickListener.onSortTypeSelected(8);
                break;
            case R.id.tvSortLabelType9:
                sortClickListener.onSortTypeSelected(9);
                break;
            case R.id.tvSortLabelType10:
                sortClickListener.onSortTypeSelected(10);
                break;
        }

        // Every click, whether on an option or on the container, ends by closing the popup.
        dismiss();
    }

    public void setOnSortDialogClickedListener(OnSortDialogClickedListener listener) {
        sortClickListener = listener;
    }

    /**
     * Receives the option number, 0 to 10, from onClick.
     */
    public interface OnSortDialogClickedListener {

        /**
         * Called when user clicks a sort item.
         *
         * @param sortType the selected sort type
         */
        void onSortTypeSelected(int sortType);
    }
}
