/*
 * Lays out a RecyclerView's items left to right in rows that wrap at the available width, with no
 * scrolling, and can stop after a set number of rows. When either measure spec is not EXACTLY,
 * onMeasure sizes the view itself. It measures each item through measureChild, which writes the
 * item's size into the shared childSizes array, and adds up rows (vertical) or widths
 * (horizontal). onLayoutChildren then measures and places the items again. childSizes is seeded
 * from childSize on the first measure and reset by setOrientation; the reflection switch and the
 * screen-width cache are static and shared by all instances.
 */
package com.caldaro.android.azuki.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.CaldaroApplication;

import java.lang.reflect.Field;

public class WrappingLayoutManager extends LinearLayoutManager {
  /**
   * Reflected handle to the RecyclerView.LayoutParams field named A, looked up once and shared by
   * all instances. reflectionEnabled turns false for the rest of the process after the first
   * lookup or access failure, so later calls skip reflection entirely.
   */
  private static Field cachedField;
  private static boolean reflectionEnabled = true;

  /**
   * Screen width in pixels, read on the first getScreenWidth call and reused by every instance
   * afterwards; 0 means not yet read.
   */
  private static int cachedScreenWidth = 0;
  private RecyclerView recyclerView;
  private int childSize;
  private boolean childSizeSet;
  private int maxRows;
  private int accessibilityMode;
  /**
   * Scratch size written by measureChild, with index 0 as width and index 1 as height. Both
   * entries being zero marks it unseeded, which initChildSizes and setOrientation rely on.
   */
  private int[] childSizes
          = new int[2];
  private Rect decorRect = new Rect();

  protected WrappingLayoutManager() {
    super(null);
  }

  /** A manager that wraps rows of items, with no row limit. */
  public WrappingLayoutManager(Context context, int orientation, boolean reverseLayout) {
    this(context, orientation, reverseLayout, 0);
  }

  /** A manager that wraps rows of items; maxRows above 0 stops after that many rows. */
  public WrappingLayoutManager(Context context, int orientation, boolean reverseLayout, int maxRows) {
    super(context, orientation, reverseLayout);
    this.maxRows = maxRows;
  }

  private int getScreenWidth(Context context) {
    if (0 < cachedScreenWidth) {
      return cachedScreenWidth;
    }
    Resources res = context.getResources();
    DisplayMetrics displayMetrics = res.getDisplayMetrics();
    cachedScreenWidth = displayMetrics.widthPixels;
    return cachedScreenWidth;
  }

  /**
   * Seeds childSizes only when both entries are 0: vertical puts childSize in the height slot and
   * the given width in the width slot, horizontal does the reverse. Once measureChild has written
   * a size, later calls change nothing until setOrientation zeroes the array.
   */
  private void initChildSizes(int width, int height, boolean vertical) {
    // The first pass through onMeasure, so
    // need to initialize the orientation-based child sizes.
    if (childSizes[1] == 0 && childSizes[0] == 0) {
      if (vertical) {
        childSizes[1] = childSize;
        childSizes[0] = width;
      } else {
        childSizes[1] = height;
        childSizes[0] = childSize;
      }
    }
  }

  /**
   * Sets the params' field A to true through reflection; a lookup or access failure disables this
   * for every later call.
   */
  private static void markLayoutParamsChanged(RecyclerView.LayoutParams lp) {
    if (!reflectionEnabled) {
      return;
    }
    try {
      if (cachedField == null) {
        cachedField = RecyclerView.LayoutParams.class.getDeclaredField("A");
        cachedField.setAccessible(true);
      }
      cachedField.set(lp, true);
    } catch (NoSuchFieldException e) {
      disableReflection();
    } catch (IllegalAccessException e) {
      disableReflection();
    }
  }

  private static void disableReflection() {
    reflectionEnabled = false;
  }

  public static int getUnspecifiedMeasureSpec() {
    return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
  }

