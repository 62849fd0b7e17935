/*
 * Keeps the checkout registration form in step with a CheckoutRegistrationViewModel in both
 * directions. Setting the view model, or a change in any watched value, ORs a bit into mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears the flags under the lock, re-reads
 * only the values whose masks match, re-registers the watched LiveData and observer, and writes
 * the results into the views. Edits to the name and email fields and taps on the checkbox go back
 * to the view model's observer through three inverse listeners. The public fields expose the same
 * widgets under the names the registration step reads.
 */
package com.caldaro.android.azuki.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.caldaro.android.azuki.events.event.checkout.steps.viewmodel.CheckoutRegistrationViewModel;
import com.caldaro.android.azuki.view.EmailWarningView;

public class FragmentCheckoutRegistrationBindingImpl extends ViewDataBinding  {

    /**
     * Maps layout IDs to slots 6–16 of the bindings array; slots 1–5 are found by their binding
     * tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.baseContainer, 6);
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.registrationArea, 7);
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.warning_container, 8);
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.warning_icon, 9);
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.fullnameCaption, 10);
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.emailCaption, 11);
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.emailWarningView, 12);
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.border, 13);
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.nicknameCaption, 14);
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.heading2, 15);
        sViewsWithIds.put(com.caldaro.android.Azuki.R.id.form2View, 16);
    }
    // views
    private final LinearLayout mboundView0;
    // The views of the data binding generation of this layout, which the view binding
    // FragmentCheckoutRegistrationBinding (a final class) does not have.
    private final EditText fullname;
    private final EditText email;
    private final TextView nickname;
    private final CheckBox followGroupCheckbox;
    private final TextView submitButton;
    /**
     * Set only through setViewModel, or through setVariable with id 19; while it is null,
     * executeBindings writes null text, a disabled button and an unchecked box.
     */
    private CheckoutRegistrationViewModel mViewModel;
    // The same views under the names the legacy registration step (events' CheckoutRegistrationFragment) reads.
    public final EditText userName;
    public final EditText userEmail;
    public final CheckBox followCheckbox;
    public final TextView btnConfirmTickets;
    public final TextView emailSection;
    public final EmailWarningView emailWarningView;
    public final TextView name;
    public final LinearLayout form2Container;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView12androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.observer.getEmail()
            //         is viewModel.observer.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // viewModel
            CheckoutRegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getObserver()
            CheckoutRegistrationViewModel.CheckoutRegistrationObserver viewModelObserver = null;


            // Copies the email field's current text into viewModel.observer; with no view model or
            // no observer, the edit is dropped and only the view holds it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObserver = viewModel.getObserver();

