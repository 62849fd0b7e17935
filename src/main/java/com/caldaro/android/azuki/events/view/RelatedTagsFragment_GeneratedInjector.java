/*
 * Contract that Hilt_RelatedTagsFragment.inject casts its component to for injection.
 */
package com.caldaro.android.azuki.events.view;

public interface RelatedTagsFragment_GeneratedInjector {
  void injectRelatedTagsFragment(RelatedTagsFragment fragment);
}
