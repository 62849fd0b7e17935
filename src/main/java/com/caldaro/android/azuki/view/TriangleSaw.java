/*
 * Draws a row of filled triangles, like saw teeth, along the bottom of the view, each as wide as
 * the view is tall. The constructor fixes the paint colour from the android:color attribute,
 * defaulting to white. onDraw rebuilds one shared path on each pass, adding one triangle at a
 * time.
 */
package com.caldaro.android.azuki.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.caldaro.android.Azuki.R;

public class TriangleSaw extends View {
    private Paint paint;
    private Path path;

    public TriangleSaw(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The attribute array holds a single entry, so the colour is read from index 0.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.color });
        int color = a.getColor(0, getResources().getColor(R.color.white));
        a.recycle();

        paint = new Paint();
        paint.setStrokeWidth(4);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        path = new Path();
        path.setFillType(Path.FillType.WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is a field reused across draws, so it is cleared first; otherwise triangles
        // from earlier passes would accumulate.
        path.reset();
        // With zero height every step below would be zero, and right.x would never pass the width,
        // so the loop would never end.
        if (getHeight() <= 0) {
            return;
        }

        // Each apex sits at half height, centred over a base one height wide on the bottom edge;
        // with height 20 the first triangle is (10,10), (0,20), (20,20).
        Point top = new Point(getHeight()/2, getHeight()/2);
        Point left = new Point(0,getHeight());
        Point right = new Point(getHeight(),getHeight());
        while(true) {
            path.moveTo(top.x, top.y);
            path.lineTo(left.x, left.y);
            path.lineTo(right.x, right.y);
            path.lineTo(top.x, top.y);
            // With width 50 and height 20, right.x takes the values 20, 40, 60 and 80, and the
            // loop stops at 80 because 80 exceeds 70.
            if (right.x > getHeight() + getWidth()) {
                path.close();
                break;
            }

            top.x += getHeight();
            left.x += getHeight();
            right.x += getHeight();

            // The whole accumulated path is drawn on each iteration, so earlier triangles are
            // painted again each time a new one is added.
            canvas.drawPath(path, paint);
        }

    }
}
