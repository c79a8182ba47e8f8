/*
 * Shows a mixed RecyclerView list in which each element's integer type picks the row holder:
 * header, filter, toolbar and footer holders are created once and cached, while currency, miner
 * and coin holders are created fresh for each request. Binding attaches click, long-press and
 * focus handlers that forward to one shared OnMultiItemEventListener. Two popup menus, one for
 * currency rows and one for miner rows, report their actions through the same listener, except the
 * miner primary action, which posts a request itself. Closing either popup rebinds every row.
 * Rate, widths, header size, header count, selection, edit mode and edge flags are plain fields
 * that are read during creation or binding, so they must be set before the rows they affect are
 * created or rebound.
 */
package com.midalix.midalix.pool.holders;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.guide.CurrencyGuideActivity;
import com.midalix.midalix.http.ApiCallback;
import com.midalix.midalix.login.normal.LoginActivity;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import com.midalix.midalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CurrencyItem;
import unnamed.CurrencyHolder;
import unnamed.EmptyHolder;
import unnamed.FilterHolder;
import unnamed.FooterHolder;
import unnamed.MinerHolder;
import unnamed.ViewUtils;

import org.json.JSONObject;

import unnamed.MinerCoinInfo;
import unnamed.MiningCoin;
import unnamed.MiningCoinInfo;
import unnamed.MinerListItem;

/**
 * One adapter for a mixed list. Each element is a MinerListItem whose type picks the row: 0 header, 1
 * filter, 2 toolbar, 3 currency, 4 miner, 5 footer, 6 coin. Every row event goes to a single
 * OnMultiItemEventListener.
 */
public class MultiAdapter extends RecyclerView.Adapter {

    public static int viewTypeCounter = 0;
    public static int spanCount = 1;
    /**
     * Backing list, which may be null and is then shown as empty; every element is cast to
     * MinerListItem when it is typed or bound.
     */
    private final List items;
    /**
     * Passed to MinerHolder and CoinHolder only at creation, so it fixes the layout of those rows
     * for the adapter's lifetime.
     */
    private final boolean showMiners;
    private final Context context;
    /**
     * Passed to toolbar, miner and coin binds; a new value set through setRate shows only after
     * those rows are rebound.
     */
    private float rate;
    /**
     * Number of leading rows before the miner rows, used to turn an adapter position into a miner
     * index (see the miner branch of onBindViewHolder).
     */
    private int headerCount;
    /**
     * Handed to MinerHolder.bind and passed back to the listener by every onPositionClick
     * dispatch.
     */
    private int selectedPosition;
    /**
     * Chooses what a long press on a miner row offers: the edit menu when true, the self-select
     * menu when false.
     */
    private boolean edit_mode = false;
    /**
     * Cached single header holder, null until the first type 0 row is created; every later type 0
     * request returns this same instance.
     */
    private com.midalix.midalix.pool.holders.HeaderHolder headerHolder;
    private FilterHolder filterHolder;
    /**
     * Set by a currency row's menu button just before the command popup opens, then read by that
     * popup's callbacks to know which currency they act on.
     */
    private CurrencyItem selectedCurrency;
    private final CommandDialog commandDialog;
    private final MinerCommandDialog minerCommandDialog;
    /**
     * Optional receiver of all row events; may be null, in which case events are dropped.
     */
    private OnMultiItemEventListener listener;
    /**
     * Read only when a miner holder is created, so changing it does not resize holders that
     * already exist.
     */
    private int itemWidth;
    /**
     * Read only when a coin holder is created, with the same timing rule as itemWidth.
     */
    private int altColumnWidth;
    /**
     * Cached footer holder, built with headerWidth and headerHeight as they were on its first
     * creation.
     */
    private FooterHolder footerHolder;
    private int headerWidth;
    private int headerHeight;
    /**
     * Both edge flags are passed to FilterHolder.bind each time the filter row binds.
     */
    private boolean showTopEdge;
    private boolean showBottomEdge;
    private ToolbarHolder toolbarHolder;

