/*
 * Draws a horizontal row of filled dots in the shapeColor colour, yellow by default. Their size
 * and gap come from dotSize and dotGap, which default to 2 and 4 pixels. onSizeChanged stores the
 * bounds; onDraw places dots from the left edge, centred between the top and bottom bounds.
 */
package com.caldaro.android.azuki.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Util.FloatUtil;

public class DottedLineView extends View {

    private float dotSize;
    private float dotGap;
    private Paint paint;
    private RectF bounds;

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Get custom color
        TypedArray dottedLineColorAttr = context.obtainStyledAttributes(attrs, R.styleable.ShapeColor);
        int color = dottedLineColorAttr.getColor(R.styleable.ShapeColor_shapeColor, Color.YELLOW);

        paint = new Paint();
        paint.setColor(color);

        // Get dot size and gap from xml
        TypedArray dottedLineAttr = context.obtainStyledAttributes(attrs, R.styleable.DottedLineView);
        dotSize = dottedLineAttr.getDimension(R.styleable.DottedLineView_dotSize, 2);
        dotGap = dottedLineAttr.getDimension(R.styleable.DottedLineView_dotGap, 4);

        // Initialize bounds
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);

        float radius = dotSize / 2.0f;
        // The first centre sits one radius in, so the first dot's left edge touches the bounds.
        float nextDotPosition = bounds.left + radius;
        float verticalCenter = FloatUtil.midpoint(bounds.top, bounds.bottom);

        while (true) {
            // The loop stops once a centre reaches the right edge; a last dot centred just inside
            // that edge can extend past it.
            if (bounds.right <= nextDotPosition) {
                break;
            }

            // Draw dot
            c.drawCircle(
                nextDotPosition,
                verticalCenter,
                radius,
                paint
            );

            // Centres are dotSize + dotGap apart. For example, with the defaults in a 20-pixel
            // width, dots fall at x 1, 7, 13 and 19, and 25 ends the loop.
            nextDotPosition = nextDotPosition + radius + dotGap + radius;
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Determine the bounds of dotted line from width and height
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
    }
}
