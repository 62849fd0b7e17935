package com.caldaro.android.azuki.checkout.viewmodel;

public final class CheckoutTicketsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The view model's qualified name; update it on rename or move.
   */
  public static String viewModelClassName = "com.caldaro.android.azuki.checkout.viewmodel.CheckoutTicketsViewModel";
}
