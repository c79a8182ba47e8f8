/*
 * Math exception whose message comes from a localizable pattern and its arguments, passed
 * unchanged to the superclass.
 */
package unnamed;

import org.apache.commons.math3.exception.util.Localizable;

public class LocalizedException extends LocalizedMathException {
    private static final long serialVersionUID = 4206514456095401070L;

    public LocalizedException(Localizable localizable, Object... args) {
        super(localizable, args);
    }
}
