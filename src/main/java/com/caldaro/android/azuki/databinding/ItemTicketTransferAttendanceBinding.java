// Shaped like the data binding compiler's output for
// res/layout/item_ticket_transfer_attendance.xml (the base class that the checked-in
// ItemTicketTransferAttendanceBindingImpl extends).
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.tickets.data.Attendance;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract data-binding base for one ticket-transfer row in item_ticket_transfer_attendance. It
 * exposes the waiting-for-claim button, the types container, the ticket name and the transfer
 * button, and it holds the Attendance the row shows. A concrete subclass implements
 * setTransferTicket. Callers create instances through inflate or bind, which go through
 * ViewDataBinding and return the binding typed as this class.
 */
public abstract class ItemTicketTransferAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton waitingForClaimButton;

  @NonNull
  public final LinearLayout typesContainer;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final MaterialButton transferButton;

  /**
   * Stays null until a subclass stores a ticket in setTransferTicket; getTransferTicket reads it
   * back.
   */
  @Nullable
  protected Attendance mTransferTicket;

  /**
   * The view fields are supplied by the caller rather than looked up here. _bindingComponent,
   * _root and _localFieldCount go unchanged to ViewDataBinding.
   */
  protected ItemTicketTransferAttendanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton waitingForClaimButton, LinearLayout typesContainer,
      TextView ticketName, MaterialButton transferButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.waitingForClaimButton = waitingForClaimButton;
    this.typesContainer = typesContainer;
    this.ticketName = ticketName;
    this.transferButton = transferButton;
  }

  /**
   * Implementations decide how the ticket reaches the views; this class only declares the setter
   * and reads the field back.
   */
  public abstract void setTransferTicket(@Nullable Attendance transferTicket);

  /**
   * Returns whatever a subclass last stored, or null if no ticket was ever set.
   */
  @Nullable
  public Attendance getTransferTicket() {
    return mTransferTicket;
  }

  /**
   * Same as the four-argument form, with the binding component taken from
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ItemTicketTransferAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this row's layout id, the parent, the attach flag and the component to
   * ViewDataBinding.inflateInternal, which returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static ItemTicketTransferAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTicketTransferAttendanceBinding>inflateInternal(inflater, R.layout.item_ticket_transfer_attendance, root, attachToRoot, component);
  }

  /**
   * Binds a row view that is already inflated, naming the layout by
   * R.layout.item_ticket_transfer_attendance and using the default component. The ViewDataBinding
   * result is then cast down to this class.
   */
  public static ItemTicketTransferAttendanceBinding bind(@NonNull View view) {
    return (ItemTicketTransferAttendanceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ticket_transfer_attendance);
  }
}
