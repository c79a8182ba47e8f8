/*
 * Builds and binds every row of one RecyclerView list whose entries are MinerListItem objects,
 * with each entry's type field picking both the row layout and the binding code. Header,
 * coin-header, miner-header and empty rows are built once and cached in fields, while coin, miner,
 * support-coin and tips rows are inflated for each request. Binding reads shared adapter state:
 * displayMode, electricityPrice, the header count, the tip flag and the row heights. It also
 * attaches click listeners that carry this adapter and a numeric code, so row and header events go
 * back through the adapter. The two command dialogs are built and wired in the constructor before
 * any row is bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.pool.holders.CommandDialog;
import com.midalix.midalix.pool.holders.MinerCommandDialog;
import com.midalix.midalix.pool.holders.MultiAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for several row kinds, chosen by MinerListItem.type: 0 pool header, 1 coin header, 2 miner
 * header, 3 coin row, 4 miner row, 5 empty view and 6 support coin. Any other type is the tips
 * row.
 */
public final class CurrencyPopupHolder extends ItemAdapter {
    /**
     * Holds the caller's list by reference, and every entry is cast to MinerListItem when read. A
     * null list gives zero rows.
     */
    public final List items;
    public final Context context;
    /**
     * On miner rows, 0 selects the revenue and electricity-cost columns; any other value selects
     * power efficiency and the breakeven price.
     */
    public int displayMode;
    /**
     * Passed to every miner and support coin through setElectricity before their figures are read.
     * It is also printed on the miner header with two or three decimals.
     */
    public float electricityPrice;
    public MiningCoinInfo selectedCoin;
    /**
     * Set by the self-selected miner list: a long press offers edit and delete instead of add.
     */
    public boolean editMode;
    /**
     * A miner row's list index is its position minus this count minus one, so with headerCount 2
     * the row at position 3 gets index 0. Only index 0 can show the long-press tip.
     */
    public int headerCount;
    /**
     * Created in the constructor and given PoolCommandListener instances bound to this adapter.
     */
    public final CommandDialog commandDialog;
    public final MinerCommandDialog minerCommandDialog;
    /**
     * This field and the next three cache the single holder made for their view type, so each
     * later request for that type returns the same object.
     */
    public HomeHeaderHolder homeHeader;
    public CoinHeaderHolder coinHeader;
    public MinerListHolder minerListHolder;
    public EmptyStateViewHolder emptyHolder;
    /**
     * When null, miner rows get no click or long-press handling and support rows get no click.
     * Header buttons, coin rows and the profit chip are wired either way.
     */
    public MultiAdapter.OnMultiItemEventListener multiItemEventListener;
    /**
     * Once true, the next bind of the first miner row hides the long-press tip.
     */
    public boolean tipsDismissed = false;

    /**
     * Read only when a miner row is created, so a change reaches only holders inflated afterwards;
     * 0 leaves the layout's own height.
     */
    public int minerItemHeight;
    public boolean mainNewLaunch;
    public boolean labNewLaunch;
    /**
     * When nonzero, this replaces the support row's layout height exactly instead of acting as a
     * minimum.
     */
    public int supportCoinsItemHeight;
    public final boolean isTablet;
    /**
     * Set from the RecyclerView when this adapter is attached.
     */
    public int recyclerHeight;
    /**
     * This height and emptyMode are read only when the cached empty holder is first built; later
     * changes don't reach that holder.
     */
    public int emptyHeight;
    public int emptyMode;

