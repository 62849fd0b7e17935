// Stand-in for com.daimajia.swipe:library (see ../SwipeLayout.java): whether one row or several may
// be open at once.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode { Single, Multiple }
}
