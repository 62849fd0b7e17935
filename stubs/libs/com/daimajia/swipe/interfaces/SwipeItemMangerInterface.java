// Stand-in for com.daimajia.swipe:library (see ../SwipeLayout.java): what an adapter with swipe
// rows answers about its open rows.
package com.daimajia.swipe.interfaces;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

/**
 * Lacks the library's openItem, closeItem, isOpen and closeAllItems.
 */
public interface SwipeItemMangerInterface {
    Attributes.Mode getMode();

    void setMode(Attributes.Mode mode);

    List<Integer> getOpenItems();

    List<SwipeLayout> getOpenLayouts();
}
