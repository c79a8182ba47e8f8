package unnamed;

import java.util.function.Predicate;

/**
 * removeIf filter for the widget configure screens' coin lists (kind 2: dashboard widget, kind 4:
 * hash-rate widget): the merged-mining coins "sha256d" and "auto-equihash" have no widget data, so
 * both screens leave them out.
 */
public final class CurrencyFilter implements Predicate<Object> {
    public final int kind;

    public CurrencyFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        String currency = ((CurrencyItem) o).getCurrency();
        return "sha256d".equalsIgnoreCase(currency) || "auto-equihash".equalsIgnoreCase(currency);
    }
}
