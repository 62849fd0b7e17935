/*
 * Click listener that EditPodActivity_ attaches to the submit button; a tap starts a save through
 * savePod.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.View;

class EditPodActivity_$1
  implements View.OnClickListener
{
  final EditPodActivity_ activity;
  
  EditPodActivity_$1(EditPodActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.savePod();
  }
}
