/*
 * Draws a filled circle in the shapeColor attribute's colour, yellow by default, centred in the
 * view and sized to its shorter side. onSizeChanged works out the centre and radius and onDraw
 * only paints them, so the radius stays 0 until the view first gets a size.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldaro.android.Azuki.R;

public class CircleView extends View {

    private float centerX;
    private float centerY;
    private float radius;
    private Paint paint;

    private RectF bounds;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Get custom color
        TypedArray circleColorAttr = context.obtainStyledAttributes(attrs, R.styleable.ShapeColor);
        int color = circleColorAttr.getColor(R.styleable.ShapeColor_shapeColor, Color.YELLOW);

        // Save color to paint
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);

        // Draw circle
        c.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Determine the bounds of circle fit for size
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;

        // Draw circle centred to bounds
        centerX = (bounds.left + bounds.right) / 2.0f;
        centerY = (bounds.top + bounds.bottom) / 2.0f;

        // Use the smaller half-dimension so the circle fits
        float horizontalRadius = (bounds.right - bounds.left) / 2.0f;
        float verticalRadius = (bounds.bottom - bounds.top) / 2.0f;

        // For example, a 200 by 120 view gives centre (100, 60) and radius 60, so the circle
        // touches the top and bottom only.
        radius = horizontalRadius < verticalRadius ? horizontalRadius : verticalRadius;
    }
}
