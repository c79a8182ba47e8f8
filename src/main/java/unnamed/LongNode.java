/*
 * A JSON tree node holding one long integer. It reports itself as an integral number of type LONG
 * and converts to other numeric types with plain Java casts. Its text form uses the int formatter
 * when the value fits in 32 bits. Equality holds only against another `LongNode`, and the hash
 * folds the high and low 32-bit halves together.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class LongNode extends NumericNode {
    protected final long _value;
    
    public LongNode(long v) {
        this._value = v;
    }
    
    public static LongNode valueOf(long l) {
        return new LongNode(l);
    }
    
    @Override
    public JsonToken asToken() {
        return JsonToken.VALUE_NUMBER_INT;
    }
    
    @Override
    public NumberType numberType() {
        return NumberType.LONG;
    }
    
    @Override
    public boolean canConvertToInt() {
        // Example: 2147483647 fits and returns true, while 3000000000 returns false.
        return (_value >= -2147483648L && _value <= 2147483647L);
    }
    
    @Override
    public boolean canConvertToLong() {
        return true;
    }
    
    @Override
    public String asText() {
        // Values in int range go through `NumberText.fromInt`, and larger ones use
        // `Long.toString`.
        if (_value <= 2147483647L && _value >= -2147483648L) {
            return NumberText.fromInt((int) _value);
        }
        return Long.toString(_value);
    }
    
    @Override
    public boolean asBoolean(boolean defaultValue) {
        // The default is ignored: any nonzero value gives true and zero gives false.
        return (_value != 0L);
    }
    
    @Override
    public final void serialize(JsonGenerator g, SerializerProvider provider) {
        g.J(_value);
    }
    
    @Override
    public boolean isIntegralNumber() {
        return true;
    }
    
    @Override
    public boolean isLong() {
        return true;
    }
    
    @Override
    public Number numberValue() {
        return Long.valueOf(_value);
    }
    
    @Override
    public int intValue() {
        // The narrowing cast keeps the low 32 bits, so 4294967297 (2^32 + 1) gives 1.
        return (int) _value;
    }
    
    @Override
    public long longValue() {
        return _value;
    }
    
    @Override
    public float floatValue() {
        // A float carries 24 bits of precision, so large values round: 16777217 becomes 16777216.
        return (float) _value;
    }
    
    @Override
    public double doubleValue() {
        return _value;
    }
    
    @Override
    public BigDecimal decimalValue() {
        return BigDecimal.valueOf(_value);
    }
    
    @Override
    public BigInteger bigIntegerValue() {
        return BigInteger.valueOf(_value);
    }
    
    @Override
    public short shortValue() {
        // Only the low 16 bits survive, so 65537 gives 1.
        return (short) ((int) _value);
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null)
            return false;
        // A node of any other class holding the same number is not equal.
        if (o instanceof LongNode)
            return (((LongNode) o)._value == this._value);
        return false;
    }
    
    @Override
    public int hashCode() {
        // Example: 5 hashes to 5, while both -1 and 2^32 + 1 hash to 0, because their two halves
        // cancel.
        return (int) _value ^ (int) (_value >> 32L);
    }
}
