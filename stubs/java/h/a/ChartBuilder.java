// Stand-in for the chart library's chart factory (h.a): not the real library.
package h.a;

import android.content.Context;

import h.a.h.SeriesSet;
import h.a.i.ChartRenderer;

/** Makes chart views. */
public final class ChartBuilder {

    private ChartBuilder() {
    }

    /** A line chart of the dataset's series, drawn as the renderer says. */
    public static ChartView createChartView(Context context, SeriesSet dataset, ChartRenderer renderer) {
        return new ChartView(context, dataset, renderer);
    }
}
