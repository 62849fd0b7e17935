/*
 * Shows one tag's title and cover image for onboarding and marks selection through the title's
 * background. Taps on the container go to a TagItemClickListener together with this holder and the
 * item.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.R;

public class OnboardingTagViewHolder extends RecyclerView.ViewHolder {

  public interface TagItemClickListener {
    void onTagClicked(
        OnboardingTagViewHolder holder,
        TagListViewItem.TagListViewItemForOnboarding item);
  }

  private Context context;
  private TextView titleView;
  private SimpleDraweeView coverView;
  private View container;
  private TagItemClickListener listener;

  public OnboardingTagViewHolder(View itemView, TagItemClickListener listener) {
    super(itemView);
    context = itemView.getContext();
    titleView = itemView.findViewById(com.caldaro.android.Azuki.R.id.tag_title);
    coverView = itemView.findViewById(com.caldaro.android.Azuki.R.id.tag_cover);
    container = itemView.findViewById(R.id.container);
    this.listener = listener;
  }

  /**
   * The title background comes from item.isSelected().
   */
  public void bind(TagListViewItem.TagListViewItemForOnboarding item, boolean selected) {
    Tag tag = item.getTag();
    titleView.setText(tag.getTag());
    coverView.setImageURI(Uri.parse(tag.getCover().toString()));
    setSelectedItemBackground(item.isSelected());
    container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Taps are ignored when no listener was given.
        if (listener == null) {
          return;
        }
        listener.onTagClicked(OnboardingTagViewHolder.this, item);
      }
    });
  }

  /**
   * Chooses between two drawables for the title background.
   */
  public void setSelectedItemBackground(boolean isSelected) {
    if (isSelected) {
      titleView.setBackground(context.getDrawable(2131099863));
    } else {
      titleView.setBackground(context.getDrawable(2131099992));
    }
  }
}
