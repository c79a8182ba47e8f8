/*
 * Reports a count from a chart line series whenever get is called: kind 0 gives the number of
 * data-point elements, any other kind the number of trendline elements, returned as a boxed
 * Integer read fresh on each call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl;

public final class LineSeriesCountSupplier
    implements Supplier
{

    public final int kind;
    public final CTLineSerImpl series;

    @Override
    public final Object get()
    {
        int i = kind;
        CTLineSerImpl ctlineserimpl = series;
        switch (i)
        {
        default:
            i = ctlineserimpl.sizeOfTrendlineArray();
            break;

        case 0: // '\0'
            i = ctlineserimpl.sizeOfDPtArray();
            break;
        }
        return Integer.valueOf(i);
    }

    public LineSeriesCountSupplier(CTLineSerImpl ctlineserimpl, int i)
    {
        super();
        kind = i;
        series = ctlineserimpl;
    }
}
