/*
 * Keeps the email field of the change-email screen in two-way sync with the view model's observer.
 * Setting the view model, or a change notice from the observer, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, pushes the
 * observer's email into the input, and registers the observer for further notices. Text typed into
 * the input goes the other way, through emailWatcher into observer.setEmail.
 */
package com.caldaro.android.azuki.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.profile.settings.viewmodel.ChangeEmailViewModel;
import com.caldaro.android.azuki.view.EmailWarningView;

public class ActivityChangeEmailBindingImpl extends ActivityChangeEmailBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to their slots in the bindings array: the label is slot 2 and the warning view
     * is slot 3. Slots 0 and 1, the root and the input, are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Sends typed text back into the observer. It is attached to the input only on a full binding
     * pass.
     */
    private InverseBindingListener emailWatcher;
    /**
     * Bit meanings: 1 means the observer reported a change to field 0; 2 means the view model was
     * replaced; 4 means observer field 3 changed; 8 means full invalidation. The value starts at
     * -1 in the constructor, which sets every bit.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.emailWarning, 3);
    }

    public ActivityChangeEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array, slots 0 through 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityChangeEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields tracked. Slot 0 is used for the observer.
        super(bindingComponent, root, 1, (TextView) bindings[2], (EditText) bindings[1], (EmailWarningView) bindings[3]);
        this.emailWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text and stores it only when both the view model and its
                // observer exist; otherwise the edit is not stored.
                String emailInputTextString = TextViewBindingAdapter.getTextString(emailInput);
                ChangeEmailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    ChangeEmailViewModel.ChangeEmailObserver observer = viewModel.getObserver();
                    if (observer != null) {
                        observer.setEmail(emailInputTextString);
                    }
                }
            }
        };
        this.mDirtyFlags = -1;
        // Clears the tag that was used to find this view while mapping bindings.
        this.emailInput.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // invalidateAll replaces the -1 with 8 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ChangeEmailViewModel.ChangeEmailObserver observerGetObserver;
        // Copying and clearing under the lock means that changes flagged during the rest of this
        // pass request another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String observerGetEmail = null;
        ChangeEmailViewModel viewModel = this.mViewModel;
        // 15 covers bits 1, 2, 4 and 8, so any pending change re-reads the observer and its email.
        if ((dirtyFlags & 15) != 0) {
            if (viewModel != null) {
                observerGetObserver = viewModel.getObserver();
            } else {
                observerGetObserver = null;
            }
            // Puts the current observer in field slot 0 in place of any earlier one, so its change
            // notices reach onFieldChange. Passing null only removes the registration.
            updateRegistration(0, observerGetObserver);
            if (observerGetObserver != null) {
                observerGetEmail = observerGetObserver.getEmail();
            }
        }
        if ((dirtyFlags & 15) != 0) {
            // Example: after setViewModel the flags are 2. 2 & 15 is nonzero, so the text is
            // refreshed, but 2 & 8 is zero, so the watcher is not attached again.
            TextViewBindingAdapter.setText(this.emailInput, observerGetEmail);
        }
        if ((dirtyFlags & 8) != 0) {
            // Runs only when bit 8 is set, which happens after invalidateAll.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
        }
    }

    @Override
    public void setViewModel(ChangeEmailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 means the view model was replaced.
            this.mDirtyFlags |= 2;
        }
        // 28 is the variable ID for the view model, the same ID that setVariable checks.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so only bit 8 remains. Bit 8 is inside mask 15, so a full
            // pass still refreshes every view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable ID returns false, which tells the caller this binding has no such
        // variable.
        if (28 == variableId) {
            setViewModel((ChangeEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field slot 0, the observer registered in executeBindings, is tracked.
        switch (localFieldId) {
            case 0:
                return onChangeObserver((ChangeEmailViewModel.ChangeEmailObserver) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeObserver(ChangeEmailViewModel.ChangeEmailObserver object, int fieldId) {
        // Field 0 sets bit 1 and field 3 sets bit 4. Returning true makes the base class request a
        // rebind. Any other field returns false and causes no refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 3) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }
}
