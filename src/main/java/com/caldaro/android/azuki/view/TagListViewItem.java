/*
 * Wraps a Tag as a list item. A nested variant adds a mutable selected flag, used by the
 * onboarding list, which starts false.
 */
package com.caldaro.android.Azuki.View;

import com.caldaro.android.azuki.data.models.Tag;

public class TagListViewItem {

    private Tag tag;

    public TagListViewItem(Tag tag) {
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public static class TagListViewItemForOnboarding extends TagListViewItem {

        boolean selected = false;

        public TagListViewItemForOnboarding(Tag tag) {
            super(tag);
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
