// Stand-in for the chart library's chart factory (org.achartengine): not the real library.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.SeriesSet;
import org.achartengine.renderer.ChartRenderer;

/** Makes chart views. */
public final class ChartBuilder {

    private ChartBuilder() {
    }

    /** A line chart of the dataset's series, drawn as the renderer says. */
    public static ChartView createChartView(Context context, SeriesSet dataset, ChartRenderer renderer) {
        // No null or series-count check here, which the library's chart factory makes, throwing
        // IllegalArgumentException.
        return new ChartView(context, dataset, renderer);
    }
}
