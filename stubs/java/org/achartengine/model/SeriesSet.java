// Stand-in for the chart library's series set (org.achartengine.model): not the real library.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The series a chart shows, in order. */
public class SeriesSet {

    private final List<Series> series = new ArrayList<>();

    public void addSeries(Series s) {
        series.add(s);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public Series getSeriesAt(int index) {
        return series.get(index);
    }
}
