// Stand-in for the chart library's chart renderer (org.achartengine.renderer): not the real library.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How the whole chart is drawn: the series renderers, background, axes, x text labels, point size
 * and margins. The pan, zoom, legend, y-label and animation settings are kept but not drawn.
 */
public class ChartRenderer {

    private final List<SeriesRenderer> seriesRenderers = new ArrayList<>();
    private final Map<Double, String> xTextLabels = new LinkedHashMap<>();
    private int backgroundColor = Color.BLACK;
    private boolean showAxes = true;
    private int axesColor = Color.LTGRAY;
    private int xLabelsColor = Color.LTGRAY;
    private float labelsTextSize = 10f;
    private float xLabelsAngle;
    private boolean showGrid;
    private double pointSize = 3;
    /**
     * The bottom margin defaults to 100 here, while the library's default margins are 20, 30, 10,
     * 20.
     */
    private int[] margins = {20, 30, 100, 20};
    private float axisTitleTextSize, legendTextSize;
    private boolean showLegend = true, zoomEnabled = true, panXEnabled = true, panYEnabled = true;
    private boolean zoomButtonsXVisible, zoomButtonsYVisible;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private int yLabelsColor = Color.LTGRAY;
    private int animationDuration;

    public void addSeriesRenderer(SeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public SeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    /** Shows text instead of the number at x on the x axis. */
    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public Map<Double, String> getXTextLabels() {
        return Collections.unmodifiableMap(xTextLabels);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setShowAxes(boolean showAxes) {
        this.showAxes = showAxes;
    }

    public boolean isShowAxes() {
        return showAxes;
    }

    public void setAxesColor(int axesColor) {
        this.axesColor = axesColor;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    public void setLabelsTextSize(float labelsTextSize) {
        this.labelsTextSize = labelsTextSize;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setXLabelsAngle(float xLabelsAngle) {
        this.xLabelsAngle = xLabelsAngle;
    }

    public float getXLabelsAngle() {
        return xLabelsAngle;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    /** Radius of the point marks, in pixels. */
    public void setPointSize(double pointSize) {
        this.pointSize = pointSize;
    }

    public double getPointSize() {
        return pointSize;
    }

    /** Margins in pixels: top, left, bottom, right. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    /** Gives the x labels the axes colour. */
    public void setDefaults() {
        xLabelsColor = axesColor;
    }

    public void setAxisTitleTextSize(float axisTitleTextSize) {
        this.axisTitleTextSize = axisTitleTextSize;
    }

    public void setLegendTextSize(float legendTextSize) {
        this.legendTextSize = legendTextSize;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public void setYLabelsAlign(Paint.Align yLabelsAlign) {
        this.yLabelsAlign = yLabelsAlign;
    }

    public void setYLabelsColor(int yLabelsColor) {
        this.yLabelsColor = yLabelsColor;
    }

    public void setPanEnabled(boolean xEnabled, boolean yEnabled) {
        panXEnabled = xEnabled;
        panYEnabled = yEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setZoomButtonsVisible(boolean xVisible, boolean yVisible) {
        zoomButtonsXVisible = xVisible;
        zoomButtonsYVisible = yVisible;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }
}
