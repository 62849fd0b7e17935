/*
 * Reads the two required arguments of MagicCodeFragment from a Bundle: a non-null emailAddress
 * string and a long expire value. It exposes them through value-based equals, hashCode and
 * toString.
 */
package com.caldaro.android.azuki.onboarding.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MagicCodeFragmentArgs
  implements NavArgs
{
  private final HashMap arguments = new HashMap();
  
  private MagicCodeFragmentArgs() {}
  
  public static MagicCodeFragmentArgs fromBundle(Bundle bundle)
  {
    MagicCodeFragmentArgs args = new MagicCodeFragmentArgs();
    // The class loader is set before any read so that the Bundle can unparcel its contents with
    // this app's classes.
    bundle.setClassLoader(MagicCodeFragmentArgs.class.getClassLoader());
    // emailAddress is checked before expire, so a Bundle lacking both keys reports the missing
    // address.
    if (bundle.containsKey("emailAddress"))
    {
      String str = bundle.getString("emailAddress");
      // A key that is present but maps to null is rejected as well, so getEmailAddress never
      // returns null on an object built here.
      if (str != null) {
        args.arguments.put("emailAddress", str);
      } else {
        throw new IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.");
      }
    }
    else
    {
      throw new IllegalArgumentException("Required argument \"emailAddress\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("expire"))
    {
      // getLong is reached only after containsKey succeeds, so its default for an absent key is
      // never used.
      long l = bundle.getLong("expire");
      args.arguments.put("expire", Long.valueOf(l));
      return args;
    }
    throw new IllegalArgumentException("Required argument \"expire\" is missing and does not have an android:defaultValue");
  }
  
  @Override
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if ((object != null) && (getClass() == object.getClass()))
    {
      MagicCodeFragmentArgs other = (MagicCodeFragmentArgs)object;
      if (arguments.containsKey("emailAddress") != other.arguments.containsKey("emailAddress")) {
        return false;
      }
      // Addresses are compared with equals, and expire is then compared by value.
      if (getEmailAddress() != null ? !getEmailAddress().equals(other.getEmailAddress()) : other.getEmailAddress() != null) {
        return false;
      }
      if (arguments.containsKey("expire") != other.arguments.containsKey("expire")) {
        return false;
      }
      return getExpire() == other.getExpire();
    }
    return false;
  }
  
  public String getEmailAddress()
  { return (String)arguments.get("emailAddress"); }
  
  public long getExpire()
  { return ((Long)arguments.get("expire")).longValue(); }
  
  @Override
  public int hashCode()
  {
    int i;
    if (getEmailAddress() != null) {
      i = getEmailAddress().hashCode();
    } else {
      i = 0;
    }
    // expire is folded to an int by xoring its high 32 bits into the low ones: expire 5 gives 5,
    // and expire 4294967296 gives 1. The address hash h enters as (h + 31) * 31.
    return ((i + 31) * 31 + (int)(getExpire() ^ getExpire() >>> 32));
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("MagicCodeFragmentArgs{emailAddress=");
    builder.append(getEmailAddress());
    builder.append(", expire=");
    builder.append(getExpire());
    builder.append("}");
    return builder.toString();
  }
  
  public static final class Builder
  {
    private HashMap arguments;
    
    public String getEmailAddress()
    { return (String)arguments.get("emailAddress"); }
    
    public long getExpire()
    { return ((Long)arguments.get("expire")).longValue(); }
  }
}
