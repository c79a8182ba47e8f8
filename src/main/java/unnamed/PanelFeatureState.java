/*
 * Plain mutable record of one panel's id, window styling, views, menu, presenter, flags and a
 * bundle field. It has no behavior, so callers must keep the fields consistent with each other.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Per-panel state.
 */
final class MenuPanelState {

    public int featureId;

    public int background;
    public int windowAnimations;
    public int gravity;

    public PanelDecorView contentPanel;

    public View shownPanelView;
    public View createdPanelView;

    public PanelMenuView menuView;

    public androidx.appcompat.view.menu.d menu;

    public PanelMenuPresenter iconMenuPresenter;

    public boolean isPrepared;

    public boolean isHandled;

    public boolean isOpen;

    public boolean refreshMenuContent;
    public boolean isSelected;
    public Bundle frozenMenuState;
}
