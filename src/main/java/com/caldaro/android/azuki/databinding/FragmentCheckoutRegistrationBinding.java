/*
 * Binds the checkout registration screen. inflate loads R.layout.fragment_checkout_registration
 * and passes the root to bind, which looks up twenty-two child views in a fixed order and keeps
 * them in final fields with the ConstraintLayout root. One child, cart_button, is an included
 * layout wrapped in its own ToolbarCartButtonBinding, so its inner views are reached through
 * cartButton. Lookup stops at the first missing id and throws, so a returned binding never holds a
 * null view found here.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner;
import com.caldaro.android.azuki.view.EmailWarningView;

public final class FragmentCheckoutRegistrationBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. It is cast to ConstraintLayout only after every
   * child lookup has succeeded.
   */
  private final ConstraintLayout rootView;

  public final NestedScrollView scrollView;

  public final View separator;

  /**
   * Holds the wrapper around the included cart button layout rather than a plain View, so that
   * layout's own child views are reached through this field.
   */
  public final ToolbarCartButtonBinding cartButton;

  public final SnsLinkConfirmationBanner snsLinkBanner;

  /**
   * Filled from the view with id checkout_button, not from an id named after the field. Renaming
   * or removing checkout_button in the layout changes or breaks this field.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final EditText emailInput;

  public final EmailWarningView emailWarning;

  public final TextView emailLabel;

  public final EditText passwordInput;

  public final TextView passwordLabel;

  public final TextView nameLabel;

  public final MaterialCardView infoCard;

  public final TextView infoText;

  public final RecyclerView optionsList;

  public final ProgressBar progressBar;

  public final LinearLayout footerLayout;

  public final TextView footerText;

  public final RecyclerView summaryList;

  public final MaterialToolbar toolbar;

  /**
   * Filled from the view with id toolbar_divider.
   */
  public final View bottomDivider;

  public final CheckBox agreeCheckBox;

  /**
   * Called only from bind, after every lookup has succeeded. The parameter order differs from the
   * field declaration order, so arguments must be matched by name when a view is added, not by
   * position.
   */
  private FragmentCheckoutRegistrationBinding(ConstraintLayout rootView,
      CheckBox agreeCheckBox, NestedScrollView scrollView,
      View separator, ToolbarCartButtonBinding cartButton,
      SnsLinkConfirmationBanner snsLinkBanner, TextView titleText,
      TextView subtitleText, EditText emailInput,
      EmailWarningView emailWarning, TextView emailLabel,
      EditText passwordInput, TextView passwordLabel,
      TextView nameLabel, MaterialCardView infoCard,
      TextView infoText, RecyclerView optionsList,
      ProgressBar progressBar, LinearLayout footerLayout,
      TextView footerText, RecyclerView summaryList,
      MaterialToolbar toolbar, View bottomDivider) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.scrollView = scrollView;
    this.separator = separator;
    this.cartButton = cartButton;
    this.snsLinkBanner = snsLinkBanner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emailInput = emailInput;
    this.emailWarning = emailWarning;
    this.emailLabel = emailLabel;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.nameLabel = nameLabel;
    this.infoCard = infoCard;
    this.infoText = infoText;
    this.optionsList = optionsList;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.summaryList = summaryList;
    this.toolbar = toolbar;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCheckoutRegistrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root rather than parent, while parent
    // still provides layout params. The root is then added by hand, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_checkout_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCheckoutRegistrationBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this block with id set to the resource that was missing.
    // That skips the constructor, so the code after the block runs only on failure.
    missingId: {
      id = R.id.agree_checkbox;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. It returns the result as the declared type, so a layout element of
      // another class fails with ClassCastException on this assignment.
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.cart_button;
      View cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found and before sns_link_banner is searched. The
      // constructor therefore receives this wrapper, not the raw cart_button View.
      ToolbarCartButtonBinding binding_cartButton = ToolbarCartButtonBinding.bind(cartButton);

      id = R.id.sns_link_banner;
      SnsLinkConfirmationBanner snsLinkBanner = ViewBindings.findChildViewById(rootView, id);
      if (snsLinkBanner == null) {
        break missingId;
      }

      // The view with id checkout_button becomes titleText.
      id = R.id.checkout_button;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_warning;
      EmailWarningView emailWarning = ViewBindings.findChildViewById(rootView, id);
      if (emailWarning == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.info_card;
      MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.options_list;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.summary_list;
      RecyclerView summaryList = ViewBindings.findChildViewById(rootView, id);
      if (summaryList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast runs only after all twenty-two lookups succeed. A root of any other type throws
      // ClassCastException here rather than the missing-view exception below.
      return new FragmentCheckoutRegistrationBinding((ConstraintLayout) rootView, agreeCheckBox,
          scrollView, separator, binding_cartButton, snsLinkBanner, titleText, subtitleText,
          emailInput, emailWarning, emailLabel, passwordInput, passwordLabel, nameLabel, infoCard,
          infoText, optionsList, progressBar, footerLayout, footerText, summaryList, toolbar,
          bottomDivider);
    }
    // getResourceName gives the full name in package:id/entry form. If email_label were absent,
    // for example, the message would name email_label, and password_input and every later id would
    // not be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
