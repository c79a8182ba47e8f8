package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTNumDataImpl;

/**
 * Maps an index to a point of the numeric data: kind 0 reads it, any other kind inserts a new one.
 */
public final class NumDataFunction implements Function {
    public final int kind;
    public final CTNumDataImpl data;

    public NumDataFunction(CTNumDataImpl data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be an Integer. Null or any other type throws before data is touched.
        int i = (Integer)obj;
        return kind == 0 ? data.getPtArray(i) : data.insertNewPt(i);
    }

}
