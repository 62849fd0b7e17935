/*
 * Renders a SearchCategory into the category card. setCategory stores the value, sets bit 0 and
 * requests a rebind. executeBindings later reads the cover and tag name to load the cover image
 * and to set the title and content description. The dirty flags are read and cleared in one
 * synchronized step, so a change made during binding leaves its bit set for the next pass.
 */
package com.caldaro.android.azuki.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.search.data.SearchCategory;
import com.caldaro.android.azuki.utils.CaldaroBindingAdapter;

public class ListItemCategoryBindingImpl extends ListItemCategoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: category changed, bit 1: full rebind requested
  private long mDirtyFlags = -1;

  public ListItemCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array, which the private constructor reads as card (0), cover
    // image (1) and title (2).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.cardView.setTag(null);
    this.coverImage.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String javaLangStringCategoryGetCover = null;
    SearchCategory category = mCategory;
    java.lang.String javaLangStringCategoryGetTagName = null;

    // Mask 0x3 accepts either bit: flags of 1 after setCategory and 2 after invalidateAll both
    // pass. A null category leaves cover and name null, so the title gets null text and loadImage
    // gets a null url along with the fixed drawable.
    if ((dirtyFlags & 0x3L) != 0) {
        if (category != null) {
          // read category.cover
          javaLangStringCategoryGetCover = category.getCover();
          // read category.tagName
          javaLangStringCategoryGetTagName = category.getTagName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The content description is set only when the build SDK level is at least 4. The tag name
      // serves as both the title and the image's description.
      if (getBuildSdkInt() >= 4) {
        this.coverImage.setContentDescription(javaLangStringCategoryGetTagName);
      }
      CaldaroBindingAdapter.loadImage(this.coverImage, javaLangStringCategoryGetCover, AppCompatResources.getDrawable(this.coverImage.getContext(), 2131231032));
      TextViewBindingAdapter.setText(this.titleText, javaLangStringCategoryGetTagName);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, which drops bit 0, because bit 1 alone already passes the 0x3
        // mask in executeBindings.
        mDirtyFlags = 2L;
    }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.category is accepted. Any other id returns false, so the caller can tell this layout
    // has no such variable.
    if (com.caldaro.android.azuki.BR.category == variableId) {
      setCategory((SearchCategory) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int variableId) {
      return false;
  }

  @Override
  public void setCategory(@Nullable SearchCategory Category) {

    this.mCategory = Category;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
}
