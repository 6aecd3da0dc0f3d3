// Stand-in for ViewPagerIndicator's CirclePageIndicator, for androidx's ViewPager: not the real library.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws one circle a page of the pager it follows, centred in a row; the current page's circle is
 * filled, the others are outlined. Redraws when the pager's page changes.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed 4dp radius; the library instead reads radius and colours from attrs, which are
        // ignored here.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 4);
    }

    public void setViewPager(ViewPager viewPager) {
        // No adapter check here; the library throws IllegalStateException when the pager has no
        // adapter.
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float spacing = 3 * radius;
        float x = getWidth() / 2f - (count - 1) * spacing / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            boolean current = i == viewPager.getCurrentItem();
            paint.setStyle(current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(current ? Color.DKGRAY : Color.GRAY);
            canvas.drawCircle(x + i * spacing, y, radius, paint);
        }
    }
}
