/*
 * Holds a flat table of named int constants with no methods and no logic: a caller reads a field
 * such as coinIcon and gets back a fixed number. The 718 fields form two runs of consecutive
 * values. The first runs from 0x7f0902dc to 0x7f090442 and the second from 0x7f0905c1 to
 * 0x7f090727. Within each run a field is one higher than the field above it, and the runs do not
 * overlap, so no two fields share a value. Every field is public, static and non-final, so one
 * copy exists per loaded class, and any assignment to a field is seen by every later reader.
 */
package com.midalix.midalix;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry no state of its own because every member is static.
 * Reading any field for the first time triggers class initialization, which assigns all 718 values
 * at once.
 */
public final class R$id {
  /**
   * Opens the lower run, which holds 359 fields. A field in this run equals 0x7f0902dc plus its
   * zero-based position. Because the field is not final, Java does not treat it as a constant
   * expression. It therefore cannot be a case label in a switch statement, so code that branches
   * on these values has to compare them with == in if/else chains.
   */
  public static int coinDetailActivityNextDifficulty = 0x7f0902dc;

  public static int coinDetailActivityNextDifficultyTime = 0x7f0902dd;

  public static int coinDetailActivityPayoutInfoTitle = 0x7f0902de;

  public static int coinDetailActivityPayoutInfoTitleSeparateLine = 0x7f0902df;

  public static int coinDetailActivityPayoutThreshold = 0x7f0902e0;

  public static int coinDetailActivityPayoutTips = 0x7f0902e1;

  public static int coinDetailActivityPoolHashRate = 0x7f0902e2;

  public static int coinDetailActivityPoolInfoScrollableLayout = 0x7f0902e3;

  public static int coinDetailActivityRateTitle = 0x7f0902e4;

  public static int coinDetailActivityRateTitleSeparateLine = 0x7f0902e5;

  public static int coinDetailActivityScrollHelpView = 0x7f0902e6;

  public static int coinDetailActivityScrollParentLayout = 0x7f0902e7;

  public static int coinDetailActivityScrollableLayout = 0x7f0902e8;

  public static int coinDetailActivitySliceDifficulty = 0x7f0902e9;

  public static int coinDetailActivityStatusBarFit = 0x7f0902ea;

  public static int coinDetailActivitySubCurrencyEarningsText = 0x7f0902eb;

  public static int coinDetailActivityTitleText = 0x7f0902ec;

  public static int coinDetailActivityToastView = 0x7f0902ed;

  public static int coinDetailActivityToastViewTransBg = 0x7f0902ee;

  public static int coinDetailActivityTopLayout = 0x7f0902ef;

  public static int coinDetailActivityTransBg = 0x7f0902f0;

  /**
   * Worked position: coinDetailMmItemCheckboxChecked is the 22nd field of the lower run, at
   * zero-based index 21 (0x15). Adding that to the run's start gives 0x7f0902dc + 0x15 =
   * 0x7f0902f1, which matches the declared value. Inserting or reordering fields by hand would
   * break this one-per-step relation unless every later value were shifted too.
   */
  public static int coinDetailMmItemCheckboxChecked = 0x7f0902f1;

  public static int coinDetailMmItemCheckboxUncheck = 0x7f0902f2;

  public static int coinDetailMmItemCurrencyIcon = 0x7f0902f3;

  public static int coinDetailMmItemCurrencyName = 0x7f0902f4;

  public static int coinDetailMmItemCurrencyNameLayout = 0x7f0902f5;

  public static int coinDetailMmItemParentLayout = 0x7f0902f6;

  public static int coinDetailMmItemValue = 0x7f0902f7;

  /**
   * Worked position: coinIcon is at zero-based index 28 (0x1c) in the lower run, so 0x7f0902dc +
   * 0x1c = 0x7f0902f8. Short names like this one and the longer prefixed names above share one
   * numeric space, so they are told apart only by their numbers.
   */
  public static int coinIcon = 0x7f0902f8;

  public static int coinImage = 0x7f0902f9;

  public static int coinImageIcon = 0x7f0902fa;

  public static int coinLabsColumn2Bottom = 0x7f0902fb;

  public static int coinLabsColumn2Top = 0x7f0902fc;

  public static int coinLabsHolderAlgorithmLayout = 0x7f0902fd;

  public static int coinLabsHolderSubCurrenciesInfoLayout = 0x7f0902fe;

  public static int coinListHeaderLayout = 0x7f0902ff;

  public static int coinName = 0x7f090300;

  public static int coinNameLayout = 0x7f090301;

  public static int coinPrice = 0x7f090302;

  public static int coinStatus = 0x7f090303;

  public static int coinTitleText = 0x7f090304;

  public static int coinsCount = 0x7f090305;

  public static int coinsItemLayout = 0x7f090306;

  public static int coinsRoot = 0x7f090307;

  /**
   * Worked position: collapseActionView sits at zero-based index 45 (0x2d), giving 0x7f0902dc +
   * 0x2d = 0x7f090309. Its name does not follow the prefixes of the fields around it, yet its
   * value still continues the same one-step sequence without a break.
   */
  public static int collapseActionView = 0x7f090308;

  public static int colorTextView = 0x7f090309;

  public static int colorTextViewShare = 0x7f09030a;

  public static int column2Text1 = 0x7f09030b;

  public static int column2Text1Layout = 0x7f09030c;

  public static int column2Text2 = 0x7f09030d;

  public static int column2TextBottom = 0x7f09030e;

  public static int column2TextTop = 0x7f09030f;

  public static int commonDialogContentTextView = 0x7f090310;

  public static int commonDialogCountTextView = 0x7f090311;

  public static int commonDialogOKButtonView = 0x7f090312;

  public static int commonDialogTimeTextView = 0x7f090313;

  public static int commonDialogTitleTextView = 0x7f090314;

  public static int commonEmptyLayoutTextView = 0x7f090315;

  public static int commonHeader = 0x7f090316;

  public static int commonHeaderRoot = 0x7f090317;

  public static int commonTextDialogTipsForResumePayout = 0x7f090318;

  public static int commonTitle = 0x7f090319;

  public static int compose_view_saveable_id_tag = 0x7f09031a;

  public static int compress = 0x7f09031b;

  public static int confirm_button = 0x7f09031c;

  public static int constraint = 0x7f09031d;

  public static int consume_window_insets_tag = 0x7f09031e;

  /**
   * Worked position: container is at zero-based index 67 (0x43), so 0x7f0902dc + 0x43 =
   * 0x7f09031f. Generic names such as container, content and custom are plain fields like the
   * rest. Comparing them by name alone says nothing about their values; only the assigned int is
   * compared at run time.
   */
  public static int container = 0x7f09031f;

  public static int content = 0x7f090320;

