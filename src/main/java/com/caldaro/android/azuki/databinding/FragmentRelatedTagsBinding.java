// Shaped like the view binding compiler's output for res/layout/fragment_related_tags.xml (missing from the
// checked-in classes); the fields are the views RelatedTagsFragment use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Holds the related-tags layout's related_events_area LinearLayout and its tag_list RecyclerView
 * as typed fields. Both come from bind, which searches the root for the two ids in turn. bind
 * either builds the instance or throws, naming the first id not found. inflate creates the root
 * and forwards it to bind.
 */
public final class FragmentRelatedTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout relatedEventsArea;

  @NonNull
  public final RecyclerView tagList;

  private FragmentRelatedTagsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout relatedEventsArea, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.relatedEventsArea = relatedEventsArea;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent whenever attachToParent is true. The inflater never attaches by
   * itself, so bind always receives the fragment_related_tags root.
   */
  @NonNull
  public static FragmentRelatedTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_related_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * related_events_area is checked first and tag_list second. Only one absent id is ever reported,
   * even if both are absent.
   */
  @NonNull
  public static FragmentRelatedTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.related_events_area;
      LinearLayout relatedEventsArea = ViewBindings.findChildViewById(rootView, id);
      if (relatedEventsArea == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after both lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view message.
      return new FragmentRelatedTagsBinding((LinearLayout) rootView, relatedEventsArea, tagList);
    }
    // An absent tag list yields 'Missing required view with ID: ' followed by a name ending in
    // 'id/tag_list'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
