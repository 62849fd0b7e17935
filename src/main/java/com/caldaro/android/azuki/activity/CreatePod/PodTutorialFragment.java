/*
 * Empty RxFragment base; PodTutorialFragment_ supplies its layout and lifecycle wiring.
 */
package com.caldaro.android.Azuki.Activity.CreatePod;

import com.trello.rxlifecycle.components.support.RxFragment;

public class PodTutorialFragment
  extends RxFragment
{
}