  public static int contentLayout = 0x7f090321;

  public static int contentPanel = 0x7f090322;

  public static int contentParentLayout = 0x7f090323;

  public static int contentRight = 0x7f090324;

  public static int contentText = 0x7f090325;

  public static int contentView = 0x7f090326;

  public static int contiguous = 0x7f090327;

  public static int continuousVelocity = 0x7f090328;

  public static int coordinateHelpLayout = 0x7f090329;

  public static int coordinateLayout = 0x7f09032a;

  public static int coordinator = 0x7f09032b;

  public static int cos = 0x7f09032c;

  public static int countLayout = 0x7f09032d;

  public static int counterclockwise = 0x7f09032e;

  public static int countryList = 0x7f09032f;

  public static int countryName = 0x7f090330;

  public static int cradle = 0x7f090331;

  public static int currenciesActivityBtnReadOnlyPageSafeInsetsLayout = 0x7f090332;

  public static int currencyDialogRecyclerView = 0x7f090333;

  public static int currencyDialogTriangle = 0x7f090334;

  public static int currencyGuideButtonsLayout = 0x7f090335;

  public static int currencyIcon = 0x7f090336;

  public static int currencyName = 0x7f090337;

  public static int currencySearchActivityBtnCancel = 0x7f090338;

  public static int currencySearchActivityKeywordInput = 0x7f090339;

  public static int currencySearchActivityRecyclerView = 0x7f09033a;

  public static int currencySearchActivitySearchLayout = 0x7f09033b;

  public static int currencySearchActivitySeparateLine = 0x7f09033c;

  public static int currencySearchActivityStatusBarFit = 0x7f09033d;

  public static int currentHashrate = 0x7f09033e;

  public static int currentHashrateUnit = 0x7f09033f;

  public static int currentState = 0x7f090340;

  public static int currentUrl = 0x7f090341;

  public static int custom = 0x7f090342;

  public static int customPanel = 0x7f090343;

  public static int customThresholdDialogBtnSure = 0x7f090344;

  public static int customThresholdDialogInput = 0x7f090345;

  public static int customThresholdDialogInputLabel = 0x7f090346;

  public static int customThresholdDialogInputMinNumberTips = 0x7f090347;

  public static int customThresholdDialogInputUnit = 0x7f090348;

  public static int customThresholdDialogTitle = 0x7f090349;

  public static int customerServiceBackButton = 0x7f09034a;

  public static int customerServiceCloseButton = 0x7f09034b;

  public static int customerServiceContentLayout = 0x7f09034c;

  public static int customerServiceErrorLayout = 0x7f09034d;

  public static int customerServiceErrorText = 0x7f09034e;

  public static int customerServiceProgressBar = 0x7f09034f;

  public static int customerServiceRetryButton = 0x7f090350;

  public static int customerServiceStatusBarFit = 0x7f090351;

  public static int customerServiceTitleLayout = 0x7f090352;

  public static int customerServiceTitleText = 0x7f090353;

  public static int customerServiceWebView = 0x7f090354;

  public static int customerServiceWebViewContainer = 0x7f090355;

  /**
   * Worked position: cut is at zero-based index 122 (0x7a), giving 0x7f0902dc + 0x7a = 0x7f090356.
   * Its neighbours customerServiceWebViewContainer and dailyCoinsAndCurrencyPrice are 0x7f090355
   * and 0x7f090357, one below and one above it.
   */
  public static int cut = 0x7f090356;

  public static int dailyCoinsAndCurrencyPrice = 0x7f090357;

  public static int dailyHashRate = 0x7f090358;

  public static int dark = 0x7f090359;

  public static int darkModeIcon = 0x7f09035a;

  public static int darkModeLayout = 0x7f09035b;

  public static int darkModeSwitchBtn = 0x7f09035c;

  public static int dashLine = 0x7f09035d;

  public static int date = 0x7f09035e;

  public static int dateText = 0x7f09035f;

  public static int date_picker_actions = 0x7f090360;

  public static int dayWheel = 0x7f090361;

  public static int deadCount = 0x7f090362;

  public static int deadText = 0x7f090363;

  public static int debugSwitchButton = 0x7f090364;

  public static int decelerate = 0x7f090365;

  public static int decelerateAndComplete = 0x7f090366;

  public static int decode = 0x7f090367;

  public static int decode_failed = 0x7f090368;

  public static int decode_succeeded = 0x7f090369;

  public static int decor_content_parent = 0x7f09036a;

  public static int defaultCurrencySelectConfirmButton = 0x7f09036b;

  public static int defaultCurrencySelectDialogCancelButton = 0x7f09036c;

  public static int defaultCurrencySelectDialogRecyclerview = 0x7f09036d;

  public static int defaultSound = 0x7f09036e;

  public static int default_activity_button = 0x7f09036f;

  public static int deltaRelative = 0x7f090370;

  public static int dependency_ordering = 0x7f090371;

  public static int description = 0x7f090372;

  public static int descriptionInput = 0x7f090373;

  public static int descriptionLayout = 0x7f090374;

  public static int descriptionSeparateLine = 0x7f090375;

  public static int descriptionTitle = 0x7f090376;

  public static int design_bottom_sheet = 0x7f090377;

  public static int design_menu_item_action_area = 0x7f090378;

  public static int design_menu_item_action_area_stub = 0x7f090379;

  public static int design_menu_item_text = 0x7f09037a;

  public static int design_navigation_view = 0x7f09037b;

  public static int detailArrow = 0x7f09037c;

  public static int detailButton = 0x7f09037d;

  public static int detailText = 0x7f09037e;

  public static int detailsLayout = 0x7f09037f;

  public static int developerOptions = 0x7f090380;

  public static int deviceInfo = 0x7f090381;

  public static int dialogContent = 0x7f090382;

  public static int dialogContentMore = 0x7f090383;

  public static int dialogContentTitle = 0x7f090384;

  public static int dialogTitle = 0x7f090385;

  public static int dialogTitleText = 0x7f090386;

  public static int dialog_button = 0x7f090387;

  public static int difficultyAdjustmentInput = 0x7f090388;

  public static int difficultyAdjustmentInputLayout = 0x7f090389;

  public static int difficultyAdjustmentText = 0x7f09038a;

  public static int difficultyAdjustmentUnit = 0x7f09038b;

  public static int dimensions = 0x7f09038c;

  public static int direct = 0x7f09038d;

  public static int disableHome = 0x7f09038e;

  public static int disableIntraAutoTransition = 0x7f09038f;

  public static int disablePostScroll = 0x7f090390;

  public static int disableScroll = 0x7f090391;

  public static int disjoint = 0x7f090392;

  public static int dot1 = 0x7f090393;

  public static int dot2 = 0x7f090394;

