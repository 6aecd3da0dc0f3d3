// Stand-in for the chart library's chart view (org.achartengine): draws plain lines, not the real library.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.Series;
import org.achartengine.model.SeriesSet;
import org.achartengine.renderer.ChartRenderer;
import org.achartengine.renderer.SeriesRenderer;

import java.util.Map;

/**
 * Draws each series as a line through its points, scaled to the area inside the margins, with
 * its renderer's colour, line width and point marks; then the axes, the x text labels (rotated by
 * the x-labels angle, with room kept below the axis for them) and the annotations. At least
 * 300 dp high.
 */
public class ChartView extends View {

    private final SeriesSet dataset;
    private final ChartRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float left, top, right, bottom;
    private double minX, maxX, minY, maxY;

    ChartView(Context context, SeriesSet dataset, ChartRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        setMinimumHeight((int) (300 * context.getResources().getDisplayMetrics().density));
    }

    /** Draws the chart again with the current data. */
    public void repaint() {
        // The library's repaint posts the invalidate to the UI thread, while this one calls it
        // directly on the caller's thread.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the library's chart view, this draws no legend, no y-axis labels and no numeric x
        // labels, and touch gives no pan or zoom.
        canvas.drawColor(renderer.getBackgroundColor());
        int[] margins = renderer.getMargins();
        left = margins[1];
        top = margins[0];
        right = getWidth() - margins[3];
        paint.setTextSize(renderer.getLabelsTextSize());
        bottom = getHeight() - Math.max(margins[2], labelsDepth());
        findRanges();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        if (renderer.isShowAxes()) {
            paint.setColor(renderer.getAxesColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        paint.setTextAlign(renderer.getXLabelsAngle() == 0 ? Paint.Align.CENTER : Paint.Align.RIGHT);
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            float x = toX(label.getKey());
            if (renderer.isShowGrid()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(renderer.getAxesColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(renderer.getXLabelsColor());
            canvas.save();
            canvas.rotate(renderer.getXLabelsAngle(), x, bottom + 4);
            canvas.drawText(label.getValue(), x, bottom + 4, paint);
            canvas.restore();
        }

        paint.setTextAlign(Paint.Align.CENTER);
        float radius = (float) renderer.getPointSize();
        for (int s = 0; s < dataset.getSeriesCount() && s < renderer.getSeriesRendererCount(); s++) {
            Series series = dataset.getSeriesAt(s);
            SeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = toX(series.getX(i));
                float y = toY(series.getY(i));
                if (i > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(toX(series.getX(i - 1)), toY(series.getY(i - 1)), x, y, paint);
                }
                if (seriesRenderer.getPointStyle() == PointStyle.CIRCLE) {
                    paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawCircle(x, y, radius, paint);
                }
                if (seriesRenderer.isDisplayChartValues()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(seriesRenderer.getChartValuesTextSize());
                    canvas.drawText(String.valueOf(series.getY(i)), x, y - radius - 4, paint);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(renderer.getLabelsTextSize());
            for (int i = 0; i < series.getAnnotationCount(); i++) {
                canvas.drawText(series.getAnnotationAt(i), toX(series.getAnnotationX(i)),
                        toY(series.getAnnotationY(i)) - radius - 4, paint);
            }
        }
    }

    /** How far the x text labels reach below the axis, so rotated labels are not cut off. */
    private float labelsDepth() {
        float depth = paint.getTextSize();
        if (renderer.getXLabelsAngle() != 0) {
            for (String label : renderer.getXTextLabels().values()) {
                depth = Math.max(depth, paint.measureText(label));
            }
        }
        return depth + 8;
    }

    /** Spans of all points, widened by one on each side when a span is empty. */
    private void findRanges() {
        minX = minY = Double.MAX_VALUE;
        maxX = maxY = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            Series series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (minX > maxX) {
            minX = minY = 0;
            maxX = maxY = 0;
        }
        if (minX == maxX) {
            minX--;
            maxX++;
        }
        if (minY == maxY) {
            minY--;
            maxY++;
        }
    }

    private float toX(double x) {
        return (float) (left + (x - minX) / (maxX - minX) * (right - left));
    }

    private float toY(double y) {
        return (float) (bottom - (y - minY) / (maxY - minY) * (bottom - top));
    }
}
