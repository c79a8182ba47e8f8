/*
 * Wraps one index-taking method of a CTAreaSerImpl as a Function, with $r8$classId, fixed at
 * construction, choosing the method.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;

public final /* synthetic */ class AreaSeriesFunction implements Function {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ CTAreaSerImpl f$0;

    public AreaSeriesFunction(CTAreaSerImpl CTAreaSerImpl, int i) {
        this.$r8$classId = i;
        this.f$0 = CTAreaSerImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object index) {
        // The argument must be an Integer. Ids 0 to 4 pick a getter or inserter, and every other
        // id calls insertNewTrendline; for example, id 1 with 2 returns getErrBarsArray(2).
        switch (this.$r8$classId) {
            case 0:
                return this.f$0.getDPtArray(((Integer) index).intValue());
            case 1:
                return this.f$0.getErrBarsArray(((Integer) index).intValue());
            case 2:
                return this.f$0.insertNewErrBars(((Integer) index).intValue());
            case 3:
                return this.f$0.insertNewDPt(((Integer) index).intValue());
            case 4:
                return this.f$0.getTrendlineArray(((Integer) index).intValue());
            default:
                return this.f$0.insertNewTrendline(((Integer) index).intValue());
        }
    }
}
