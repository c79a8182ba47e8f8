/*
 * Requests payout history for one or more mining sub-users over a chosen date range and hosts the
 * line chart and totals for that data. onCreate wires the views and seeds the range with the last
 * seven days and the current account. It then calls fetchPayoutHistory, which posts the date
 * texts, the currency and the user names, and EarningsChartCallback handles the reply. Tapping a
 * date opens one of two pickers, chosen by the language tag. selectDate takes a picked year, month
 * and day, checks it against a one-year window, and stores it as the start or the end according to
 * dateSelectMode. updateSearchButton then sets the search button's alpha, and onClick sends a
 * search only while that alpha is fully opaque.
 */
package com.midalix.midalix.earnings.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.earnings.TransferView;
import com.midalix.midalix.earnings.chart.linechart.CommonLineChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ResourceUtils;
import unnamed.SelectUserDialog;
import unnamed.SettingsPrefs;
import unnamed.ImageLoader;
import unnamed.AppUtil;
import unnamed.SpacingDecoration;
import unnamed.ApiClient;
import unnamed.DateFormatter;
import unnamed.ViewUtils;
import unnamed.TransferViewListener;
import unnamed.EarningsUserHandler;
import unnamed.EarningsChartCallback;
import unnamed.EarningsChartToastListener;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import unnamed.MultiDispatcher;
import unnamed.CallbackDispatcher3;
import unnamed.TimePickerDialog2;
import unnamed.ChartTooltipListener;
import unnamed.ChartConfig;
import unnamed.DensityUtils;
import unnamed.AccountInfo2;

public class EarningsChartActivity extends BaseActivity implements View.OnClickListener {
  public static final int DEFAULT_VALUE = 0;