  public static int dot3 = 0x7f090395;

  public static int dot4 = 0x7f090396;

  public static int dotSelected = 0x7f090397;

  public static int dragAnticlockwise = 0x7f090398;

  public static int dragClockwise = 0x7f090399;

  public static int dragDown = 0x7f09039a;

  public static int dragEnd = 0x7f09039b;

  public static int dragLeft = 0x7f09039c;

  public static int dragRight = 0x7f09039d;

  public static int dragStart = 0x7f09039e;

  public static int dragUp = 0x7f09039f;

  public static int draggable = 0x7f0903a0;

  public static int dropdown_menu = 0x7f0903a1;

  /**
   * Worked position: duration is at zero-based index 198 (0xc6), so 0x7f0902dc + 0xc6 =
   * 0x7f0903a2. The next field, durationInput, is 0x7f0903a3. Code that stores one of these
   * numbers and later compares it against a field must read the same field, because neighbouring
   * names differ by exactly one.
   */
  public static int duration = 0x7f0903a2;

  public static int durationInput = 0x7f0903a3;

  public static int earnItemTime = 0x7f0903a4;

  public static int earnItemUnit = 0x7f0903a5;

  public static int earnItemValue = 0x7f0903a6;

  public static int earnedLastDay = 0x7f0903a7;

  public static int earnedLastDayUnit = 0x7f0903a8;

  public static int earnedTotal = 0x7f0903a9;

  public static int earnedTotalUnit = 0x7f0903aa;

  public static int earningsChart = 0x7f0903ab;

  public static int earningsChartActivityAddUpLayout = 0x7f0903ac;

  public static int earningsChartActivityAddUpValue = 0x7f0903ad;

  public static int earningsChartActivityChartToolTipsFeeText = 0x7f0903ae;

  public static int earningsChartActivityChartToolTipsLayout = 0x7f0903af;

  public static int earningsChartActivityChartToolTipsTimeText = 0x7f0903b0;

  public static int earningsChartActivityChartToolTipsValueText = 0x7f0903b1;

  public static int earningsChartActivityChartYAxisUnit = 0x7f0903b2;

  public static int earningsChartActivityEndDateLabel = 0x7f0903b3;

  public static int earningsChartActivityEndDateValue = 0x7f0903b4;

  public static int earningsChartActivityFinishButton = 0x7f0903b5;

  public static int earningsChartActivityLastMonthValueText = 0x7f0903b6;

  public static int earningsChartActivityLastWeekValueText = 0x7f0903b7;

  public static int earningsChartActivityLineChart = 0x7f0903b8;

  public static int earningsChartActivityMiningUserSelectedRecyclerView = 0x7f0903b9;

  public static int earningsChartActivitySearchButton = 0x7f0903ba;

  public static int earningsChartActivitySelectMiningUserButton = 0x7f0903bb;

  public static int earningsChartActivityStartDateLabel = 0x7f0903bc;

  public static int earningsChartActivityStartDateValue = 0x7f0903bd;

  public static int earningsChartActivityStatusBarFit = 0x7f0903be;

  public static int earningsChartActivityToastView = 0x7f0903bf;

  public static int earningsChartActivityTopLayout = 0x7f0903c0;

  public static int earningsChartActivityTransBg = 0x7f0903c1;

  public static int earningsChartActivityTransferView = 0x7f0903c2;

  public static int earningsChartToolTips = 0x7f0903c3;

  public static int earningsChartToolTipsDate = 0x7f0903c4;

  public static int earningsChartToolTipsValue = 0x7f0903c5;

  public static int earningsDetailActivityTitle = 0x7f0903c6;

  public static int earningsFragmentEmptyLayout = 0x7f0903c7;

  public static int earningsIOAmountTipsIcon = 0x7f0903c8;

  public static int earningsIOAmountTitleLayout = 0x7f0903c9;

  public static int earningsIOAmountTitleText = 0x7f0903ca;

  public static int earningsIOBtnToTop = 0x7f0903cb;

  public static int earningsIOContainer = 0x7f0903cc;

  public static int earningsIODateTipsIcon = 0x7f0903cd;

  public static int earningsIODateTitleLayout = 0x7f0903ce;

  public static int earningsIODateTitleText = 0x7f0903cf;

  public static int earningsIOEmptyLayout = 0x7f0903d0;

  public static int earningsIOFilterMapRecyclerView = 0x7f0903d1;

  public static int earningsIOFragmentCommentLayout = 0x7f0903d2;

  public static int earningsIOFragmentCommentPPLNSDetailButton = 0x7f0903d3;

  public static int earningsIOFragmentCommentPPLNSDetailButtonSeparateLine = 0x7f0903d4;

  public static int earningsIOFragmentCommentValue = 0x7f0903d5;

  public static int earningsIOFragmentDailyHashRateLayout = 0x7f0903d6;

  public static int earningsIOFragmentDailyHashRateValue = 0x7f0903d7;

  public static int earningsIOFragmentDetectUnpaidReasonCloseButton = 0x7f0903d8;

  public static int earningsIOFragmentDetectUnpaidReasonLayout = 0x7f0903d9;

  public static int earningsIOFragmentDetectUnpaidReasonText = 0x7f0903da;

  public static int earningsIOFragmentDiffChangeValue = 0x7f0903db;

  public static int earningsIOFragmentDifficultyLayout = 0x7f0903dc;

  public static int earningsIOFragmentDifficultyValue = 0x7f0903dd;

  public static int earningsIOFragmentFeeLayout = 0x7f0903de;

  public static int earningsIOFragmentImmatureBalanceLayout = 0x7f0903df;

  public static int earningsIOFragmentImmatureBalanceTipsIcon = 0x7f0903e0;

  public static int earningsIOFragmentImmatureBalanceTitle = 0x7f0903e1;

  public static int earningsIOFragmentImmatureBalanceValue = 0x7f0903e2;

  public static int earningsIOFragmentInvoiceCopyIcon = 0x7f0903e3;

  public static int earningsIOFragmentInvoiceLayout = 0x7f0903e4;

  public static int earningsIOFragmentInvoiceValue = 0x7f0903e5;

  public static int earningsIOFragmentLightningNetworkTaxLayout = 0x7f0903e6;

  public static int earningsIOFragmentLightningReceivedAmountLayout = 0x7f0903e7;

  public static int earningsIOFragmentLightningReceivedTitle = 0x7f0903e8;

  public static int earningsIOFragmentLightningReceivedUnit = 0x7f0903e9;

  public static int earningsIOFragmentLightningReceivedValue = 0x7f0903ea;

  public static int earningsIOFragmentLightningTaxLayout = 0x7f0903eb;

  public static int earningsIOFragmentLightningTaxTitle = 0x7f0903ec;

