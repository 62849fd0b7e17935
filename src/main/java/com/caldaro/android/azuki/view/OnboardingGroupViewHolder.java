/*
 * Shows one group (a Pod) in an onboarding list, with its logo, name, member count and
 * description, plus an icon that toggles selection. bind keeps the adapter item and sets a click
 * listener on the icon. That listener flips the item's selected flag, redraws the icon and tells
 * the listener which pod was selected or deselected. The selection state lives on the item, not
 * the holder, so it follows the data when holders are reused.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.ListAdapter.OnboardingGroupAdapter;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.R;

public class OnboardingGroupViewHolder extends RecyclerView.ViewHolder {

  public interface OnGroupItemSelectListener {
    void onGroupSelected(Pod pod);

    void onGroupDeselected(Pod pod);
  }

  private Context context;
  private SimpleDraweeView logoView;
  private TextView nameView;
  private TextView memberCountView;
  private TextView descriptionView;
  private ImageView selectIcon;
  private OnboardingGroupAdapter.OnboardingGroupItem item;
  private OnGroupItemSelectListener listener;

  public OnboardingGroupViewHolder(
      View itemView,
      OnGroupItemSelectListener listener) {
    super(itemView);
    this.context = itemView.getContext();
    logoView = itemView.findViewById(R.id.group_logo);
    nameView = itemView.findViewById(R.id.group_name);
    memberCountView = itemView.findViewById(R.id.group_member_count);
    descriptionView = itemView.findViewById(R.id.group_description);
    selectIcon = itemView.findViewById(R.id.group_select);
    this.listener = listener;
  }

  /**
   * Picks one of two drawables from the item's selected flag; bind must have set item first.
   */
  private void updateSelectionIcon() {
    if (item.isSelected()) {
      selectIcon.setImageDrawable(context.getDrawable(2131230929));
    } else {
      selectIcon.setImageDrawable(context.getDrawable(2131230930));
    }
  }

  public void bind(OnboardingGroupAdapter.OnboardingGroupItem item) {
    this.item = item;
    Pod pod = item.getPod();
    // A missing logo URI passes null to the image view.
    logoView.setImageURI(
        pod.getLogoURI() != null ? Uri.parse(pod.getLogoURI().toString()) : null);
    nameView.setText(pod.getName());
    // The member count is formatted into a string resource.
    memberCountView.setText(
        String.format(context.getString(2131886618), pod.getNumMembers()));
    descriptionView.setText(pod.getDescription());
    updateSelectionIcon();
    // Each bind replaces the listener, so a reused holder only toggles the item and pod it
    // currently shows.
    selectIcon.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The flag is changed before the icon is redrawn, so the icon matches the new state by
            // the time the listener is told.
            if (item.isSelected()) {
              item.setSelected(false);
              updateSelectionIcon();
              listener.onGroupDeselected(pod);
            } else {
              item.setSelected(true);
              updateSelectionIcon();
              listener.onGroupSelected(pod);
            }
          }
        });
  }
}
