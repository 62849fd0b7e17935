/*
 * Renders an AttendingEvent into the attended-event card. setEvent stores the event, sets bit 0,
 * notifies observers and requests a rebind. executeBindings then snapshots and clears the flags
 * under the object's lock. If either bit is set, it writes the event name, the finished view's
 * visibility argument, the button container's enabled state and the attendance quantity. Slots 0
 * to 4 hold the views whose tags are cleared; sViewsWithIds maps six resource ids to slots 5 to
 * 10.
 */
package com.caldaro.android.azuki.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.events.data.attending.Attendances;
import com.caldaro.android.azuki.events.data.attending.AttendingEvent;
import com.caldaro.android.azuki.utils.CaldaroBindingAdapter;

public class ListItemEventAttendingBindingImpl extends ListItemEventAttendingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // bit 0: event changed, bit 1: full rebind requested
  private long mDirtyFlags = -1;

  /**
   * Taken from slot 4 and passed to setVisible with the event's finished flag on each binding
   * pass.
   */
  @NonNull
  private final View finishedView;

  public ListItemEventAttendingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ListItemEventAttendingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots feed the base constructor's parameter order, not field order. For example, slot 6 is
    // dateText and slot 5 is imageView, matching the ids placed at 6 and 5 in the static table.
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (TextView) bindings[6]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (Button) bindings[9]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (Button) bindings[10]
        , (Button) bindings[8]
        );
    this.cardView.setTag(null);
    this.titleText.setTag(null);
    this.finishedView = (View) bindings[4];
    this.finishedView.setTag(null);
    this.buttonContainer.setTag(null);
    this.quantityText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String eventName = null;
    boolean eventFinished = false;
    java.lang.String javaLangStringInt = null;
    AttendingEvent event = mEvent;
    boolean eventFinishedBoolFalse = false;
    Attendances attendances = null;

    // With no event, eventName stays null, eventFinished stays false and the quantity string is
    // "0". With finished true and no attendances, setVisible gets true, setEnabled gets false and
    // the quantity is still "0".
    if ((dirtyFlags & 0x3L) != 0) {
        if (event != null) {
          // read event.attendances
          attendances = event.getAttendances();
          // read event.finished
          eventFinished = event.isFinished();
          // read event.name
          eventName = event.getName();
        }

        // read Integer.toString(event.attendances.quantity)
        javaLangStringInt = java.lang.Integer.toString((attendances != null ? attendances.getQuantity() : 0));

        // read event.finished ? false : true
        eventFinishedBoolFalse = ((eventFinished) ? (false) : (true));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, eventName);
      CaldaroBindingAdapter.setVisible(this.finishedView, eventFinished, false);
      // The container is enabled exactly when the event is not finished; eventFinishedBoolFalse is
      // just the negation of eventFinished.
      this.buttonContainer.setEnabled(eventFinishedBoolFalse);
      TextViewBindingAdapter.setText(this.quantityText, javaLangStringInt);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 2 instead of OR-ing, which discards bit 0, because bit 1 already passes the 0x3
        // mask in executeBindings.
        mDirtyFlags = 2L;
    }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the event variable id is handled. Other ids return false, so a caller can tell this
    // layout has no such variable.
    if (com.caldaro.android.azuki.BR.event == variableId) {
      setEvent((AttendingEvent) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int variableId) {
      return false;
  }

  @Override
  public void setEvent(@Nullable AttendingEvent Event) {

    this.mEvent = Event;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  static {
      // Keys are view resource ids and values are slots in the array that mapBindings fills. The
      // static block runs before any constructor reads sViewsWithIds.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131427822, 5);
      sViewsWithIds.put(2131427706, 6);
      sViewsWithIds.put(2131428089, 7);
      sViewsWithIds.put(2131428695, 8);
      sViewsWithIds.put(2131428421, 9);
      sViewsWithIds.put(2131428623, 10);
  }
}
