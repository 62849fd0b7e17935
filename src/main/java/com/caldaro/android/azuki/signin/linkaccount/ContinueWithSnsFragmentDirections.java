package com.caldaro.android.azuki.signin.linkaccount;

import com.caldaro.android.azuki.R;

import g2.a_2;
import g2.i0_2;

public class ContinueWithSnsFragmentDirections {
  /**
   * Never instantiated; only the static action method is used.
   */
  private ContinueWithSnsFragmentDirections() {
  }

  /**
   * Each call returns a new action for R.id.action_continue.
   */
  public static i0_2 actionContinue() {
    return new a_2(R.id.action_continue);
  }
}
