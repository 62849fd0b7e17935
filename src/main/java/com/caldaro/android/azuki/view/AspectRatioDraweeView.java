/*
 * Sizes a Fresco drawee image view so that its height follows its width times a ratio taken from
 * XML layout attributes. The constructor reads and clamps the ratio once, and onMeasure applies it
 * on every layout pass.
 */
package com.caldaro.android.azuki.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.azuki.R;

public class AspectRatioDraweeView extends SimpleDraweeView {

    private float aspectRatio;

    public AspectRatioDraweeView(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Get TypedArray object for attribute array
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AspectRatioDraweeView,
                0, 0);
        try {
            aspectRatio = a.getFloat(R.styleable.AspectRatioDraweeView_ratio, 0.0f);
        } finally {
            a.recycle();
        }

        // A negative ratio would give a negative height, so it is clamped to zero, which is also
        // the default when the attribute is absent.
        if(aspectRatio < 0) {
            aspectRatio = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height is the width times the ratio, truncated toward zero: a width of 300 and a
        // ratio of 0.75 give 225.
        int height = (int)(width * aspectRatio);
        setMeasuredDimension(width, height);

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode  = View.MeasureSpec.getMode(heightMeasureSpec);

        // The width keeps its incoming mode while the height is forced to EXACTLY, so the parent
        // class measures with the derived height.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width,
                widthMode), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
