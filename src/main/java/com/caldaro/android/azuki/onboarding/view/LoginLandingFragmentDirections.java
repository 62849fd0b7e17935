/*
 * Builds the single navigation action from the landing screen to the email check. It carries a
 * withSignUp flag, which is stored, bundled, compared and hashed together with a fixed action id.
 */
package com.caldaro.android.azuki.onboarding.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class LoginLandingFragmentDirections
{
  private LoginLandingFragmentDirections() {}
  
  /**
   * Any boolean is accepted, so there is no null or missing case to reject.
   */
  public static OpenEmailCheck toOpenEmailCheck(boolean withSignUp)
  { return new OpenEmailCheck(withSignUp); }
  
  public static class OpenEmailCheck
    implements NavDirections
  {
    private final HashMap arguments;
    
    private OpenEmailCheck(boolean withSignUp)
    {
      arguments = new HashMap();
      // The flag is always stored, so getArguments always writes withSignUp and getWithSignUp
      // never unboxes null.
      arguments.put("withSignUp", Boolean.valueOf(withSignUp));
    }
    
    @Override
    public boolean equals(Object object)
    {
      if (this == object) {
        return true;
      }
      if ((object != null) && (getClass() == object.getClass()))
      {
        OpenEmailCheck other = (OpenEmailCheck)object;
        if (arguments.containsKey("withSignUp") != other.arguments.containsKey("withSignUp")) {
          return false;
        }
        if (getWithSignUp() != other.getWithSignUp()) {
          return false;
        }
        return getActionId() == other.getActionId();
      }
      return false;
    }
    
    @Override
    public int getActionId()
    { return 2131428172; }
    
    @Override
    public Bundle getArguments()
    {
      // A fresh Bundle is made per call and holds only the boolean.
      Bundle bundle = new Bundle();
      if (arguments.containsKey("withSignUp")) {
        bundle.putBoolean("withSignUp", ((Boolean)arguments.get("withSignUp")).booleanValue());
      }
      return bundle;
    }
    
    public boolean getWithSignUp()
    { return ((Boolean)arguments.get("withSignUp")).booleanValue(); }
    
    @Override
    public int hashCode()
    {
      int i;
      if (getWithSignUp()) {
        i = 1;
      } else {
        i = 0;
      }
      // True gives 32 * 31 = 992 plus the action id, and false gives 31 * 31 = 961 plus the action
      // id.
      return (i + 31) * 31 + getActionId();
    }
    
    @Override
    public String toString()
    {
      StringBuilder builder = new StringBuilder();
      builder.append("OpenEmailCheck(actionId=");
      builder.append(getActionId());
      builder.append("){withSignUp=");
      builder.append(getWithSignUp());
      builder.append("}");
      return builder.toString();
    }
  }
}
