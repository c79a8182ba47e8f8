/*
 * Implements a left-hand drawer with two tabs: a mining account list narrowed by a search box, and
 * a login account list built from the local database. loadAccounts fills accounts from the
 * login_account table, and getAutoLoginAccount picks another logged-in account from that list.
 * filterList copies matches from allAccounts into filteredList, and onClick re-runs it before
 * refreshing the mining adapter. The constructor only calls super, so the public fields must be
 * assigned by the caller before any method runs. This includes the lists, adapters, views,
 * dbHelper and drawerListener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.leftdrawer.LoginAccountAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class AccountDrawerView extends RelativeLayout implements
		View.OnClickListener {
	/**
	 * Database wrapper whose target is cast to SQLiteDatabase in loadAccounts.
	 */
	public CallbackHub dbHelper;

	public boolean open;

	public TTFTextView hideNoneHashCheckbox;
	public RelativeLayout searchBar;
	public RecyclerView miningList;
	public RecyclerView loginList;
	/**
	 * Login sessions rebuilt by loadAccounts: accounts with cookies first, then accounts without
	 * cookies.
	 */
	public ArrayList<UserSession> accounts;
	/**
	 * Source list that filterList searches; getList returns this list itself.
	 */
	public ArrayList<AccountItem> allAccounts;
	public TTFTextView miningHint;
	public TTFEditText searchInput;
	public LoginAccountAdapter loginAdapter;
	/**
	 * Last width reported to onSizeChanged, updated even when the width did not change.
	 */
	public int lastWidth;

	public View sliderView;

	public TTFTextView miningTabText;

	public TTFTextView loginTabText;

	public View loginPanel;

	public Context context;

	/**
	 * Horizontal distance added to the 18dp base to move the slider under the login tab.
	 */
	public int sliderOffset;

	public boolean searchExpanded;

	public OnLeftDrawerClickListener drawerListener;

	public AccountListAdapter adapter;

	/**
	 * Receives the subset of allAccounts that matches the search text; cleared on every filterList
	 * call.
	 */
	public ArrayList<AccountItem> filteredList;


	/**
	 * Picks an account to switch to from the first two entries: the second one if the first is
	 * selected, otherwise the first. It returns null if there are fewer than two accounts, if none
	 * is selected, or if the candidate has no cookies. Example: [A selected, B with cookies] gives
	 * B; [A with cookies, B, C selected] gives A.
	 */
	public UserSession getAutoLoginAccount() {
		if (this.accounts == null || this.accounts.size() <= 1) {
			return null;
		}
		for (int i = 0; i < this.accounts.size(); i++) {
			if (this.accounts.get(i).isCurrentSelected()) {
				if (i == 0) {
					if (this.accounts.get(1).getCookieSet() == null
							|| this.accounts.get(1)
									.getCookieSet().isEmpty()) {
						return null;
					}
					return this.accounts.get(1);
				}
				if (this.accounts.get(0).getCookieSet() == null
						|| this.accounts.get(0).getCookieSet()
								.isEmpty()) {
					return null;
				}
				return this.accounts.get(0);
			}
		}
		return null;
	}

	public AccountListAdapter getAdapter() {
		return adapter;
	}

	public List<AccountItem> getList() {
		return  allAccounts;
	}

	@Override
	public final void onClick(View v) {
		// Buttons are told apart by view id, and a click on any other id does nothing.
		int id = v.getId();
		if (id == R.id.btnAddLoginAccount) {
			drawerListener.onAddLoginAccount();
		} else if (id == R.id.btnToQuickView) {
			this.drawerListener.onQuickView();
		} else if (id == R.id.buttonMiningAccount) {
			// 18dp is the slider's x position under the mining tab; the login branch uses the same
			// base plus sliderOffset.
			sliderView.animate().x(DensityUtils.dpToPx(getContext(), 18.0F)).setDuration(200L).start();
			miningTabText.setTextColorById(R.color.chart_switch_button_text_color_select);
			loginTabText.setTextColorById(R.color.chart_switch_button_text_color_normal);
			miningList.setVisibility(View.VISIBLE);
			loginList.setVisibility(View.GONE);
			// Re-applies the current search text to filteredList before the adapter refresh.
			filterList();
			adapter.refreshAccounts();
			miningHint.setVisibility(View.VISIBLE);
			loginPanel.setVisibility(View.INVISIBLE);
		} else if (id == R.id.buttonLoginAccount) {
			sliderView.animate().x((DensityUtils.dpToPx(getContext(), 18.0F)) + sliderOffset).setDuration(200L).start();
			loginTabText.setTextColorById(R.color.chart_switch_button_text_color_select);
			miningTabText.setTextColorById(R.color.chart_switch_button_text_color_normal);
			miningList.setVisibility(View.GONE);
			loginList.setVisibility(View.VISIBLE);
			this.loginAdapter.resetSelectionState();
			miningHint.setVisibility(View.INVISIBLE);
			loginPanel.setVisibility(View.VISIBLE);
		} else if (id == R.id.btnHideNoneHashAccount) {
			// The checked state lives in the view's tag, and a missing tag counts as unchecked, so
			// the first click checks the box. The new state is saved to the
			// is_hide_none_hash_account preference before the list is refreshed.
			Object tag = this.hideNoneHashCheckbox.getTag();
			if (tag != null && ((Boolean) tag).booleanValue()) {
				this.hideNoneHashCheckbox.setTag(Boolean.valueOf(false));
				this.hideNoneHashCheckbox
						.setDrawables(R.drawable.check_box_blue_uncheck, 0);
				SettingsPrefs.putBoolean("is_hide_none_hash_account",
						false);
			} else {
				this.hideNoneHashCheckbox.setTag(Boolean.valueOf(true));
				this.hideNoneHashCheckbox.setDrawables(
						R.drawable.check_box_blue_checked, 0);
				SettingsPrefs.putBoolean("is_hide_none_hash_account",
						true);
			}
			adapter.refreshAccounts();
		} else if (id == R.id.miningAccountListSearchButton) {
			// A measured height of 0 means the bar is collapsed, so it expands to 50dp; any other
			// height collapses it back to 0.
			if (this.searchBar.getMeasuredHeight() == 0) {
				animateSearchBar(DensityUtils.dpToPx(this.context, 50.0F));
			} else {
				animateSearchBar(0);
			}
		}
	}

	/**
	 * When the width really changes, the drawer is moved one full width to the left, off screen. A
	 * DrawerSizeTask carrying the new width is then posted to the view's message queue. A zero
	 * width or an unchanged width only updates lastWidth.
	 */
	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.lastWidth = w;
		if (w > 0 && w != oldw) {
			setX(-w);
			post(new DrawerSizeTask(w, this));
		}
	}

	public void setOnLeftDrawerClickListener(
			OnLeftDrawerClickListener drawerClickListener) {
		this.drawerListener = drawerClickListener;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	/**
	 * Rebuilds accounts from scratch, reading rows newest time_stamp first. If the login_account
	 * table does not exist, the list is simply left empty.
	 */
	public final void loadAccounts() {
		accounts.clear();
		ArrayList<UserSession> accountsNoValidCookie = new ArrayList<>();
		boolean addTips = false;
		if (this.dbHelper.tableExists("login_account")) {
			Cursor cursor = ((SQLiteDatabase) this.dbHelper.target)
					.query(CallbackHub.quoteTableName("login_account"),
                                   null, null, null, null, null,
							"time_stamp DESC", null);
			while (cursor.moveToNext()) {
				String email = cursor.getString(cursor
						.getColumnIndex("login_email"));
				String email_encode = cursor.getString(cursor
						.getColumnIndex("login_email_encode"));
				String password_encode = cursor.getString(cursor
						.getColumnIndex("login_password"));
				String cookieSetStr = cursor.getString(cursor
						.getColumnIndex("login_cookie"));
				String is_maintainer = cursor.getString(cursor
						.getColumnIndex("is_maintainer"));
				String user_name = cursor.getString(cursor
						.getColumnIndex("login_user_name"));
				String session_id = cursor.getString(cursor
						.getColumnIndex("login_session_id"));
				UserSession session = new UserSession();
				session.setEmail(email);
				session.setEmail_encode(email_encode);
				session.setPassword_encode(password_encode);
				// Only the exact string "1" marks a maintainer; null or any other value gives
				// false.
				session.setIs_maintainer("1".equals(is_maintainer));
				session.setUser_name(user_name);
				// Null session ids are normalised so the session never holds null here.
				session.setSession_id(TextUtils.isEmpty(session_id) ? ""
						: session_id);
				if (!StringUtils2.isBlank(cookieSetStr)) {
					HashSet<String> cookie_set = new HashSet<>();
					// Cookies are stored joined by the literal $_$, escaped here for the regex.
					// Empty pieces are dropped and the set removes duplicates. Example: "a$_$$_$b"
					// splits into "a", "", "b" and yields {a, b}.
					String[] cookie_keys = cookieSetStr.split("\\$_\\$");
					for (String key : cookie_keys) {
						if (!TextUtils.isEmpty(key)) {
							cookie_set.add(key);
						}
					}
					session.setCookieSet(cookie_set);
				}
				if (SettingsPrefs.getString("userName").equals(
						user_name)) {
					session.setCurrentSelected(true);
				}
				// Accounts without cookies go after the logged-in ones.
				if (session.getCookieSet() == null
						|| session.getCookieSet().isEmpty()) {
					// The tip flag goes only to the first, and therefore newest, cookie-less
					// account, and only when the long-click tips preference is on.
					if (SettingsPrefs
							.getBoolean("should_show_long_click_tips")
							&& !addTips) {
						session.setShould_show_outofdate_tips(true);
						addTips = true;
					}
					accountsNoValidCookie.add(session);
				} else {
					accounts.add(session);
				}
			}
			cursor.close();
			// Because each group was filled in cursor order, both groups keep their newest-first
			// order after the append.
			accounts.addAll(accountsNoValidCookie);
		}
	}
	public AccountDrawerView(Context context) {
		super(context);
	}

	/**
	 * Animates the search bar's height from its current measured height to the target in pixels
	 * over 200 ms. Both listeners receive this view, and the end listener also receives the target
	 * height.
	 */
	public final void animateSearchBar(int i) {
		ValueAnimator searchBarAnimator = ValueAnimator.ofInt(
				new int[]{this.searchBar.getMeasuredHeight(), i});
		searchBarAnimator.addUpdateListener(new SearchAnimatorUpdate(this, 2));
		searchBarAnimator.addListener(new FocusAnimatorListener(this, i, 1));
		searchBarAnimator.setDuration(200L);
		searchBarAnimator.start();
	}

	/**
	 * Uses a case-sensitive substring match on the name, or on the remark when that is non-empty;
	 * an empty keyword copies every account. Example: keyword "ab" keeps name "xabc" but not
	 * "XAB".
	 */
	public final void filterList() {
		String keyword = MapBuilder.textOf(this.searchInput);
		filteredList.clear();
		if (TextUtils.isEmpty(keyword)) {
			filteredList.addAll(allAccounts);
			return;
		}
		for (int i = 0; i < allAccounts.size(); i++) {
			AccountItem item = allAccounts.get(i);
			if (item.name.contains(keyword)
					|| (!TextUtils.isEmpty(item.remark) && item.remark
							.contains(keyword))) {
				filteredList.add(item);
			}
		}
	}

	/**
	 * The drawer's actions that the host screen carries out.
	 */
	public interface OnLeftDrawerClickListener {
		void onAddLoginAccount();

		void onQuickView();

		void onAccountSelected(UserSession account);

		void onAccountRemoved(UserSession account);
	}
}
