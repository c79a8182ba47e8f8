/*
 * Reads one property of a conditional-formatting rule, fixed by `index`, each time `get` is
 * called. Indices 0 to 7 pick the condition type, comparison operation, options, the static
 * `CFRuleBase.a` applied to the rule, font, border, pattern and first formula. Index 8, and any
 * other value, returns the second formula.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CFRuleBase;

public final class CfRuleSupplier implements Supplier {
    public final int index;
    public final CFRuleBase rule;

    public CfRuleSupplier(int index, CFRuleBase rule) {
        this.index = index;
        this.rule = rule;
    }

    @Override
    public final Object get() {
        // The value is read from the rule at each `get`, so changes to the rule after construction
        // are seen.
        int index = this.index;
        CFRuleBase rule = this.rule;
        switch (index) {
            case 0:
                return rule.getConditionType();
            case 1:
                return rule.getComparisonOperation();
            case 2:
                return rule.getOptions();
            case 3:
                return CFRuleBase.a(rule);
            case 4:
                return rule.getFontFormatting();
            case 5:
                return rule.getBorderFormatting();
            case 6:
                return rule.getPatternFormatting();
            case 7:
                return rule.getFormula1();
            default:
                return rule.getFormula2();
        }
    }
}
