/*
 * Base for commons-math univariate statistics that can keep their own copy of the input. setData
 * stores a copy, evaluate() runs the subclass's evaluate(double[]) on it, and the test overloads
 * hand validation to StringUtils2.
 */
package unnamed;

import org.apache.commons.math3.stat.descriptive.UnivariateStatistic;

public abstract class StoredDataStatistic implements UnivariateStatistic {

    private double[] storedData;

    public double evaluate() {
        return evaluate(storedData);
    }

    public double[] getData() {
        // Returns a copy, so callers cannot change the stored data through it, whereas getDataRef
        // returns the stored array itself.
        return storedData == null ? null : storedData.clone();
    }

    public double[] getDataRef() {
        return storedData;
    }

    public void setData(double[] val, int begin, int length) {
        if (val == null) {
            throw new NullInputException(ValidationMessage.INPUT_ARRAY);
        }
        if (begin < 0) {
            throw new NegativeValueException(ValidationMessage.START_POSITION, Integer.valueOf(begin));
        }
        if (length < 0) {
            throw new NegativeValueException(ValidationMessage.LENGTH, Integer.valueOf(length));
        }
        // For an array of length 10, begin 6 with length 4 passes and copies indices 6 to 9. Begin
        // 7 with length 4 reaches 11 and throws.
        if (begin + length > val.length) {
            throw new NumberTooLargeException(ValidationMessage.SUBARRAY_ENDS_AFTER_ARRAY_END,
                Integer.valueOf(begin + length), Integer.valueOf(val.length), true);
        }

        storedData = new double[length];
        System.arraycopy(val, begin, storedData, 0, length);
    }

    /**
     * Same as the four-argument form with allowEmpty false.
     */
    public boolean test(double[] values, int start, int length) {
        return StringUtils2.verifyValues(values, start, length, false);
    }
    public boolean test(double[] values, int start, int length, boolean allowEmpty) {
        return StringUtils2.verifyValues(values, start, length, allowEmpty);
    }
    public boolean test(double[] values1, double[] values2, int start, int length) {
        return StringUtils2.verifyWeightedValues(values1, values2, start, length, false);
    }
    public boolean test(double[] values1, double[] values2, int start, int length, boolean allowEmpty) {
        return StringUtils2.verifyWeightedValues(values1, values2, start, length, allowEmpty);
    }
    public void setData(double[] values) {
        // Null clears the stored data, and evaluate() then passes null to the subclass.
        storedData = values == null ? null : values.clone();
    }
    public abstract double evaluate(double[] values);
}
