// Stand-in for the chart library's series (org.achartengine.model): not the real library.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A titled list of (x, y) points, plus text annotations placed at (x, y). */
public class Series {

    private final String title;
    private final List<double[]> points = new ArrayList<>();
    private final List<String> annotations = new ArrayList<>();
    private final List<double[]> annotationPoints = new ArrayList<>();

    public Series(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void add(double x, double y) {
        // Points stay in the order added, while the library's XY series keeps its points sorted by
        // x.
        points.add(new double[] {x, y});
    }

    /** Adds the text annotation at (x, y); it is not a point of the line. */
    public void add(String annotation, double x, double y) {
        annotations.add(annotation);
        annotationPoints.add(new double[] {x, y});
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }

    public int getAnnotationCount() {
        return annotations.size();
    }

    public String getAnnotationAt(int index) {
        return annotations.get(index);
    }

    public double getAnnotationX(int index) {
        return annotationPoints.get(index)[0];
    }

    public double getAnnotationY(int index) {
        return annotationPoints.get(index)[1];
    }
}
