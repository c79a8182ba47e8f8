/*
 * Immutable holder that groups a MenuPopup, a MenuBuilder and an int position into one value.
 */
package unnamed;

public final class PositionedPair {

    public final MenuPopup popup;
    public final MenuBuilder menu;
    public final int position;

    public PositionedPair(MenuPopup menuPopup, MenuBuilder menuBuilder, int i) {
        this.popup = menuPopup;
        this.menu = menuBuilder;
        this.position = i;
    }
}