  /**
   * Subtracts padding, margins and decorations from the given specs, measures the item, and writes
   * its width and height into measuredSize, each including margins and the child's own padding. It
   * then hands the view back to the recycler. If the recycler throws IndexOutOfBoundsException,
   * measuredSize keeps its previous values.
   */
  private void measureChild(RecyclerView.Recycler recycler,
                            int position, int widthSpec, int heightSpec, int[] measuredSize) {
    // get child view
    View child;
    try {
      child = recycler.getViewForPosition(position);
    } catch (IndexOutOfBoundsException e) {
      return;
    }
    RecyclerView.LayoutParams childLp = (RecyclerView.LayoutParams) child.getLayoutParams();
    int childWidthPadding =
            getPaddingLeft() + getPaddingRight();
    int childHeightPadding =
            getPaddingTop() + getPaddingBottom();
    int horizontalMargin = childLp.leftMargin + childLp.rightMargin;
    int verticalMargin = childLp.topMargin + childLp.bottomMargin;

    markLayoutParamsChanged(childLp);
    calculateItemDecorationsForChild(child, decorRect);
    int decorWidth = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
    int decorHeight = getTopDecorationHeight(child) + getBottomDecorationHeight(child);
    int widthSpec1 = RecyclerView.LayoutManager.getChildMeasureSpec(
            widthSpec, childWidthPadding + horizontalMargin + decorWidth, childLp.width,
            true);
    int heightSpec1 = RecyclerView.LayoutManager.getChildMeasureSpec(
            heightSpec, childHeightPadding + verticalMargin + decorHeight, childLp.height,
            true);
    child.measure(widthSpec1, heightSpec1);

    // get proper dimensions
    // also need to pad measured dimensions!
    measuredSize[0] = getDecoratedMeasuredWidth(child)
            + childLp.leftMargin + childLp.rightMargin
            + child.getPaddingRight() + child.getPaddingLeft();
    measuredSize[1] = getDecoratedMeasuredHeight(child)
            + childLp.bottomMargin + childLp.topMargin
            + child.getPaddingBottom() + child.getPaddingTop();

    markLayoutParamsChanged(childLp);
    recycler.recycleView(child);
  }


  /**
   * Neither axis scrolls, so onLayoutChildren places all items at once rather than only those in
   * view.
   */
  @Override
  public boolean canScrollHorizontally() {
    return false;
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    super.onLayoutChildren(recycler, state);
    // Moves every attached view to scrap so each item is fetched and placed again below.
    detachAndScrapAttachedViews(recycler);

    int childCount = getItemCount();
    int currentTop = getPaddingTop();
    int currentLeft = getPaddingLeft();
    int spaceWidth = getWidth() - getPaddingLeft() - getPaddingRight();

    for (int i = 0; i < childCount; i++) {
      View child = recycler.getViewForPosition(i);
      measureChild(child, 0, 0);
      int childWidth = getDecoratedMeasuredWidth(child);
      int childHeight = getDecoratedMeasuredHeight(child);
      // An item that is not first in its row sits 16 pixels past the previous one.
      int space = 0;
      if (currentLeft != getPaddingLeft()) {
        space = 16;
      }
      int realChildHeight = childHeight + child.getPaddingTop();
      // Wraps when the item plus its gap would pass spaceWidth. Example: spaceWidth 300,
      // paddingLeft 10, items 100 wide. The first item goes at 10 to 110 and the second at 126 to
      // 226. The third needs 226+100+16 = 342 > 300, so it starts a new row at 10, one
      // realChildHeight lower.
      if (spaceWidth < currentLeft + childWidth + space) {
        currentLeft = getPaddingLeft();
        currentTop += realChildHeight;
        space = 0;
      }
      int left = currentLeft + space;
      int right = currentLeft + childWidth + space;
      int bottom = currentTop + childHeight;
      // stop after maxRows rows when a row limit is set
      if (0 < maxRows && getPaddingTop() + realChildHeight * maxRows < bottom) {
        break;
      }
      currentLeft += childWidth + space;
      layoutDecorated(child, left, currentTop, right, bottom);
      // Inserted at index 0, so attached views end up in reverse adapter order.
      addView(child, 0);
    }
  }

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
    // We only call onMeasure on the LinearLayoutManager
    // if both dimensions are exact.