                if (viewModelObserver != null) {
                    viewModelObserver.setEmail(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the fullname field's text back through observer.setFullName; executeBindings installs
     * it on that field on a full-refresh pass.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.observer.getFullName()
            //         is viewModel.observer.setFullName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(fullname);
            // viewModel
            CheckoutRegistrationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getObserver()
            CheckoutRegistrationViewModel.CheckoutRegistrationObserver viewModelObserver = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObserver = viewModel.getObserver();

                if (viewModelObserver != null) {
                    viewModelObserver.setFullName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pushes the checkbox state into observer.setWillFollowGroup; a null view model or observer
     * drops the change, though the box stays as the user left it.
     */
    private InverseBindingListener mWillFollowGroupListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.observer.getWillFollowGroup()
            //         is viewModel.observer.setWillFollowGroup((boolean) callbackArg_0)
            boolean callbackArg_0 = followGroupCheckbox.isChecked();
            // viewModel
            CheckoutRegistrationViewModel viewModel = mViewModel;
            // viewModel.getObserver()
            CheckoutRegistrationViewModel.CheckoutRegistrationObserver viewModelObserver = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObserver = viewModel.getObserver();

                if (viewModelObserver != null) {
                    viewModelObserver.setWillFollowGroup(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to the 0x100 full-refresh bit.
     */
    private long mDirtyFlags = -1;

    public FragmentCheckoutRegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root, five tagged views and the eleven IDs in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentCheckoutRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields: 0 is the eventFlag LiveData, 1 submitEnabled, 2 the observer
        // and 3 nickname, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            );
        this.fullname = (EditText) bindings[1];
        this.email = (EditText) bindings[2];
        this.nickname = (TextView) bindings[3];
        this.followGroupCheckbox = (CheckBox) bindings[4];
        this.submitButton = (TextView) bindings[5];
        // The public names alias the private fields, so a fragment writing userEmail and the
        // bindings writing email act on the same EditText.
        this.userName = fullname;
        this.userEmail = email;
        this.followCheckbox = followGroupCheckbox;
        this.btnConfirmTickets = submitButton;
        this.emailSection = (TextView) bindings[11];
        this.emailWarningView = (EmailWarningView) bindings[12];
        this.name = (TextView) bindings[15];
        this.form2Container = (LinearLayout) bindings[16];
        // Slots 0–5 were located by their binding tags, so those tags are cleared once the views
        // are held.
        this.followGroupCheckbox.setTag(null);
        this.submitButton.setTag(null);
        this.email.setTag(null);
        this.fullname.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is the full-refresh bit, and every mask in executeBindings includes it, so the
            // pass after this rewrites all views and installs the listeners.
            mDirtyFlags = 0x100L;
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
        // 19 is the viewModel property id; any other id leaves the binding unchanged and returns
        // false.
        if (19 == variableId) {
            setViewModel((CheckoutRegistrationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // returning true makes the base class schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonTextData((LiveData<Boolean>) variable, fieldId);
            case 1 :
                return onChangeButtonEnabledData((LiveData<Boolean>) variable, fieldId);
            case 2 :
                return onChangeObserver((CheckoutRegistrationViewModel.CheckoutRegistrationObserver) variable, fieldId);
            case 3 :
                return onChangeNicknameData((LiveData<java.lang.String>) variable, fieldId);
        }
        return false;
    }

    public CheckoutRegistrationViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(CheckoutRegistrationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is part of every read mask, because a new view model may carry different
            // LiveData and a different observer.
            mDirtyFlags |= 0x10L;
        }
        // viewModel property id
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    private boolean onChangeButtonTextData(LiveData<Boolean> ButtonTextData, int fieldId) {
        // fieldId 0 means the LiveData value changed; 0x1 makes the next pass recompute only the
        // button text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonEnabledData(LiveData<Boolean> ButtonEnabledData, int fieldId) {
        // fieldId 0 sets 0x2, which only the enabled-state block (mask 0x112) reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObserver(CheckoutRegistrationViewModel.CheckoutRegistrationObserver Observer, int fieldId) {
        // fieldId 0 means the whole observer changed and sets 0x4, which all three observer masks
        // include; each property id below sets one bit, so only its matching view is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // fullName
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // email
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // willFollowGroup
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNicknameData(LiveData<java.lang.String> NicknameData, int fieldId) {
        // 0x8 is read only by the nickname mask 0x118.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buttonTextAsReadOrderViewModelButtonTextVISIBLEViewModelCheckoutCompleteOrderViewModelApplyTicket = null;
        java.lang.String viewModelObserverEmail = null;
        java.lang.String nicknameData = null;
        java.lang.Boolean viewModelButtonEnabledValue = null;
        java.lang.Boolean viewModelButtonTextValue = null;
        boolean viewModelObserverWillFollowGroup = false;
        com.caldaro.android.azuki.events.event.checkout.steps.viewmodel.CheckoutRegistrationViewModel viewModel = mViewModel;
        boolean buttonEnabledValueJavaLangBooleanFalseViewModelButtonEnabledValue = false;
        java.lang.String viewModelObserverFullName = null;
        boolean viewModelButtonTextValueBoolean = false;
        LiveData<Boolean> viewModelButtonEnabled = null;
        LiveData<Boolean> viewModelButtonText = null;
        CheckoutRegistrationViewModel.CheckoutRegistrationObserver viewModelObserver = null;
        LiveData<java.lang.String> viewModelNickname = null;

        // 0x111 means eventFlag changed, a new view model, or a full refresh. For example,
        // eventFlag turns true, 0x1 is set, this block reads true, and the button shows
        // apply_ticket_upper.
        if ((dirtyFlags & 0x111L) != 0) {


                    if (viewModel != null) {
                        viewModelButtonText = viewModel.getEventFlag();
                    }
                    // Re-registering on each pass moves slot 0 onto whatever LiveData the current
                    // view model returns, and a null drops the old registration.
                    updateLiveDataRegistration(0, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        viewModelButtonTextValue = viewModelButtonText.getValue();
                    }


                    // A null LiveData or a null value unboxes to false, which selects
                    // checkout_complete_order.
                    viewModelButtonTextValueBoolean = ViewDataBinding.safeUnbox(viewModelButtonTextValue);
            if((dirtyFlags & 0x111L) != 0) {
                if(viewModelButtonTextValueBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                    buttonTextAsReadOrderViewModelButtonTextVISIBLEViewModelCheckoutCompleteOrderViewModelApplyTicket = ((viewModelButtonTextValueBoolean) ? (submitButton.getResources().getString(com.caldaro.android.Azuki.R.string.apply_ticket_upper)) : (submitButton.getResources().getString(com.caldaro.android.Azuki.R.string.checkout_complete_order)));
        }
        // 0x112 means submitEnabled changed, a new view model, or a full refresh; a missing value
        // unboxes to false and leaves the button disabled.
        if ((dirtyFlags & 0x112L) != 0) {


                    if (viewModel != null) {
                        viewModelButtonEnabled = viewModel.getSubmitEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        viewModelButtonEnabledValue = viewModelButtonEnabled.getValue();
                    }


                    buttonEnabledValueJavaLangBooleanFalseViewModelButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelButtonEnabledValue);
        }
        // 0x1f4 joins every bit that an observer-backed view needs, so the observer is read and
        // re-registered whenever any of them is set.
        if ((dirtyFlags & 0x1f4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.observer
                        viewModelObserver = viewModel.getObserver();
                    }
                    updateRegistration(2, viewModelObserver);


            // For example, an email property change (fieldId 3) sets 0x40; 0x40 matches 0x154 here
            // and in the write below but misses 0x134 and 0x194, so the full name and checkbox are
            // left alone.
            if ((dirtyFlags & 0x154L) != 0) {

                        if (viewModelObserver != null) {
                            // read viewModel.observer.email
                            viewModelObserverEmail = viewModelObserver.getEmail();
                        }
            }
            if ((dirtyFlags & 0x134L) != 0) {

                        if (viewModelObserver != null) {
                            // read viewModel.observer.fullName
                            viewModelObserverFullName = viewModelObserver.getFullName();
                        }
            }
            if ((dirtyFlags & 0x194L) != 0) {

                        if (viewModelObserver != null) {
                            // read viewModel.observer.willFollowGroup
                            viewModelObserverWillFollowGroup = viewModelObserver.getWillFollowGroup();
                        }
            }
        }
        // 0x118 means nickname changed, a new view model, or a full refresh.
        if ((dirtyFlags & 0x118L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    updateLiveDataRegistration(3, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.nickname.getValue()
                        nicknameData = viewModelNickname.getValue();
                    }
        }
        // Without an observer the value stays false, so the box is unchecked.
        if ((dirtyFlags & 0x194L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.followGroupCheckbox, viewModelObserverWillFollowGroup);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Installed only on the first pass or after invalidateAll; later partial rebinds leave the
            // listeners in place.
            CompoundButtonBindingAdapter.setListeners(this.followGroupCheckbox, null, mWillFollowGroupListener);
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, mboundView12androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.fullname, null, null, null, mboundView5androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            this.submitButton.setEnabled(buttonEnabledValueJavaLangBooleanFalseViewModelButtonEnabledValue);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.submitButton, buttonTextAsReadOrderViewModelButtonTextVISIBLEViewModelCheckoutCompleteOrderViewModelApplyTicket);
        }
        if ((dirtyFlags & 0x154L) != 0) {

            // A null observer yields null text, which empties the email field.
            TextViewBindingAdapter.setText(this.email, viewModelObserverEmail);
        }
        if ((dirtyFlags & 0x134L) != 0) {

            TextViewBindingAdapter.setText(this.fullname, viewModelObserverFullName);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            // The nickname view is read-only here; it shows the LiveData's current value, or
            // nothing when it is null.
            TextViewBindingAdapter.setText(this.nickname, nicknameData);
        }
    }
}
