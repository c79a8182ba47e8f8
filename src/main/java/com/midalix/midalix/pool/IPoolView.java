package com.midalix.midalix.pool;

import java.util.ArrayList;

/**
 * Contract for pool screens that load through a PoolDataManager. The list methods take a raw
 * ArrayList, so element types are not checked. A screen overrides the callbacks it uses.
 */
public interface IPoolView {
    /**
     * The banners of "bannerlist" are in.
     */
    default void onBannersReady() {}

    /**
     * The header tips of "headertiplist" are in.
     */
    default void onTipsReady() {}

    /**
     * The miners of "allminers" or "minersbycoin" are in the manager's coinList.
     */
    default void onMinerDataReady() {}

    /**
     * The station messages to pop up ("loadsitenotification" with request_type notification_popup).
     */
    default void showMinerList(ArrayList list) {}

    /**
     * The GPU coins of one miner ("minerinfo").
     */
    default void showMiners(ArrayList list) {}

    /**
     * The miner search results ("minerssearch") as filter options.
     */
    default void showOptionalMiners(ArrayList list) {}

    default void showLoginRequired() {}

    /**
     * The number of unread station messages.
     */
    default void showStatus(int status) {}

    /**
     * The farms entry title of "miningcenterhome" and whether it is shown.
     */
    default void showMessage(String message, boolean flag) {}
}
