/*
 * Binds a Message to a message row: body and nickname text, an avatar image, and background colors
 * that mark unread messages. setMessage stores the message, sets dirty bit 0x1 and asks for a
 * rebind, while invalidateAll sets bit 0x2. executeBindings then copies and clears the flags,
 * derives every value from the message, its status and its user, and applies them to the views.
 * The constructor maps the views, clears their tags and invalidates, so the first pass always
 * runs.
 */
package com.caldaro.android.azuki.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemMessageBindingImpl extends ListItemMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two views without binding tags are found by id and placed in slots 5 and 6 of the
        // bindings array. They become the time and divider views passed to the superclass, and
        // this class never writes values to them.
        sViewsWithIds.put(2131428424, 5);
        sViewsWithIds.put(2131427516, 6);
    }

    /**
     * Bit 0x1 marks a new message and 0x2 a full invalidation. The constructor replaces the
     * initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 slots. Slot 0 is the root ConstraintLayout, which doubles as
        // contentLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.avatarView.setTag(null);
        this.contentLayout.setTag(null);
        this.bodyView.setTag(null);
        this.nicknameView.setTag(null);
        this.unreadIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x2 alone already passes the 0x3 check in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
    public void setMessage(@Nullable com.caldaro.android.azuki.data.models.messages.Message Message) {
        // Only the field and the dirty bit change here. Properties inside the message are not
        // observed, since onFieldChange returns false, so a message edited in place shows up only
        // after another setMessage or invalidateAll.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the "message" variable
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the message variable id is accepted; other ids return false.
        if (19 == variableId) {
            setMessage((com.caldaro.android.azuki.data.models.messages.Message) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a setMessage during this
            // pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageUnreadIndicatorColor = 0;
        java.lang.String messageUserNickname = null;
        boolean messageUnread = false;
        int messageContentLayoutColor = 0;
        com.caldaro.android.azuki.data.models.messages.Message message = mMessage;
        java.lang.String messageBody = null;
        java.lang.String messageUserLargeOrSmallAvatar = null;
        com.caldaro.android.azuki.data.models.messages.MessageStatus messageStatus = null;
        com.caldaro.android.azuki.account.data.BaseUser messageUser = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null message leaves status and user null. The row is then bound as read, with
                // transparent colors and a null body and nickname.
                if (message != null) {
                    // read message.body
                    messageBody = message.getBody();
                    // read message.status
                    messageStatus = message.getStatus();
                    // read message.user
                    messageUser = message.getUser();
                }


                // read (message.status == MessageStatus.UNREAD)
                messageUnread = (messageStatus) == (com.caldaro.android.azuki.data.models.messages.MessageStatus.UNREAD);
            // These extra bits record which color branch was taken. They exist only in the local
            // copy; mDirtyFlags was already cleared, so they do not reach the next pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(messageUnread) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // unread messages get a colored indicator and background, read ones stay transparent
                messageUnreadIndicatorColor = ((messageUnread) ? (getColorFromResource(unreadIndicator, 2131100061)) : (getColorFromResource(unreadIndicator, android.R.color.transparent)));
                // For example, status UNREAD gives the content layout a color from an app color
                // resource, while any other status, or null, gives transparent. The int is
                // converted to a drawable when applied.
                messageContentLayoutColor = ((messageUnread) ? (getColorFromResource(contentLayout, 2131100065)) : (getColorFromResource(contentLayout, android.R.color.transparent)));

            // Nickname and avatar stay null when the message has no user, which happens whenever
            // the message itself is null.
            if (messageUser != null) {
                // read message.user.nickname
                messageUserNickname = messageUser.getNickname();
                // read message.user.largeOrSmallAvatar
                messageUserLargeOrSmallAvatar = messageUser.getLargeOrSmallAvatar();
            }
        }
        // The same 0x3 mask gates applying the values, so a pass with neither bit set touches no
        // view.
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar string goes to the project's loadImage adapter with a drawable loaded
            // through AppCompatResources from the avatar view's context.
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.loadImage(this.avatarView, messageUserLargeOrSmallAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), 2131230983));
            // Converters.convertColorToDrawable wraps the int color in a ColorDrawable before it
            // becomes the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(messageContentLayoutColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyView, messageBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, messageUserNickname);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.unreadIndicator, androidx.databinding.adapters.Converters.convertColorToDrawable(messageUnreadIndicatorColor));
        }
    }

}
