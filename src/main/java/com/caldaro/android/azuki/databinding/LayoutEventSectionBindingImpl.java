/*
 * Drives an event section's title, empty state, error labels, action button and loading-more
 * spinner from seven variables. Each setter stores its value, sets its own dirty bit and requests
 * a rebind. executeBindings then takes and clears the bits under the lock and updates only the
 * views whose inputs changed. Several visibilities combine inputs: the empty-state views and the
 * action view also depend on hasError, so a hasError change triggers those blocks too. Extra
 * branch bits (0x100 to 0x2000) are added during a pass to record which condition results must
 * read hasError.
 */
package com.caldaro.android.azuki.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.utils.CaldaroBindingAdapter;

public class LayoutEventSectionBindingImpl extends LayoutEventSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expression: the barrier goes to slot 10 and the view at
        // the literal id to slot 11. That slot-11 view becomes the progressBar field.
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(2131428293, 11);
    }

    public LayoutEventSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A 12-slot array. Slots 0 to 9 are found by binding tag and slots 10 and 11 by the ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutEventSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order maps to fields as 10 barrier, 5 errorLabel, 0 container, 11 progressBar, 7
        // loadingMoreProgress, 6 errorDetail, 3 recyclerView, 9 actionView, 4 emptyTextView, 2
        // emptyIcon, 1 titleView, 8 actionBackground.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            );
        // Clears the tags used for mapping. barrier and progressBar are skipped because they were
        // found by id, not by tag.
        this.errorLabel.setTag(null);
        this.container.setTag(null);
        this.loadingMoreProgress.setTag(null);
        this.errorDetail.setTag(null);
        this.recyclerView.setTag(null);
        this.actionView.setTag(null);
        this.emptyTextView.setTag(null);
        this.emptyIcon.setTag(null);
        this.titleView.setTag(null);
        this.actionBackground.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run every block, even though no variable has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is included in every mask tested in executeBindings, so setting only this
                // bit forces a full pass.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 1 actionText, 5 emptyText, 9 hasError, 11 isEmpty, 14 isLoadingMore, 22
        // showAction and 25 title. Any other id returns false, and a value of the wrong type
        // throws ClassCastException at its cast.
        if (1 == variableId) {
            setActionText((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setEmptyText((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setHasError((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setIsLoadingMore((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setShowAction((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionText(@Nullable java.lang.String ActionText) {
        // The field is stored before the bit is set so the scheduled rebind reads the new value.
        // notifyPropertyChanged runs outside the lock.
        this.mActionText = ActionText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setEmptyText(@Nullable java.lang.String EmptyText) {
        this.mEmptyText = EmptyText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setHasError(@Nullable java.lang.Boolean HasError) {
        this.mHasError = HasError;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIsLoadingMore(@Nullable java.lang.Boolean IsLoadingMore) {
        this.mIsLoadingMore = IsLoadingMore;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setShowAction(@Nullable java.lang.Boolean ShowAction) {
        this.mShowAction = ShowAction;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen in one locked step, so bits set by setters during this
            // pass stay for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local, so every use within this pass sees the same
        // value.
        java.lang.Boolean isEmpty = mIsEmpty;
        java.lang.String emptyText = mEmptyText;
        java.lang.String actionText = mActionText;
        java.lang.String title = mTitle;
        java.lang.Boolean hasError = mHasError;
        java.lang.Boolean showAction = mShowAction;
        java.lang.Boolean isLoadingMore = mIsLoadingMore;
        boolean safeIsEmpty = false;
        boolean notEmpty = false;
        boolean showRecyclerView = false;
        boolean safeHasError = false;
        boolean safeShowAction = false;
        boolean safeIsLoadingMore = false;
        boolean noError = false;
        boolean showEmptyIcon = false;
        boolean showEmptyText = false;
        boolean showActionView = false;

        // 0x91 matches isEmpty, hasError or a full rebind. hasError is included because the
        // empty-state visibilities depend on noError.
        if ((dirtyFlags & 0x91L) != 0) {
            // read isEmpty
            safeIsEmpty = ViewDataBinding.safeUnbox(isEmpty);
            if ((dirtyFlags & 0x91L) != 0) {
                if (safeIsEmpty) {
                    // Records which branch will need noError: 0x800 when isEmpty is true and 0x200
                    // when !isEmpty is true. The 0x2a00 test below reads these bits.
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // read !isEmpty
            notEmpty = !safeIsEmpty;
            if ((dirtyFlags & 0x91L) != 0) {
                if (notEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                // The recycler view's visibility is simply !isEmpty, with null isEmpty counting as
                // false, so a null gives true.
                showRecyclerView = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(notEmpty));
            }
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // read hasError
            safeHasError = ViewDataBinding.safeUnbox(hasError);
        }
        // 0xb0 matches hasError, showAction or a full rebind, because the action view's visibility
        // combines the two.
        if ((dirtyFlags & 0xb0L) != 0) {
            // read showAction
            safeShowAction = ViewDataBinding.safeUnbox(showAction);
            if ((dirtyFlags & 0xb0L) != 0) {
                if (safeShowAction) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // read isLoadingMore
            safeIsLoadingMore = ViewDataBinding.safeUnbox(isLoadingMore);
        }
        // 0x2a00 holds the three branch bits whose condition result actually uses noError: isEmpty
        // true, !isEmpty true and showAction true. When none is set, noError stays false and the
        // conditions it feeds are false anyway. For example, after setIsEmpty(true) with hasError
        // null, bit 0x800 is set, noError becomes true, and showEmptyText below becomes true.
        if ((dirtyFlags & 0x2a00L) != 0) {
            // read !hasError
            safeHasError = ViewDataBinding.safeUnbox(hasError);
            noError = !safeHasError;
        }
        if ((dirtyFlags & 0x91L) != 0) {
            showEmptyIcon = notEmpty ? noError : false;
            // Empty text is shown only when the section is empty and there is no error; a null
            // isEmpty counts as false.
            showEmptyText = safeIsEmpty ? noError : false;
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // With showAction null or false, the action view and its background get false no
            // matter what hasError is.
            showActionView = safeShowAction ? noError : false;
        }

        if ((dirtyFlags & 0x90L) != 0) {
            // errorLabel and errorDetail both follow hasError directly, with null treated as
            // false.
            CaldaroBindingAdapter.setVisible(this.errorLabel, safeHasError, false);
            CaldaroBindingAdapter.setVisible(this.errorDetail, safeHasError, false);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            CaldaroBindingAdapter.setVisible(this.loadingMoreProgress, safeIsLoadingMore, false);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            CaldaroBindingAdapter.setVisible(this.recyclerView, showRecyclerView, false);
        }
        // The action text is updated separately from its visibility, so changing only actionText
        // leaves visibility as it is.
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.actionView, actionText);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            CaldaroBindingAdapter.setVisible(this.actionView, showActionView, false);
            CaldaroBindingAdapter.setVisible(this.actionBackground, showActionView, false);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.emptyTextView, emptyText);
        }
        // Runs on an isEmpty or a hasError change, since both feed these two visibilities.
        if ((dirtyFlags & 0x91L) != 0) {
            CaldaroBindingAdapter.setVisible(this.emptyTextView, showEmptyText, false);
            CaldaroBindingAdapter.setVisible(this.emptyIcon, showEmptyIcon, false);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The title is written only when title changed or on a full rebind, and it can be
            // null.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x80 before the
     * first pass.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEmpty
        flag 1 (0x2L): emptyText
        flag 2 (0x4L): actionText
        flag 3 (0x8L): title
        flag 4 (0x10L): hasError
        flag 5 (0x20L): showAction
        flag 6 (0x40L): isLoadingMore
        flag 7 (0x80L): null
        flag 8 (0x100L): !isEmpty is false
        flag 9 (0x200L): !isEmpty is true
        flag 10 (0x400L): isEmpty is false
        flag 11 (0x800L): isEmpty is true
        flag 12 (0x1000L): showAction is false
        flag 13 (0x2000L): showAction is true
    flag mapping end*/
}
