/*
 * Holds one of several unrelated shapes, chosen by the constructor, and kind records which shape
 * it is. The shapes are: a byte grid of firstValue columns by secondValue rows; a ConstraintLayout
 * state read from XML; a cached Play services check over a Context; an int paired with a string; a
 * 256-slot table; or an int with a three-bit value. Each instance method casts data to the shape
 * it expects, so calling it on another shape fails. parseExpression is static and shares no state
 * with instances.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

import java.util.ArrayList;
import java.util.List;

public final class TypedTable {
    /**
     * Set once by the constructor. toString prints the grid only for kind 0, although the
     * three-int constructor builds a grid for every kind except 4.
     */
    public final int kind;
    public Object data;
    public int firstValue;
    /**
     * Grid height, constraints resource id (default -1), cached Play services result (0 means not
     * checked yet), or the masked three-bit value, depending on the constructor.
     */
    public int secondValue;
    public ConstraintSetLoader constraintSet;

    public TypedTable(Context context, XmlResourceParser parser) {
        this.kind = 2;
        this.data = new ArrayList();
        this.secondValue = -1;
        // Only the State id and constraints attributes are read; any other attribute index is
        // skipped.
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser),
                R.styleable.State);
        int attrCount = typedArray.getIndexCount();
        for (int i = 0; i < attrCount; ++i) {
            int attrIndex = typedArray.getIndex(i);
            if (attrIndex == R.styleable.State_android_id) {
                this.firstValue = typedArray.getResourceId(attrIndex, this.firstValue);
                continue;
            }
            if (attrIndex != R.styleable.State_constraints) continue;
            this.secondValue = typedArray.getResourceId(attrIndex, this.secondValue);
            String typeName = context.getResources().getResourceTypeName(this.secondValue);
            context.getResources().getResourceName(this.secondValue);
            // Only a layout resource is inflated. A constraints reference of another type is still
            // kept in secondValue but builds no ConstraintSetLoader.
            if (!"layout".equals(typeName)) continue;
            ConstraintSetLoader constraintSetLoader = new ConstraintSetLoader();
            // The layout is inflated without a parent so that ConstraintSetLoader can read
            // constraints from it; the cast fails if the layout's root is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from((Context) context).inflate(this.secondValue, null);
            constraintSetLoader.load(constraintLayout);
            this.constraintSet = constraintSetLoader;
        }
        // recycle hands the TypedArray back to the framework, so it must not be used after this.
        typedArray.recycle();
    }

    public static Expression parseExpression(BottomSheetHolder holder, int value, int start, int end) {
        Expression expression;
        try {
            // The expression text is cut from the fixed string by start and end. Out-of-range
            // bounds throw StringIndexOutOfBoundsException, which this catch does not handle.
            String str = "0:n-1".substring(start, end);
            expression = ApiClient.parse(0, str);
        } catch (ParseException e) {
            throw new ExpressionParseException("error parsing expression", start, end, e);
        }
        if (expression == null) {
            throw new ExpressionParseException("control substring is empty", start, end);
        }
        VariableCollector collector = new VariableCollector();
        Expression.collectVariables(expression, collector);
        int size = collector.size;
        String[] strings = new String[size];

        int i;
        for (i = 0; i < size; ++i) {
            strings[i] = (String) collector.get(i);
        }

        String varName;
        boolean caseSensitive;
        int j;
        // Zero variables need no binding, and one variable is bound to value in holder. Two or
        // more are rejected, with the span reported.
        switch (size) {
            case 0:
                break;
            case 1:
                varName = strings[0];
                double valueDouble = (double) value;
                caseSensitive = holder.caseSensitive;
                // A null name is reported, and null is returned instead of the expression.
                if (varName == null) {
                    ErrorReporter2.reportError("varName cannot be null");
                    return null;
                }

                int count;
                // Looks for an existing binding, comparing names exactly or ignoring case
                // according to holder.caseSensitive. A match has its value replaced, and the
                // expression is returned without adding a slot.
                for (i = 0; i < (count = holder.count); ++i) {
                    if (caseSensitive && ((String[]) holder.names)[i].equals(varName) || !caseSensitive && ((String[]) holder.names)[i].equalsIgnoreCase(varName)) {
                        ((double[]) holder.values)[i] = valueDouble;
                        return expression;
                    }
                }

                // Grow the name and value arrays when they are full
                String[] names = (String[]) holder.names;
                // With count 4 and arrays of length 4, both arrays grow to 8 and the first 4
                // entries are copied across.
                if (count == names.length) {
                    String[] grownNames = new String[2 * count];
                    double[] grownValues = new double[2 * count];

                    for (j = 0; j < holder.count; ++j) {
                        grownNames[j] = names[j];
                        grownValues[j] = ((double[]) holder.values)[j];
                    }

                    holder.names = grownNames;
                    holder.values = grownValues;
                }

                ((String[]) holder.names)[count] = varName;
                ((double[]) holder.values)[holder.count] = valueDouble;
                // The new name and its value share index count, which keeps names and values
                // aligned by index.
                ++holder.count;
                break;
            default:
                throw new ExpressionParseException("too many variables", start, end);
        }

        return expression;
    }

    /**
     * The grid is row-major: y selects the row and x the column.
     */
    public byte getByte(int x, int y) {
        return ((byte[][]) this.data)[y][x];
    }

    /**
     * Reads data as int pairs and sums each pair's inclusive span |a-b|+1; for {3, 7, 10, 10} that
     * is 5 + 1 = 6. The array needs an even length, because an odd length reads past the end on
     * the last pair and throws.
     */
    public int countEntries() {
        int result = 0;
        int index = 0;
        while (index < ((int[]) this.data).length) {
            int diff = ((int[]) this.data)[index] - ((int[]) this.data)[index + 1];
            if (diff < 0) {
                diff = -diff;
            }

            ++diff;
            result += diff;
            index += 2;
        }

        return result;
    }

    public void setByte(int x, int y, int byteValue) {
        ((byte[][]) this.data)[y][x] = (byte) byteValue;
    }

    /**
     * Stores 1 or 0, which toString prints as " 1" or " 0"; any other stored byte prints as blank.
     */
    public void setFlag(int x, int y, boolean toggleFlag) {
        ((byte[][]) this.data)[y][x] = (byte) (toggleFlag ? 1 : 0);
    }

    /**
     * Caches its result in secondValue, so a nonzero value is returned at once. Only kind 5 holds
     * a Context in data.
     */
    public synchronized int checkPlayServices() {
        int hasService = this.secondValue;
        if (hasService != 0) {
            return hasService;
        } else {
            hasService = 0;
            PackageManager packageManager = ((Context) this.data).getPackageManager();
            // checkPermission returns -1 (PERMISSION_DENIED) when the Play services package lacks
            // the send permission. In that case 0 is returned and nothing is cached, so the next
            // call checks again.
            if (ServiceContextProvider.get((Context) this.data).context.getPackageManager().checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") == -1) {
                Log.e("Metadata", "Google Play services missing or without correct permission.");
                return hasService;
            } else {
                Intent intent = new Intent("com.google.iid.TOKEN_REQUEST");
                intent.setPackage("com.google.android.gms");
                // Once the permission is held, every path stores and returns 2, whether the
                // receiver query is null, empty or not.
                List<ResolveInfo> servicesList = packageManager.queryBroadcastReceivers(intent, 0);
                if (servicesList != null) {
                    if (servicesList.size() > 0) {
                        hasService = 2;
                        this.secondValue = 2;
                        return hasService;
                    }
                } else {
                    hasService = 2;
                    this.secondValue = 2;
                    return hasService;
                }

                hasService = 2;
                this.secondValue = 2;
            }
            return hasService;
        }
    }

    @Override
    public String toString() {
        int width;
        String result;
        switch (this.kind) {
            case 0:
                byte[][] grid = (byte[][])this.data;
                // Reserves two characters per cell plus two; a 3-by-2 grid reserves 14, exactly
                // its 12 cell characters and 2 newlines.
                StringBuilder sb = new StringBuilder(this.firstValue * 2 * this.secondValue + 2);
                width = this.firstValue;
                int height = this.secondValue;

                for(int row = 0; row < height; ++row) {
                    for(int col = 0; col < width; ++col) {
                        // Every cell takes two characters: 0 and 1 print with a leading space and
                        // any other value as two spaces, so columns stay aligned.
                        switch (grid[row][col]) {

                            case 0:
                                sb.append(" 0");
                                break;
                            case 1:
                                sb.append(" 1");
                                break;
                            default:
                                sb.append("  ");
                                break;
                        }

                    }

                    sb.append('\n');
                }

                result = sb.toString();
                break;
            default:
                result = super.toString();
        }

        return result;
    }

    public TypedTable(Context context) {
        this.kind = 5;
        // Starts at 0, which tells checkPlayServices the check has not run yet.
        this.secondValue = 0;
        this.data = context;
    }

    public TypedTable(int firstValue, int secondValue, int kind) {
        this.kind = kind;
        switch (kind) {
            case 4: {
                this.data = null;
                this.firstValue = firstValue;
                // Kind 4 keeps only the low three bits, with 0 mapped to 8, so the stored value
                // runs from 1 to 8: 10 becomes 2 and 16 becomes 8.
                kind = secondValue & 7;
                if (kind == 0) {
                    kind = 8;
                }
                this.secondValue = kind;
                return;
            }
        }
        // Every other kind gets a zeroed grid of secondValue rows by firstValue bytes; negative
        // sizes throw NegativeArraySizeException.
        byte[][] data = new byte[secondValue][firstValue];
        this.data = data;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Sets only kind, so data stays null and both ints stay 0 until assigned.
     */
    public TypedTable(int kind) {
        this.kind = kind;
    }

    public TypedTable(int firstValue, String secondValue) {
        this.kind = 1;
        this.firstValue = firstValue;
        this.data = secondValue;
        this.secondValue = 0;
    }

    public TypedTable() {
        // The no-arg form also uses kind 4, but it holds a 256-element TypedTable array, unlike
        // the null data of the three-int kind 4.
        this.kind = 4;
        this.data = new TypedTable[256];
        this.firstValue = 0;
        this.secondValue = 0;
    }
}
