/*
 * Builds the navigation action that moves from the edit-profile screen to the crop-image screen.
 * The static factory wraps a required, non-null image URI in an ActionEditProfileToCropImage. Its
 * getArguments writes the URI into a Bundle under image_uri, the same key that
 * CropImageFragmentArgs.fromBundle reads, and its getActionId names the navigation action
 * resource.
 */
package com.caldaro.android.azuki.profile.edit;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.caldaro.android.azuki.R;

import java.util.HashMap;

public class EditProfileFragmentDirections {
  /**
   * The private constructor blocks instances of this holder, leaving the static factory as the
   * only entry point.
   */
  private EditProfileFragmentDirections() {
  }

  public static ActionEditProfileToCropImage actionEditProfileToCropImage(String imageUri) {
    return new ActionEditProfileToCropImage(imageUri);
  }

  public static class ActionEditProfileToCropImage implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEditProfileToCropImage(String imageUri) {
      // Rejecting null here ensures the Bundle never carries a null for an argument that
      // fromBundle requires to be non-null.
      if (imageUri == null) {
        throw new IllegalArgumentException("Argument \"image_uri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("image_uri", imageUri);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes a caller makes to it do not reach this
      // action's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("image_uri")) {
        String imageUri = (String) arguments.get("image_uri");
        __result.putString("image_uri", imageUri);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_editProfile_to_cropImage;
    }

    @SuppressWarnings("unchecked")
    public String getImageUri() {
      return (String) arguments.get("image_uri");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEditProfileToCropImage that = (ActionEditProfileToCropImage) object;
      if (arguments.containsKey("image_uri") != that.arguments.containsKey("image_uri")) {
        return false;
      }
      if (getImageUri() != null ? !getImageUri().equals(that.getImageUri()) : that.getImageUri() != null) {
        return false;
      }
      // Two actions that hold the same URI but different action ids are unequal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getImageUri() != null ? getImageUri().hashCode() : 0);
      // Example: a URI hash of h and an action id of a give 31 * (31 + h) + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEditProfileToCropImage(actionId=" + getActionId() + "){"
          + "imageUri=" + getImageUri()
          + "}";
    }
  }
}
