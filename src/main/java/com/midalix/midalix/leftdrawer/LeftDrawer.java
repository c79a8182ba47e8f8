/*
 * Builds a left-side drawer with two tabs: one lists miner items filtered by a search box, and one
 * lists saved login accounts read from the login_account SQLite table. init inflates the layout,
 * wires the clickable children to onClick, and fills the account list through reloadAccounts
 * before that list's adapter is created. onClick switches the visible list by sliding an
 * indicator, flips the hide-no-hashrate preference, opens or closes the search panel, and forwards
 * add-account and action clicks to the registered listener. The miner adapter shows
 * filteredMiners, which filterMiners rebuilds from miners; getAutoLoginAccount picks a fallback
 * from the ordered accounts list.
 */
package com.midalix.midalix.leftdrawer;

import unnamed.HideKeyboardEditorListener;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils;

import unnamed.SettingsPrefs;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import unnamed.MapBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AccountListAdapter;
import unnamed.AccountItem;
import unnamed.StringUtils2;
import unnamed.CallbackHub;
import com.midalix.midalix.leftdrawer.LoginAccountAdapter;
import com.midalix.midalix.leftdrawer.LoginAccount;

import com.midalix.midalix.leftdrawer.SearchTextWatcher;

/**
 * The left drawer container.
 */
@SuppressLint("Range")
public class LeftDrawer extends RelativeLayout implements View.OnClickListener {
  /**
   * Callbacks through which the drawer reports to its host; onClick calls onAddAccountClicked and
   * onActionClicked on clickListener, so a listener must be set before those buttons are tapped.
   */
  public interface OnLeftDrawerClickListener {
    void onActionClicked();

    void onAddAccountClicked();

    void onAccountSelected(LoginAccount account);

    void onAccountRemoved(LoginAccount account);
  }

  public TTFTextView minerTab;
  public TTFTextView accountTab;
  public View sliderView;
  public RecyclerView minerList;
  public RecyclerView accountList;
  public AccountListAdapter minerAdapter;
  public LoginAccountAdapter accountAdapter;
  public TTFTextView hideNoHashToggle;
  public View addAccountButton;
  public RelativeLayout searchPanel;
  public TTFEditText searchInput;

  public TTFTextView actionButton;

  public Context context;
  /**
   * Horizontal distance between the slider's two tab positions, computed once in init; the account
   * tab places the slider this far right of its miner-tab position.
   */
  public int sliderOffset;
  /**
   * Last width reported by onSizeChanged.
   */
  public int drawerWidth;
  public boolean locked;

  public OnLeftDrawerClickListener clickListener;

  /**
   * Full miner item list returned by setupRecyclerView; the miner adapter is given filteredMiners
   * instead, which filterMiners fills from this list.
   */
  public ArrayList miners;
  public ArrayList filteredMiners;
  /**
   * Saved login accounts, rebuilt by reloadAccounts with cookie-bearing accounts ahead of the
   * rest.
   */
  public ArrayList accounts;
  public CallbackHub dbHelper;

  public boolean open = false;

  public LeftDrawer(Context context) {
    super(context);
    init(context);
  }

