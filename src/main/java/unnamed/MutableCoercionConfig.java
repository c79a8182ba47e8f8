/*
 * Coercion settings that change in place: setters write inherited fields and return this for
 * chaining, and copy goes through the copy constructor.
 */
package unnamed;

import java.io.Serializable;

public class MutableCoercionConfig extends BaseConfig
    implements Serializable {
    private static final long serialVersionUID = 1L;

    public MutableCoercionConfig() {}

    public MutableCoercionConfig(MutableCoercionConfig src) {
        super(src);
    }

    public MutableCoercionConfig copy() {
        return new MutableCoercionConfig(this);
    }

    public MutableCoercionConfig setAcceptBlankAsEmpty(Boolean b) {
        _acceptBlankAsEmpty = b;
        return this;
    }

    public MutableCoercionConfig setCoercion(CoercionInputShape shape, ConversionMode conv) {
        // The shape's ordinal indexes the array, so each shape keeps one conversion, and a later
        // call replaces it.
        _coercionsByShape[shape.ordinal()] = conv;
        return this;
    }
}
