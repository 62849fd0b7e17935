/*
 * Declares the typed holder for the change-email layout: direct references to the label, the email
 * input and the warning view, plus a slot for the view model. Subclasses fill the slot through
 * setViewModel. Callers get an instance through inflate, which builds the layout with the default
 * binding component.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.profile.settings.viewmodel.ChangeEmailViewModel;
import com.caldaro.android.azuki.view.EmailWarningView;

public abstract class ActivityChangeEmailBinding extends ViewDataBinding {
    public final EditText emailInput;
    public final EmailWarningView emailWarning;
    public final TextView label;
    /**
     * Read by getViewModel. It is assigned only by subclass implementations of setViewModel, which
     * also schedule a rebind.
     */
    protected ChangeEmailViewModel mViewModel;

    /**
     * localFieldCount tells the base class how many observable objects the subclass may register
     * for change tracking.
     */
    protected ActivityChangeEmailBinding(Object bindable, View root, int localFieldCount, TextView label, EditText emailInput, EmailWarningView emailWarning) {
        super(bindable, root, localFieldCount);
        this.label = label;
        this.emailInput = emailInput;
        this.emailWarning = emailWarning;
    }

    public static ActivityChangeEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangeEmailBinding inflate(LayoutInflater inflater, Object obj) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_change_email, null, false, obj);
    }

    public ChangeEmailViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Implementations store the model and schedule the views to refresh from it.
     */
    public abstract void setViewModel(ChangeEmailViewModel changeEmailViewModel);
}
