/*
 * Receives the outcome of the PodController.updatePod call made by savePod. Every path hides the
 * progress shown over the form. On success it clears isDirty, returns the updated pod under extra
 * "POD" with result code 7, and finishes. An error shows its description as a toast, and a
 * cancellation leaves the form open.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.caldaro.android.Azuki.Controller.PodController$OnPodPostResultListener;
import com.caldaro.android.Azuki.Model.Pod;

class EditPodActivity$3
  implements PodController$OnPodPostResultListener
{
  final EditPodActivity activity;
  
  EditPodActivity$3(EditPodActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPodPosted(Pod pod)
  {
    Intent result = new Intent();
    result.putExtra("POD", pod);
    // isDirty is cleared before finishing, so nothing treats the saved pod as holding unsaved
    // changes.
    activity.isDirty = false;
    activity.setResult(7, result);
    activity.toggleProgress(activity.formView, activity.progressBar, false);
    activity.finish();
  }
  
  @Override
  public void onPostCancelled()
  {
    activity.toggleProgress(activity.formView, activity.progressBar, false);
  }
  
  @Override
  public void onError(String description)
  {
    activity.toggleProgress(activity.formView, activity.progressBar, false);
    // Duration 1 is Toast.LENGTH_LONG.
    Toast.makeText(activity, description, 1).show();
  }
}