  public TTFTextView startDateText, endDateText, addUpValueText;
  public TTFTextView lastWeekValueText, lastMonthValueText;
  public MiningUserAdapter selectedUserAdapter;
  public SelectUserDialog miningUserSelectDialog;
  public TimePickerDialog2 datePickerDialog;
  public TimePickerEN englishDatePickerDialog;
  public View transBgView;
  /**
   * startTimestamp and endTimestamp hold the values DateFormatter.parseDate returns. The code
   * treats these as seconds: it multiplies them by 1000 before formatting and compares them with
   * currentTimeMillis / 1000. A value of 0 means that no date is chosen.
   */
  public long startTimestamp;
  public long endTimestamp;
  /**
   * Tells selectDate which date is being edited: 1 for the start, 2 for the end. onClick sets it
   * just before it opens a picker.
   */
  public int dateSelectMode = 1;
  public TTFTextView searchButton;
  public ToastView toastView;
  /**
   * Names from this list are sent as user_name_list. It starts with the current account, so the
   * first fetch already has a user.
   */
  public ArrayList<AccountInfo2> selectedUsers;
  /**
   * The full list offered in the selection dialog. It starts empty here, and onClick marks its
   * entries against selectedUsers at the time of the tap.
   */
  public ArrayList<AccountInfo2> miningUsers;
  public CommonLineChart lineChart;
  public ChartConfig chartStyle;
  public ArrayList chartDataList;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_earnings_chart);
    DensityUtils.fitStatusBar(findViewById(R.id.earningsChartActivityStatusBarFit));
    View addUpLayout = findViewById(R.id.earningsChartActivityAddUpLayout);
    RelativeLayout.LayoutParams addUpLayoutParams = (RelativeLayout.LayoutParams)
        addUpLayout.getLayoutParams();
    View addUpTopLayout = findViewById(R.id.earningsChartActivityTopLayout);
    TransferView transferView =
        (TransferView) findViewById(R.id.earningsChartActivityTransferView);
    transferView.setOnTransferListener(
        new TransferViewListener(
            this,
            addUpLayoutParams,
            addUpTopLayout,
            addUpLayout
        )
    );
    findViewById(R.id.earningsChartActivityFinishButton).setOnClickListener(this);
    findViewById(R.id.earningsChartActivitySelectMiningUserButton).setOnClickListener(this);
    startDateText = findViewById(R.id.earningsChartActivityStartDateValue);
    // 7 * 24 * 3600 * 1000 = 604,800,000 ms, computed in int arithmetic, which is still below
    // Integer.MAX_VALUE. A 30-day span written the same way (2,592,000,000) would overflow.
    long startDateTimestamp = System.currentTimeMillis() - 7 * 24 * 3600 * 1000;
    String selectedStartDate = DateFormatter.formatDate(startDateTimestamp, "yyyy-MM-dd");
    // Formatting to yyyy-MM-dd and parsing back with "-00-00-00" drops the time of day, so the
    // range starts at midnight seven days ago.
    startTimestamp = DateFormatter.parseDate(selectedStartDate + "-00-00-00");
    findViewById(R.id.earningsChartActivityStartDateLabel).setOnClickListener(this);
    findViewById(R.id.earningsChartActivityEndDateLabel).setOnClickListener(this);
    startDateText.setText(selectedStartDate);
    startDateText.setOnClickListener(this);

    endDateText = findViewById(R.id.earningsChartActivityEndDateValue);
    String selectedEndDate = DateFormatter.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
    // The end is truncated the same way, to the start of today.
    endTimestamp = DateFormatter.parseDate(selectedEndDate + "-00-00-00");
    endDateText.setText(selectedEndDate);
    endDateText.setOnClickListener(this);
    RecyclerView recyclerView = findViewById(R.id.earningsChartActivityMiningUserSelectedRecyclerView);
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    selectedUsers = new ArrayList<AccountInfo2>();
    AccountInfo2 account = new AccountInfo2();
    account.setName(SettingsPrefs.getString("account_name"));
    account.setDescription(SettingsPrefs.getString("account_description"));
    selectedUsers.add(account);
    miningUsers = new ArrayList<AccountInfo2>();
    MiningUserAdapter adapter = new MiningUserAdapter(this, selectedUsers);
    selectedUserAdapter = adapter;
    recyclerView.setAdapter(selectedUserAdapter);
    DefaultItemAnimator animator = new DefaultItemAnimator();
    animator.setAddDuration(300L);
    animator.setRemoveDuration(300L);
    animator.setChangeDuration(300L);
    animator.setMoveDuration(300L);
    recyclerView.setItemAnimator(animator);
    recyclerView.addItemDecoration(new SpacingDecoration(4));
    // The adapter's item events and the "mininguser" request each get their own
    // EarningsUserHandler instance.
    selectedUserAdapter.setOnItemEventListener(new EarningsUserHandler(this));
    ApiClient.post(this, "mininguser", null, new EarningsUserHandler(this));
    miningUserSelectDialog = new SelectUserDialog(this);
    miningUserSelectDialog.setOnMiningUserSelectDialogListener(
        new EarningsChartCallback(this)
    );
    // Only one of englishDatePickerDialog and datePickerDialog is created. onClick relies on this:
    // it tests englishDatePickerDialog for null and otherwise uses datePickerDialog.
    if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
      englishDatePickerDialog = new TimePickerEN(this);
      englishDatePickerDialog.setSelectedListener(new CallbackDispatcher3(this, 20));
    } else {
      datePickerDialog = new TimePickerDialog2(this);
      datePickerDialog.listener = new MultiDispatcher(this, 20);
    }
    transBgView = findViewById(R.id.earningsChartActivityTransBg);
    transBgView.setOnClickListener(this);
    toastView = (ToastView)findViewById(R.id.earningsChartActivityToastView);
    toastView.setActivity(this);
    toastView.setOnToastViewListener(new EarningsChartToastListener(this));
    searchButton = findViewById(R.id.earningsChartActivitySearchButton);
    // Starts fully opaque because the seeded range and the current account already meet
    // updateSearchButton's conditions.
    searchButton.setAlpha(1f);
    searchButton.setOnClickListener(this);
    String currentCoinDisplayName = ImageLoader.getDisplayName(
        SettingsPrefs.getString("current_coin_display_name")
    );
    addUpValueText = findViewById(R.id.earningsChartActivityAddUpValue);
    lastWeekValueText = findViewById(R.id.earningsChartActivityLastWeekValueText);
    lastMonthValueText = findViewById(R.id.earningsChartActivityLastMonthValueText);
    // The three totals show zero in the coin's display name until data arrives.
    addUpValueText.setText("0 " + currentCoinDisplayName);
    lastWeekValueText.setText("0 " + currentCoinDisplayName);
    lastMonthValueText.setText("0 " + currentCoinDisplayName);
    Bundle bundle = getIntent().getExtras();
    // rateType stays empty when the intent has no extras or no "rate_type" key. It is only passed
    // on to the tooltip listener.
    String rateType = "";
    if (bundle != null) {
      rateType = bundle.getString("rate_type", "");
    }
    String unit = currentCoinDisplayName;
    TTFTextView yAxisUnitText = findViewById(R.id.earningsChartActivityChartYAxisUnit);
    yAxisUnitText.setText(unit);
    lineChart = findViewById(R.id.earningsChartActivityLineChart);
    // Every chart size below is a multiple of dp. For example, with dp = 3, the left, right and
    // bottom paddings are 60 px, the top is 15 px and each x-axis margin is 21 px.
    int dp = DensityUtils.dpToPx(this, 1.0F);
    int paddingInDp = 20;
    int paddingLeft = dp * paddingInDp;
    int paddingTop = dp * 5;
    int paddingRight = dp * paddingInDp;
    int paddingBottom = dp * paddingInDp;
    int xAxisMarginTop = dp * 7;
    int xAxisMarginBottom = dp * 7;
    int textSize = (int)ResourceUtils.getDimension(
        this, R.dimen.text_size_smaller
    );
    int dotPointRadius = DensityUtils.dpToPx(this, 7.0F);
    // These three colors are passed as resource ids, not as resolved color values.
    int dotPointBorderColor = R.color.text_color_white;
    int pathGradientStartColor =  R.color.chart_line_fade_path_start_color;
    int pathGradientEndColor = R.color.chart_line_fade_path_end_color;
    boolean value1IsFloat = false;
    chartStyle = new ChartConfig(
        paddingLeft, paddingTop, paddingRight,
        paddingBottom, xAxisMarginTop, xAxisMarginBottom,
        textSize, dotPointRadius, dotPointBorderColor,
        pathGradientStartColor, pathGradientEndColor,
        value1IsFloat
    );
    chartDataList = new ArrayList();
    View chartToolTipsLayout = findViewById(
        R.id.earningsChartActivityChartToolTipsLayout
    );
    // The tooltip layout starts invisible. It and its three text views go to ChartTooltipListener
    // together with the unit and the fee label.
    chartToolTipsLayout.setVisibility(View.INVISIBLE);
    TTFTextView hintTimeText = findViewById(
        R.id.earningsChartActivityChartToolTipsTimeText
    );
    TTFTextView hintValueText = findViewById(
        R.id.earningsChartActivityChartToolTipsValueText
    );
    TTFTextView hintFeeText = findViewById(
        R.id.earningsChartActivityChartToolTipsFeeText
    );
    String feeDesc = ResourceUtils.getString(
        this, R.string.Earnings_Chart_Tool_Tips_Fee
    );
    lineChart.setOnCommonLineChartListener(
        new ChartTooltipListener(
            this,
            chartToolTipsLayout,
            hintTimeText,
            hintValueText,
            unit,
            rateType,
            hintFeeText,
            feeDesc
        )
    );
    // The first load runs at once, without the search-button alpha check.
    fetchPayoutHistory();
  }

  /**
   * Shows the loading dialog, then builds the request. The dates come from the text views, not
   * from the timestamps, so the text must hold a yyyy-MM-dd date when this runs.
   */
  public final void fetchPayoutHistory() {
    showLoadingDialog();
    HashMap<String, String> params = new HashMap<String, String>();
    params.put(
        "currency_code",
        SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH)
    );
    params.put("start_date", startDateText.getText().toString());
    params.put("end_date", endDateText.getText().toString());
    StringBuilder builder = new StringBuilder();
    // Every name is followed by a comma, so users "a" and "b" give "a,b," with a trailing comma.
    // An empty list gives "".
    for (int i = 0; i < selectedUsers.size(); i++) {
      builder.append(selectedUsers.get(i).getName());
      builder.append(",");
    }
    params.put("user_name_list", builder.toString());
    ApiClient.post(
        this,
        "multisubuserpayouthistory",
        params,
        new EarningsChartCallback(this)
    );
  }

  /**
   * Hides the overlay and the tip toast first, so both close whether or not the pick is accepted.
   */
  public final void selectDate(String year, String month, String day) {
    ViewUtils.hide(transBgView);
    toastView.slideOutIfShown();
    String todayDate = DateFormatter.formatDate(
        System.currentTimeMillis(), "yyyy-MM-dd"
    );
    String[] todayDateArr = todayDate.split("-");
    // Earliest selectable date is the same day one year ago; Feb 29 falls back to Mar 1 in non-leap years.
    int oneYearAgoStartYear = Integer.parseInt(todayDateArr[0]) - 1;
    String oneYearAgoStartMonth = todayDateArr[1];
    String oneYearAgoStartDay = todayDateArr[2];
    long todayDateStartTimestamp;
    // Example: if today is 2024-03-15, the lower bound is 2023-03-15. If today is 2024-02-29, then
    // 2023 fails the leap test and the bound becomes 2023-03-01.
    if (oneYearAgoStartMonth.equals("02") && oneYearAgoStartDay.equals("29")) {
      boolean isLeapYear = (oneYearAgoStartYear % 4 == 0 &&
          oneYearAgoStartYear % 100 != 0) ||
          (oneYearAgoStartYear % 400 == 0);
      if (isLeapYear) {
        String dateStr = oneYearAgoStartYear + "-" + oneYearAgoStartMonth +
            "-" + oneYearAgoStartDay + "-00-00-00";
        todayDateStartTimestamp = DateFormatter.parseDate(dateStr);
      } else {
        oneYearAgoStartMonth = "03";
        oneYearAgoStartDay = "01";
        String dateStr = oneYearAgoStartYear + "-" + oneYearAgoStartMonth +
            "-" + oneYearAgoStartDay + "-00-00-00";
        todayDateStartTimestamp = DateFormatter.parseDate(dateStr);
      }
    } else {
      String dateStr = oneYearAgoStartYear + "-" + oneYearAgoStartMonth +
          "-" + oneYearAgoStartDay + "-00-00-00";
      todayDateStartTimestamp = DateFormatter.parseDate(dateStr);
    }
    // The upper bound is the current moment, not the end of today. Today's midnight passes, and
    // tomorrow is rejected.
    long todayDateEndTimestamp = System.currentTimeMillis() / 1000;
    // The picked date is parsed to its midnight in the same unit as both bounds, so the
    // comparisons below are like for like.
    long selectedDateStartTimestamp = DateFormatter.parseDate(
        year + "-" + month + "-" + day + "-00-00-00"
    );
    // Fills the out-of-range message with the lower-bound date and today's date, in that order, as
    // six strings.
    String periodTips = String.format(
        ResourceUtils.getString(this, R.string.Earnings_Period_Select_Out_Of_Time_Frame),
        String.valueOf(oneYearAgoStartYear), oneYearAgoStartMonth, oneYearAgoStartDay,
        todayDateArr[0], todayDateArr[1], todayDateArr[2]
    );
    if (dateSelectMode == 1) {
      if (selectedDateStartTimestamp < todayDateStartTimestamp) {
        AppUtil.showShortToast(this, periodTips);
      } else if (selectedDateStartTimestamp > todayDateEndTimestamp) {
        AppUtil.showShortToast(this, periodTips);
      } else {
        startTimestamp = selectedDateStartTimestamp;
        startDateText.setText(
            DateFormatter.formatDate(selectedDateStartTimestamp * 1000, "yyyy-MM-dd")
        );
        // If the new start falls after an already chosen end, the end is reset to 0 and its text
        // to the placeholder, so the user must pick the end again. For example, with end
        // 2024-03-10, picking start 2024-03-12 clears the end.
        if (endTimestamp != 0 && selectedDateStartTimestamp > endTimestamp) {
          endTimestamp = 0;
          endDateText.setText(
            ResourceUtils.getString(this, R.string.Select_Pleaceholder)
          );
        }
      }
    } else {
      if (selectedDateStartTimestamp < todayDateStartTimestamp) {
        AppUtil.showShortToast(this, periodTips);
      } else if (selectedDateStartTimestamp > todayDateEndTimestamp) {
        AppUtil.showShortToast(this, periodTips);
      } else if (selectedDateStartTimestamp >= startTimestamp) {
        endTimestamp = selectedDateStartTimestamp;
        endDateText.setText(
            DateFormatter.formatDate(selectedDateStartTimestamp * 1000, "yyyy-MM-dd")
        );
      } else {
        AppUtil.showShortToast(
            this, ResourceUtils.getString(this, R.string.Error_End_Date_Select_Tips)
        );
      }
    }
    // Runs after every branch, including rejected picks, so the button always reflects the current
    // state.
    updateSearchButton();
  }

  /**
   * The alpha doubles as the enabled state. It is 1 only with at least one selected user and both
   * timestamps non-zero; otherwise it is 0.4, and onClick then ignores search taps.
   */
  public final void updateSearchButton() {
    if (!selectedUsers.isEmpty() && startTimestamp != 0 && endTimestamp != 0) {
      searchButton.setAlpha(1f);
    } else {
      searchButton.setAlpha(0.4f);
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.earningsChartActivityFinishButton) {
      finish();
    } else if (id == R.id.earningsChartActivitySelectMiningUserButton) {
      // Each mining user is first cleared, then marked selected if any selected user has the same
      // name. The dialog thus opens with the current selection checked.
      for (int i = 0; i < miningUsers.size(); i++) {
        miningUsers.get(i).setSelected(false);
        for (int j = 0; j < selectedUsers.size(); j++) {
          if (selectedUsers.get(j).getName()
              .equals(miningUsers.get(i).getName())) {
            miningUsers.get(i).setSelected(true);
            break;
          }
        }
      }
      miningUserSelectDialog.setUsers(miningUsers);
    } else if (id == R.id.earningsChartActivityStartDateValue) {
      // The date tip appears only on the first start-date tap ever, because the flag is saved
      // right after it is shown.
      if (!SettingsPrefs.getBoolean("show_earnings_chart_date_Tips")) {
        toastView.showText(
            ResourceUtils.getString(
                this,
                R.string.Earnings_Chart_Date_Select_Tips
            )
        );
        SettingsPrefs.putBoolean("show_earnings_chart_date_Tips", true);
      }
      dateSelectMode = 1;
      long timestamp = startTimestamp;
      // With no start chosen, the picker opens at today.
      if (startTimestamp == 0) {
        timestamp = System.currentTimeMillis() / 1000;
      }
      // The picker gets month and day minus one. For example, "2024-03-15" opens at (2024, 2, 14).
      // If the split does not yield three parts, nothing opens.
      String[] dateArr = DateFormatter.formatDate(timestamp * 1000, "yyyy-MM-dd").split("-");
      if (dateArr.length == 3) {
        if (englishDatePickerDialog != null) {
          englishDatePickerDialog.showWithDate(
              Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]) - 1,
              Integer.parseInt(dateArr[2]) - 1
          );
        } else {
          datePickerDialog.showAt(
              Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]) - 1,
              Integer.parseInt(dateArr[2]) - 1
          );
        }
        ViewUtils.show(transBgView);
      }
    } else if (id == R.id.earningsChartActivityEndDateValue) {
      // Same flow as the start date, but without the one-time tip.
      dateSelectMode = 2;
      long timestamp = endTimestamp;
      if (endTimestamp == 0) {
        timestamp = System.currentTimeMillis() / 1000;
      }
      String[] dateArr = DateFormatter.formatDate(timestamp * 1000, "yyyy-MM-dd").split("-");
      if (dateArr.length == 3) {
        if (englishDatePickerDialog != null) {
          englishDatePickerDialog.showWithDate(
              Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]) - 1,
              Integer.parseInt(dateArr[2]) - 1
          );
        } else {
          datePickerDialog.showAt(
              Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]) - 1,
              Integer.parseInt(dateArr[2]) - 1
          );
        }
        ViewUtils.show(transBgView);
      }
    } else if (id == R.id.earningsChartActivityStartDateLabel
        || id == R.id.earningsChartActivityEndDateLabel) {
      // Tapping a label always shows the tip and the overlay, whatever the saved flag says.
      toastView.showText(
          ResourceUtils.getString(
              this,
              R.string.Earnings_Chart_Date_Select_Tips
          )
      );
      ViewUtils.show(transBgView);
    } else if (id == R.id.earningsChartActivityTransBg) {
      // Tapping the overlay closes whichever picker exists, the tip toast, and the overlay itself.
      if (datePickerDialog != null) {
        datePickerDialog.dismiss();
      }
      if (englishDatePickerDialog != null) {
        englishDatePickerDialog.dismiss();
      }

      toastView.dismiss();
      ViewUtils.hide(transBgView);
    } else if (id == R.id.earningsChartActivitySearchButton) {
      // At alpha 0.4 the tap does nothing, so a cleared end date or an empty selection never
      // reaches fetchPayoutHistory from here.
      if (searchButton.getAlpha() == 1f) {
        fetchPayoutHistory();
      }
    }
  }
}
