package com.midalix.midalix;

/**
 * Maps each view id name to the integer that layout inflation assigns and findViewById expects.
 * The resource build writes these values, and compiled layouts carry the same numbers.
 * Hand-editing a value here would make the two disagree, so lookups would return null or a
 * different view.
 */
public final class R$id {
  /**
   * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f for the app itself, type byte
   * 0x09 shared by every id in this class, and a 16-bit entry index. Here the entry is 0x05c1,
   * which is 1473.
   */
  public static int ignore = 0x7f0905c1;
  /**
   * Fields are static but not final, so Java does not treat them as constant expressions. They
   * cannot be case labels in a switch; a dispatch on a view id has to use if/else comparisons.
   * Nothing stops code from assigning a field at run time, and a lookup by that name would then
   * miss the view the layout actually carries.
   */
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
	/**
	 * Entry indexes rise by exactly one per field in name order, so each value depends on every
	 * name that sorts before it. Adding or removing one id anywhere shifts all later values. None
	 * of these numbers should be kept anywhere that outlives a build.
	 */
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
	/**
	 * Two fields share this line. is_pooling_container_tag still takes the next entry, 0x7f0905e1,
	 * directly after inward at 0x7f0905e0, so the one-per-name sequence holds.
	 */
	public static int inward = 0x7f0905e0;	public static int is_pooling_container_tag = 0x7f0905e1;
	public static int italic = 0x7f0905e2;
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
	/**
	 * itemMinerExpanded1 to itemMinerExpanded4 happen to be consecutive, 0x7f090642 to 0x7f090645.
	 * Code that reaches the nth one by adding to the first value breaks as soon as a name sorts
	 * between them. For example, itemMinerExpanded10 would sort right after itemMinerExpanded1,
	 * because the shorter name comes first and '0' comes before '2'.
	 */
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
	 * Names are ordered by character code, which is why the underscore names item_security_* come
	 * after itemWorkerRejected. 'W' is 0x57 and '_' is 0x5F, and both sort below the lowercase
	 * letters. The same rule puts list_item after listTitleWorkerName, and line1 and line3 before
	 * lineChart.
	 */
	public static int item_security_device_management = 0x7f0906c3;
	public static int item_security_maintainer_password = 0x7f0906c4;
	public static int item_security_otp = 0x7f0906c5;
	public static int item_security_passkey = 0x7f0906c6;
	public static int item_security_sign_in_password = 0x7f0906c7;
	public static int item_security_sms = 0x7f0906c8;
	public static int item_touch_helper_previous_elevation = 0x7f0906c9;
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
   * The last entry here is 0x0727, which is 1831. Counted from 0x05c1, which is 1473, this class
   * holds 359 ids with no gaps.
   */
  public static int loginDeviceDetailButtonsLayout = 0x7f090727;
}