  public static int earningsIOFragmentLightningTaxUnit = 0x7f0903ed;

  public static int earningsIOFragmentLightningTaxValue = 0x7f0903ee;

  public static int earningsIOFragmentPPSLayout = 0x7f0903ef;

  public static int earningsIOFragmentPPSTitle = 0x7f0903f0;

  public static int earningsIOFragmentPPSUnit = 0x7f0903f1;

  public static int earningsIOFragmentPPSValue = 0x7f0903f2;

  /**
   * Worked position: earningsIOFragmentPayoutInfoLayout is at zero-based index 279 (0x117), giving
   * 0x7f0902dc + 0x117 = 0x7f0903f3. Arithmetic on these values, such as stepping from one field
   * to the next, only holds inside a run and not across the break further down.
   */
  public static int earningsIOFragmentPayoutInfoLayout = 0x7f0903f3;

  public static int earningsIOFragmentPayoutReasonLayout = 0x7f0903f4;

  public static int earningsIOFragmentPayoutReasonValue = 0x7f0903f5;

  public static int earningsIOFragmentPayoutStatusLayout = 0x7f0903f6;

  public static int earningsIOFragmentPayoutStatusValue = 0x7f0903f7;

  public static int earningsIOFragmentPayoutTimeLayout = 0x7f0903f8;

  public static int earningsIOFragmentPayoutTimeTitle = 0x7f0903f9;

  public static int earningsIOFragmentPayoutTimeValue = 0x7f0903fa;

  public static int earningsIOFragmentRatioLayout = 0x7f0903fb;

  public static int earningsIOFragmentRatioValue = 0x7f0903fc;

  public static int earningsIOFragmentSharesRecyclerView = 0x7f0903fd;

  public static int earningsIOFragmentTotalAmountTitle = 0x7f0903fe;

  public static int earningsIOFragmentTotalAmountUnit = 0x7f0903ff;

  public static int earningsIOFragmentTotalAmountValue = 0x7f090400;

  public static int earningsIOFragmentTransactionIDCopyIcon = 0x7f090401;

  public static int earningsIOFragmentTransactionIDLayout = 0x7f090402;

  public static int earningsIOFragmentTransactionIDValue = 0x7f090403;

  public static int earningsIOFragmentTxfeeLayout = 0x7f090404;

  public static int earningsIOFragmentTxfeeTitle = 0x7f090405;

  public static int earningsIOFragmentTxfeeUnit = 0x7f090406;

  public static int earningsIOFragmentTxfeeValue = 0x7f090407;

  public static int earningsIOFragmentWalletAddressLayout = 0x7f090408;

  public static int earningsIOFragmentWalletAddressValue = 0x7f090409;

  public static int earningsIOHashrateTitle = 0x7f09040a;

  public static int earningsIOIncreaseTitle = 0x7f09040b;

  public static int earningsIORecyclerView = 0x7f09040c;

  public static int earningsIOSharesItemAmountTitle = 0x7f09040d;

  public static int earningsIOSharesItemAmountUnit = 0x7f09040e;

  public static int earningsIOSharesItemAmountValue = 0x7f09040f;

  public static int earningsIOSharesItemTxfeeLayout = 0x7f090410;

  public static int earningsIOSharesItemTxfeeTitle = 0x7f090411;

  public static int earningsIOSharesItemTxfeeUnit = 0x7f090412;

  public static int earningsIOSharesItemTxfeeValue = 0x7f090413;

  public static int earningsIOSharesItemWalletAddressCopyIcon = 0x7f090414;

  public static int earningsIOSharesItemWalletAddressLayout = 0x7f090415;

  public static int earningsIOSharesItemWalletAddressTitle = 0x7f090416;

  public static int earningsIOSharesItemWalletAddressValue = 0x7f090417;

  public static int earningsIOTitleLayout = 0x7f090418;

  public static int earningsInfoLayout = 0x7f090419;

  public static int earningsLastDayTipsIcon = 0x7f09041a;

  public static int earningsLastDayTitle = 0x7f09041b;

  public static int earningsLastDayTitleLayout = 0x7f09041c;

  public static int earningsLastDayUnit = 0x7f09041d;

  public static int earningsLastDayValue = 0x7f09041e;

  public static int earningsLastDayValueLayout = 0x7f09041f;

  public static int earningsLayout = 0x7f090420;

  public static int earningsPeriodText = 0x7f090421;

  public static int earningsSliderView = 0x7f090422;

  public static int earningsSummary = 0x7f090423;

  public static int earningsSummaryCurrencySelectAll = 0x7f090424;

  public static int earningsSummaryCurrencySelectClear = 0x7f090425;

  public static int earningsSummaryCurrencySelectDialogHelpBgView = 0x7f090426;

  public static int earningsSummaryCurrencySelectDone = 0x7f090427;

  public static int earningsSummaryCurrencySelectRecyclerView = 0x7f090428;

  public static int earningsSummaryCurrencySelectSearchInput = 0x7f090429;

  public static int earningsSummaryExportAccountsValue = 0x7f09042a;

  public static int earningsSummaryExportButtonOK = 0x7f09042b;

  public static int earningsSummaryExportCancel = 0x7f09042c;

  public static int earningsSummaryExportCoinsLayout = 0x7f09042d;

  public static int earningsSummaryExportDailyRevenueByAccountButton = 0x7f09042e;

  public static int earningsSummaryExportDailyRevenueByAccountCheckedIcon = 0x7f09042f;

  public static int earningsSummaryExportDailyRevenueByAccountTips = 0x7f090430;

  public static int earningsSummaryExportDailyRevenueByAccountTitle = 0x7f090431;

  public static int earningsSummaryExportDailyTotalRevenueButton = 0x7f090432;

  public static int earningsSummaryExportDailyTotalRevenueCheckedIcon = 0x7f090433;

  public static int earningsSummaryExportDailyTotalRevenueTips = 0x7f090434;

  public static int earningsSummaryExportDailyTotalRevenueTitle = 0x7f090435;

  public static int earningsSummaryExportDateRangeValue = 0x7f090436;

  public static int earningsSummaryExportDialogHelpBgView = 0x7f090437;

  public static int earningsSummaryExportFileFormatCSVButton = 0x7f090438;

  public static int earningsSummaryExportFileFormatCSVCheckedIcon = 0x7f090439;

  public static int earningsSummaryExportFileFormatCSVTitle = 0x7f09043a;

  public static int earningsSummaryExportFileFormatExcelButton = 0x7f09043b;

  public static int earningsSummaryExportFileFormatExcelCheckedIcon = 0x7f09043c;

  public static int earningsSummaryExportFileFormatExcelTitle = 0x7f09043d;

  public static int earningsSummaryExportTotalRevenueByCoinButton = 0x7f09043e;

