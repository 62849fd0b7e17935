/*
 * Draws a row of filled, upward-pointing triangles standing on the bottom edge, in the shapeColor
 * colour, yellow by default. Each is triangleBase wide and triangleHeight tall, with defaults of 5
 * and 10 pixels. onSizeChanged stores the bounds, and onDraw tiles triangles from left to right.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldaro.android.Azuki.R;

public class RepeatTrianglesView extends View {

    private Paint paint;

    private float triangleWidth;
    private float triangleHeight;

    private RectF bounds;

    private Path trianglePath;

    public RepeatTrianglesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Get custom color
        TypedArray trianglesColorAttr = context.obtainStyledAttributes(attrs, R.styleable.ShapeColor);
        int color = trianglesColorAttr.getColor(R.styleable.ShapeColor_shapeColor, Color.YELLOW);

        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        // Get triangle width and height from xml
        TypedArray trianglesFullAttr = context.obtainStyledAttributes(attrs, R.styleable.RepeatTrianglesView);
        triangleWidth = trianglesFullAttr.getDimension(R.styleable.RepeatTrianglesView_triangleBase, 5);
        triangleHeight = trianglesFullAttr.getDimension(R.styleable.RepeatTrianglesView_triangleHeight, 10);

        bounds = new RectF();
        trianglePath = new Path();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);

        float nextTriangleLeft = bounds.left;
        float nextTriangleTop = bounds.bottom;
        while (true) {
            // The loop stops when the next left edge reaches the right bound, so the last triangle
            // can overhang it.
            if (bounds.right <= nextTriangleLeft) {
                break;
            }

            trianglePath.reset();
            // The base runs from (left, bottom) to (left + width, bottom), with the apex at (left
            // + width / 2, bottom - height). For example, with the defaults in a 12-pixel width,
            // triangles start at x 0, 5 and 10, and the third one reaches x 15.
            trianglePath.moveTo(nextTriangleLeft, nextTriangleTop);
            trianglePath.lineTo(nextTriangleLeft + triangleWidth, nextTriangleTop);
            trianglePath.lineTo(
                nextTriangleLeft + (triangleWidth / 2.0f),
                nextTriangleTop - triangleHeight
            );
            // Update shape by connecting starting point to last point
            trianglePath.close();
            c.drawPath(trianglePath, paint);

            // Advancing by the full width makes neighbouring bases touch with no gap.
            nextTriangleLeft += triangleWidth;
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Set bounds from width and height
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
    }
}
