package com.midalix.midalix.earnings;

import java.util.List;

import com.midalix.midalix.settings.hashtorent.HashRentItem;

import unnamed.PayoutRecord;

/**
 * What an earnings presenter reports to its screen. ExtraEarningsActivity and
 * ReadOnlyExtraEarningsActivity (another version of the app) implement it under two sets of names;
 * every method is a no-op unless the screen overrides it. The presenters call updateViews /
 * refreshViews after a load and onBindResult / onUnbindResult after a withdraw / confirm.
 */
public interface EarningsListener {
    default void updateViews() {
    }

    default void refreshViews() {
    }

    default void onBindResult(boolean success, String msg) {
    }

    default void onUnbindResult(boolean success, String msg) {
    }

    default void onRefreshFinished() {
    }

    default void onLoadingStateChanged(boolean inLoading) {
    }

    default void onDataEmpty() {
    }

    default void onDataLoaded() {
    }

    default void onDataChanged() {
    }

    default void onLoadCancelled() {
    }

    default void onEarningsError(boolean isLoadMore, String message) {
    }

    default void onEarningsItemUpdated(PayoutRecord item) {
    }

    default void onSwitchChanged(boolean isRewardType, String statusKey) {
    }

    default void onEnabledChanged(boolean isEnabled) {
    }

    default void onHashRentLoaded(List<HashRentItem> hashRentItems) {
    }

    default void onHashToRentLoaded(List<HashRentItem> marketItems) {
    }

    default void onPayoutOptionsLoaded(boolean aBoolean, boolean aBoolean1, boolean aBoolean2, String s, String s1, String s2) {
    }

    default void onPayoutOptionsChanged(boolean aBoolean, boolean aBoolean1, boolean aBoolean2, String s, String s1, String s2) {
    }

    default void onPayoutConfigLoaded(boolean confirmEnabled, boolean autoPayoutEnabled, boolean manualPayoutEnabled, String minPayoutValue, String payoutAddress, String currency) {
    }

    default void onPayoutConfigUpdated(boolean confirmEnabled, boolean autoPayoutEnabled, boolean manualPayoutEnabled, String minPayoutValue, String payoutAddress, String currency) {
    }
}
