// Stand-in for the chart library's point style (h.a.g): not the real library.
package h.a.g;

/** How the points of a series are marked. */
public enum PointStyle {
    CIRCLE
}