  public static int earningsSummaryExportTotalRevenueByCoinCheckedIcon = 0x7f09043f;

  public static int earningsSummaryExportTotalRevenueByCoinTips = 0x7f090440;

  public static int earningsSummaryExportTotalRevenueByCoinTitle = 0x7f090441;

  /**
   * Closes the lower run at zero-based index 358 (0x166), since 0x7f0902dc + 0x166 = 0x7f090442.
   * The next field jumps to 0x7f0905c1, a difference of 0x17f. No field in this class holds any of
   * the 382 values from 0x7f090443 to 0x7f0905c0, so code must not treat the two runs as one
   * unbroken range.
   */
  public static int earningsSummaryListSortDialogHelpBgView = 0x7f090442;

  /**
   * Opens the upper run, which also holds 359 fields. A field here equals 0x7f0905c1 plus its
   * zero-based position within this run. Its lowest value, 0x7f0905c1, is above the lower run's
   * highest value, 0x7f090442, so no value appears in both runs.
   */
  public static int ignore = 0x7f0905c1;

  public static int ignoreRequest = 0x7f0905c2;

  public static int image = 0x7f0905c3;

  public static int imageBorder = 0x7f0905c4;

  public static int imageBtnScan = 0x7f0905c5;

  public static int imageCoinFlag = 0x7f0905c6;

  public static int imageContainer = 0x7f0905c7;

  public static int imageIcon = 0x7f0905c8;

  public static int imageLayout = 0x7f0905c9;

  public static int imageLogo = 0x7f0905ca;

  public static int imageOpen = 0x7f0905cb;

  public static int imageQuickCode = 0x7f0905cc;

  public static int imageTitle = 0x7f0905cd;

  public static int imageView = 0x7f0905ce;

  public static int immediateStop = 0x7f0905cf;

  public static int inActiveCount = 0x7f0905d0;

  public static int inActiveLayout = 0x7f0905d1;

  public static int inActiveSeparateLine = 0x7f0905d2;

  public static int inActiveTitle = 0x7f0905d3;

  public static int included = 0x7f0905d4;

  public static int increaseText = 0x7f0905d5;

  public static int indeterminate = 0x7f0905d6;

  public static int indicator = 0x7f0905d7;

  public static int indicatorLayout = 0x7f0905d8;

  public static int info = 0x7f0905d9;

  public static int inputLayout = 0x7f0905da;

  public static int inputTitle = 0x7f0905db;

  public static int inspection_slot_table_set = 0x7f0905dc;

  public static int introductionMoreButton = 0x7f0905dd;

  public static int introductionText = 0x7f0905de;

  public static int invisible = 0x7f0905df;

  public static int inward = 0x7f0905e0;

  public static int is_pooling_container_tag = 0x7f0905e1;

  public static int italic = 0x7f0905e2;

  /**
   * Worked position: itemAccountArrowIcon is at zero-based index 34 (0x22) in the upper run, so
   * 0x7f0905c1 + 0x22 = 0x7f0905e3. Names in this stretch share the item prefix but otherwise
   * behave exactly like the unprefixed fields above.
   */
  public static int itemAccountArrowIcon = 0x7f0905e3;

  public static int itemAccountCheckboxBg = 0x7f0905e4;

  public static int itemAccountCheckboxIcon = 0x7f0905e5;

  public static int itemAccountCheckboxLayout = 0x7f0905e6;

  public static int itemAccountDefaultCurrencyIcon = 0x7f0905e7;

  public static int itemAccountDescription = 0x7f0905e8;

  public static int itemAccountName = 0x7f0905e9;

  public static int itemAccountNameCopyTips = 0x7f0905ea;

  public static int itemAnnualCost = 0x7f0905eb;

  public static int itemBatchRevenueTransferDescriptionInput = 0x7f0905ec;

  public static int itemBatchRevenueTransferDistributionInput = 0x7f0905ed;

  public static int itemBatchRevenueTransferErrorTips = 0x7f0905ee;

  public static int itemBatchRevenueTransferMiningUserInput = 0x7f0905ef;

  public static int itemBatchRevenueTransferRootLayout = 0x7f0905f0;

  public static int itemCoinLabsCoinPriceLayout = 0x7f0905f1;

  public static int itemCoinLabsDailyRevenue = 0x7f0905f2;

  public static int itemCoinLabsNetworkHashrateLayout = 0x7f0905f3;

  public static int itemCoinLabsPoolHashrate = 0x7f0905f4;

  public static int itemCoinPrice = 0x7f0905f5;

  public static int itemConnections24H = 0x7f0905f6;

  public static int itemCurrencyCheckedIcon = 0x7f0905f7;

  public static int itemCurrencyIcon = 0x7f0905f8;

  public static int itemCurrencyName = 0x7f0905f9;

  public static int itemCurrentDifficulty = 0x7f0905fa;

  public static int itemDSDifficulty = 0x7f0905fb;

  public static int itemDefaultCurrencySelectCheckIcon = 0x7f0905fc;

  public static int itemDefaultCurrencySelectIcon = 0x7f0905fd;

  public static int itemDefaultCurrencySelectName = 0x7f0905fe;

  public static int itemDelayRate = 0x7f0905ff;

  public static int itemDrySeasonPrice = 0x7f090600;

  public static int itemEarningsFilterButton = 0x7f090601;

  public static int itemEarningsFilterButtonLayout = 0x7f090602;

  public static int itemEarningsFilterButtonTipsIcon = 0x7f090603;

  public static int itemEarningsIOBoardLayout = 0x7f090604;

  public static int itemEarningsIOCancelWithdrawalsButton = 0x7f090605;

  public static int itemEarningsIOContentRightLayout = 0x7f090606;

  public static int itemEarningsIODailyHashRateView = 0x7f090607;

  public static int itemEarningsIODateView = 0x7f090608;

  public static int itemEarningsIOIncreaseView = 0x7f090609;

  public static int itemEarningsIOLastViewBottomMarginView = 0x7f09060a;

  public static int itemEarningsIOPayoutStatus = 0x7f09060b;

  public static int itemEarningsIOPayoutStatusLayout = 0x7f09060c;

  public static int itemEarningsIOPayoutStatusTipsIcon = 0x7f09060d;

  public static int itemEarningsIOUnitView = 0x7f09060e;

  public static int itemEarningsIOValueView = 0x7f09060f;

  public static int itemEarningsPerDay = 0x7f090610;

  public static int itemEarningsSummaryAccountName = 0x7f090611;

  public static int itemEarningsSummaryCurrencyAmount = 0x7f090612;

  public static int itemEarningsSummaryCurrencyIcon = 0x7f090613;

  public static int itemEarningsSummaryCurrencySelectCheckboxBg = 0x7f090614;

