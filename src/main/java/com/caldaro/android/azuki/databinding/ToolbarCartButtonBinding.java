// Shaped like the view binding compiler's output for res/layout/toolbar_cart_button.xml (missing
// from the checked-in classes; the checkout bindings bind it as their cart button include).
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Exposes the cart icon and its quantity label inside a FrameLayout root; both are required, so
 * bind throws if either is absent.
 */
public final class ToolbarCartButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final TextView quantityText;

  private ToolbarCartButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView cartIcon,
      @NonNull TextView quantityText) {
    this.rootView = rootView;
    this.cartIcon = cartIcon;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; addView follows when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.toolbar_cart_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCartButtonBinding bind(@NonNull View rootView) {
    int id;
    // cartIcon is checked before quantityText, so with both absent only cartIcon is named; id
    // always holds the id of the view that was not found.
    missingId: {
      id = R.id.cartIcon;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ToolbarCartButtonBinding((FrameLayout) rootView, cartIcon, quantityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id becomes its full resource name, such as one ending in id/quantityText, in the
    // exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
