package com.midalix.midalix.pool;

import java.util.ArrayList;

/**
 * Contract for pool screens. The list methods take a raw ArrayList, so element types are not
 * checked.
 */
public interface IPoolView {
    void hideProgress();

    void onDataEmpty();

    void showMinerList(ArrayList list);

    void showMiners(ArrayList list);

    void refreshView();

    void showOptionalMiners(ArrayList list);

    void showLoginRequired();

    void showStatus(int status);

    void showMessage(String message, boolean flag);
}
