/*
 * Adapts the XMLBeans plot area setters to a BiConsumer. The kind number fixed at construction
 * chooses the setter. accept unboxes its first argument as the position and casts its second to
 * that setter's element type before calling the matching setXxxArray(position, value). Kinds 0 to
 * 17 each name one chart or axis array, and any other kind writes the series-axis array.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTArea3DChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBar3DChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBubbleChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTCatAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDateAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDoughnutChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLine3DChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTOfPieChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPie3DChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTRadarChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSerAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSurface3DChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSurfaceChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTValAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPlotAreaImpl;

// Sets one entry of a plot area array, the array being picked by index.
public final class PlotAreaSetter implements BiConsumer
{
    /**
     * Chooses the target array for every accept call. It is fixed at construction, and the accept
     * parameter of the same name does not touch it.
     */
    public final int index;
    public final CTPlotAreaImpl plotArea;

    public PlotAreaSetter( CTPlotAreaImpl plotArea, int index )
    {
        this.index = index;
        this.plotArea = plotArea;
    }

    @Override
    public final void accept( Object index, Object value )
    {
        // The field is read into kind because the accept parameter named index shadows it and
        // carries the position instead.
        int kind = this.index;
        CTPlotAreaImpl plotArea = this.plotArea;
        // A null position fails with NullPointerException on unboxing, and a non-Integer one with
        // ClassCastException.
        int position = (Integer) index;
        switch ( kind )
        {
            // Each case casts value to the array's element type, so a value of another type throws
            // ClassCastException. For example, kind 2 with a CTValAx at position 1 calls
            // setValAxArray(1, axis).
            case 0:
                plotArea.setBar3DChartArray( position, (CTBar3DChart) value );
                return;
            case 1:
                plotArea.setBubbleChartArray( position, (CTBubbleChart) value );
                return;
            case 2:
                plotArea.setValAxArray( position, (CTValAx) value );
                return;
            case 3:
                plotArea.setCatAxArray( position, (CTCatAx) value );
                return;
            case 4:
                plotArea.setSurfaceChartArray( position, (CTSurfaceChart) value );
                return;
            case 5:
                plotArea.setRadarChartArray( position, (CTRadarChart) value );
                return;
            case 6:
                plotArea.setLineChartArray( position, (CTLineChart) value );
                return;
            case 7:
                plotArea.setPie3DChartArray( position, (CTPie3DChart) value );
                return;
            case 8:
                plotArea.setDateAxArray( position, (CTDateAx) value );
                return;
            case 9:
                plotArea.setLine3DChartArray( position, (CTLine3DChart) value );
                return;
            case 10:
                plotArea.setSurface3DChartArray( position, (CTSurface3DChart) value );
                return;
            case 11:
                plotArea.setScatterChartArray( position, (CTScatterChart) value );
                return;
            case 12:
                plotArea.setDoughnutChartArray( position, (CTDoughnutChart) value );
                return;
            case 13:
                plotArea.setOfPieChartArray( position, (CTOfPieChart) value );
                return;
            case 14:
                plotArea.setBarChartArray( position, (CTBarChart) value );
                return;
            case 15:
                plotArea.setPieChartArray( position, (CTPieChart) value );
                return;
            case 16:
                plotArea.setArea3DChartArray( position, (CTArea3DChart) value );
                return;
            case 17:
                plotArea.setAreaChartArray( position, (CTAreaChart) value );
                return;
            // The default covers 18 and every value outside 0 to 17, negatives included, so an
            // unexpected kind writes the series-axis array whenever value is a CTSerAx.
            default:
                plotArea.setSerAxArray( position, (CTSerAx) value );
        }

    }
}
