package unnamed;

import java.util.Locale;
import java.util.function.Function;

/**
 * Sort key for Comparator.comparing. Kind 12 sorts currencies by their code.
 */
public final class SortKeyExtractor implements Function<CurrencyItem, String> {
    public final int kind;

    public SortKeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public final String apply(CurrencyItem item) {
        switch (kind) {
            default:
                return item.getCurrency().toLowerCase(Locale.ENGLISH);
        }
    }
}
