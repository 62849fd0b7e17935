/*
 * Negative-button listener of the discard dialog shown by confirmExit. It does nothing, so the
 * dialog simply closes and editing continues.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.DialogInterface;

class EditPodActivity$2
  implements DialogInterface.OnClickListener
{
  final EditPodActivity activity;
  
  EditPodActivity$2(EditPodActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int id) {}
}
