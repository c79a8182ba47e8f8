/*
 * Shows a full-width drop-down popup listing five report languages, each tied to a locale code:
 * zh_CN, zh_TW, en_US, es_ES or uk_UK. showSelected opens the popup and marks the entry for a
 * given code with green text and a visible check icon. Tapping an entry sends its localized name
 * and code to the optional listener. Every click this popup handles, including one on the outer
 * container, closes it. The codes appear in both showSelected and onClick, so they have to stay in
 * step.
 */
package com.midalix.midalix.settings.mining_report;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import unnamed.ResourceUtils;

import unnamed.BasePopupWindow;

public class MiningReportSelectLanguageDialog extends BasePopupWindow implements View.OnClickListener {
    private final TTFTextView simplifiedChineseView, traditionalChineseView, englishView, spanishView, ukrainianView;
    private final SkinImageView simplifiedChineseCheck, traditionalChineseCheck, englishCheck, spanishCheck, ukrainianCheck;
    private final Context context;

    /**
     * All five entries are reset to the default colour with a hidden check before at most one is
     * marked. An unknown or null code leaves them all unmarked, because each equals call is made
     * on the literal.
     */
    public void showSelected(View parent, String language){
        // The popup is shown first and then restyled. These are the same view objects it displays,
        // so the changes appear while it is open.
        showAsDropDown(parent);

        simplifiedChineseView.setTextColorById(R.color.color_text);
        simplifiedChineseCheck.setVisibility(View.GONE);
        traditionalChineseView.setTextColorById(R.color.color_text);
        traditionalChineseCheck.setVisibility(View.GONE);
        englishView.setTextColorById(R.color.color_text);
        englishCheck.setVisibility(View.GONE);
        spanishView.setTextColorById(R.color.color_text);
        spanishCheck.setVisibility(View.GONE);
        ukrainianView.setTextColorById(R.color.color_text);
        ukrainianCheck.setVisibility(View.GONE);

        if("zh_CN".equals(language)){
            simplifiedChineseView.setTextColorById(R.color.color_green);
            simplifiedChineseCheck.setVisibility(View.VISIBLE);
        }else if("zh_TW".equals(language)){
            traditionalChineseView.setTextColorById(R.color.color_green);
            traditionalChineseCheck.setVisibility(View.VISIBLE);
        }else if("en_US".equals(language)){
            englishView.setTextColorById(R.color.color_green);
            englishCheck.setVisibility(View.VISIBLE);
        }else if("es_ES".equals(language)){
            spanishView.setTextColorById(R.color.color_green);
            spanishCheck.setVisibility(View.VISIBLE);
        }else if("uk_UK".equals(language)){
            ukrainianView.setTextColorById(R.color.color_green);
            ukrainianCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The local variable shadows the field. Each branch copies the field into it before the
        // null check.
        OnLanguageSelectListener listener = null;
        int id = v.getId();
        // Each branch pairs a localized display name from string resources with its locale code.
        // The code must match the one showSelected checks for that entry.
        if (id == R.id.tv_dialog_mining_report_language_simplified_chinese_title) {
            listener = this.listener;
            if (listener != null)
                listener.onLanguageSelected(ResourceUtils.getString(context, R.string.dialog_mining_report_language_simplified_chinese), "zh_CN");

        } else if (id == R.id.tv_dialog_mining_report_language_traditional_chinese_title) {
            listener = this.listener;
            if (listener != null)
                listener.onLanguageSelected(ResourceUtils.getString(context, R.string.dialog_mining_report_language_traditional_chinese), "zh_TW");

        } else if (id == R.id.tv_dialog_mining_report_language_english_title) {
            listener = this.listener;
            if (listener != null)
                listener.onLanguageSelected(ResourceUtils.getString(context, R.string.dialog_mining_report_language_english), "en_US");

        } else if (id == R.id.tv_dialog_mining_report_language_spanish_title) {
            listener = this.listener;
            if (listener != null)
                listener.onLanguageSelected(ResourceUtils.getString(context, R.string.dialog_mining_report_language_spanish), "es_ES");

        } else if (id == R.id.tv_dialog_mining_report_language_ukrainian_title) {
            listener = this.listener;
            if (listener != null)
                listener.onLanguageSelected(ResourceUtils.getString(context, R.string.dialog_mining_report_language_ukrainian), "uk_UK");

        }

        // Reached for every click, so the outer container registered in the constructor also
        // closes the popup, without choosing a language.
        dismiss();
    }


    public MiningReportSelectLanguageDialog(Context context) {
        super(context);
        this.context = context;
        // The width is set to match the parent so the list spans the anchor's full width.
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_mining_report_language, null);
        setContentView(dialogView);

        simplifiedChineseView = dialogView.findViewById(R.id.tv_dialog_mining_report_language_simplified_chinese_title);
        simplifiedChineseView.setOnClickListener(this);

        traditionalChineseView = dialogView.findViewById(R.id.tv_dialog_mining_report_language_traditional_chinese_title);
        traditionalChineseView.setOnClickListener(this);

        englishView = dialogView.findViewById(R.id.tv_dialog_mining_report_language_english_title);
        englishView.setOnClickListener(this);

        spanishView = dialogView.findViewById(R.id.tv_dialog_mining_report_language_spanish_title);
        spanishView.setOnClickListener(this);

        ukrainianView = dialogView.findViewById(R.id.tv_dialog_mining_report_language_ukrainian_title);
        ukrainianView.setOnClickListener(this);

        simplifiedChineseCheck = dialogView.findViewById(R.id.iv_dialog_mining_report_language_simplified_chinese);
        traditionalChineseCheck = dialogView.findViewById(R.id.iv_dialog_mining_report_language_traditional_chinese);
        englishCheck = dialogView.findViewById(R.id.iv_dialog_mining_report_language_english);
        spanishCheck = dialogView.findViewById(R.id.iv_dialog_mining_report_language_spanish);
        ukrainianCheck = dialogView.findViewById(R.id.iv_dialog_mining_report_language_ukrainian);

        // The container's id matches no branch in onClick, so a tap on it only dismisses.
        dialogView.findViewById(R.id.ll_dialog_mining_report_language_main).setOnClickListener(this);
    }

    /**
     * The listener may stay null; onClick checks it before each call.
     */
    private OnLanguageSelectListener listener;
    public void setOnLanguageSelectListener(OnLanguageSelectListener listener){
        this.listener = listener;
    }

    public interface OnLanguageSelectListener{
        /**
         * Despite its name, country receives the full locale code, for example "zh_TW".
         */
        void onLanguageSelected(String name, String country);
    }
}
