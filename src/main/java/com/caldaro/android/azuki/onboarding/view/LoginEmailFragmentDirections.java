/*
 * Builds the navigation actions that leave the email screen, one toward sign-in and one toward
 * sign-up, each carrying a required non-null emailAddress. Both action classes keep the address in
 * a private map and copy it into a fresh Bundle on getArguments. They compare, hash and print
 * themselves by the address plus a fixed action id.
 */
package com.caldaro.android.azuki.onboarding.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class LoginEmailFragmentDirections
{
  private LoginEmailFragmentDirections() {}
  
  /**
   * A null emailAddress makes the SignInScreen constructor throw IllegalArgumentException, so
   * callers must have an address before they build this action.
   */
  public static SignInScreen toSignInScreen(String emailAddress)
  { return new SignInScreen(emailAddress); }
  
  public static SignUpScreen toSignUpScreen(String emailAddress)
  { return new SignUpScreen(emailAddress); }
  
  public static class SignInScreen
    implements NavDirections
  {
    private final HashMap arguments;
    
    private SignInScreen(String emailAddress)
    {
      arguments = new HashMap();
      // Rejecting null here keeps the key present in every instance, because the map is private
      // and never changed afterwards, so getArguments always writes emailAddress.
      if (emailAddress != null)
      {
        arguments.put("emailAddress", emailAddress);
        return;
      }
      throw new IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.");
    }
    
    @Override
    public boolean equals(Object object)
    {
      if (this == object) {
        return true;
      }
      if ((object != null) && (getClass() == object.getClass()))
      {
        SignInScreen other = (SignInScreen)object;
        if (arguments.containsKey("emailAddress") != other.arguments.containsKey("emailAddress")) {
          return false;
        }
        // Two instances are equal only when their address strings are equal and their getActionId
        // values agree.
        if (getEmailAddress() != null ? getEmailAddress().equals(other.getEmailAddress()) : other.getEmailAddress() == null) {
          return getActionId() == other.getActionId();
        }
        return false;
      }
      return false;
    }
    
    @Override
    public int getActionId()
    { return 2131428443; }
    
    @Override
    public Bundle getArguments()
    {
      // A new Bundle is built on each call, so changes a caller makes to it do not reach this
      // action's stored arguments.
      Bundle bundle = new Bundle();
      if (arguments.containsKey("emailAddress")) {
        bundle.putString("emailAddress", (String)arguments.get("emailAddress"));
      }
      return bundle;
    }
    
    public String getEmailAddress()
    { return (String)arguments.get("emailAddress"); }
    
    @Override
    public int hashCode()
    {
      int i;
      if (getEmailAddress() != null) {
        i = getEmailAddress().hashCode();
      } else {
        i = 0;
      }
      // With address hash h, the result is (h + 31) * 31 plus the action id, using int arithmetic
      // that wraps on overflow.
      return (i + 31) * 31 + getActionId();
    }
    
    @Override
    public String toString()
    {
      StringBuilder builder = new StringBuilder();
      builder.append("SignInScreen(actionId=");
      builder.append(getActionId());
      builder.append("){emailAddress=");
      builder.append(getEmailAddress());
      builder.append("}");
      return builder.toString();
    }
  }
  
  public static class SignUpScreen
    implements NavDirections
  {
    private final HashMap arguments;
    
    private SignUpScreen(String emailAddress)
    {
      arguments = new HashMap();
      // Same null rule as SignInScreen: a null address throws IllegalArgumentException before the
      // object exists.
      if (emailAddress != null)
      {
        arguments.put("emailAddress", emailAddress);
        return;
      }
      throw new IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.");
    }
    
    @Override
    public boolean equals(Object object)
    {
      if (this == object) {
        return true;
      }
      if ((object != null) && (getClass() == object.getClass()))
      {
        SignUpScreen other = (SignUpScreen)object;
        if (arguments.containsKey("emailAddress") != other.arguments.containsKey("emailAddress")) {
          return false;
        }
        // The action id here differs from SignInScreen's. A SignInScreen and a SignUpScreen are
        // still never equal, because getClass must match first.
        if (getEmailAddress() != null ? getEmailAddress().equals(other.getEmailAddress()) : other.getEmailAddress() == null) {
          return getActionId() == other.getActionId();
        }
        return false;
      }
      return false;
    }
    
    @Override
    public int getActionId()
    { return 2131428448; }
    
    @Override
    public Bundle getArguments()
    {
      Bundle bundle = new Bundle();
      if (arguments.containsKey("emailAddress")) {
        bundle.putString("emailAddress", (String)arguments.get("emailAddress"));
      }
      return bundle;
    }
    
    public String getEmailAddress()
    { return (String)arguments.get("emailAddress"); }
    
    @Override
    public int hashCode()
    {
      int i;
      if (getEmailAddress() != null) {
        i = getEmailAddress().hashCode();
      } else {
        i = 0;
      }
      // Same formula as SignInScreen, so for one address the two types differ in hash only through
      // their action ids.
      return (i + 31) * 31 + getActionId();
    }
    
    @Override
    public String toString()
    {
      StringBuilder builder = new StringBuilder();
      builder.append("SignUpScreen(actionId=");
      builder.append(getActionId());
      builder.append("){emailAddress=");
      builder.append(getEmailAddress());
      builder.append("}");
      return builder.toString();
    }
  }
}
