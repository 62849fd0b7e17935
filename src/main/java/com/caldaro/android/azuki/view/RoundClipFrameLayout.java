/*
 * Frame layout that clips its children to a rounded rectangle covering the view. If any per-corner
 * radius attribute is positive, each corner uses its own value and an unset corner stays square.
 * Otherwise cornerRadius rounds all four corners. onSizeChanged rebuilds the path for the new
 * size, and dispatchDraw clips the children to it.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.caldaro.android.Azuki.R;

public class RoundClipFrameLayout extends FrameLayout {

  private final Path clipPath = new Path();
  private final RectF bounds = new RectF();

  private int cornerRadius;
  private int radiusTopLeft;
  private int radiusTopRight;
  private int radiusBottomRight;
  private int radiusBottomLeft;

  public RoundClipFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundClipFrameLayout(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(
        attrs,
        R.styleable.RoundClipFrameLayout,
        defStyleAttr,
        0
    );
    cornerRadius = typedArray.getDimensionPixelSize(
        R.styleable.RoundClipFrameLayout_cornerRadius,
        0
    );
    radiusTopLeft = typedArray.getDimensionPixelSize(R.styleable.RoundClipFrameLayout_radiusTopLeft, 0);
    radiusTopRight = typedArray.getDimensionPixelSize(R.styleable.RoundClipFrameLayout_radiusTopRight, 0);
    radiusBottomRight = typedArray.getDimensionPixelSize(R.styleable.RoundClipFrameLayout_radiusBottomRight, 0);
    radiusBottomLeft = typedArray.getDimensionPixelSize(R.styleable.RoundClipFrameLayout_radiusBottomLeft, 0);
    typedArray.recycle();
  }

  private void updateClipPath() {
    clipPath.reset();
    if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomRight > 0 || radiusBottomLeft > 0) {
      // addRoundRect takes an x and y radius per corner, in top-left, top-right, bottom-right,
      // bottom-left order. Repeating each value gives circular corners.
      float[] radii = {
          radiusTopLeft,
          radiusTopLeft,
          radiusTopRight,
          radiusTopRight,
          radiusBottomRight,
          radiusBottomRight,
          radiusBottomLeft,
          radiusBottomLeft
      };
      clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    } else {
      // A uniform radius of 0 gives a plain rectangular clip.
      clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }
    clipPath.close();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // The canvas is saved and restored around the children, so the clip does not outlast their
    // drawing.
    int saveCount = canvas.save();
    canvas.clipPath(clipPath);
    super.dispatchDraw(canvas);
    canvas.restoreToCount(saveCount);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // For example, a 200 by 100 view with only radiusTopLeft 16 rounds the top-left corner alone.
    bounds.set(0, 0, w, h);
    updateClipPath();
  }
}
