package unnamed;

/**
 * A coin offered in a single-choice coin list: its name and whether it is the chosen one.
 */
public class CoinItem {
    public String name;
    public boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
