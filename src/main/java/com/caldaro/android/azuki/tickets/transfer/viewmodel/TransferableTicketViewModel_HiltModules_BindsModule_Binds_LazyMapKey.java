/*
 * Exposes the fully qualified TransferableTicketViewModel class name as a static, non-final string
 * field.
 */
package com.caldaro.android.azuki.tickets.transfer.viewmodel;

public final class TransferableTicketViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModel";
}
