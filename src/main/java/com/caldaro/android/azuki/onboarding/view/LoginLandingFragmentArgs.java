/*
 * Reads the required boolean withSignUp navigation argument from a Bundle and exposes it through
 * value-based equals, hashCode and toString.
 */
package com.caldaro.android.azuki.onboarding.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LoginLandingFragmentArgs
  implements NavArgs
{
  private final HashMap arguments = new HashMap();
  
  private LoginLandingFragmentArgs() {}
  
  public static LoginLandingFragmentArgs fromBundle(Bundle bundle)
  {
    LoginLandingFragmentArgs args = new LoginLandingFragmentArgs();
    // The class loader is set before any read so that the Bundle can unparcel its contents with
    // this app's classes.
    bundle.setClassLoader(LoginLandingFragmentArgs.class.getClassLoader());
    // A missing key throws IllegalArgumentException. A present key always stores a Boolean, so
    // getWithSignUp never unboxes null on an object built by fromBundle, the only way to create
    // one.
    if (bundle.containsKey("withSignUp"))
    {
      boolean withSignUp = bundle.getBoolean("withSignUp");
      args.arguments.put("withSignUp", Boolean.valueOf(withSignUp));
      return args;
    }
    throw new IllegalArgumentException("Required argument \"withSignUp\" is missing and does not have an android:defaultValue");
  }
  
  @Override
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object != null) && (getClass() == object.getClass()))
    {
      LoginLandingFragmentArgs other = (LoginLandingFragmentArgs)object;
      // Key presence is compared first; only after that is the stored value compared.
      if (arguments.containsKey("withSignUp") != other.arguments.containsKey("withSignUp")) {
        return false;
      }
      return getWithSignUp() == other.getWithSignUp();
    }
    return false;
  }
  
  public boolean getWithSignUp()
  { return ((Boolean)arguments.get("withSignUp")).booleanValue(); }
  
  @Override
  public int hashCode()
  {
    int i;
    // True hashes to 32 and false to 31. This agrees with equals, which looks only at this flag.
    if (getWithSignUp()) {
      i = 1;
    } else {
      i = 0;
    }
    return 31 + i;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("LoginLandingFragmentArgs{withSignUp=");
    builder.append(getWithSignUp());
    builder.append("}");
    return builder.toString();
  }
  
  public static final class Builder
  {
    private HashMap arguments;
    
    public boolean getWithSignUp()
    { return ((Boolean)arguments.get("withSignUp")).booleanValue(); }
  }
}
