/*
 * Connects one Attendance value to a ticket-transfer list item, writing the seat, the ticket name
 * and two status-dependent button visibilities. The constructor maps the item's views from the
 * inflated root and marks everything dirty. setTransferTicket stores the value, sets a dirty bit
 * and requests a rebind. executeBindings later takes and clears the bits under the lock and writes
 * to the views only when a relevant bit is set. dirtyFlags is the state shared by the setter,
 * invalidateAll, hasPendingBindings and executeBindings, and each of them touches it inside
 * synchronized(this).
 */
package com.caldaro.android.azuki.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.R;

public class ItemTicketTransferAttendanceBindingImpl extends ItemTicketTransferAttendanceBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression. Here types_container goes to slot
        // 5; slots 0 to 4 are found through binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.types_container, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView seatView;

    public ItemTicketTransferAttendanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree into a six-slot array: 0 is the root layout, 1 the ticket
        // name, 2 the seat text, 3 the transfer button, 4 the waiting-for-claim button and 5 the
        // types container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super means no observable fields are tracked, which is why onFieldChange
     * always returns false.
     */
    private ItemTicketTransferAttendanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        // Clears the tags mapBindings used to find these views, so they don't stay on the views
        // after mapping.
        this.waitingForClaimButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seatView = (android.widget.TextView) bindings[2];
        this.seatView.setTag(null);
        this.ticketName.setTag(null);
        this.transferButton.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Guarantees the first executeBindings applies every value, including the initial null
        // ticket.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it replaces the all-ones start value with the single
                // bit that the 0x3 mask in executeBindings tests.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the transferTicket variable id, the same one passed to notifyPropertyChanged.
        // Other ids return false so the caller knows the value was not taken, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (26 == variableId) {
            setTransferTicket((com.caldaro.android.azuki.tickets.data.Attendance) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransferTicket(@Nullable com.caldaro.android.azuki.tickets.data.Attendance TransferTicket) {
        // The field is written before the bit is set, so the rebind the bit triggers reads the new
        // value.
        this.mTransferTicket = TransferTicket;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A setter that runs during the pass
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String transferTicketSeat = null;
        boolean transferTicketStatusEqualsWAITINGFORCLAIM = false;
        boolean transferTicketStatusEqualsTRANSFERABLE = false;
        java.lang.String transferTicketTicketName = null;
        com.caldaro.android.azuki.tickets.data.Attendance transferTicket = this.mTransferTicket;
        com.caldaro.android.azuki.tickets.data.AttendanceStatus transferTicketStatus = null;
        com.caldaro.android.azuki.data.models.event.TicketInfo transferTicketTicket = null;

        // 0x3 matches a ticket change (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null ticket leaves seat, ticket and status null. Both texts are then set to
                // null and both status checks are false, so both buttons get false.
                if (transferTicket != null) {
                    // read transferTicket.seat
                    transferTicketSeat = transferTicket.getSeat();
                    // read transferTicket.ticket
                    transferTicketTicket = transferTicket.getTicket();
                    // read transferTicket.status
                    transferTicketStatus = transferTicket.getStatus();
                }


                // read transferTicketStatus == AttendanceStatus.WAITING_FOR_CLAIM
                transferTicketStatusEqualsWAITINGFORCLAIM = (transferTicketStatus) == (com.caldaro.android.azuki.tickets.data.AttendanceStatus.WAITING_FOR_CLAIM);
                // read transferTicketStatus == AttendanceStatus.TRANSFERABLE
                transferTicketStatusEqualsTRANSFERABLE = (transferTicketStatus) == (com.caldaro.android.azuki.tickets.data.AttendanceStatus.TRANSFERABLE);


                // The ticket can be null even when the attendance is not; the name then stays null
                // and the text is cleared.
                if (transferTicketTicket != null) {
                    // read transferTicketTicket.name
                    transferTicketTicketName = transferTicketTicket.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Status can equal at most one constant, so at most one button gets true. For example,
            // TRANSFERABLE gives false here and true for transferButton below.
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.waitingForClaimButton, transferTicketStatusEqualsWAITINGFORCLAIM, false);
            TextViewBindingAdapter.setText(this.seatView, transferTicketSeat);
            TextViewBindingAdapter.setText(this.ticketName, transferTicketTicketName);
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.transferButton, transferTicketStatusEqualsTRANSFERABLE, false);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x2 before the
     * first pass.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transferTicket
        flag 1 (0x2L): null
    flag mapping end*/
}
