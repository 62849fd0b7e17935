package com.caldaro.android.azuki.profile.payments.viewmodel;

/**
 * If ManagePaymentsViewModel is renamed or moved, this string must change with it.
 */
public final class ManagePaymentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Fully qualified view model class name used as the map key.
  public static String viewModelClassName = "com.caldaro.android.azuki.profile.payments.viewmodel.ManagePaymentsViewModel";
}
