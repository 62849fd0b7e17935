package com.caldaro.android.Azuki.Activity.CreatePod;

import com.c.a.a.a.b_2;

/**
 * Adds no behaviour of its own; the generated subclass supplies the layout.
 */
public class PodTutorialFragment
  extends b_2
{
}
