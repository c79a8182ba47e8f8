/*
 * Counts one kind of element in a chart plot area on demand. The kind fixed at construction
 * selects which size-of call get makes, and the count comes back boxed as an Integer. Kinds 0 to
 * 18 each name one chart or axis array, and every other value counts doughnut charts.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPlotAreaImpl;

public final class PlotAreaChartCounter
implements Supplier {
    /**
     * Selects the counted array: for example 0 for stock charts, 2 for value axes, 3 for category
     * axes, 9 for date axes, 14 for bar charts and 18 for series axes.
     */
    public final int kind;
    public final CTPlotAreaImpl plotArea;

    /**
     * Calls the size method again on every get, so each result reflects the plot area as it is at
     * that moment.
     */
    public final Object get() {
        int n;
        switch (this.kind) {
            case 0: {
                n = this.plotArea.sizeOfStockChartArray();
                break;
            }
            case 1: {
                n = this.plotArea.sizeOfBar3DChartArray();
                break;
            }
            case 2: {
                n = this.plotArea.sizeOfValAxArray();
                break;
            }
            case 3: {
                n = this.plotArea.sizeOfCatAxArray();
                break;
            }
            case 4: {
                n = this.plotArea.sizeOfSurfaceChartArray();
                break;
            }
            case 5: {
                n = this.plotArea.sizeOfRadarChartArray();
                break;
            }
            case 6: {
                n = this.plotArea.sizeOfLineChartArray();
                break;
            }
            case 7: {
                n = this.plotArea.sizeOfPie3DChartArray();
                break;
            }
            case 8: {
                n = this.plotArea.sizeOfBubbleChartArray();
                break;
            }
            case 9: {
                n = this.plotArea.sizeOfDateAxArray();
                break;
            }
            case 10: {
                n = this.plotArea.sizeOfLine3DChartArray();
                break;
            }
            case 11: {
                n = this.plotArea.sizeOfSurface3DChartArray();
                break;
            }
            case 12: {
                n = this.plotArea.sizeOfScatterChartArray();
                break;
            }
            case 13: {
                n = this.plotArea.sizeOfOfPieChartArray();
                break;
            }
            case 14: {
                n = this.plotArea.sizeOfBarChartArray();
                break;
            }
            case 15: {
                n = this.plotArea.sizeOfPieChartArray();
                break;
            }
            case 16: {
                n = this.plotArea.sizeOfArea3DChartArray();
                break;
            }
            case 17: {
                n = this.plotArea.sizeOfAreaChartArray();
                break;
            }
            case 18: {
                n = this.plotArea.sizeOfSerAxArray();
                break;
            }
            // Reached by 19 and by any value outside 0 to 18, negatives included; kind 25 and kind
            // -1 both count doughnut charts.
            default: {
                n = this.plotArea.sizeOfDoughnutChartArray();
            }
        }
        return n;
    }

    /**
     * The plot area comes first and the kind second; the kind is not checked, so any int is
     * accepted.
     */
    public PlotAreaChartCounter(CTPlotAreaImpl cTPlotAreaImpl, int n) {
        this.kind = n;
        this.plotArea = cTPlotAreaImpl;
    }
}
