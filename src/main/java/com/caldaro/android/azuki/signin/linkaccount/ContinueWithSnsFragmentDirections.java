/*
 * Navigation directions for this screen: actionContinue wraps action_continue as directions
 * without arguments, and the private constructor keeps the class uninstantiable.
 */
package com.caldaro.android.azuki.signin.linkaccount;

import com.caldaro.android.azuki.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ContinueWithSnsFragmentDirections {
  private ContinueWithSnsFragmentDirections() {
  }

  public static NavDirections actionContinue() {
    return new ActionOnlyNavDirections(R.id.action_continue);
  }
}