    int widthMode = View.MeasureSpec.getMode(widthSpec);
    int heightMode = View.MeasureSpec.getMode(heightSpec);
    // These flags are true for EXACTLY and AT_MOST alike; the horizontal early stop and the fit
    // check at the end read them.
    boolean wrapContentWidth = widthMode != View.MeasureSpec.UNSPECIFIED;
    boolean wrapContentHeight = heightMode != View.MeasureSpec.UNSPECIFIED;
    int width = 0, height = 0;
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);

    boolean vertical = getOrientation() == VERTICAL;

    boolean standardMeasuring = (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY);

    // create an unspecified width spec.
    int unspecifiedMeasureSpec = getUnspecifiedMeasureSpec();

    if (standardMeasuring) {
      super.onMeasure(recycler, state, widthSpec, heightSpec);
    } else {
      // initialize orientation-based child sizes
      initChildSizes(widthSize, heightSize, vertical);

      // Drops scrapped and cached views before the items are fetched for measuring.
      recycler.clear();
      int left = getPaddingLeft();
      state.getItemCount();

      // go through each item to measure
      // with an UNSPECIFIED mSpec on our minor axis
      int previousLeft = 0;
      int previousTop = 0;
      int itemCount = getItemCount();
      // Vertical: previousTop sums row heights and previousLeft keeps the widest row. Example with
      // widthSize 300 and items 100 by 40: item 0 gives top 40 and left 100. Item 1 fits (200), so
      // left becomes 200. Item 2 hits 300 <= 300, so a new row starts and top becomes 80.
      // Horizontal: previousLeft sums widths and previousTop is the first item's height.
      for (int i = 0; i < itemCount; i++) {
        if (vertical) {
          measureChild(recycler, i, widthSize, unspecifiedMeasureSpec, childSizes);

          if(i == 0) {
            previousTop = childSizes[1];
            previousLeft = childSizes[0];
            left = previousLeft;
          }
          else {
            if(widthSize <= left+childSizes[0]) {
              previousTop += childSizes[1];
              left = getPaddingLeft() + childSizes[0];
            }
            else {
              left += childSizes[0];
              if(previousLeft < left) previousLeft = left;
            }
          }
        } else {
          measureChild(recycler, i, unspecifiedMeasureSpec, heightSize, childSizes);

          previousLeft += childSizes[0];
          if (i == 0) {
            previousTop = childSizes[1];
          }

          // Stops once the summed width reaches widthSize, unless the width mode is UNSPECIFIED.
          if (wrapContentWidth && previousLeft >= widthSize) {
            break;
          }
        }
      } // end for loop

      // but still add in padding dimensions here
      if (widthMode != View.MeasureSpec.EXACTLY) {
        // Adds padding to the content width; under AT_MOST the result is capped at widthSize.
        width = previousLeft + getPaddingLeft() + getPaddingRight();
        if (widthMode != View.MeasureSpec.UNSPECIFIED) {
          width = Math.min(width, widthSize);
        }
      } else {
        width = widthSize;
      }

      if (heightMode != View.MeasureSpec.EXACTLY) {
        // Adds 32 pixels when the screen is narrower than 720 and 16 when it is narrower than
        // 1080. For example, an 800-pixel screen adds 16 to the height.
        int offsetHeight = 0;
        int screenWidth = getScreenWidth(CaldaroApplication.getInstance().getApplicationContext());
        if (screenWidth < 720 ) {
          offsetHeight += 32;
        } else if (screenWidth < 1080) {
          offsetHeight += 16;
        }
        height = previousTop + getPaddingTop() + getPaddingBottom() + offsetHeight;
        if (heightMode != View.MeasureSpec.UNSPECIFIED) {
          height = Math.min(height, heightSize);
        }
      } else {
        height = heightSize;
      }

      setMeasuredDimension(width, height);
      // Update the RecyclerView depending on whether the content fits or not
      if (recyclerView != null && accessibilityMode == 1) {
        // Whether the content fits along the minor axis
        boolean fullyFits = vertical
                ? !wrapContentHeight || height < heightSize
                : !wrapContentWidth || width < widthSize;
        // Runs only when recyclerView is set and accessibilityMode is 1. It passes 2 when content
        // fits along the minor axis and 0 otherwise; vertically, content fits when the height mode
        // is UNSPECIFIED or the height is below heightSize.
        ViewCompat.setOverScrollMode(recyclerView, fullyFits ? 2 : 0);
      }
    } // end first pass measure
  }

  /**
   * childSizeSet is set even if the value is unchanged, but requestLayout() runs only on an actual change.
   */
  public void setChildSize(int childSize) {
    this.childSizeSet = true;
    if (this.childSize != childSize) {
      this.childSize = childSize;
      requestLayout();
    }
  }

  /**
   * Zeroes childSizes only on a real orientation change, so the next onMeasure reseeds them for
   * the new axis through initChildSizes.
   */
  @Override
  public void setOrientation(int orientation) {
    if (childSizes != null) {
      if (getOrientation() != orientation) {
        childSizes[0] = 0;
        childSizes[1] = 0;
      }
    }
    super.setOrientation(orientation);
  }
}
