/*
 * Positive-button listener of the discard dialog shown by confirmExit. It sets result 0
 * (RESULT_CANCELED) and finishes the held activity, dropping the edits.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.DialogInterface;

class EditPodActivity$1
  implements DialogInterface.OnClickListener
{
  final EditPodActivity activity;
  
  EditPodActivity$1(EditPodActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int id)
  {
    activity.setResult(0);
    activity.finish();
  }
}