  public static int itemEarningsSummaryCurrencySelectCheckboxIcon = 0x7f090615;

  public static int itemEarningsSummaryCurrencySelectMergeMiningLabel = 0x7f090616;

  public static int itemEarningsSummaryCurrencySelectMergeMiningParentLayout = 0x7f090617;

  public static int itemEarningsSummaryCurrencySelectName = 0x7f090618;

  public static int itemEarningsSummaryCurrencySelectRootLayout = 0x7f090619;

  public static int itemEarningsSummaryCurrencyUnit = 0x7f09061a;

  public static int itemEarningsSummaryDailyHash = 0x7f09061b;

  public static int itemEarningsSummaryMiningUserSelectCheckboxBg = 0x7f09061c;

  public static int itemEarningsSummaryMiningUserSelectCheckboxIcon = 0x7f09061d;

  public static int itemEarningsSummaryMiningUserSelectDescription = 0x7f09061e;

  public static int itemEarningsSummaryMiningUserSelectName = 0x7f09061f;

  public static int itemEarningsSummaryTime = 0x7f090620;

  public static int itemElectricityCostPerDay = 0x7f090621;

  public static int itemElectricityLoss = 0x7f090622;

  public static int itemElectricityType = 0x7f090623;

  public static int itemFurtherInformation = 0x7f090624;

  public static int itemGroupName = 0x7f090625;

  public static int itemHashrate15m = 0x7f090626;

  public static int itemHashrate24h = 0x7f090627;

  public static int itemLastShareIP = 0x7f090628;

  public static int itemLastSharePosition = 0x7f090629;

  public static int itemLastShareTime = 0x7f09062a;

  public static int itemLeftDrawerAccountDefaultCurrencyIcon = 0x7f09062b;

  public static int itemLocalHashrate = 0x7f09062c;

  public static int itemLocation = 0x7f09062d;

  public static int itemLoginDeviceButtonsLayout = 0x7f09062e;

  public static int itemLoginDeviceCheckDetailButton = 0x7f09062f;

  public static int itemLoginDeviceCurrentDeviceTag = 0x7f090630;

  public static int itemLoginDeviceDescription = 0x7f090631;

  public static int itemLoginDeviceName = 0x7f090632;

  public static int itemLoginDeviceNewDeviceTag = 0x7f090633;

  public static int itemLoginDeviceParentLayout = 0x7f090634;

  public static int itemLoginDeviceSystemIcon = 0x7f090635;

  public static int itemLoginDeviceTrustButton = 0x7f090636;

  public static int itemLoginHistoryDevice = 0x7f090637;

  public static int itemLoginHistoryIP = 0x7f090638;

  public static int itemLoginHistoryLocation = 0x7f090639;

  public static int itemLoginHistoryLoginResult = 0x7f09063a;

  public static int itemLoginHistoryTime = 0x7f09063b;

  public static int itemMaxLoad = 0x7f09063c;

  public static int itemMinerConnectionsCount = 0x7f09063d;

  public static int itemMinerConnectionsCountDot = 0x7f09063e;

  public static int itemMinerConnectionsCountLayout = 0x7f09063f;

  public static int itemMinerConnectionsTime = 0x7f090640;

  public static int itemMinerCost = 0x7f090641;

  public static int itemMinerExpanded1 = 0x7f090642;

  public static int itemMinerExpanded2 = 0x7f090643;

  public static int itemMinerExpanded3 = 0x7f090644;

  public static int itemMinerExpanded4 = 0x7f090645;

  public static int itemMiningPeriod = 0x7f090646;

  public static int itemName = 0x7f090647;

  public static int itemNetHashRate = 0x7f090648;

  public static int itemNetProfits = 0x7f090649;

  public static int itemNextDifficulty = 0x7f09064a;

  public static int itemNextTime = 0x7f09064b;

  /**
   * Worked position: itemOperationalStartDate is at zero-based index 139 (0x8b) of the upper run,
   * giving 0x7f0905c1 + 0x8b = 0x7f09064c. Its neighbours itemNextTime and
   * itemPPLNSEarningsBlockHeight are 0x7f09064b and 0x7f09064d.
   */
  public static int itemOperationalStartDate = 0x7f09064c;

  public static int itemPPLNSEarningsBlockHeight = 0x7f09064d;

  public static int itemPPLNSEarningsBlockTime = 0x7f09064e;

  public static int itemPPLNSEarningsBoardLayout = 0x7f09064f;

  public static int itemPPLNSEarningsSettlementTime = 0x7f090650;

  public static int itemPPLNSEarningsYourEarnings = 0x7f090651;

  public static int itemPasskeyAddTime = 0x7f090652;

  public static int itemPasskeyDeleteButton = 0x7f090653;

  public static int itemPasskeyDeviceName = 0x7f090654;

  public static int itemPasskeyEditButton = 0x7f090655;

  public static int itemPasskeySystemIcon = 0x7f090656;

  public static int itemPasskeyTagCrossDevice = 0x7f090657;

  public static int itemPasskeyTagCurrentDevice = 0x7f090658;

  public static int itemPasskeyUsedLastTime = 0x7f090659;

  public static int itemPayoutHistoryStatusActionTime = 0x7f09065a;

  public static int itemPayoutHistoryStatusEffectTime = 0x7f09065b;

  public static int itemPayoutHistoryStatusParentView = 0x7f09065c;

  public static int itemPayoutHistoryStatusValue = 0x7f09065d;

  public static int itemPayoutSchemeCheckedIcon = 0x7f09065e;

  public static int itemPayoutSchemeValueText = 0x7f09065f;

  public static int itemPayoutThresholdHistoryParentLayout = 0x7f090660;

  public static int itemPayoutThresholdHistoryTime = 0x7f090661;

  public static int itemPayoutThresholdHistoryValue = 0x7f090662;

  public static int itemPayoutTime = 0x7f090663;

  public static int itemPoolBlockBoardLayout = 0x7f090664;

  public static int itemPoolBlockHeight = 0x7f090665;

  public static int itemPoolBlockTime = 0x7f090666;

  public static int itemPoolHashRate = 0x7f090667;

  public static int itemPricePerScale = 0x7f090668;

  public static int itemROIPeriod = 0x7f090669;

  public static int itemReadonlyCurrenciesDisplayIcon = 0x7f09066a;

  public static int itemReadonlyCurrenciesDisplayName = 0x7f09066b;

  public static int itemReadonlyCurrenciesSelectCheckIcon = 0x7f09066c;

  public static int itemReadonlyCurrenciesSelectIcon = 0x7f09066d;

  public static int itemReadonlyCurrenciesSelectName = 0x7f09066e;

  public static int itemReadonlyInfoCheckboxBack = 0x7f09066f;

  public static int itemReadonlyInfoCheckboxIcon = 0x7f090670;