    /**
     * The same adapter is passed to four PoolCommandListener objects. Both dialogs get the same
     * setup: a plain ColorDrawable background, outside touches turned on, one listener for their
     * command events and one for dismissal.
     */
    public CurrencyPopupHolder(Context context, ArrayList items, boolean isTablet) {
        this.context = context;
        this.isTablet = isTablet;
        this.items = items;
        this.commandDialog = new CommandDialog(context);
        this.commandDialog.setBackgroundDrawable(new ColorDrawable());
        this.commandDialog.setOutsideTouchable(true);
        this.commandDialog.setOnCommandDialogEventListener(new PoolCommandListener(this));
        this.commandDialog.setOnDismissListener(new PoolCommandListener(this));
        this.minerCommandDialog = new MinerCommandDialog(context);
        this.minerCommandDialog.setBackgroundDrawable(new ColorDrawable());
        this.minerCommandDialog.setOutsideTouchable(true);
        this.minerCommandDialog.setOnMinerCommandDialogEventListener(new PoolCommandListener(this));
        this.minerCommandDialog.setOnDismissListener(new PoolCommandListener(this));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty rather than throwing.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every entry must be a MinerListItem, since its type field is the view type.
        return ((MinerListItem) this.items.get(position)).type;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        if (viewType == 0) {
            // Every type-0 request returns this same holder, so the list lays this header out as
            // one shared row; a second type-0 entry would be given the same view.
            HomeHeaderHolder viewHolder = this.homeHeader;
            if (viewHolder == null) {
                // Inflating with the parent and attachToRoot false gives the view layout params
                // from the parent without adding it. The header holder also keeps the parent
                // itself.
                viewHolder = new HomeHeaderHolder(LayoutInflater.from(context).inflate(R.layout.pool_list_header_layout, parent, false), context, parent);
                this.homeHeader = viewHolder;
            }

            return viewHolder;
        } else if (viewType == 1) {
            CoinHeaderHolder viewHolder = this.coinHeader;
            if (viewHolder == null) {
                viewHolder = new CoinHeaderHolder(LayoutInflater.from(context).inflate(R.layout.pool_coin_list_header_layout, parent, false), context);
                this.coinHeader = viewHolder;
            }

            return viewHolder;
        } else if (viewType == 2) {
            MinerListHolder viewHolder = this.minerListHolder;
            if (viewHolder == null) {
                viewHolder = new MinerListHolder(LayoutInflater.from(context).inflate(R.layout.pool_miner_list_header_layout, parent, false), context);
                this.minerListHolder = viewHolder;
            }

            return viewHolder;
        } else if (viewType == 3) {
            // Coin rows are never cached because many can be on screen at once; each new holder
            // gets the parent as well as the context.
            return new PoolCoinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coin_labs, parent, false), context, parent);
        } else {
            // Both miner and support holders receive the tablet flag, which later chooses their
            // expanded or compact text fields.
            boolean isTablet = this.isTablet;
            if (viewType == 4) {
                int minerItemHeight = this.minerItemHeight;
                int defaultIndex = MinerViewHolder.DEFAULT_INDEX;
                View view = LayoutInflater.from(context).inflate(R.layout.item_miner, parent, false);
                // A height of 0 keeps the height from the layout file. Any other value is the
                // least height of every new miner row, measured with the long-press tip hidden,
                // so the first row still grows to show the tip.
                if (minerItemHeight != 0) {
                    view.setMinimumHeight(minerItemHeight);
                }
                return new MinerViewHolder(view, context, isTablet);
            } else if (viewType == 6) {
                int supportItemHeight = this.supportCoinsItemHeight;
                int unspecifiedColor = SupportCoinViewHolder.UNSPECIFIED_COLOR;
                View view = LayoutInflater.from(context).inflate(R.layout.item_miner_support_coins, parent, false);
                // A support row's height is forced to this value, while a miner row above only
                // gets a minimum. A value of 0 leaves the layout height.
                if (supportItemHeight != 0) {
                    // The params are non-null because the view was inflated with a parent root,
                    // which generates them.
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = supportItemHeight;
                    view.setLayoutParams(layoutParams);
                }
                return new SupportCoinViewHolder(view, context, isTablet);
            } else if (viewType == 5) {
                EmptyStateViewHolder viewHolder = this.emptyHolder;
                if (viewHolder == null) {
                    // Unlike the row heights, emptyHeight is applied even when it is 0.
                    int emptyHeight = this.emptyHeight;
                    int emptyMode = this.emptyMode;
                    int defaultMode = EmptyStateViewHolder.DEFAULT_MODE;
                    View view = LayoutInflater.from(context).inflate(R.layout.pool_miner_list_empty_layout, parent, false);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = emptyHeight;
                    view.setLayoutParams(layoutParams);
                    viewHolder = new EmptyStateViewHolder(view, emptyMode);
                    this.emptyHolder = viewHolder;
                }

                return viewHolder;
            } else {
                // The tips row has no binding code below; it shows only what its layout holds.
                return new TipsViewHolder(LayoutInflater.from(context).inflate(R.layout.bottom_tips_layout, parent, false));
            }
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        View holderView = holder.itemView;
        List items = this.items;
        MinerListItem listItem = (MinerListItem) items.get(position);
        int type = listItem.type;
        if (type == 0) {
            return;
        }
        if (type == 1) {
            CoinHeaderHolder localViewHolder = (CoinHeaderHolder) holder;
            localViewHolder.setNewLaunchBadges(this.mainNewLaunch, this.labNewLaunch);
            // Each header button gets its own listener code, 9 for the main button and 10 for the
            // lab button, together with this adapter.
            localViewHolder.mainButton.setOnClickListener(new PoolItemClickListener(this, 9));
            localViewHolder.labButton.setOnClickListener(new PoolItemClickListener(this, 10));
            return;
        }
        // A coin entry without coinInfo returns without touching the holder.
        if (type == 3) {
            MiningCoinInfo info = listItem.coinInfo;
            if (info != null) {
                PoolCoinViewHolder localViewHolder = (PoolCoinViewHolder) holder;
                ImageView commandClickHelpButton = localViewHolder.commandClickHelpButton;
                int nextPosition = position + 1;
                // The bounds check makes the last row count as not followed by the miner header.
                // For example, with 10 items and position 9, nextPosition 10 is out of range, so
                // the result is false.
                boolean nextIsMinerHeader = nextPosition < items.size() && ((MinerListItem) items.get(nextPosition)).type == 2;
                ViewGroup coinPriceLayout = localViewHolder.coinPriceLayout;
                ImageView coinImage = localViewHolder.coinImage;
                View commonSeparateLine = localViewHolder.commonSeparateLine;
                TTFTextView column2TopText = localViewHolder.column2TopText;
                TTFTextView poolHashrateText = localViewHolder.poolHashrateText;
                ViewGroup networkHashrateLayout = localViewHolder.networkHashrateLayout;
                ViewGroup subCurrenciesInfoLayout = localViewHolder.subCurrenciesInfoLayout;
                ViewGroup algorithmLayout = localViewHolder.algorithmLayout;
                TTFTextView extraCoinsNameHelper = localViewHolder.extraCoinsNameHelper;
                View lastSeparateLine = localViewHolder.lastSeparateLine;
                TTFTextView dailyRevenueText = localViewHolder.dailyRevenueText;
                Context ctx = localViewHolder.context;
                ImageView coinFlagImage = localViewHolder.coinFlagImage;
                TTFTextView coinStatus = localViewHolder.coinStatus;
                // The background, text colours and separator resources are reset on every bind,
                // since a recycled holder may have been styled by an earlier bind.
                localViewHolder.rootView.setBackgroundResource(R.drawable.common_pressed_selector);
                TTFTextView coinName = localViewHolder.coinName;
                int textColorHard = localViewHolder.textColorHard;
                coinName.setTextColorById(textColorHard);
                TTFTextView extraCoinsName = localViewHolder.extraCoinsName;
                extraCoinsName.setTextColorById(textColorHard);
                boolean isTablet = localViewHolder.isTablet;
                // Tablet layouts colour the separate hashrate and revenue fields; phone layouts
                // colour only the combined column2TopText.
                if (isTablet) {
                    poolHashrateText.setTextColorById(textColorHard);
                    dailyRevenueText.setTextColorById(textColorHard);
                } else {
                    column2TopText.setTextColorById(textColorHard);
                }

                commandClickHelpButton.setImageResource(R.drawable.btn_command_selector);
                commonSeparateLine.setBackgroundResource(localViewHolder.separateLineColor);
                lastSeparateLine.setBackgroundResource(R.drawable.color_gray_back);

                // A coin sitting directly above the miner header swaps the common separator for
                // the gray last separator.
                if (nextIsMinerHeader) {
                    commonSeparateLine.setVisibility(View.GONE);
                    lastSeparateLine.setVisibility(View.VISIBLE);
                } else {
                    commonSeparateLine.setVisibility(View.VISIBLE);
                    lastSeparateLine.setVisibility(View.GONE);
                }

                // The symbol and USD rate are read once per bind. Every sub-currency price below
                // is multiplied by usdRate before display.
                String symbol = HashrateFormatter.getCurrencySymbol();
                double usdRate = HashrateFormatter.getUsdRate();
                boolean isNewLaunch = info.is_new_launch();
                // A resource ID of -1 means the coin has no bundled icon, so the image is loaded
                // from its URL.
                if (info.getResourceID() == -1) {
                    ImageLoader.load(ctx, info.getImageUrl(), coinImage);
                } else {
                    coinImage.setImageResource(info.getResourceID());
                }

                String extraCoinData = info.getExtra_coin_data();
                // The status chip is hidden first, so only the final branch, for a nonempty label,
                // can show it again.
                coinStatus.setVisibility(View.GONE);
                // The flags are checked in order: a new launch wins over "label", "label" picks a
                // gift image by language tag (zh-CN, zh-TW, otherwise English), "complete_data"
                // hides the flag, and any other value shows the text label chip instead.
                if (isNewLaunch) {
                    coinFlagImage.setVisibility(View.VISIBLE);
                    coinFlagImage.setImageResource(R.drawable.coin_new);
                } else if ("label".equals(extraCoinData)) {
                    coinFlagImage.setVisibility(View.VISIBLE);
                    String languageTag = SettingsPrefs.getLanguageTag();
                    if (languageTag.equals("zh-CN")) {
                        coinFlagImage.setImageResource(R.drawable.coin_gift);
                    } else if (languageTag.equals("zh-TW")) {
                        coinFlagImage.setImageResource(R.drawable.coin_gift_tw);
                    } else {
                        coinFlagImage.setImageResource(R.drawable.coin_gift_en);
                    }
                } else if ("complete_data".equals(extraCoinData)) {
                    coinFlagImage.setVisibility(View.GONE);
                } else {
                    coinFlagImage.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(info.getLabel())) {
                        coinStatus.setVisibility(View.VISIBLE);
                        float labelWidth = coinStatus.getPaint().measureText(info.getLabel());
                        ViewGroup.LayoutParams statusParams = coinStatus.getLayoutParams();
                        // The chip is exactly as wide as the label text plus 12dp. For example,
                        // text 40px wide on a density-2 screen gives 40 + 24 = 64px.
                        statusParams.width = (int) (labelWidth + DensityUtils.dpToPx(ctx, 12.0F));
                        coinStatus.setLayoutParams(statusParams);
                        coinStatus.setText(info.getLabel());
                    }
                }

                String displayCode = info.getDisplay_code();
                // Only the part before the first hyphen is shown, uppercased with the English
                // locale so the result doesn't depend on the device's case rules. For example,
                // "btc-lab" becomes "BTC".
                coinName.setText((displayCode.contains("-") ? displayCode.split("-")[0] : displayCode)
                        .toUpperCase(Locale.ENGLISH));
                if (TextUtils.isEmpty(info.getMergedMiningCoinsDisplayCode())) {
                    extraCoinsName.setVisibility(View.GONE);
                    // The helper text view may be absent in some layouts, which is why it is
                    // null-checked while extraCoinsName is not.
                    if (extraCoinsNameHelper != null) {
                        extraCoinsNameHelper.setVisibility(View.GONE);
                    }
                } else {
                    extraCoinsName.setVisibility(View.VISIBLE);
                    extraCoinsName.setText(info.getMergedMiningCoinsDisplayCode());
                    if (extraCoinsNameHelper != null) {
                        extraCoinsNameHelper.setVisibility(View.VISIBLE);
                        extraCoinsNameHelper.setText(info.getMergedMiningCoinsDisplayCode());
                    }
                }

                String unit = info.getUnit();
                // The unit "hash" is shortened to "H" for the network hashrate text built later.
                if (unit.equals("hash")) {
                    unit = "H";
                }

                String hashrate = info.getHashrate();
                String poolHashrateUnit = info.getPool_hashrate_unit();
                String scale = info.getScale();
                List<MiningCoinInfo> subCurrencyList = info.getSubCurrencyList();
                // Daily revenue is the sum of price × estimated profit × usdRate for each
                // sub-currency and for each merged-mining coin under it. For example, a sub coin
                // at price 2 with profit 3 and usdRate 1 adds 6, and one merged coin at price 1
                // with profit 4 adds 4, giving 10. A null or empty list leaves 0, which shows as
                // "-".
                double totalRevenue = 0.0;
                if (subCurrencyList != null && subCurrencyList.size() > 0) {
                    for (int i = 0; i < subCurrencyList.size(); i++) {
                        MiningCoinInfo subCoin = subCurrencyList.get(i);
                        double estimatedProfit = subCoin.getEstimated_profit();
                        totalRevenue = subCoin.getPrice() * estimatedProfit * usdRate + totalRevenue;
                        List<MiningCoinInfo> mergedMiningCoins = subCoin.getMergedMiningCoins();
                        if (mergedMiningCoins != null && mergedMiningCoins.size() > 0) {
                            for (int j = 0; j < mergedMiningCoins.size(); j++) {
                                MiningCoinInfo mergedCoin = mergedMiningCoins.get(j);
                                double mergedProfit = mergedCoin.getEstimated_profit();
                                totalRevenue = mergedCoin.getPrice() * mergedProfit * usdRate + totalRevenue;
                            }
                        }
                    }
                }

                String revenueText = HashrateFormatter.formatFiat(totalRevenue);
                if (isTablet) {
                    // Pool hashrate is the value followed by its unit, and the unit's start and
                    // length are passed to styleRange with textColorLight. Each unused pair of
                    // range arguments is given as -1.
                    poolHashrateText.setText(StringUtils2.styleRange(StringUtils2.concat(hashrate, poolHashrateUnit), hashrate.length(),
                            poolHashrateUnit.length(), -1, -1, -1, -1, localViewHolder.textColorLight));
                    if (totalRevenue > 0.0) {
                        if (TextUtils.isEmpty(scale)) {
                            dailyRevenueText.setText(StringUtils2.styleRange(AmountTextHelper.withSymbol(symbol, revenueText), 0, symbol.length(), -1, -1, -1, -1, localViewHolder.textColorLight));
                        } else {
                            String revenueWithScale = AmountTextHelper.withSymbolAndScale(symbol, revenueText, "/", scale);
                            dailyRevenueText.setText(StringUtils2.styleRange(revenueWithScale, 0, symbol.length(), revenueWithScale.length() - (scale.length() + 1),
                                    scale.length() + 1, -1, -1, localViewHolder.textColorLight));
                        }
                    } else {
                        // Zero or negative total revenue is shown as a dash instead of an amount.
                        dailyRevenueText.setText("-");
                    }
                } else {
                    SpannableString hashrateRevenue;
                    if (totalRevenue > 0.0) {
                        // The phone label joins hashrate, unit, " / ", symbol and revenue, then
                        // the "/" and scale. The styled ranges are the unit, one character at the
                        // symbol, and the trailing scale part.
                        String hashrateLabel = StringUtils2.joinBuilder(new StringBuilder().append(hashrate).append(poolHashrateUnit)
                                .append(" / ").append(symbol).append(revenueText), "/", scale);
                        if (!TextUtils.isEmpty(scale)) {
                            hashrateRevenue = StringUtils2.styleRange(hashrateLabel, hashrate.length(), poolHashrateUnit.length(), hashrateLabel.indexOf(symbol), 1,
                                    hashrateLabel.length() - (scale.length() + 1), scale.length() + 1, localViewHolder.textColorLight);
                        } else {
                            // Without a scale, the label first goes through formatWithSymbol, and
                            // the symbol's index is found in that resulting text rather than in
                            // the original.
                            String trimmedLabel = AmountTextHelper.formatWithSymbol(1, 0, hashrateLabel);
                            hashrateRevenue = StringUtils2.styleRange(trimmedLabel, hashrate.length(), poolHashrateUnit.length(), trimmedLabel.indexOf(symbol), 1, -1,
                                    -1, localViewHolder.textColorLight);
                        }
                    } else {
                        // With no revenue, the label is hashrate, unit and " / -", and the dash
                        // found by indexOf gets the light colour along with the unit.
                        String hashrateLabel = StringUtils2.joinSlashDash(hashrate, poolHashrateUnit, " / -");
                        hashrateRevenue = StringUtils2.styleRange(hashrateLabel, hashrate.length(), poolHashrateUnit.length(), hashrateLabel.indexOf("-"), 1, -1,
                                -1, localViewHolder.textColorLight);
                    }

                    column2TopText.setText(hashrateRevenue);
                }

                // The four containers are emptied before refilling, otherwise a recycled row would
                // stack a previous coin's children. algorithmLayout is used without a check; the
                // other three may be null.
                if (algorithmLayout.getChildCount() > 0) {
                    algorithmLayout.removeAllViews();
                }

                if (subCurrenciesInfoLayout != null && subCurrenciesInfoLayout.getChildCount() > 0) {
                    subCurrenciesInfoLayout.removeAllViews();
                }

                if (networkHashrateLayout != null && networkHashrateLayout.getChildCount() > 0) {
                    networkHashrateLayout.removeAllViews();
                }

                if (coinPriceLayout != null && coinPriceLayout.getChildCount() > 0) {
                    coinPriceLayout.removeAllViews();
                }

                // The tablet branch adds to networkHashrateLayout and coinPriceLayout, and the
                // phone branch to subCurrenciesInfoLayout, so each layout must supply the
                // containers its branch uses.
                if (subCurrencyList != null && subCurrencyList.size() > 0) {
                    for (int i = 0; i < subCurrencyList.size(); i++) {
                        MiningCoinInfo subCoin = subCurrencyList.get(i);
                        // Inflated without a root, so each child gets explicit params when added:
                        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
                        View algorithmItem = LayoutInflater.from(ctx).inflate(R.layout.item_coin_labs_sub_currency_algo, null);
                        TextView algorithmText = (TTFTextView) algorithmItem.findViewById(R.id.algorithm);
                        // A coin with one sub-currency shows just its algorithm; with several,
                        // each line is prefixed with that sub coin's display code to tell them
                        // apart.
                        if (subCurrencyList.size() == 1) {
                            algorithmText.setText(subCoin.getAlgorithm());
                        } else {
                            algorithmText.setText(subCoin.getDisplay_code() + " " + subCoin.getAlgorithm());
                        }

                        algorithmLayout.addView(algorithmItem, new LinearLayout.LayoutParams(-1, -2));
                        String networkHashrate;
                        int valueLength;
                        // A negative network hashrate prints "-", and valueLength -1 marks that
                        // there is no unit range to style. Otherwise splitHashrate yields a value
                        // part and a unit part, valueLength records the value's length (for "1.5"
                        // it is 3), and appendUnit adds the unit part, the coin unit and "/s".
                        if (subCoin.getNetwork_hashrate() < 0.0) {
                            networkHashrate = "-";
                            valueLength = -1;
                        } else {
                            String[] hashrateParts = HashrateFormatter.splitHashrate(subCoin.getNetwork_hashrate());
                            valueLength = hashrateParts[0].length();
                            StringBuilder builder = new StringBuilder().append(hashrateParts[0]);
                            networkHashrate = AmountTextHelper.appendUnit(hashrateParts[1], unit, "/s", builder);
                        }

                        // Each sub-currency price is converted with usdRate. A non-positive price
                        // prints "-" instead of an amount.
                        double subPrice = subCoin.getPrice() * usdRate;
                        String subPriceText = HashrateFormatter.formatFiat(subPrice);
                        if (isTablet) {
                            View hashrateItem = LayoutInflater.from(ctx)
                                    .inflate(R.layout.item_coin_info_text_layout_for_expanded, null);
                            TextView hashrateText = (TTFTextView) hashrateItem.findViewById(R.id.coinPrice);
                            if (valueLength < 0) {
                                hashrateText.setText(networkHashrate);
                            } else {
                                // Everything after the numeric value, which is the unit text, gets
                                // the light colour.
                                hashrateText.setText(StringUtils2.styleRange(networkHashrate, valueLength, networkHashrate.length() - valueLength, -1, -1, -1, -1, localViewHolder.textColorLight));
                            }

                            networkHashrateLayout.addView(hashrateItem, new LinearLayout.LayoutParams(-1, -2));
                            View priceItem = LayoutInflater.from(ctx)
                                    .inflate(R.layout.item_coin_price_layout_for_expanded, null);
                            TextView coinPriceText = (TTFTextView) priceItem.findViewById(R.id.coinPrice);
                            SkinImageView priceFloatIcon = (SkinImageView) priceItem.findViewById(R.id.iconPriceFloat);
                            if (subPrice > 0.0) {
                                coinPriceText.setText(StringUtils2.styleRange(AmountTextHelper.withSymbol(symbol, subPriceText), 0, symbol.length(), -1, -1, -1, -1, localViewHolder.textColorLight));
                            } else {
                                coinPriceText.setText("-");
                            }

                            // The trend arrow points up for a positive 24h change and down for a
                            // negative one. At exactly 0 it is INVISIBLE, so it still takes its
                            // space and the columns stay aligned.
                            if (subCoin.getPercent_change_24h() > 0.0) {
                                priceFloatIcon.setVisibility(View.VISIBLE);
                                priceFloatIcon.setImageResource(R.drawable.icon_price_up);
                            } else if (subCoin.getPercent_change_24h() < 0.0) {
                                priceFloatIcon.setVisibility(View.VISIBLE);
                                priceFloatIcon.setImageResource(R.drawable.icon_price_down);
                            } else {
                                priceFloatIcon.setVisibility(View.INVISIBLE);
                            }

                            coinPriceLayout.addView(priceItem, new LinearLayout.LayoutParams(-1, -2));
                        } else {
                            View infoItem = LayoutInflater.from(ctx)
                                    .inflate(R.layout.item_coin_labs_sub_currency_info, null);
                            TextView bottomText = (TTFTextView) infoItem.findViewById(R.id.column2TextBottom);
                            SkinImageView priceFloatIcon = (SkinImageView) infoItem.findViewById(R.id.iconPriceFloat);
                            if (subPrice > 0.0) {
                                // The phone line combines network hashrate and price as "hashrate
                                // / symbol price", or "hashrate / -" when there is no price.
                                bottomText.setText(new StringBuilder(networkHashrate).append(" / ").append(symbol).append(subPriceText).toString());
                            } else {
                                bottomText.setText(networkHashrate.concat(" / -"));
                            }

                            if (subCoin.getPercent_change_24h() > 0.0) {
                                priceFloatIcon.setVisibility(View.VISIBLE);
                                priceFloatIcon.setImageResource(R.drawable.icon_price_up);
                            } else if (subCoin.getPercent_change_24h() < 0.0) {
                                priceFloatIcon.setVisibility(View.VISIBLE);
                                priceFloatIcon.setImageResource(R.drawable.icon_price_down);
                            } else {
                                priceFloatIcon.setVisibility(View.INVISIBLE);
                            }

                            subCurrenciesInfoLayout.addView(infoItem, new LinearLayout.LayoutParams(-1, -2));
                        }
                    }
                }

                // The command icon is reset for each bind. The help button opens coin commands
                // with this coin and holder, and a tap on the row sends code 24 with the coin.
                localViewHolder.commandButton.setImageResource(R.drawable.btn_command_n);
                commandClickHelpButton.setOnClickListener(new CoinCommandClickListener(this, info, localViewHolder));
                holderView.setOnClickListener(new PoolRowClickListener(24, this, info));
                return;
            }
        } else {
            // Defaults to "$"; the miner header switches it to the ¥ sign when the price type is
            // 0.
            String below16 = "$";
            if (type == 2) {
                MinerListHolder viewHolder = (MinerListHolder) holder;
                View column3Title = viewHolder.column3Title;
                TTFTextView electricityButton = viewHolder.electricityButton;
                float price = this.electricityPrice;
                int price2;
                // Price type 0 shows the electricity price with two decimals and the ¥ sign, and
                // any other type shows three decimals and "$". The sign replaces the "*" in the
                // unit label, so 0.5 under type 1 prints with three decimals followed by the label
                // with "$".
                if (SettingsPrefs.getPriceType() == 0) {
                    below16 = "\u00a5";
                    price2 = 2;
                } else {
                    price2 = 3;
                }
                electricityButton.setText(HashrateFormatter.formatDecimal(price, price2)
                        + viewHolder.electricityUnitLabel.replace("*", below16));
                // Each header control gets a PoolItemClickListener with its own code, and the
                // filter field gets a focus listener with code 2.
                electricityButton.setOnClickListener(new PoolItemClickListener(this, 11));
                column3Title.setOnClickListener(new PoolItemClickListener(this, 0));
                viewHolder.switchButton.setOnClickListener(new PoolItemClickListener(this, 1));
                viewHolder.filterInput.setOnFocusChangeListener(new FocusChangeListener(this, 2));
                viewHolder.shareButton.setOnClickListener(new PoolItemClickListener(this, 2));
                column3Title.setOnClickListener(new PoolItemClickListener(this, 3));
                viewHolder.column2BottomText.setOnClickListener(new PoolItemClickListener(this, 4));
                viewHolder.gpuButton.setOnClickListener(new PoolItemClickListener(this, 5));
                viewHolder.allButton.setOnClickListener(new PoolItemClickListener(this, 6));
                viewHolder.minerProButton.setOnClickListener(new PoolItemClickListener(this, 7));
                return;
            }
            if (type == 4) {
                // A miner entry without minerInfo is skipped and its holder is left unchanged.
                MinerCoinInfo coinItem = listItem.minerInfo;
                if (coinItem != null) {
                    MinerViewHolder minerHolder = (MinerViewHolder) holder;
                    View holderElementView = minerHolder.itemView;
                    TTFTextView colorText = minerHolder.colorText;
                    int displayMode = this.displayMode;
                    float electricityPrice = this.electricityPrice;
                    // This index is 0 for the first miner row after the headers; see headerCount.
                    int index = position - this.headerCount - 1;
                    boolean tipsDismissed = this.tipsDismissed;
                    TextView column2Text2 = minerHolder.column2Text2;
                    TextView column2Text1 = minerHolder.column2Text1;
                    TextView expandedText3 = minerHolder.expandedText3;
                    TextView expandedText2 = minerHolder.expandedText2;
                    TextView expandedText1 = minerHolder.expandedText1;
                    boolean isTablet = minerHolder.isTablet;
                    View longPressTips = minerHolder.longPressTips;
                    TTFTextView expandedText4 = minerHolder.expandedText4;
                    minerHolder.applyColorTheme();
                    // All four conditions must hold to show the tip: not in poster mode, first
                    // miner row, the "long_press_to_miner_optional" preference still false, and
                    // the tip not dismissed in this adapter.
                    if (!minerHolder.posterMode && index == 0 && !SettingsPrefs.getBoolean("long_press_to_miner_optional") && !tipsDismissed) {
                        longPressTips.setVisibility(View.VISIBLE);
                    } else {
                        longPressTips.setVisibility(View.GONE);
                    }
                    // The current electricity price is pushed into the item before any revenue,
                    // cost, profit or breakeven value is read from it.
                    coinItem.setElectricity(electricityPrice);
                    String symbol = HashrateFormatter.getCurrencySymbol();
                    minerHolder.minerModelText.setText(coinItem.getName());
                    minerHolder.minerCurrencyText.setText(coinItem.getDisplay_code());
                    ViewGroup.LayoutParams profitParams = colorText.getLayoutParams();
                    double profit = coinItem.getDailyProfits();
                    double comparableProfit;
                    // With "$" as the symbol, profit is multiplied by SettingsPrefs.getUsdCny() so
                    // the same thresholds apply to either currency. For example, a profit of 2
                    // with a rate of 7 gives 14, which selects level 2.
                    if ("$".equals(symbol)) {
                        comparableProfit = SettingsPrefs.getUsdCny() * profit;
                    } else {
                        comparableProfit = profit;
                    }
                    // The thresholds are checked from the top down: 30 or more, 10 or more, 5 or
                    // more, 0.01 or more, and everything lower, including losses, falls to level
                    // 5.
                    if (comparableProfit >= 30.0) {
                        colorText.setBackgroundResource(R.drawable.miner_earings_level_1);
                    } else if (comparableProfit >= 10.0) {
                        colorText.setBackgroundResource(R.drawable.miner_earings_level_2);
                    } else if (comparableProfit >= 5.0) {
                        colorText.setBackgroundResource(R.drawable.miner_earings_level_3);
                    } else if (comparableProfit >= 0.01) {
                        colorText.setBackgroundResource(R.drawable.miner_earings_level_4);
                    } else {
                        colorText.setBackgroundResource(R.drawable.miner_earings_level_5);
                    }
                    String hashrateValue = coinItem.getHashrate_unit_value();
                    // A whole hashrate drops its trailing ".0", so "100.0" prints as "100".
                    if (hashrateValue.endsWith(".0")) {
                        hashrateValue = hashrateValue.replace(".0", "");
                    }
                    String hashrateUnit = coinItem.getHashrate_unit_str();
                    String hashrateAndUnit = StringUtils2.concat(hashrateValue, hashrateUnit);
                    String formatDecimal_1 = HashrateFormatter.formatDecimal(coinItem.getPower(), 0);
                    String formatConcat_1 = StringUtils2.concat(formatDecimal_1, "W");
                    if (displayMode == 0) {
                        String formatFiat_1 = HashrateFormatter.formatFiat(coinItem.getDailyRevenue());
                        String formatFiat_2 = HashrateFormatter.formatFiat(coinItem.getDailyElectricityCost());
                        // The chip width comes from profitTextLength here and from
                        // breakevenTextLength in the other mode, and is applied once at the end of
                        // the bind.
                        profitParams.width = minerHolder.profitTextLength;
                        if (isTablet) {
                            expandedText1.setText(minerHolder.styleLeadingText(symbol, formatFiat_1));
                            expandedText2.setText(minerHolder.styleLeadingText(symbol, formatFiat_2));
                            expandedText4.setVisibility(View.VISIBLE);
                            expandedText4.setText(minerHolder.styleTrailingText(hashrateValue, hashrateUnit));
                            expandedText3.setText(minerHolder.styleTrailingText(formatDecimal_1, "W"));
                        } else {
                            // The phone label is "symbol revenue / symbol cost". Searching for the
                            // symbol from index 1 skips the leading one, so the styled range runs
                            // from 0 up to the second symbol.
                            String joinLabel = StringUtils2.joinMany(symbol, formatFiat_1, " / ", symbol, formatFiat_2);
                            column2Text1.setText(StringUtils2.styleRange(joinLabel, 0, joinLabel.indexOf(symbol, 1), minerHolder.textColorLight));
                            column2Text2.setText(new StringBuilder(hashrateAndUnit).append(" / ").append(formatConcat_1).toString());
                        }
                        colorText.setText(new StringBuilder(symbol).append(HashrateFormatter.formatFiat(profit)).toString());
                    } else {
                        // Power efficiency (W per hashrate unit); left empty when the hashrate can't be read
                        String powerText;
                        String powerUnitString;
                        try {
                            // A hashrate text that isn't a number throws, and the catch below
                            // turns that into a null efficiency. A zero or negative hashrate also
                            // gives null, and null is printed as "-".
                            if (Double.parseDouble(coinItem.getHashrate_unit_value()) > 0.0) {
                                double divisionResult = coinItem.getPower() / Double.parseDouble(coinItem.getHashrate_unit_value());
                                // Below 1 the ratio uses fiat formatting, below 100 one decimal,
                                // and otherwise none. For example, 3000W over 100 units gives 30,
                                // printed with one decimal.
                                if (divisionResult < 1.0) {
                                    powerText = HashrateFormatter.formatFiat(divisionResult);
                                } else {
                                    powerText = HashrateFormatter.formatDecimal(divisionResult, divisionResult < 100.0 ? 1 : 0);
                                }
                                powerUnitString = "W/" + hashrateUnit;
                            } else {
                                powerText = null;
                                powerUnitString = null;
                            }
                        } catch (Exception e) {
                            powerText = null;
                            powerUnitString = null;
                        }
                        profitParams.width = minerHolder.breakevenTextLength;
                        if (isTablet) {
                            expandedText1.setText(minerHolder.styleTrailingText(hashrateValue, hashrateUnit));
                            expandedText2.setText(minerHolder.styleTrailingText(formatDecimal_1, "W"));
                            // The fourth tablet column has no value in this mode, so it is hidden;
                            // the revenue mode above shows it again.
                            expandedText4.setVisibility(View.GONE);
                            expandedText3.setText(powerText == null ? "-" : minerHolder.styleTrailingText(powerText, powerUnitString));
                        } else {
                            String joinHashLabel = StringUtils2.concat(hashrateAndUnit, " / ", formatConcat_1);
                            // The light colour starts at the end of the hashrate value, which
                            // covers the unit, the separator and the power text.
                            column2Text1.setText(StringUtils2.styleRange(joinHashLabel, hashrateValue.length(), joinHashLabel.length() - 1, minerHolder.textColorLight));
                            column2Text2.setText(powerText == null ? "-" : AmountTextHelper.withSymbol(powerText, powerUnitString));
                        }
                        // In this mode the chip shows the breakeven price instead of daily profit.
                        double breakevenPrice = coinItem.getBreakevenPrice();
                        colorText.setText(new StringBuilder(symbol).append(HashrateFormatter.formatPrice(breakevenPrice)).toString());
                    }
                    colorText.setLayoutParams(profitParams);
                    // Row click (code 22) and long press are attached only when a multi-item
                    // listener is set; the profit chip's code-8 click is attached either way.
                    if (this.multiItemEventListener != null) {
                        holderElementView.setOnClickListener(new PoolRowClickListener(22, this, coinItem));
                    }
                    colorText.setOnClickListener(new PoolItemClickListener(this, 8));
                    if (this.multiItemEventListener != null) {
                        holderElementView.setOnLongClickListener(new MinerLongClickListener(this, minerHolder, coinItem));
                    }
                }
            } else if (type == 6) {
                MiningCoin supportCoin = listItem.miningCoin;
                if (supportCoin != null) {
                    SupportCoinViewHolder supportHolder = (SupportCoinViewHolder) holder;
                    float electricityPrice = this.electricityPrice;
                    ImageView coinImage = supportHolder.coinImage;
                    supportHolder.applyColorTheme();
                    supportCoin.setElectricity(electricityPrice);
                    if (supportCoin.getResourceID() == -1) {
                        ImageLoader.load(supportHolder.context, supportCoin.getImageUrl(), coinImage);
                    } else {
                        coinImage.setImageResource(supportCoin.getResourceID());
                    }
                    supportHolder.coinNameText.setText(supportCoin.getDisplay_code());
                    String symbol = HashrateFormatter.getCurrencySymbol();
                    // Precision starts at 8 and drops by one for each division by 10 while the
                    // amount is above 10. For example, 1234.5 becomes 123.45, 12.345 and then
                    // 1.2345, leaving 5. Amounts of 10 or less keep 8.
                    double coins = supportCoin.getCoins_24h();
                    int precision = 8;
                    // One decimal place fewer for each power of ten above 10
                    for (; coins > 10.0 && precision > 0; coins /= 10.0, precision--) {}
                    // The result is capped at the coin's own amount precision. Formatting reads
                    // getCoins_24h again because the loop changed the local copy.
                    int amountPrecision = precision > supportCoin.getAmount_precision() ? supportCoin.getAmount_precision() : precision;
                    String coinsText = HashrateFormatter.formatDecimal(supportCoin.getCoins_24h(), amountPrecision);
                    String revenueText = HashrateFormatter.formatFiat(supportCoin.getDailyRevenue());
                    String priceText = HashrateFormatter.formatFiat(supportCoin.getCurrentPrice());
                    String costText = HashrateFormatter.formatFiat(supportCoin.getDailyElectricityCost());
                    if (supportHolder.isTablet) {
                        supportHolder.coinsText.setText(coinsText);
                        supportHolder.revenueText.setText(supportHolder.styleLeadingText(symbol, revenueText));
                        supportHolder.priceText.setText(supportHolder.styleLeadingText(symbol, priceText));
                        supportHolder.electricityCostText.setText(supportHolder.styleLeadingText(symbol, costText));
                    } else {
                        String revenueLabel = StringUtils2.concat(coinsText, " / ", symbol, revenueText);
                        // The light colour starts where the symbol first appears, covering the
                        // revenue part of "coins / symbol revenue".
                        SpannableString revenueSpan = StringUtils2.styleRange(revenueLabel, revenueLabel.indexOf(symbol, 0), -1, supportHolder.textColorLight);
                        supportHolder.column2Text1.setText(revenueSpan);
                        // The phone's second line is "symbol price / symbol cost", left unstyled.
                        String priceLabel = StringUtils2.joinBuilder(new StringBuilder(symbol).append(priceText).append(" / "), symbol, costText);
                        supportHolder.column2Text2.setText(priceLabel);
                    }
                    supportHolder.profitText.setText(new StringBuilder(symbol).append(HashrateFormatter.formatFiat(supportCoin.getDailyProfits())).toString());
                }
                // The support row click is attached with code 23 only when a multi-item listener
                // is set.
                if (this.multiItemEventListener != null) {
                    holderView.setOnClickListener(new PoolRowClickListener(23, this, supportCoin));
                }
            }
        }
    }

    public void setOnMultiItemEventListener(MultiAdapter.OnMultiItemEventListener listener) {
        multiItemEventListener = listener;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.getWidth();
        this.recyclerHeight = recyclerView.getHeight();
    }
}
