/*
 * Groups resource identifiers by kind in static nested holder classes, each closed by a private
 * constructor so none can be instantiated. Only styleable holds values, as public int arrays of
 * attribute ids that callers read by position.
 */
package com.caldaro.android.azuki;

public final class ResourceIds {
  /**
   * The private constructor keeps the outer holder from being instantiated; every nested class
   * repeats the same pattern.
   */
  private ResourceIds() {
  }

  /**
   * Holders like this one declare no ids; styleable is the only nested class with members.
   */
  public static final class navigation {
    private navigation() {
    }
  }

  public static final class anim {
    private anim() {
    }
  }

  public static final class array {
    private array() {
    }
  }

  public static final class attr {
    private attr() {
    }
  }

  public static final class color {
    private color() {
    }
  }

  public static final class mipmap {
    private mipmap() {
    }
  }

  public static final class drawable {
    private drawable() {
    }
  }

  public static final class style {
    private style() {
    }
  }

  public static final class dimen {
    private dimen() {
    }
  }

  public static final class string {
    private string() {
    }
  }

  public static final class id {
    private id() {
    }
  }

  public static final class font {
    private font() {
    }
  }

  public static final class xml {
    private xml() {
    }
  }

  public static final class plurals {
    private plurals() {
    }
  }

  /**
   * Each array is read by index, so the order of its ids fixes which index stands for which
   * attribute, and reordering entries shifts every such lookup.
   */
  public static final class styleable {
    public static final int[] singleAttrIds = new int[] {
        2130968648
    };

    public static final int[] pairAttrIdsB = new int[] {
        2130969497,
        2130969498
    };

    public static final int[] singleAttrIdsC = new int[] {
        2130969977
    };

    public static final int[] pairAttrIdsD = new int[] {
        2130969032,
        2130969033
    };

    public static final int[] pairAttrIdsE = new int[] {
        2130970028,
        2130970029
    };

    /**
     * The arrays hold one, two or five ids, so any index a caller uses must stay below that
     * array's length.
     */
    public static final int[] fiveAttrIds = new int[] {
        2130968952,
        2130968953,
        2130968954,
        2130968955,
        2130968956
    };

    private styleable() {
    }
  }

  public static final class menu {
    private menu() {
    }
  }

  public static final class layout {
    private layout() {
    }
  }
}