  public static int itemReadonlyInfoCheckboxLayout = 0x7f090671;

  public static int itemReadonlyInfoCopyButton = 0x7f090672;

  public static int itemReadonlyInfoDeleteButton = 0x7f090673;

  public static int itemReadonlyInfoDescription = 0x7f090674;

  public static int itemReadonlyInfoEditButton = 0x7f090675;

  public static int itemReadonlyInfoFoldButton = 0x7f090676;

  public static int itemReadonlyInfoFoldLayout = 0x7f090677;

  public static int itemReadonlyInfoPermissions = 0x7f090678;

  public static int itemReadonlyInfoQRCode = 0x7f090679;

  public static int itemReadonlyInfoURLValue = 0x7f09067a;

  public static int itemReadonlyInfoVisibleAccountsLabel = 0x7f09067b;

  public static int itemReadonlyInfoVisibleAccountsValue = 0x7f09067c;

  public static int itemReadonlyInfoVisibleAccountsValueCopyButton = 0x7f09067d;

  public static int itemReadonlyInfoVisibleCurrenciesLabel = 0x7f09067e;

  public static int itemReadonlyInfoVisibleCurrenciesValue = 0x7f09067f;

  public static int itemRemainingCapacity = 0x7f090680;

  public static int itemRevenueDistributionExtraCoinPercentageParentLayout = 0x7f090681;

  public static int itemRevenueDistributionReceivedAccountName = 0x7f090682;

  public static int itemRevenueDistributionReceivedPercentage = 0x7f090683;

  public static int itemRevenueDistributionSentAccountName = 0x7f090684;

  public static int itemRevenueDistributionSentAccountNameExtraCoin = 0x7f090685;

  public static int itemRevenueDistributionSentDeleteButton = 0x7f090686;

  public static int itemRevenueDistributionSentDescription = 0x7f090687;

  public static int itemRevenueDistributionSentDescriptionExtraCoin = 0x7f090688;

  public static int itemRevenueDistributionSentExtraCoinPercentageParentLayout = 0x7f090689;

  public static int itemRevenueDistributionSentPercentage = 0x7f09068a;

  public static int itemRevenuePerDay = 0x7f09068b;

  public static int itemRootView = 0x7f09068c;

  public static int itemSecurityArrow = 0x7f09068d;

  public static int itemSecurityDescription = 0x7f09068e;

  public static int itemSecurityName = 0x7f09068f;

  public static int itemSecurityRootLayout = 0x7f090690;

  public static int itemSecurityStatus = 0x7f090691;

  public static int itemSelectMiningUserDescription = 0x7f090692;

  public static int itemSelectMiningUserName = 0x7f090693;

  public static int itemSelectMiningUserParentLayout = 0x7f090694;

  public static int itemSingleSelectCurrencyIcon = 0x7f090695;

  public static int itemSingleSelectCurrencyName = 0x7f090696;

  public static int itemSkinBlue = 0x7f090697;

  public static int itemSkinGold = 0x7f090698;

  public static int itemSliceDifficulty = 0x7f090699;

  public static int itemStaleRate = 0x7f09069a;

  public static int itemStationMessageBadge = 0x7f09069b;

  public static int itemStationMessageContent = 0x7f09069c;

  public static int itemStationMessageTime = 0x7f09069d;

  public static int itemStationMessageTitle = 0x7f09069e;

  public static int itemStatusText = 0x7f09069f;

  public static int itemSubCurrencyEarningsInput = 0x7f0906a0;

  public static int itemSubCurrencyEarningsUnit = 0x7f0906a1;

  public static int itemSubCurrencyPriceInput = 0x7f0906a2;

  public static int itemSubCurrencyPriceTitle = 0x7f0906a3;

  public static int itemSubCurrencyPriceUnit = 0x7f0906a4;

  public static int itemSupportCoinExpanded1 = 0x7f0906a5;

  public static int itemSupportCoinExpanded2 = 0x7f0906a6;

  public static int itemSupportCoinExpanded3 = 0x7f0906a7;

  public static int itemSupportCoinExpanded4 = 0x7f0906a8;

  public static int itemSupportedHardware = 0x7f0906a9;

  public static int itemText = 0x7f0906aa;

  public static int itemTextBottom = 0x7f0906ab;

  public static int itemTextTop = 0x7f0906ac;

  public static int itemThreshold = 0x7f0906ad;

  public static int itemTipsIcon = 0x7f0906ae;

  public static int itemTotalElectricityCost = 0x7f0906af;

  public static int itemTotalOutputValue = 0x7f0906b0;

  public static int itemValue = 0x7f0906b1;

  public static int itemWalletHistoryAddressValue = 0x7f0906b2;

  public static int itemWalletHistoryNotActivated = 0x7f0906b3;

  public static int itemWalletHistoryParentLayout = 0x7f0906b4;

  public static int itemWalletHistoryTime = 0x7f0906b5;

  public static int itemWetSeasonPrice = 0x7f0906b6;

  public static int itemWorker15mHashRate = 0x7f0906b7;

  public static int itemWorker24hHashRate = 0x7f0906b8;

  public static int itemWorkerGroup = 0x7f0906b9;

  public static int itemWorkerLastShare = 0x7f0906ba;

  public static int itemWorkerLocalHashRate = 0x7f0906bb;

  public static int itemWorkerName = 0x7f0906bc;

  public static int itemWorkerOfflineEmailDeleteButton = 0x7f0906bd;

  public static int itemWorkerOfflineEmailDescription = 0x7f0906be;

  public static int itemWorkerOfflineEmailEditButton = 0x7f0906bf;

  public static int itemWorkerOfflineEmailValue = 0x7f0906c0;

  public static int itemWorkerOnlineTime = 0x7f0906c1;

  public static int itemWorkerRejected = 0x7f0906c2;

  /**
   * Names sit in character-code order, not case-folded order. That is why
   * item_security_device_management follows itemWorkerRejected: the underscore character code is
   * above that of uppercase W. The field is at zero-based index 258 (0x102) of the upper run, so
   * 0x7f0905c1 + 0x102 = 0x7f0906c3.
   */
  public static int item_security_device_management = 0x7f0906c3;

  public static int item_security_maintainer_password = 0x7f0906c4;

  public static int item_security_otp = 0x7f0906c5;

  public static int item_security_passkey = 0x7f0906c6;

  public static int item_security_sign_in_password = 0x7f0906c7;

  public static int item_security_sms = 0x7f0906c8;

  public static int item_touch_helper_previous_elevation = 0x7f0906c9;

  /**
   * Worked position: joinDateDay is at zero-based index 265 (0x109), giving 0x7f0905c1 + 0x109 =
   * 0x7f0906ca. It follows item_touch_helper_previous_elevation at 0x7f0906c9 with no step
   * skipped, even though the naming style changes here.
   */
  public static int joinDateDay = 0x7f0906ca;

