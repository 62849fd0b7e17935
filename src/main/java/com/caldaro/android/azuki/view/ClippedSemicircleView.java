/*
 * Fills the view's rectangle in the shapeColor colour, yellow by default, with half-circle notches
 * cut out of its left and right edges. Each notch has a radius of half the height and is centred
 * on the edge at mid-height. onSizeChanged records the bounds, and onDraw rebuilds the clip and
 * rectangle paths from them on every draw.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.caldaro.android.Azuki.R;

public class ClippedSemicircleView extends View {

    private Paint paint;

    private Path rectPath;
    private Path clipPath;

    private RectF bounds;

    public ClippedSemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Get custom color
        TypedArray semicircleColorAttr = context.obtainStyledAttributes(attrs, R.styleable.ShapeColor);
        int color = semicircleColorAttr.getColor(R.styleable.ShapeColor_shapeColor, Color.YELLOW);

        rectPath = new Path();
        clipPath = new Path();
        bounds = new RectF();

        // Save color to paint
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);

        float height = bounds.bottom - bounds.top;
        float heightMidpoint = bounds.top + (height / 2.0f);

        // The path object is reused across draws, so it must be emptied first.
        clipPath.reset();

        // Clip from left circle
        clipPath.addCircle(
            0.0f,
            heightMidpoint,
            height / 2.0f,
            Path.Direction.CW
        );
        // DIFFERENCE removes the circle's area from where later drawing can land.
        c.clipPath(clipPath, Region.Op.DIFFERENCE);

        // Clip from right circle
        clipPath.addCircle(
            bounds.right,
            heightMidpoint,
            height / 2.0f,
            Path.Direction.CW
        );
        // clipPath still holds the left circle as well, so this clip subtracts both. For example,
        // a 300 by 100 view loses circles of radius 50 centred at (0, 50) and (300, 50).
        c.clipPath(clipPath, Region.Op.DIFFERENCE);

        // Draw base rectangle
        rectPath.reset();
        rectPath.addRect(
            bounds,
            Path.Direction.CW
        );
        // The rectangle is drawn after both clips, so it shows the notches.
        c.drawPath(rectPath, paint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Determine the bounds of circle fit for size
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
    }
}