    /**
     * Builds both popup menus once and wires their callbacks; listener is read when a callback
     * runs, not here, so it may be set after construction.
     */
    public MultiAdapter(final Context context, final List items, final boolean showMiners) {
        this.context = context;
        this.showMiners = showMiners;
        this.items = items;
        this.commandDialog = new CommandDialog(context);
        // A PopupWindow needs a non-null background so that, together with setOutsideTouchable, a
        // touch outside closes it on older Android releases.
        this.commandDialog.setBackgroundDrawable(new ColorDrawable());
        this.commandDialog.setOutsideTouchable(true);
        // Label maps to pin, first action to move and second action to remove; each passes
        // selectedCurrency, which the row set before opening the popup.
        this.commandDialog.setOnCommandDialogEventListener(
                new CommandDialog.OnCommandDialogEventListener() {
                    @Override
                    public void onLabelClick() {
                        if (listener != null) {
                            listener.onCurrencyPin(selectedCurrency);
                        }
                    }

                    @Override
                    public void onFirstAction() {
                        if (listener != null) {
                            listener.onCurrencyMove(selectedCurrency);
                        }
                    }

                    @Override
                    public void onSecondAction() {
                        if (listener != null) {
                            listener.onCurrencyRemove(selectedCurrency);
                        }
                    }
                }
        );
        // Rebinding every row after the popup closes resets the currency menu icon, which was
        // switched to the collapse drawable when the popup opened, back to expand.
        this.commandDialog.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        notifyDataSetChanged();
                    }
                }
        );
        this.minerCommandDialog = new MinerCommandDialog(context);
        this.minerCommandDialog.setBackgroundDrawable(new ColorDrawable());
        this.minerCommandDialog.setOutsideTouchable(true);
        // Secondary and tertiary actions forward to onMinerAdd and onMinerRemove; the primary
        // action is handled in the adapter itself.
        this.minerCommandDialog.setOnMinerCommandDialogEventListener(
                new MinerCommandDialog.OnMinerCommandDialogEventListener() {
                    @Override
                    public void onSecondaryClick(MinerCoinInfo info) {
                        if (listener != null) {
                            listener.onMinerAdd(info);
                        }
                    }

                    @Override
                    public void onPrimaryClick(final MinerCoinInfo info) {
                        // The primary action needs a BaseActivity so it can show and hide the
                        // loading indicator, and does nothing when info is null.
                        if (context instanceof BaseActivity && info != null) {
                            // A user counts as not logged in when the stored userName is empty or
                            // the isOutOfDate flag is true; a toast is shown, then the guide or
                            // the login screen opens depending on
                            // ViewUtils.shouldShowCurrencyGuide.
                            if (TextUtils.isEmpty(SettingsPrefs.getString("userName")) ||
                                    SettingsPrefs.getBoolean("isOutOfDate")) {
                                ToastUtils.show(context, ResourceUtils.getString(context, R.string.str_cannot_select_when_not_login));
                                if (ViewUtils.shouldShowCurrencyGuide()) {
                                    context.startActivity(new Intent(context, CurrencyGuideActivity.class));
                                } else {
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                }
                            } else {
                                ((BaseActivity) context).showLoading();
                                // The request carries the miner's id and currency_code to the
                                // addselfselectminer call.
                                final Map map = new HashMap<String, Object>();
                                map.put("id", info.getId());
                                map.put("currency_code", info.getCurrency_code());
                                // Both callbacks hide the loading indicator so it cannot stay up;
                                // only success shows a message, while failure ends silently.
                                ApiClient.request(context, "addselfselectminer", map, new ApiCallback() {
                                    @Override
                                    public void onSuccess(final JSONObject object) {
                                        ((BaseActivity) context).hideLoading();
                                        ToastUtils.show(context, ResourceUtils.getString(context, R.string.str_add_miner_success));
                                    }

                                    @Override
                                    public void onFailure(final String msg, final int type) {
                                        ((BaseActivity) context).hideLoading();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onTertiaryClick(MinerCoinInfo info) {
                        if (listener != null) {
                            listener.onMinerRemove(info);
                        }
                    }
                }
        );
        // Same full rebind after the miner popup closes, which gives the row whose background was
        // set to the pressed color a fresh bind.
        this.minerCommandDialog.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        notifyDataSetChanged();
                    }
                }
        );
    }

    public FilterHolder getFilterHolder() {
        return filterHolder;
    }

    public float getRate() {
        return rate;
    }

    public FooterHolder getFooterHolder() {
        return footerHolder;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getAltColumnWidth() {
        return altColumnWidth;
    }

    public com.midalix.midalix.pool.holders.HeaderHolder getHeaderHolder() {
        return headerHolder;
    }

    public ToolbarHolder getToolbarHolder() {
        return toolbarHolder;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setHeaderSize(int headerWidth, int headerHeight) {
        this.headerWidth = headerWidth;
        this.headerHeight = headerHeight;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setAltColumnWidth(int altColumnWidth) {
        this.altColumnWidth = altColumnWidth;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setEdgeFlags(boolean showTopEdge, boolean showBottomEdge) {
        this.showTopEdge = showTopEdge;
        this.showBottomEdge = showBottomEdge;
    }

    public void setEditMode(final boolean edit_mode) {
        this.edit_mode = edit_mode;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every element must be a MinerListItem; anything else fails the cast. The item type is used
        // directly as the view type.
        final MinerListItem item = (MinerListItem) items.get(position);
        return item.type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Branches on item.type. Type 0 needs no binding, and type 5 (footer) and any unknown type
        // match no branch, so their holders are left as created.
        final MinerListItem item = (MinerListItem) items.get(position);
        if (item.type == 0) {
            return;
        }
        // The two filter tabs report fixed modes 0 and 1; the handlers are set again on every
        // bind, replacing the previous ones.
        if (item.type == 1) {
            FilterHolder filterHolder = (FilterHolder) holder;
            filterHolder.bind(showTopEdge, showBottomEdge);
            filterHolder.firstTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onModeSelected(0);
                    }
                }
            });
            filterHolder.secondTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onModeSelected(1);
                    }
                }
            });
            return;
        }
        if (item.type == 3) {
            final CurrencyItem currency = item.currency;
            // A currency row whose currency is null gets no bind and no handlers.
            if (currency != null) {
                CurrencyHolder currencyHolder = (CurrencyHolder) holder;
                boolean showLineBreak = true;
                // A divider shows only when the next element is a toolbar row (type 2). For
                // example, a currency at 3 followed by a type 2 item at 4 shows it, and the last
                // row never does.
                if (position + 1 >= items.size() ||
                        ((MinerListItem) items.get(position + 1)).type != 2) {
                    showLineBreak = false;
                }
                currencyHolder.bind(currency, showLineBreak);
                // Resets the icon on every bind, because opening the popup switches it to the
                // collapse drawable and only the dismiss-triggered rebind switches it back.
                currencyHolder.menuIcon.setImageResource(R.drawable.icon_currency_expand);
                currencyHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        selectedCurrency = currency;
                        ((CurrencyHolder) holder).menuIcon.setImageResource(R.drawable.icon_currency_collapse);
                        final float offsetY = ((CurrencyHolder) holder).itemView.getY();
                        final float dotY = ((CurrencyHolder) holder).menuIcon.getY();
                        final int dotHeight = ((CurrencyHolder) holder).menuIcon.getHeight();
                        final int dotWidth = ((CurrencyHolder) holder).menuIcon.getWidth();
                        // The popup's label depends on whether the currency is anonymous, and its
                        // content size is read after this update to place it.
                        commandDialog.updateLabel(currency.is_anonymous_currency());
                        int width = commandDialog.getContentView().getMeasuredWidth();
                        int height = commandDialog.getContentView().getMeasuredHeight();
                        int tiny = DensityUtils.dp2px(context, 5);
                        int small = DensityUtils.dp2px(context, 10);
                        // Open above the icon when there is not enough room below it
                        if (DensityUtils.getScreenSize()[1] - (offsetY + dotY + dotHeight) < height) {
                            // showAsDropDown measures from the icon's bottom-left. An x offset of
                            // -width + dotWidth + 10dp puts the popup's right edge 10dp past the
                            // icon's right edge (width 300px, icon 40px, 10dp = 20px gives -240),
                            // and a y offset of -dotHeight - height + 5dp lifts it so its bottom
                            // sits 5dp below the icon's top.
                            commandDialog.showAsDropDown(((CurrencyHolder) holder).menuIcon, -width + dotWidth + small, - dotHeight - height + tiny);
                        } else {
                            // Below the icon, a -5dp offset pulls the popup up so it overlaps the
                            // icon's bottom edge slightly.
                            commandDialog.showAsDropDown(((CurrencyHolder) holder).menuIcon, -width + dotWidth + small, -tiny);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (listener != null) {
                            listener.onCurrencyClick(currency);
                        }
                    }
                });
            }
            return;
        }
        if (item.type == 2) {
            ToolbarHolder toolbarHolder = (ToolbarHolder) holder;
            // The toolbar shows the current rate on each bind, and all its handlers are re-set
            // each time.
            toolbarHolder.bind(rate);
            toolbarHolder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
            toolbarHolder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // This first handler on editView is replaced by the one set further down,
                        // because setOnClickListener keeps only the last listener; editView
                        // therefore reports onEditClick.
                        listener.onPositionClick(selectedPosition);
                    }
                }
            });
            toolbarHolder.positionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPositionClick(selectedPosition);
                    }
                }
            });
            toolbarHolder.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only focus gain is reported; losing focus sends nothing.
                    if (hasFocus) {
                        if (listener != null) {
                            listener.onFocusGained();
                        }
                    }
                }
            });
            toolbarHolder.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSearchClick();
                    }
                }
            });
            toolbarHolder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEditClick();
                    }
                }
            });
            toolbarHolder.loadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLoadMore();
                    }
                }
            });
            toolbarHolder.settingsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSettingsClick();
                    }
                }
            });
            toolbarHolder.reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReloadClick();
                    }
                }
            });
            toolbarHolder.refreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRefreshClick();
                    }
                }
            });
            return;
        }
        if (item.type == 4) {
            final MinerCoinInfo info = item.minerInfo;
            if (info != null) {
                MinerHolder minerHolder = (MinerHolder) holder;
                // Miner index is position - headerCount - 1. With headerCount 2, the miner at
                // position 3 gets index 0 and the one at position 4 gets index 1.
                minerHolder.bind(info, selectedPosition, rate, position - headerCount - 1, edit_mode);
                // The row's click and long-press handlers are attached only if a listener exists
                // at bind time, whereas positionView checks the listener at click time.
                if (listener != null) {
                    minerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onMinerClick(info);
                        }
                    });
                }
                minerHolder.positionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPositionClick(selectedPosition);
                        }
                    }
                });
                if (listener != null) {
                    minerHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(final View v) {
                            // In edit mode the popup opens at the touch point: 5dp left of the raw
                            // x, and its full height plus 10dp above the raw y, so it sits above
                            // the finger. This relies on the row view being a SkinLinearLayout
                            // that kept the last MotionEvent.
                            if (edit_mode) {
                                minerCommandDialog.updateButtons(false);
                                minerCommandDialog.getContentView().getMeasuredWidth();
                                int height = minerCommandDialog.getContentView().getMeasuredHeight();
                                minerCommandDialog.showAt(holder.itemView, Gravity.NO_GRAVITY,
                                        (int) ((SkinLinearLayout) holder.itemView).getMotionEvent().getRawX() - DensityUtils.dp2px(context, 5),
                                        (int) ((SkinLinearLayout) holder.itemView).getMotionEvent().getRawY() - height - DensityUtils.dp2px(context, 10),
                                        info);
                                ((MinerHolder) holder).contentLayout.setBackgroundResource(R.color.colorCommandViewPressed);
                                // Returning true consumes the long press, so no click follows it.
                                return true;
                            } else {
                                // The first long press marks the hint as seen and refreshes the list
                                if (!SettingsPrefs.getBoolean("long_press_to_miner_optional")) {
                                    SettingsPrefs.putBoolean("long_press_to_miner_optional", true);
                                    notifyDataSetChanged();
                                }
                                // Outside edit mode the self-select popup appears only for miners
                                // that allow self-selection; otherwise the method returns false
                                // and the long press is not consumed.
                                if (info.isCan_self_select()) {
                                    minerCommandDialog.updateButtons(true);
                                    minerCommandDialog.getContentView().getMeasuredWidth();
                                    int height = minerCommandDialog.getContentView().getMeasuredHeight();
                                    minerCommandDialog.showAt(holder.itemView, Gravity.NO_GRAVITY,
                                            (int) ((SkinLinearLayout) holder.itemView).getMotionEvent().getRawX() - DensityUtils.dp2px(context, 5),
                                            (int) ((SkinLinearLayout) holder.itemView).getMotionEvent().getRawY() - height - DensityUtils.dp2px(context, 10),
                                            info);
                                    ((MinerHolder) holder).contentLayout.setBackgroundResource(R.color.colorCommandViewPressed);
                                    return true;
                                }
                                return false;
                            }
                        }
                    });
                }
            }
            return;
        }
        if (item.type == 6) {
            // The coin row binds only with non-null data, but its click handler is still attached,
            // so onCoinClick can receive null.
            final MiningCoin coinInfo = item.miningCoin;
            if (coinInfo != null) {
                ((CoinHolder) holder).bind(coinInfo, rate);
            }
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onCoinClick(coinInfo);
                    }
                });
            }
        }
    }

    /**
     * Rows bound before this call keep no miner or coin click handlers until they are rebound; the
     * other handlers check the listener when clicked.
     */
    public void setOnMultiItemEventListener(final OnMultiItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * Types 0, 1, 2 and 5 return one cached holder each, types 3, 4 and 6 build a new holder per
     * call, and any other type falls back to an EmptyHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType == 0) {
            if (headerHolder == null) {
                headerHolder = com.midalix.midalix.pool.holders.HeaderHolder.create(context, parent);
            }
            return headerHolder;
        }
        if (viewType == 1) {
            if (filterHolder == null) {
                filterHolder = FilterHolder.create(context, parent);
            }
            return filterHolder;
        }
        if (viewType == 2) {
            if (toolbarHolder == null) {
                toolbarHolder = ToolbarHolder.create(context, parent);
            }
            return toolbarHolder;
        }
        if (viewType == 3) {
            return CurrencyHolder.create(context, parent);
        }
        if (viewType == 4) {
            return MinerHolder.create(context, parent, itemWidth, showMiners);
        }
        if (viewType == 6) {
            return CoinHolder.create(context, parent, altColumnWidth, showMiners);
        }
        if (viewType == 5) {
            if (footerHolder == null) {
                // The footer takes headerWidth and headerHeight only here, so setHeaderSize has to
                // be called before the first footer row is created.
                footerHolder = FooterHolder.create(context, parent, headerWidth, headerHeight);
            }
            return footerHolder;
        }
        return EmptyHolder.create(context, parent);
    }

    /**
     * Every method has an empty default, so an implementer overrides only the events it needs and
     * unhandled ones are ignored.
     */
    public interface OnMultiItemEventListener {

        default void onSettingsClick() {}

        default void onReloadClick() {}

        default void onRefreshClick() {}

        default void onAddClick() {}

        /**
         * Receives the adapter's selectedPosition, not the position of the row that was clicked.
         */
        default void onPositionClick(int position) {}

        default void onSearchClick() {}

        default void onEditClick() {}

        default void onLoadMore() {}

        /**
         * The filter row sends 0 for its first tab and 1 for its second.
         */
        default void onModeSelected(int position) {}

        default void onCurrencyMove(CurrencyItem currency) {}

        default void onCurrencyRemove(CurrencyItem currency) {}

        default void onCurrencyPin(CurrencyItem currency) {}

        default void onCurrencyClick(CurrencyItem currency) {}

        default void onFocusGained() {}

        /**
         * Fired by the miner popup's secondary action with the miner the popup was opened for.
         */
        default void onMinerAdd(MinerCoinInfo info) {}

        default void onMinerRemove(MinerCoinInfo info) {}

        default void onMinerClick(MinerCoinInfo info) {}

        /**
         * May receive null when a coin row was bound without coin data.
         */
        default void onCoinClick(MiningCoin info) {}

        // Events of the pool list rows (CurrencyPopupHolder) and its title row.

        default void showShareDialog() {}

        default void onSwitchModeChanged(int mode) {}

        default void toggleHashrateSort() {}

        default void toggleMinerSort() {}

        default void showGpuTip() {}

        default void resetAllFilter() {}

        default void selectAsicFilter() {}

        default void showFilterPopup() {}

        default void focusSearchInput() {}

        default void switchCoinTab(int tabIndex) {}

        default void openMinerDetail(MinerCoinInfo minerCoinInfo) {}

        default void onMinerItemSelected(MinerCoinInfo minerCoinInfo) {}

        default void onMinerItemChanged(MinerCoinInfo minerCoinInfo) {}

        default void showEditDialog(MinerCoinInfo minerCoinInfo) {}

        default void deleteMiner(MinerCoinInfo minerCoinInfo) {}

        default void openPoWDetail(MiningCoin miningCoin) {}

        default void openCoinDetail(MiningCoinInfo miningCoinInfo) {}

        default void openCalculator(MiningCoinInfo miningCoinInfo) {}

        default void openCoinHelp(MiningCoinInfo miningCoinInfo) {}

        default void onCurrencyActionClick(MiningCoinInfo miningCoinInfo) {}
    }
}