  public static int joinDateLayout = 0x7f0906cb;

  public static int joinDateMonth = 0x7f0906cc;

  public static int joinDateYear = 0x7f0906cd;

  public static int joinUsText = 0x7f0906ce;

  public static int jump = 0x7f0906cf;

  public static int jumpCut = 0x7f0906d0;

  public static int jumpToEnd = 0x7f0906d1;

  public static int jumpToStart = 0x7f0906d2;

  public static int keywordInput = 0x7f0906d3;

  public static int keywordText = 0x7f0906d4;

  public static int label = 0x7f0906d5;

  public static int labeled = 0x7f0906d6;

  public static int lastShare = 0x7f0906d7;

  public static int layout = 0x7f0906d8;

  public static int layoutRight = 0x7f0906d9;

  public static int left = 0x7f0906da;

  public static int leftDrawerBottomButtonsLayout = 0x7f0906db;

  public static int leftDrawerBtnLogOutLayout = 0x7f0906dc;

  public static int leftDrawerLogo = 0x7f0906dd;

  public static int leftDrawerStatusBarFit = 0x7f0906de;

  public static int leftToRight = 0x7f0906df;

  public static int leftValuesLayout = 0x7f0906e0;

  public static int legacy = 0x7f0906e1;

  public static int legendCurrencyCircle = 0x7f0906e2;

  public static int legendCurrencyName = 0x7f0906e3;

  public static int legendLayout = 0x7f0906e4;

  public static int light = 0x7f0906e5;

  public static int lightningNetworkBalanceValue = 0x7f0906e6;

  public static int lightningNetworkFeeValue = 0x7f0906e7;

  public static int lightningNetworkFinishButton = 0x7f0906e8;

  public static int lightningNetworkInvoiceInput = 0x7f0906e9;

  public static int lightningNetworkInvoiceTips = 0x7f0906ea;

  public static int lightningNetworkReceivedValue = 0x7f0906eb;

  public static int lightningNetworkSchemeFinishButton = 0x7f0906ec;

  public static int lightningNetworkSchemeLightingNetworkApplyButton = 0x7f0906ed;

  public static int lightningNetworkSchemeLightingNetworkErrorTips = 0x7f0906ee;

  public static int lightningNetworkSchemeLightingNetworkIcon = 0x7f0906ef;

  public static int lightningNetworkSchemeLightingNetworkTitle = 0x7f0906f0;

  public static int lightningNetworkSchemeLightingTax = 0x7f0906f1;

  public static int lightningNetworkSchemeMainnetApplyButton = 0x7f0906f2;

  public static int lightningNetworkSchemeMainnetErrorTips = 0x7f0906f3;

  public static int lightningNetworkSchemeMainnetIcon = 0x7f0906f4;

  public static int lightningNetworkSchemeMainnetTitle = 0x7f0906f5;

  public static int lightningNetworkSchemeStatusBarFit = 0x7f0906f6;

  public static int lightningNetworkScrollView = 0x7f0906f7;

  public static int lightningNetworkStatusBarFit = 0x7f0906f8;

  public static int lightningNetworkSubmitButton = 0x7f0906f9;

  public static int lightningNetworkSuccessDialogFeePoint = 0x7f0906fa;

  public static int lightningNetworkSuccessDialogFeeTitle = 0x7f0906fb;

  public static int lightningNetworkSuccessDialogFeeValue = 0x7f0906fc;

  public static int lightningNetworkSuccessDialogInvoicePoint = 0x7f0906fd;

  public static int lightningNetworkSuccessDialogInvoiceTitle = 0x7f0906fe;

  public static int lightningNetworkSuccessDialogInvoiceValue = 0x7f0906ff;

  public static int lightningNetworkSuccessDialogReceivedAmountPoint = 0x7f090700;

  public static int lightningNetworkSuccessDialogReceivedAmountTitle = 0x7f090701;

  public static int lightningNetworkSuccessDialogReceivedAmountValue = 0x7f090702;

  public static int lightningNetworkSuccessDialogSuccessIcon = 0x7f090703;

  public static int lightningNetworkSuccessDialogSuccessLabel = 0x7f090704;

  public static int lightningNetworkSuccessDialogTips = 0x7f090705;

  /**
   * Worked position: line1 is at zero-based index 325 (0x145), so 0x7f0905c1 + 0x145 = 0x7f090706.
   * The next field, line3, is 0x7f090707. The digits in these names do not predict their values,
   * so look a value up by reading the field rather than deriving it from the name.
   */
  public static int line1 = 0x7f090706;

  public static int line3 = 0x7f090707;

  public static int lineChart = 0x7f090708;

  public static int lineChartUnit = 0x7f090709;

  public static int linear = 0x7f09070a;

  public static int listMode = 0x7f09070b;

  public static int listTitle15mHashrate = 0x7f09070c;

  public static int listTitle24hHashrate = 0x7f09070d;

  public static int listTitleLastShare = 0x7f09070e;

  public static int listTitleLayout = 0x7f09070f;

  public static int listTitleWorkerName = 0x7f090710;

  public static int list_item = 0x7f090711;

  public static int ll_viewpager = 0x7f090712;

  public static int loadingContainer = 0x7f090713;

  public static int loadingForCheck = 0x7f090714;

  public static int loadingIcon = 0x7f090715;

  public static int loadingLayout = 0x7f090716;

  public static int loadingText = 0x7f090717;

  public static int locale = 0x7f090718;

  public static int locationIcon = 0x7f090719;

  public static int locationValue = 0x7f09071a;

  public static int loginAccountList = 0x7f09071b;

  public static int loginActivityFinishButton = 0x7f09071c;

  public static int loginActivityIndicatorLayout = 0x7f09071d;

  public static int loginActivityIndicatorView = 0x7f09071e;

  public static int loginActivityLoginTitle = 0x7f09071f;

  public static int loginActivityQuickViewTitle = 0x7f090720;

  public static int loginActivityRegisterButton = 0x7f090721;

  public static int loginActivityRootLayout = 0x7f090722;

  public static int loginActivityStatusBarFit = 0x7f090723;

  public static int loginActivityTitleLayout = 0x7f090724;

  public static int loginActivityViewPager = 0x7f090725;

  public static int loginButtonsLayout = 0x7f090726;

  /**
   * Closes the upper run at zero-based index 358 (0x166), since 0x7f0905c1 + 0x166 = 0x7f090727,
   * the highest value in the class. As with every field here, assigning a new value at run time
   * would change what all later readers see for the rest of the process, because the field is
   * static and not final.
   */
  public static int loginDeviceDetailButtonsLayout = 0x7f090727;
}
