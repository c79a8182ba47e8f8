/*
 * A drop-down popup that picks a page by tapping a listed number or by typing one into a text
 * field. Both paths end in the listener's onPageSelected. The list starts as pages 1 to 10, and
 * updatePages refills that same list, which the adapter also reads, then marks and scrolls to the
 * current page. Typed input is clamped to the range from 1 to the list size. Each showAsDropDown
 * sets the overlay alpha again, and dismiss hides the confirm button until setConfirmVisibility
 * shows it.
 */
package com.midalix.midalix.miners.pagination;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ChainedCalcUtils;
import unnamed.HashrateFormatter;
import unnamed.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePopupWindow;

public class PaginationNumberPickerDialog extends BasePopupWindow implements View.OnClickListener {
    private final View contentView;
    //第一次初始化 pageNumbers 大小
    private final List pageNumbers;
    private final RecyclerView pageList;
    private final LinearLayoutManager layoutManager;
    private final PaginationNumberAdapter adapter;
    private final TTFEditText inputField;
    private final TTFTextView confirmButton;
    private final View premiumOverlay;
    private final Context context;

    public PaginationNumberPickerDialog(Context context) {
        super(context);
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pagination_number_picker, null);
        // Measuring with no size limit gives the content its natural size before the popup is
        // first shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.setContentView(contentView);

        View rootLayout = contentView.findViewById(R.id.ll_picker_root);
        rootLayout.setElevation(DensityUtils.dp2px(context, 5));

        // 提前存一下引用，动态变更时使用
        premiumOverlay = contentView.findViewById(R.id.iv_premium_lock);

        // Placeholder pages 1 to 10, used until updatePages is called.
        pageNumbers = new ArrayList();
        for(int i = 1; i <= 10; i++) {
            pageNumbers.add(i);
        }

        pageList = contentView.findViewById(R.id.rv_page_numbers);
        layoutManager = new LinearLayoutManager(context);
        pageList.setLayoutManager(layoutManager);

        // The adapter keeps this same list, so after updatePages clears and refills it,
        // notifyDataSetChanged shows the new pages.
        adapter = new PaginationNumberAdapter(pageNumbers);
        // Forwards list taps to the dialog's listener, which must be set before a tap.
        adapter.setOnPaginationNumberAdapterEventListener(new PaginationNumberAdapter.OnPaginationNumberAdapterEventListener() {
            @Override
            public void onPageSelected(int index) {
                listener.onPageSelected(index);
            }
        });

        pageList.setAdapter(adapter);

        inputField = contentView.findViewById(R.id.et_input);
        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action submits. Returning false leaves the editor's default action
                // handling in place.
                if (EditorInfo.IME_ACTION_GO == actionId) {
                    submitInput();
                }

                return false;
            }
        });

        confirmButton = contentView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Hides the keyboard first. Input that HashrateFormatter.isNumber rejects is ignored, and no
     * page is reported.
     */
    private void submitInput() {
        final int page;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }

        String inputText = this.inputField.getText().toString().trim();
        if (HashrateFormatter.isNumber(inputText)) {
            int inputPage = Integer.parseInt(inputText);
            // Clamps to the page count and then to at least 1. With 25 pages, 40 becomes 25 and 0
            // becomes 1. With an empty list, any number ends as 1.
            inputPage = inputPage > pageNumbers.size() ? pageNumbers.size() : inputPage;
            inputPage = inputPage < 1 ? 1 : inputPage;

            page = inputPage;
            listener.onPageSelected(page);
        }
    }

    /**
     * 关闭窗口
     */
    @Override
    public void dismiss() {
        super.dismiss();

        // The confirm button stays hidden after closing until setConfirmVisibility shows it again.
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * 设置确认按钮是否显示
     *
     * @param nextVisibility 按钮的显示类型
     */
    public void setConfirmVisibility(int nextVisibility) {
        confirmButton.setVisibility(nextVisibility);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Rebuilds the pages as 1 to pageCount. Scrolling to position page - 1 with offset 0 puts the
     * current page at the top of the list.
     */
    public void updatePages(int page, int pageCount) {
        pageNumbers.clear();
        for(int i = 1; i <= pageCount; i++) {
            pageNumbers.add(i);
        }

        adapter.setSelectedPage(page);
        adapter.notifyDataSetChanged();

        // 滚到目标项
        layoutManager.scrollToPositionWithOffset(page - 1, 0);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the confirm button is handled here. The input field submits through its editor
        // action.
        if (viewId == R.id.tv_confirm) {
            submitInput();
        }
    }

    public interface OnPaginationNumberPickerDialogEventListener {
        void onPageSelected(int page);
    }

    private OnPaginationNumberPickerDialogEventListener listener;

    /**
     * 设置更新监听
     *
     * @param listener 更新监听
     */
    public void setOnPaginationNumberPickerDialogEventListener(OnPaginationNumberPickerDialogEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        // The overlay is fully opaque when ChainedCalcUtils.getThemeMode() returns 10002 and at
        // alpha 0.3 otherwise. This is checked again on each showAsDropDown.
        if (ChainedCalcUtils.getThemeMode() == 10002) {
            premiumOverlay.setAlpha(1);
        } else {
            premiumOverlay.setAlpha(0.3f);
        }
    }

}
