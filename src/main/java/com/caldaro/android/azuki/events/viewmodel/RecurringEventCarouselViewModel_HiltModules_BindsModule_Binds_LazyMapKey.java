/*
 * One mutable static string holding RecurringEventCarouselViewModel's fully qualified class name
 * as key.
 */
package com.caldaro.android.azuki.events.viewmodel;

public final class RecurringEventCarouselViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.caldaro.android.azuki.events.viewmodel.RecurringEventCarouselViewModel";
}
