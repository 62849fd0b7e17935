/*
 * Reads the crop-image screen's navigation arguments from a Bundle into a map keyed by argument
 * name, and there is one required string, image_uri. fromBundle is the only way to get an
 * instance, and it throws if the key is absent or its value is null, so every instance holds a
 * non-null imageUri. Equality, hash and the text form are all derived from that value.
 */
package com.caldaro.android.azuki.profile.edit;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CropImageFragmentArgs implements NavArgs {
  /**
   * Keyed by navigation argument name. Values are stored as Object and cast back to String on each
   * read.
   */
  private final HashMap arguments = new HashMap();

  private CropImageFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CropImageFragmentArgs fromBundle(Bundle bundle) {
    CropImageFragmentArgs __result = new CropImageFragmentArgs();
    // The class loader is set before any read so the bundle can unparcel its values with this
    // app's classes.
    bundle.setClassLoader(CropImageFragmentArgs.class.getClassLoader());
    // The argument has no default value, so a missing key is an error rather than a null.
    if (bundle.containsKey("image_uri")) {
      String imageUri;
      imageUri = bundle.getString("image_uri");
      if (imageUri == null) {
        throw new IllegalArgumentException("Argument \"image_uri\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("image_uri", imageUri);
    } else {
      throw new IllegalArgumentException("Required argument \"image_uri\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getImageUri() {
    return (String) arguments.get("image_uri");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CropImageFragmentArgs that = (CropImageFragmentArgs) object;
    // Compares whether the key is present before comparing the value, so a missing key and a
    // stored null count as different.
    if (arguments.containsKey("image_uri") != that.arguments.containsKey("image_uri")) {
      return false;
    }
    if (getImageUri() != null ? !getImageUri().equals(that.getImageUri()) : that.getImageUri() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: an imageUri whose hash is h gives 31 * 1 + h = 31 + h, and a null value gives 31.
    result = 31 * result + (getImageUri() != null ? getImageUri().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CropImageFragmentArgs{"
        + "imageUri=" + getImageUri()
        + "}";
  }

  public static final class Builder {
    private HashMap arguments;

    @SuppressWarnings("unchecked")
    public String getImageUri() {
      return (String) arguments.get("image_uri");
    }
  }
}
