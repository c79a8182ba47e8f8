/*
 * Shows a drop-down list of worker sort options and reports the chosen one. The constructor
 * inflates the layout, caches each option's text view and check icon and registers this window as
 * their click listener. bindSelectedText stores the label that shows the current choice and fills
 * it from the sort type saved in SettingsPrefs; showAtAnchor opens the popup and marks that saved
 * type; onClick copies the tapped text into the label, passes the option's index (0 to 10) to the
 * listener and dismisses. bindSelectedText and setOnSortDialogClickedListener must both run before
 * an option is tapped, because onClick uses the label and the listener directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.miners.sort.SortDialog;

public final class SortPopupWindow extends BasePopupWindow implements View.OnClickListener {
	/**
	 * Vertical gap between the anchor and the popup: 10 dp converted to pixels in the constructor.
	 */
	public final int yOffset;
	public final ImageView checkIcon1;
	public final ImageView checkIcon2;
	public final ImageView checkIcon3;
	public final ImageView checkIcon4;
	public final ImageView checkIcon5;
	public final ImageView checkIcon6;
	/**
	 * Icons 7 and 8 come in two copies each; sort types 6 and 8 show both copies of icon 7, and
	 * types 7 and 9 show both copies of icon 8.
	 */
	public final ImageView checkIcon7First;
	public final ImageView checkIcon8First;
	public final ImageView checkIcon7Second;
	public final ImageView checkIcon8Second;
	public final ImageView checkIcon9;
	/**
	 * Rows for the two option pairs that showAtAnchor swaps: it makes one pair visible and hides
	 * the other.
	 */
	public final View rejectedHighToLowRow;
	public final View rejectedLowToHighRow;
	public final View lastSharePositiveRow;
	public final View lastShareInvertedRow;
	/**
	 * These hold color resource ids, not color values; they are passed to setTextColorById.
	 */
	public final int textColorNormal;
	public final int textColorSelected;
	public final TTFTextView optionWorkerNamePositive;
	public final TTFTextView optionWorkerNameInverted;
	public final TTFTextView optionHashRate15mHighToLow;
	public final TTFTextView optionHashRate15mLowToHigh;
	public final TTFTextView optionHashRate24hHighToLow;
	public final TTFTextView optionHashRate24hLowToHigh;
	public final TTFTextView optionRejectedHighToLow;
	public final TTFTextView optionRejectedLowToHigh;
	public final TTFTextView optionLastSharePositive;
	public final TTFTextView optionLastShareInverted;
	public final TTFTextView optionAddedTime;
	public final Context context;
	/**
	 * Receives the chosen sort index; it is set through setOnSortDialogClickedListener and onClick
	 * needs it.
	 */
	public SortDialog.OnSortDialogClickedListener sortClickListener;
	/**
	 * Label outside the popup that shows the current choice; it is set by bindSelectedText.
	 */
	public TTFTextView selectedText;

	public SortPopupWindow(FragmentActivity fragmentActivity) {
		super(fragmentActivity);
		this.context = fragmentActivity;
		// -1 and -2 are the layout MATCH_PARENT and WRAP_CONTENT values, so the popup spans the
		// full width and fits its content's height; an animation style of -1 selects the default.
		setWidth(-1);
		setHeight(-2);
		setAnimationStyle(-1);
		setBackgroundDrawable(new ColorDrawable());
		setOutsideTouchable(false);
		View inflate = LayoutInflater.from(fragmentActivity).inflate(R.layout.sort_dialog_layout, null);
		setContentView(inflate);
		yOffset = DensityUtils.dpToPx(fragmentActivity, 10.0f);
		// The backdrop gets the same click listener; its id matches no option, so a tap on it only
		// dismisses.
		View transBack = inflate.findViewById(R.id.transBack);
		checkIcon1 = (ImageView) inflate.findViewById(R.id.iconCheck1);
		checkIcon2 = (ImageView) inflate.findViewById(R.id.iconCheck2);
		checkIcon3 = (ImageView) inflate.findViewById(R.id.iconCheck3);
		checkIcon4 = (ImageView) inflate.findViewById(R.id.iconCheck4);
		checkIcon5 = (ImageView) inflate.findViewById(R.id.iconCheck5);
		checkIcon6 = (ImageView) inflate.findViewById(R.id.iconCheck6);
		checkIcon7First = (ImageView) inflate.findViewById(R.id.iconCheck7_1);
		checkIcon8First = (ImageView) inflate.findViewById(R.id.iconCheck8_1);
		checkIcon7Second = (ImageView) inflate.findViewById(R.id.iconCheck7_2);
		checkIcon8Second = (ImageView) inflate.findViewById(R.id.iconCheck8_2);
		checkIcon9 = (ImageView) inflate.findViewById(R.id.iconCheck9);
		// Runs after all eleven icons are assigned, since it touches each of them, so every icon
		// starts hidden.
		hideCheckIcons();
		transBack.setOnClickListener(this);
		TTFTextView clickTarget;
		// Each option is looked up, registered with this listener and kept in its field; onClick
		// maps these same ids to sort indices.
		TTFTextView option = (TTFTextView) inflate.findViewById(R.id.byWorkerNamePositive);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionWorkerNamePositive = option;
		option = (TTFTextView) inflate.findViewById(R.id.byWorkerNameInverted);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionWorkerNameInverted = option;
		option = (TTFTextView) inflate.findViewById(R.id.by15mHashRateHighToLow);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionHashRate15mHighToLow = option;
		option = (TTFTextView) inflate.findViewById(R.id.by15mHashRateLowToHigh);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionHashRate15mLowToHigh = option;
		option = (TTFTextView) inflate.findViewById(R.id.by24hHashRateHighToLow);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionHashRate24hHighToLow = option;
		option = (TTFTextView) inflate.findViewById(R.id.by24hHashRateLowToHigh);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionHashRate24hLowToHigh = option;
		option = (TTFTextView) inflate.findViewById(R.id.byRejectedHighToLow);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionRejectedHighToLow = option;
		option = (TTFTextView) inflate.findViewById(R.id.byRejectedLowToHigh);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionRejectedLowToHigh = option;
		option = (TTFTextView) inflate.findViewById(R.id.byLastSharePositive);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionLastSharePositive = option;
		option = (TTFTextView) inflate.findViewById(R.id.byLastShareInverted);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionLastShareInverted = option;
		option = (TTFTextView) inflate.findViewById(R.id.byAddedTime);
		clickTarget = option;
		clickTarget.setOnClickListener(this);
		optionAddedTime = option;
		rejectedHighToLowRow = inflate.findViewById(R.id.byRejectedHighToLowLayout);
		rejectedLowToHighRow = inflate.findViewById(R.id.byRejectedLowToHighLayout);
		lastSharePositiveRow = inflate.findViewById(R.id.byLastSharePositiveLayout);
		lastShareInvertedRow = inflate.findViewById(R.id.byLastShareInvertedLayout);
		textColorNormal = R.color.pool_text_color_hard;
		textColorSelected = R.color.pool_text_color_select;
	}

	public final void hideCheckIcons() {
		this.checkIcon1.setVisibility(View.GONE);
		this.checkIcon2.setVisibility(View.GONE);
		this.checkIcon3.setVisibility(View.GONE);
		this.checkIcon4.setVisibility(View.GONE);
		this.checkIcon5.setVisibility(View.GONE);
		this.checkIcon6.setVisibility(View.GONE);
		this.checkIcon7First.setVisibility(View.GONE);
		this.checkIcon8First.setVisibility(View.GONE);
		this.checkIcon7Second.setVisibility(View.GONE);
		this.checkIcon8Second.setVisibility(View.GONE);
		this.checkIcon9.setVisibility(View.GONE);
	}

	/**
	 * Sort types 0 to 10 each map to one string resource; any other saved value leaves the label's
	 * text unchanged.
	 */
	public final void bindSelectedText(TTFTextView selectedText) {
		this.selectedText = selectedText;
		int sortType = SettingsPrefs.getSortType();
		Context context = this.context;
		switch (sortType) {
			case 0:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_Worker_Name_Positive));
				return;
			case 1:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_Worker_Name_Inverted));
				return;
			case 2:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_15m_HashRate_High_To_Low));
				return;
			case 3:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_15m_HashRate_Low_To_High));
				return;
			case 4:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_24h_HashRate_High_To_Low));
				return;
			case 5:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_24h_HashRate_Low_To_High));
				return;
			case 6:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_Rejected_High_To_Low));
				return;
			case 7:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_Rejected_Low_To_High));
				return;
			case 8:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_Last_Share_Positive));
				return;
			case 9:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_Last_Share_Inverted));
				return;
			case 10:
				selectedText.setText(ResourceUtils.getString(context, R.string.Sort_By_New_Added_Workers));
				return;
			default:
				return;
		}
	}

	public final void showAtAnchor(View view, int sortType) {
		// The popup is shown first and then updated; if the inverted last-share row is missing
		// from the layout, rows, colors and icons stay as they were.
		showAsDropDown(view, 0, this.yOffset);
		if (this.lastShareInvertedRow != null) {
			View rejectedHighToLowLayout = this.rejectedHighToLowRow;
			View rejectedLowToHighLayout = this.rejectedLowToHighRow;
			View lastSharePositiveLayout = this.lastSharePositiveRow;
			View lastShareInvertedLayout = this.lastShareInvertedRow;
			// A sortType of -100 shows the two rejected-share rows and hides the two last-share
			// rows; any other value does the reverse.
			if (sortType == -100) {
				rejectedHighToLowLayout.setVisibility(View.VISIBLE);
				rejectedLowToHighLayout.setVisibility(View.VISIBLE);
				lastSharePositiveLayout.setVisibility(View.GONE);
				lastShareInvertedLayout.setVisibility(View.GONE);
			} else {
				rejectedHighToLowLayout.setVisibility(View.GONE);
				rejectedLowToHighLayout.setVisibility(View.GONE);
				lastSharePositiveLayout.setVisibility(View.VISIBLE);
				lastShareInvertedLayout.setVisibility(View.VISIBLE);
			}
			// Every icon is hidden and every option reset to the normal color before the saved
			// type is marked, so only the current choice stands out.
			hideCheckIcons();
			TTFTextView firstOption = this.optionWorkerNamePositive;
			int normalColor = this.textColorNormal;
			firstOption.setTextColorById(normalColor);
			this.optionWorkerNameInverted.setTextColorById(normalColor);
			this.optionHashRate15mHighToLow.setTextColorById(normalColor);
			this.optionHashRate15mLowToHigh.setTextColorById(normalColor);
			this.optionHashRate24hHighToLow.setTextColorById(normalColor);
			this.optionHashRate24hLowToHigh.setTextColorById(normalColor);
			this.optionRejectedHighToLow.setTextColorById(normalColor);
			this.optionRejectedLowToHigh.setTextColorById(normalColor);
			this.optionLastSharePositive.setTextColorById(normalColor);
			this.optionLastShareInverted.setTextColorById(normalColor);
			this.optionAddedTime.setTextColorById(normalColor);
			// The mark follows the type saved in SettingsPrefs, not the sortType argument, which
			// only decides which rows are visible.
			int currentSortType = SettingsPrefs.getSortType();
			int selectedColor = this.textColorSelected;
			switch (currentSortType) {
				case 0:
					this.optionWorkerNamePositive.setTextColorById(selectedColor);
					this.checkIcon1.setVisibility(View.VISIBLE);
					return;
				case 1:
					this.optionWorkerNameInverted.setTextColorById(selectedColor);
					this.checkIcon2.setVisibility(View.VISIBLE);
					return;
				case 2:
					this.optionHashRate15mHighToLow.setTextColorById(selectedColor);
					this.checkIcon3.setVisibility(View.VISIBLE);
					return;
				case 3:
					this.optionHashRate15mLowToHigh.setTextColorById(selectedColor);
					this.checkIcon4.setVisibility(View.VISIBLE);
					return;
				case 4:
					this.optionHashRate24hHighToLow.setTextColorById(selectedColor);
					this.checkIcon5.setVisibility(View.VISIBLE);
					return;
				case 5:
					this.optionHashRate24hLowToHigh.setTextColorById(selectedColor);
					this.checkIcon6.setVisibility(View.VISIBLE);
					return;
				// Types 6 and 8 mark both a rejected option and a last-share option, and 7 and 9
				// do the same; only the pair made visible above can be seen. For example, with
				// saved type 8 and a sortType other than -100, the positive last-share option and
				// its icon show, while the marked rejected row stays hidden.
				case 6:
				case 8:
					this.optionRejectedHighToLow.setTextColorById(selectedColor);
					this.checkIcon7First.setVisibility(View.VISIBLE);
					this.optionLastSharePositive.setTextColorById(selectedColor);
					this.checkIcon7Second.setVisibility(View.VISIBLE);
					return;
				case 7:
				case 9:
					this.optionRejectedLowToHigh.setTextColorById(selectedColor);
					this.checkIcon8First.setVisibility(View.VISIBLE);
					this.optionLastShareInverted.setTextColorById(selectedColor);
					this.checkIcon8Second.setVisibility(View.VISIBLE);
					return;
				case 10:
					this.optionAddedTime.setTextColorById(selectedColor);
					this.checkIcon9.setVisibility(View.VISIBLE);
					return;
				// An unknown saved type leaves every option unmarked.
				default:
			}
		}
	}

	@Override
	public final void onClick(View view) {
		TTFTextView textView;
		// A click from a view that is not a TTFTextView skips the label update.
		if (view instanceof TTFTextView) {
			textView = (TTFTextView) view;
			this.selectedText.setText(textView.getText());
		}
		// Icons are hidden before the popup closes, and showAtAnchor sets them again the next time
		// it opens.
		hideCheckIcons();
		int id = view.getId();
		// Each option id maps to the index that bindSelectedText and showAtAnchor read back, for
		// example byLastSharePositive to 8; the listener is told before dismiss runs.
		if (id == R.id.byWorkerNamePositive) {
			this.sortClickListener.onSortTypeSelected(0);
			dismiss();
			return;
		} else if (id == R.id.byWorkerNameInverted) {
			this.sortClickListener.onSortTypeSelected(1);
			dismiss();
			return;
		} else if (id == R.id.by15mHashRateHighToLow) {
			this.sortClickListener.onSortTypeSelected(2);
			dismiss();
			return;
		} else if (id == R.id.by15mHashRateLowToHigh) {
			this.sortClickListener.onSortTypeSelected(3);
			dismiss();
			return;
		} else if (id == R.id.by24hHashRateHighToLow) {
			this.sortClickListener.onSortTypeSelected(4);
			dismiss();
			return;
		} else if (id == R.id.by24hHashRateLowToHigh) {
			this.sortClickListener.onSortTypeSelected(5);
			dismiss();
			return;
		} else if (id == R.id.byRejectedHighToLow) {
			this.sortClickListener.onSortTypeSelected(6);
			dismiss();
			return;
		} else if (id == R.id.byRejectedLowToHigh) {
			this.sortClickListener.onSortTypeSelected(7);
			dismiss();
			return;
		} else if (id == R.id.byLastSharePositive) {
			this.sortClickListener.onSortTypeSelected(8);
			dismiss();
			return;
		} else if (id == R.id.byLastShareInverted) {
			this.sortClickListener.onSortTypeSelected(9);
			dismiss();
			return;
		} else if (id == R.id.byAddedTime) {
			this.sortClickListener.onSortTypeSelected(10);
			dismiss();
			return;
		} else {
			dismiss();
			return;
		}
	}

	/**
	 * Stores the single listener that onClick notifies, replacing any earlier one.
	 */
	public void setOnSortDialogClickedListener(SortDialog.OnSortDialogClickedListener listener) {
		this.sortClickListener = listener;
	}
}
