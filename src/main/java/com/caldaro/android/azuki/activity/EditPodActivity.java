/*
 * Lets the user edit an existing pod's name, description, location hint, subdomain, logo and
 * cover, then save it through PodController. onCreate sets up the action bar and adds a
 * PodCreateFragment tagged "PodEdit", prefilled from pod. The fragment reports edits through the
 * listener callbacks, which write straight into pod. Logo and cover picking share one flow: check
 * storage permission on API 23+, then offer a content picker plus any camera apps, with camera
 * output written to a temp file whose Uri is kept in tmpImageUri. Results arrive under request
 * codes 203 (logo) and 204 (cover), are decoded into bitmaps, stored on pod and pushed to the
 * fragment.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Activity.CreatePod.PodCreateFragment;
import com.caldaro.android.Azuki.Activity.CreatePod.PodCreateFragment$PodCreateListener;
import com.caldaro.android.Azuki.Activity.CreatePod.PodCreateFragment_;
import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.Util.Image;
import com.caldaro.android.Azuki.Util.Typeface;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditPodActivity
  extends BaseActivity
  implements PodCreateFragment$PodCreateListener, PermissionRationaleDialogFragment$OnPermissionResponseListener
{
  /**
   * Filled by EditPodActivity_ from the intent extras or saved state before this class's onCreate
   * body runs, which dereferences it.
   */
  protected Pod pod;
  protected UserPodProfile profile;
  /**
   * Decides whether confirmExit asks before leaving; a successful save clears it.
   */
  protected boolean isDirty;
  /**
   * These view fields are bound by EditPodActivity_.onViewChanged and are null if the layout lacks
   * the matching id.
   */
  ProgressBar progressBar;
  View formView;
  View submitButton;
  TextView nameLabel;
  TextView nameInput;
  /**
   * Uri of the camera output file. It is saved across recreation so a capture result can still
   * find the file after the camera app has been in front, and it is cleared once a captured image
   * has been loaded.
   */
  protected Uri tmpImageUri;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      actionBar.a(pod.getName());
      actionBar.b(true);
      actionBar.a(true);
    }
    // The fragment is added only when none tagged "PodEdit" exists, so after a recreation the
    // restored fragment is kept instead of a second one being stacked. The builder needs a
    // non-null pod URI, since toString is called on it.
    if (getSupportFragmentManager().findFragmentByTag("PodEdit") == null)
    {
      PodCreateFragment frag = PodCreateFragment_.builder().name(pod.getName()).description(pod.getDescription()).locationHint(pod.getLocationHint()).subdomain(pod.getSubdomain()).podUrl(pod.getPodURI().toString()).logoUri(pod.getLogoURI()).coverUri(pod.getCoverURI()).build();
      getSupportFragmentManager().a().b(R.id.content_frame, frag, "PodEdit").a();
    }
  }
  
  void updateTypeface()
  {
    // Skipped while nameInput is unbound.
    if (nameInput != null) {
      nameInput.setTypeface(Typeface.getTypeface(this));
    }
  }
  
  void cancelEdit()
  {
    confirmExit();
  }
  
  @Override
  public void onBackPressed()
  {
    confirmExit();
  }
  
  void confirmExit()
  {
    // When dirty, the dialog's positive button discards through EditPodActivity$1 and its negative
    // button does nothing through EditPodActivity$2. When not dirty, the activity finishes with
    // result 0 at once.
    if (isDirty)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(2131165286).setCancelable(true).setNegativeButton(2131165490, new EditPodActivity$2(this)).setPositiveButton(2131165624, new EditPodActivity$1(this));
      AlertDialog inDialog = builder.create();
      inDialog.show();
    }
    else
    {
      setResult(0);
      finish();
    }
  }
  
  void savePod()
  {
    // A pod with an empty name or an id of 0 or below is not sent, and the method returns with no
    // feedback to the user.
    if ((TextUtils.isEmpty(pod.getName())) || (pod.getId() <= 0)) {
      return;
    }
    // Progress stays shown over the form until EditPodActivity$3 hides it, which it does on
    // success, cancellation and error alike.
    toggleProgress(formView, progressBar, true, 0.5F);
    PodController.updatePod(pod, new EditPodActivity$3(this));
  }
  
  @Override
  public void onNameChanged(String newName)
  {
    pod.setName(newName);
    // The name label is disabled while the name is empty, matching the empty-name check in
    // savePod.
    nameLabel.setEnabled(!TextUtils.isEmpty(newName));
  }
  
  @Override
  public void onDescriptionChanged(String newDescription)
  {
    pod.setDescription(newDescription);
  }
  
  @Override
  public void onLocationHintChanged(String newHint)
  {
    pod.setLocationHint(newHint);
  }
  
  @Override
  public void onSubdomainChanged(String newSubdomain)
  {
    pod.setSubdomain(newSubdomain);
  }
  
  @Override
  public void pickLogoImage()
  {
    // On API 23+ without READ_EXTERNAL_STORAGE (a check result other than 0, PERMISSION_GRANTED),
    // the method returns after either showing a rationale dialog or requesting the permission,
    // both under request code 217. A grant later re-enters through onRequestPermissionsResult,
    // which calls this method again.
    if (Build.VERSION.SDK_INT >= 23) {
      if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0)
      {
        if (shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE"))
        {
          new PermissionRationaleDialogFragment_$FragmentBuilder_().setHeading(getString(2131165587)).setMessage(getString(2131165296)).setRequestCode(217).build().show(getFragmentManager(), "PermissionRationaleDialogFragment_");
          return;
        }
        ActivityCompat.requestPermissions(this, new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, 217);
        return;
      }
    }
    PackageManager pm = getPackageManager();
    Intent getContentIntent = new Intent("android.intent.action.GET_CONTENT");
    getContentIntent.setType("image/*");
    // With no camera, no temp file, or no app that handles image capture, only the plain content
    // picker is launched, still under 203.
    if (!pm.hasSystemFeature("android.hardware.camera"))
    {
      startActivityForResult(getContentIntent, 203);
      return;
    }
    File tmpImageFile = null;
    try
    {
      // A failure is logged and swallowed; tmpImageFile stays null, which leads to the fallback
      // below.
      tmpImageFile = Image.createImageTempFile(this, "cover");
    }
    catch (Exception ex)
    {
      Timber.c(ex, ex.getMessage());
    }
    if (tmpImageFile == null)
    {
      startActivityForResult(getContentIntent, 203);
      return;
    }
    // tmpImageUri is stored before launching so the result handler can locate the captured file.
    tmpImageUri = Uri.fromFile(tmpImageFile);
    List<Intent> intents = new ArrayList();
    Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
    takePictureIntent.putExtra("output", tmpImageUri);
    if (takePictureIntent.resolveActivity(pm) == null)
    {
      startActivityForResult(getContentIntent, 203);
      return;
    }
    // Offer every camera app next to the content picker
    List<ResolveInfo> resInfo = pm.queryIntentActivities(takePictureIntent, 0);
    for (ResolveInfo resolveInfo : resInfo)
    {
      String packageName = resolveInfo.activityInfo.packageName;
      Intent targetIntent = new Intent(takePictureIntent);
      // Each camera app gets an explicit copy of the capture intent, so each one can appear as its
      // own entry in the chooser.
      targetIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
      targetIntent.setPackage(packageName);
      targetIntent.putExtra("output", tmpImageUri);
      intents.add(targetIntent);
    }
    // The content picker is the chooser's main intent, and the camera intents are added as
    // Intent.EXTRA_INITIAL_INTENTS alongside it.
    Intent chooserIntent = Intent.createChooser(getContentIntent, getString(2131165574));
    chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intents.toArray(new Parcelable[intents.size()]));
    startActivityForResult(chooserIntent, 203);
  }
  
  void onLogoPickResult(int resultCode, Intent data)
  {
    // -1 is RESULT_OK; any other result, such as the user backing out, leaves the pod unchanged.
    if (resultCode != -1) {
      return;
    }
    // A null data or an IMAGE_CAPTURE action is treated as a camera capture written to
    // tmpImageUri; anything else is treated as a picked image carried in data.
    if (data == null)
    {
      loadCapturedImage(203, resultCode, data);
    }
    else if ("android.media.action.IMAGE_CAPTURE".equals(data.getAction()))
    {
      loadCapturedImage(203, resultCode, data);
    }
    else
    {
      loadPickedImage(203, resultCode, data);
    }
  }
  
  void loadLogo(Uri imageUri)
  {
    Bitmap bitmap = null;
    try
    {
      // The image is decoded with sampling toward the logo width and height that Pod supplies for
      // this context.
      bitmap = Image.decodeSampledBitmap(this, imageUri, (int)Pod.getLogoWidth(this), (int)Pod.getLogoHeight(this));
    }
    catch (Exception ex)
    {
      Timber.c(ex, "_onCameraActivityResult failed: %s", ex.getMessage());
    }
    // A null bitmap, whether from a decode failure or a caught exception, shows a short toast
    // (duration 0 is LENGTH_SHORT) and changes nothing.
    if (bitmap == null) {
      Toast.makeText(this, 2131165503, 0).show();
    } else {
      // A null pod is replaced with a new Pod so the bitmap has somewhere to go.
      if (pod == null) {
        pod = new Pod();
      }
      pod.setLogoBmp(bitmap);
      // If the fragment is not attached, the bitmap is still kept on pod.
      PodCreateFragment frag = (PodCreateFragment)getSupportFragmentManager().findFragmentByTag("PodEdit");
      if (frag != null) {
        frag.setLogoBmp(pod.getLogoBmp());
      }
    }
  }
  
  @Override
  public void pickCoverImage()
  {
    // Mirrors pickLogoImage, but uses permission request code 218, result code 204, temp-file
    // prefix "pod_cover" and a different chooser title.
    if (Build.VERSION.SDK_INT >= 23) {
      if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0)
      {
        if (shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE"))
        {
          new PermissionRationaleDialogFragment_$FragmentBuilder_().setHeading(getString(2131165587)).setMessage(getString(2131165296)).setRequestCode(218).build().show(getFragmentManager(), "PermissionRationaleDialogFragment_");
          return;
        }
        ActivityCompat.requestPermissions(this, new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, 218);
        return;
      }
    }
    PackageManager pm = getPackageManager();
    Intent getContentIntent = new Intent("android.intent.action.GET_CONTENT");
    getContentIntent.setType("image/*");
    if (!pm.hasSystemFeature("android.hardware.camera"))
    {
      startActivityForResult(getContentIntent, 204);
      return;
    }
    File tmpImageFile = null;
    try
    {
      tmpImageFile = Image.createImageTempFile(this, "pod_cover");
    }
    catch (Exception ex)
    {
      Timber.c(ex, ex.getMessage());
    }
    if (tmpImageFile == null)
    {
      startActivityForResult(getContentIntent, 204);
      return;
    }
    tmpImageUri = Uri.fromFile(tmpImageFile);
    List<Intent> intents = new ArrayList();
    Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
    takePictureIntent.putExtra("output", tmpImageUri);
    if (takePictureIntent.resolveActivity(pm) == null)
    {
      startActivityForResult(getContentIntent, 204);
      return;
    }
    // Offer every camera app next to the content picker
    List<ResolveInfo> resInfo = pm.queryIntentActivities(takePictureIntent, 0);
    for (ResolveInfo resolveInfo : resInfo)
    {
      String packageName = resolveInfo.activityInfo.packageName;
      Intent targetIntent = new Intent(takePictureIntent);
      targetIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
      targetIntent.setPackage(packageName);
      targetIntent.putExtra("output", tmpImageUri);
      intents.add(targetIntent);
    }
    Intent chooserIntent = Intent.createChooser(getContentIntent, getString(2131165571));
    chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intents.toArray(new Parcelable[intents.size()]));
    startActivityForResult(chooserIntent, 204);
  }
  
  void onCoverPickResult(int resultCode, Intent data)
  {
    // Same routing as onLogoPickResult, under request code 204.
    if (resultCode != -1) {
      return;
    }
    if (data == null)
    {
      loadCapturedImage(204, resultCode, data);
    }
    else if ("android.media.action.IMAGE_CAPTURE".equals(data.getAction()))
    {
      loadCapturedImage(204, resultCode, data);
    }
    else
    {
      loadPickedImage(204, resultCode, data);
    }
  }
  
  void loadCover(Uri imageUri)
  {
    Bitmap bitmap = null;
    try
    {
      // Unlike the logo, the cover is scaled from a width alone.
      bitmap = Image.decodeScaledBitmap(this, imageUri, (int)Pod.getCoverWidth(this));
    }
    catch (Exception ex)
    {
      Timber.c(ex, "_onCameraActivityResult failed: %s", ex.getMessage());
    }
    if (bitmap == null) {
      Toast.makeText(this, 2131165503, 0).show();
    } else {
      if (pod == null) {
        pod = new Pod();
      }
      pod.setCoverBmp(bitmap);
      PodCreateFragment frag = (PodCreateFragment)getSupportFragmentManager().findFragmentByTag("PodEdit");
      if (frag != null) {
        frag.setCoverBmp(pod.getCoverBmp());
      }
    }
  }
  
  void loadCapturedImage(int requestCode, int resultCode, Intent data)
  {
    // requestCode chooses between logo (203) and cover (204); resultCode and data are not used
    // here.
    if (requestCode == 203) {
      loadLogo(tmpImageUri);
    } else if (requestCode == 204) {
      loadCover(tmpImageUri);
    }
    // The temporary capture file is removed off the main thread
    try
    {
      // The delete thread starts only after the decode above has read tmpImageUri, because the
      // runnable deletes that file and nulls the field. A failure to start the thread is logged,
      // and the file is left in place.
      new Thread(new EditPodActivity$4(this)).start();
    }
    catch (Exception ex)
    {
      Timber.c(ex, "Deleting image file failed: %s", ex.getMessage());
    }
  }
  
  void loadPickedImage(int requestCode, int resultCode, Intent data)
  {
    // Callers pass a non-null data. When it carries no Uri, tmpImageUri is used instead, and on
    // this path the temp file is not deleted.
    Uri imageUri = data.getData();
    if (imageUri == null) {
      imageUri = tmpImageUri;
    }
    if (requestCode == 203) {
      loadLogo(imageUri);
    } else if (requestCode == 204) {
      loadCover(imageUri);
    }
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // 217 comes from the logo picker and 218 from the cover picker. Every grant result must be 0
    // (PERMISSION_GRANTED). An empty grantResults leaves isGranted true, and the picker then
    // re-checks the permission itself.
    if ((requestCode == 218) || (requestCode == 217)) {
      boolean isGranted = true;
      for (int result : grantResults) {
        if (result != 0)
        {
          isGranted = false;
          break;
        }
      }
      if (isGranted) {
        if (requestCode == 217) {
          pickLogoImage();
        } else {
          pickCoverImage();
        }
      }
    }
  }
  
  @Override
  public void onPermissionResponse(int requestCode, boolean isOkay)
  {
    // Called back from the rationale dialog. If the user agreed and the permission is still
    // missing, it is requested with the dialog's own request code, so the outcome lands in
    // onRequestPermissionsResult. If the user declined, nothing happens.
    if (Build.VERSION.SDK_INT >= 23) {
      if ((isOkay) && 
        (Build.VERSION.SDK_INT >= 23)) {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
          ActivityCompat.requestPermissions(this, new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, requestCode);
        }
      }
    }
  }
}
