/*
 * Binds the phone-number field of the payment form to DgEconPaymentViewModel's observer in both
 * directions. setViewModel, or a change the observer reports, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then reads observer.getPhone and writes it into phoneNumber.
 * Text typed into the field goes back through mobserverPhoneAttrChanged to observer.setPhone. The
 * views are passed to the base class, which holds them as fields.
 */
package com.caldaro.android.azuki.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.events.event.checkout.paymentmethod.dgecon.DgEconPaymentViewModel;

public class FragmentDgEconPaymentBindingImpl extends FragmentDgEconPaymentBinding  {

    /**
     * Slots 2–4 come from this ID table; slot 1, the phone field, is found by its binding tag, and
     * slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phoneNumberCaption, 2);
        sViewsWithIds.put(R.id.tvCombiniMessage, 3);
        sViewsWithIds.put(R.id.continueButton, 4);
    }
    // views
    private final RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener mobserverPhoneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.observer.getPhone()
            //         is viewModel.observer.setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneNumber);
            // viewModel.observer
            DgEconPaymentViewModel.DgEconFieldObserver viewModelObserver = null;
            // viewModel.observer != null
            boolean viewModelObserverJavaLangObjectNull = false;
            // viewModel
            DgEconPaymentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Both the view model and its observer must be non-null for the typed text to reach
            // setPhone; otherwise only the field holds it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObserver = viewModel.getObserver();

                viewModelObserverJavaLangObjectNull = (viewModelObserver) != (null);
                if (viewModelObserverJavaLangObjectNull) {




                    viewModelObserver.setPhone(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 for a replaced observer, 0x2 for a new view model, 0x4 for the phone property and
     * 0x8 for a full refresh; -1 keeps the binding pending until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;

    public FragmentDgEconPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentDgEconPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 holds the observer, which is handled in onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-refresh bit, and it alone installs the text watcher.
            mDirtyFlags = 0x8L;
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
        // Only id 19, the viewModel property, is accepted; other ids return false.
        if (19 == variableId) {
            setViewModel((DgEconPaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObserver((DgEconPaymentViewModel.DgEconFieldObserver) variable, fieldId);
        }
        return false;
    }

    /**
     * Sets 0x2 so the next pass re-reads the observer and phone from the new view model, which may
     * be null.
     */
    @Override
    public void setViewModel(DgEconPaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // viewModel property id
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    private boolean onChangeObserver(DgEconPaymentViewModel.DgEconFieldObserver Observer, int fieldId) {
        // fieldId 0 means the observer object itself changed, and 11 is its phone property; either
        // way the text is rewritten, because both bits lie in 0xf.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // phone
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelObserverPhone = null;
        com.caldaro.android.azuki.events.event.checkout.paymentmethod.dgecon.DgEconPaymentViewModel.DgEconFieldObserver viewModelObserver = null;
        com.caldaro.android.azuki.events.event.checkout.paymentmethod.dgecon.DgEconPaymentViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so any pending change re-reads the observer and its phone. For
        // example, if only the phone changed, the flags are 0x4, 0x4 & 0xf != 0, so the phone is
        // fetched and set, and the watcher block (0x8) is skipped.
        if ((dirtyFlags & 0xfL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.observer
                        viewModelObserver = viewModel.getObserver();
                    }
                    // Moves slot 0 onto the current observer; a null observer ends the watching.
                    updateRegistration(0, viewModelObserver);


                    if (viewModelObserver != null) {
                        // read viewModel.observer.phone
                        viewModelObserverPhone = viewModelObserver.getPhone();
                    }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // A null view model or observer gives null text, which empties the field.
            TextViewBindingAdapter.setText(this.phoneNumber, viewModelObserverPhone);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only on the first pass or after invalidateAll; later rebinds reuse it.
            TextViewBindingAdapter.setTextWatcher(this.phoneNumber, null, null, null, mobserverPhoneAttrChanged);
        }
    }
}
