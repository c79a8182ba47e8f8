/*
 * Supplies a boxed count from a bar-chart series on each get call: the number of data-point
 * entries when kind is 0, otherwise the number of trendline entries.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;

public final class BarSeriesCountSupplier implements Supplier {
	public final int kind;
	public final CTBarSerImpl series;

	public BarSeriesCountSupplier(CTBarSerImpl series, int type) {
		this.kind = type;
		this.series = series;
	}

	@Override
	public final Object get() {
		int index = this.kind;
		CTBarSerImpl series2 = this.series;
		index = switch (index) {
			case 0 -> series2.sizeOfDPtArray();
			default -> series2.sizeOfTrendlineArray();
		};
		return Integer.valueOf(index);
	}
}
