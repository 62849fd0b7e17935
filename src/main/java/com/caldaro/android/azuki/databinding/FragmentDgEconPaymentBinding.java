// Shaped like the data binding compiler's output for res/layout/fragment_dg_econ_payment.xml
// (the base class that the checked-in FragmentDgEconPaymentBindingImpl extends).
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.events.event.checkout.paymentmethod.dgecon.DgEconPaymentViewModel;

/**
 * Data-bound base holding four views and a view model slot; a subclass implements setViewModel and
 * the binding logic.
 */
public abstract class FragmentDgEconPaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView submitButton;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView phoneNumberCaption;

  @NonNull
  public final TextView addOnFeeMessage;

  /**
   * Returned by getViewModel; it stays null until assigned, and only subclasses or this package
   * can assign it.
   */
  @Nullable
  protected DgEconPaymentViewModel mViewModel;

  protected FragmentDgEconPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView submitButton, EditText phoneNumber,
      TextView phoneNumberCaption, TextView addOnFeeMessage) {
    // The root and field count go to ViewDataBinding before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.phoneNumber = phoneNumber;
    this.phoneNumberCaption = phoneNumberCaption;
    this.addOnFeeMessage = addOnFeeMessage;
  }

  /**
   * Abstract; the subclass decides how the model is stored and when bound views update.
   */
  public abstract void setViewModel(@Nullable DgEconPaymentViewModel viewModel);

  @Nullable
  public DgEconPaymentViewModel getViewModel() {
    // Returns null when no model has been assigned.
    return mViewModel;
  }

  @NonNull
  public static FragmentDgEconPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so the four-argument overload is reached
    // without a caller-chosen component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDgEconPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding built for this layout id.
    return ViewDataBinding.<FragmentDgEconPaymentBinding>inflateInternal(inflater, R.layout.fragment_dg_econ_payment, root, attachToRoot, component);
  }

  public static FragmentDgEconPaymentBinding bind(@NonNull View view) {
    // No overload takes a component, so the default one is always used; the cast holds only for a
    // view inflated from fragment_dg_econ_payment.
    return (FragmentDgEconPaymentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dg_econ_payment);
  }
}
