// Stand-in for the chart library's point style (org.achartengine.chart): not the real library.
package org.achartengine.chart;

/** How the points of a series are marked. */
public enum PointStyle {
    /**
     * Only CIRCLE here; the library also has X, TRIANGLE, SQUARE, DIAMOND and POINT.
     */
    CIRCLE
}
