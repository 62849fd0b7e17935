/*
 * Runnable that loadCapturedImage starts on a new thread. It deletes the camera temp file at
 * tmpImageUri and then clears that field.
 */
package com.caldaro.android.Azuki.Activity;

import java.io.File;

class EditPodActivity$4
  implements Runnable
{
  final EditPodActivity activity;
  
  EditPodActivity$4(EditPodActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // tmpImageUri is read when the thread runs, not when the runnable is built, so it must still
    // be set at that point.
    File tmpFile = new File(activity.tmpImageUri.getPath());
    if (tmpFile != null) {
      tmpFile.delete();
    }
    activity.tmpImageUri = null;
  }
}