  public LeftDrawer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public LeftDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    drawerWidth = w;
    // On every width change the drawer is moved left by its own width so it sits just outside its
    // parent's left edge; for example, w 800 puts x at -800.
    if (w != oldw) {
      setX(-w);
    }
  }

  /**
   * Returns the complete miner list, not the search-filtered one the adapter shows.
   */
  public List<AccountItem> getList() {
    return miners;
  }

  public final void init(Context context) {
    this.context = context;
    // Inflation has to happen before any findViewById below can find the child views.
    LayoutInflater.from(context).inflate(R.layout.left_drawer_layout, this, true);

    // In the layout preview, init stops here, so the database, preferences and screen metrics are
    // never touched there.
    if (isInEditMode()) {
      return;
    }

    DensityUtils.applyStatusBarPadding(findViewById(R.id.drawer_container));
    DensityUtils.applyNavPadding(findViewById(R.id.scroll_view));

    // Half of (53/75 of the screen width less 32dp). The int cast applies before the division, so
    // with a 1080-pixel width and dpToPx(32) giving 96 this is (int)667.2 = 667, then 667 / 2 =
    // 333; the slider below gets 333 minus 4dp.
    sliderOffset =
        (int)
            ((DensityUtils.getScreenSize()[0] * 53.0 / 75.0)
                - DensityUtils.dpToPx(context, 32.0F))
            / 2;
    sliderView = findViewById(R.id.slider);
    int sliderWidth = sliderOffset - DensityUtils.dpToPx(context, 4.0F);
    ViewGroup.LayoutParams layoutParams = sliderView.getLayoutParams();
    layoutParams.width = sliderWidth;
    sliderView.setLayoutParams(layoutParams);
    // Miner-tab position of the slider; the account tab moves it to this x plus sliderOffset.
    sliderView.setX(DensityUtils.dpToPx(context, 18.0F));
    minerTab = findViewById(R.id.miner_tab);
    accountTab = findViewById(R.id.account_tab);

    minerTab.setOnClickListener(this);
    accountTab.setOnClickListener(this);

    minerList = findViewById(R.id.miner_list);
    miners = MapBuilder.setupRecyclerView(minerList, 1);
    filteredMiners = new ArrayList<AccountItem>();

    // filteredMiners starts empty, so the miner list shows nothing until filterMiners fills it.
    minerAdapter = new AccountListAdapter(context, filteredMiners);
    minerList.setAdapter(minerAdapter);

    accountList = findViewById(R.id.account_list);
    accounts = MapBuilder.setupRecyclerView(accountList, 1);

    dbHelper = CallbackHub.getInstance();
    // Runs after dbHelper and accounts are set and before the adapter is built, so the adapter
    // starts with the loaded accounts.
    reloadAccounts();

    accountAdapter = new LoginAccountAdapter(context, accounts);
    accountList.setAdapter(accountAdapter);

    accountAdapter.setOnLoginAccountItemListener(new AccountItemListener(this));
    addAccountButton = findViewById(R.id.add_account_button);
    addAccountButton.setOnClickListener(this);

    actionButton = (TTFTextView) findViewById(R.id.action_button);
    actionButton.setOnClickListener(this);

    hideNoHashToggle = (TTFTextView) findViewById(R.id.hide_no_hashrate);
    hideNoHashToggle.setOnClickListener(this);

    // The toggle's tag mirrors the stored preference as a Boolean; onClick reads the tag, not the
    // preference, to decide which way to flip.
    if (SettingsPrefs.getBoolean("is_hide_none_hash_account")) {
      hideNoHashToggle.setDrawableById(R.drawable.checked, 0);
      hideNoHashToggle.setTag(true);
    } else {
      hideNoHashToggle.setDrawableById(R.drawable.unchecked, 0);
      hideNoHashToggle.setTag(false);
    }

    // miner search stuff
    SkinImageView searchButton = findViewById(R.id.miner_search_button);
    searchInput = findViewById(R.id.miner_search_bar);
    searchButton.setOnClickListener(this);

    searchPanel = findViewById(R.id.miner_search);
    searchInput.addTextChangedListener(
        new SearchTextWatcher(this, 19));
    searchInput.setOnEditorActionListener(
        new HideKeyboardEditorListener(context, 0));
  }

  /**
   * Rebuilds accounts from login_account, newest time_stamp first; if the table does not exist the
   * list stays empty. Rows whose cookie set is absent or empty are collected aside and appended
   * after all others, keeping their order, so [A without cookies, B with cookies, C without
   * cookies] becomes [B, A, C].
   */
  public final void reloadAccounts() {
    accounts.clear();
    ArrayList noEmailLoginAccounts = new ArrayList<LoginAccount>();
    if (dbHelper.tableExists("login_account")) {
      Cursor cursor =
          ((SQLiteDatabase) dbHelper.target)
              .query(
                  CallbackHub.quoteTableName("login_account"),
                  null,
                  null,
                  null,
                  null,
                  null,
                  "time_stamp DESC",
                  null);

      try {
      boolean isHasOldNoEmailLoginAccount = false;
      while (cursor.moveToNext()) {
        String email =
            cursor.getString(cursor.getColumnIndex("login_email"));
        String emailEncode =
            cursor.getString(cursor.getColumnIndex("login_email_encode"));
        String passwordEncode =
            cursor.getString(
                cursor.getColumnIndex("login_password"));
        String cookie =
            cursor.getString(cursor.getColumnIndex("login_cookie"));
        String isMaintainer =
            cursor.getString(cursor.getColumnIndex("is_maintainer"));
        String userName =
            cursor.getString(cursor.getColumnIndex("login_user_name"));
        String sessionId =
            cursor.getString(cursor.getColumnIndex("login_session_id"));

        LoginAccount loginAccount = new LoginAccount();
        loginAccount.setEmail(email);
        loginAccount.setEmail_encode(emailEncode);
        loginAccount.setPassword_encode(passwordEncode);
        // Only the exact string "1" marks a maintainer; null or any other value gives false.
        loginAccount.setIs_maintainer("1".equals(isMaintainer));
        loginAccount.setUser_name(userName);

        if (TextUtils.isEmpty(sessionId)) {
          // A null or empty session id is stored as an empty string.
          sessionId = "";
        }
        loginAccount.setSession_id(sessionId);

        if (!StringUtils2.isBlank(cookie)) {
          HashSet<String> set = new HashSet<String>();
          // The stored cookie is split on the literal separator $_$, empty pieces are dropped, and
          // duplicates collapse in the set, so "a=1$_$$_$a=1$_$b=2" gives {a=1, b=2}.
          for (String singleCookie : cookie.split("\\$_\\$")) {
            if (!TextUtils.isEmpty(singleCookie)) {
              set.add(singleCookie);
            }
          }
          loginAccount.setCookieSet(set);
        }
        // Flags the account whose user name equals the stored userName preference;
        // getAutoLoginAccount searches for this flag.
        if (SettingsPrefs.getString("userName").equals(userName)) {
          loginAccount.setCurrentSelected(true);
        }

        if (loginAccount.getCookieSet() == null || loginAccount.getCookieSet().isEmpty()) {
          // accounts without cookies are listed last; only the first of them gets the out-of-date tip
          if (!SettingsPrefs.getBoolean("should_show_long_click_tips")) {
            noEmailLoginAccounts.add(loginAccount);
          } else {
            if (!isHasOldNoEmailLoginAccount) {
              loginAccount.setShould_show_outofdate_tips(true);
              isHasOldNoEmailLoginAccount = true;
            }
            noEmailLoginAccounts.add(loginAccount);
          }
          continue;
        }

        accounts.add(loginAccount);
      }
      } finally {
        // Closing in finally releases the cursor even if reading a row throws.
        cursor.close();
      }
      accounts.addAll(noEmailLoginAccounts);
    }
  }

  /**
   * Animates an int from the panel's current measured height to targetHeight over 200 ms, so a
   * call made mid-animation starts from the panel's present height.
   */
  public final void animateSearchPanel(int targetHeight) {
    ValueAnimator va = ValueAnimator.ofInt(searchPanel.getMeasuredHeight(), targetHeight);
    va.addUpdateListener(new DrawerAnimatorUpdateListener(this, 2));
    va.addListener(new DrawerAnimatorListener(this, targetHeight, 0));
    va.setDuration(200);
    va.start();
  }

  public AccountListAdapter getAdapter() {
    return minerAdapter;
  }

  public void setOpen(boolean open) {
    this.open = open;
  }

  public void setOnLeftDrawerClickListener(OnLeftDrawerClickListener listener) {
    clickListener = listener;
  }

  @Override
  public final void onClick(View view) {
    if (view.getId() == R.id.miner_tab) {
      sliderView
          .animate()
          .x(DensityUtils.dpToPx(getContext(), 18.0F))
          .setDuration(200)
          .start();
      minerTab.setTextColorById(R.color.virtue_bold);
      accountTab.setTextColorById(R.color.virtue_grey);
      minerList.setVisibility(VISIBLE);
      accountList.setVisibility(GONE);

      // The filtered list is rebuilt before the adapter refresh, so the miner list reflects the
      // current search text.
      filterMiners();
      minerAdapter.refreshAccounts();

      actionButton.setVisibility(VISIBLE);
      addAccountButton.setVisibility(INVISIBLE);
    } else if (view.getId() == R.id.account_tab) {
      sliderView
          .animate()
          .x((DensityUtils.dpToPx(getContext(), 18.0F)) + sliderOffset)
          .setDuration(200)
          .start();

      accountTab.setTextColorById(R.color.virtue_bold);
      minerTab.setTextColorById(R.color.virtue_grey);
      minerList.setVisibility(GONE);
      accountList.setVisibility(VISIBLE);

      accountAdapter.resetSelectionState();

      actionButton.setVisibility(INVISIBLE);
      addAccountButton.setVisibility(VISIBLE);

    } else if (view.getId() == R.id.add_account_button) {
      clickListener.onAddAccountClicked();
    } else if (view.getId() == R.id.hide_no_hashrate) {
      // A missing tag counts as unchecked, so the first tap checks the box; the preference is
      // written to match before the miner adapter refreshes.
      Object tag = hideNoHashToggle.getTag();
      if (tag != null && (Boolean) tag) {
        hideNoHashToggle.setTag(false);
        hideNoHashToggle.setDrawableById(R.drawable.unchecked, 0);
        SettingsPrefs.putBoolean("is_hide_none_hash_account", false);
      } else {
        hideNoHashToggle.setTag(true);
        hideNoHashToggle.setDrawableById(R.drawable.checked, 0);
        SettingsPrefs.putBoolean("is_hide_none_hash_account", true);
      }
      minerAdapter.refreshAccounts();
    } else if (view.getId() == R.id.miner_search_button) {
      // handle search bar
      if (searchPanel.getMeasuredHeight() == 0) {
        animateSearchPanel(DensityUtils.dpToPx(context, 50.0F));
      } else {
        animateSearchPanel(0);
      }
    } else if (view.getId() == R.id.action_button) {
      clickListener.onActionClicked();
    }
  }

  /**
   * Copies into filteredMiners every miner whose name, or non-empty remark, contains the search
   * text as a case-sensitive substring; empty text copies all miners. For example, "Rig" matches
   * the name "Rig-7" but not "rig-7".
   */
  public final void filterMiners() {
    String searchTerm = MapBuilder.textOf(searchInput);

    filteredMiners.clear();
    if (TextUtils.isEmpty(searchTerm)) {
      filteredMiners.addAll(miners);
    } else {
      // match on the name or, if present, the note
      for (int i = 0; i < miners.size(); ++i) {
        AccountItem item = (AccountItem) miners.get(i);
        if (item.name.contains(searchTerm)
            || (!TextUtils.isEmpty(item.remark) && item.remark.contains(searchTerm))) {
          filteredMiners.add(item);
        }
      }
    }
  }

  /**
   * Returns null unless there are at least two accounts and one is flagged current. It then takes
   * index 1 if the current account is at index 0, and index 0 otherwise. That candidate is
   * returned only if its cookie set is non-empty. For example, [A current, B] gives B, and [A, B
   * current, C] gives A.
   */
  public LoginAccount getAutoLoginAccount() {
    if (accounts != null && accounts.size() > 1) {
      LoginAccount autoLoginAccount = null;
      for (int mainAccountIndex = 0; mainAccountIndex < accounts.size(); mainAccountIndex++) {
        if (((LoginAccount) accounts.get(mainAccountIndex)).isCurrentSelected()) {
          if (mainAccountIndex == 0) {
            autoLoginAccount = (LoginAccount) accounts.get(1);
          } else {
            autoLoginAccount = (LoginAccount) accounts.get(0);
          }
          break;
        }
      }
      if (autoLoginAccount != null
          && autoLoginAccount.getCookieSet() != null
          && !autoLoginAccount.getCookieSet().isEmpty()) {
        return autoLoginAccount;
      }
    }
    return null;
  }

}
