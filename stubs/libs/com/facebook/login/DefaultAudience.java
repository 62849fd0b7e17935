// Stand-in for the Facebook SDK (see ../FacebookSdk.java).
package com.facebook.login;

public enum DefaultAudience { NONE, ONLY_ME, FRIENDS, EVERYONE }
