/*
 * Shows a user's profile details and, when the profile is the viewer's own, a messages row and
 * account connection switches. On attach the host activity is cast to the actions interface, and
 * on detach it is cleared; row taps and switch toggles reach the host only while it is set. The
 * view fields are filled in from outside, and renderUser then sets visibility, counts and fonts
 * from user and userIsMe. A toggle waits for the host's result listener and flips the switch back
 * if the change fails.
 */
package com.caldaro.android.Azuki.Activity.User;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;

public class UserInfoFragment
  extends Fragment
{

  protected boolean isSwitchingInProgress = false;
  UserInfoFragment$UserInfoFragmentActions actions;

  /**
   * Boxed, and renderUser treats null like false.
   */
  protected Boolean userIsMe;
  
  protected User user;
  protected TextView descriptionView;
  protected TableRow hostingSection;
  protected TableRow hostingEventsRow;
  protected TextView hostingEventsCount;
  protected TextView titleText;
  protected TableRow podsRow;
  protected TextView podsCount;
  protected ImageView headerImage;
  protected TableRow connectionsRow;
  protected TableRow messagesRow;
  protected TextView unreadLabel;
  protected TextView unreadCount;
  protected View separator1;
  protected View separator2;
  protected View separator3;
  protected View separator4;
  protected View separator5;
  protected View separator6;
  protected TextView sectionTitle;
  protected TextView sectionHeader;
  protected ImageView avatarImage;
  protected Switch twitterSwitch;
  protected Switch facebookSwitch;
  protected Switch googlePlusSwitch;

  /**
   * Only stores the value; nothing is redrawn until renderUser runs.
   */
  public void setUser(User u)
  {
    this.user = u;
  }

  public void setUserIsMe(Boolean isMine)
  {
    this.userIsMe = isMine;
  }
  
  /**
   * Each open method does nothing when no host is attached.
   */
  void openPods() {
      if(this.actions != null) {
          this.actions.openPods();
      }
  }
   
  void openHostingEvents() {
      if(this.actions != null) {
          this.actions.openHostingEvents();
      }
  }
  
  /**
   * Does nothing without a user. The views must be bound first; titleText, unreadCount,
   * sectionHeader and sectionTitle are the only ones allowed to be missing.
   */
  void renderUser()
  {
    if(this.user != null) {
      // The icon font goes to the section texts, and the app font goes to the title and unread
      // count.
      Typeface fontAwesome = com.caldaro.android.azuki.utils.Typeface.getIconTypeface(getActivity());
      Typeface appFont = com.caldaro.android.azuki.utils.Typeface.getCaldaro(getActivity());
      
      this.descriptionView.setText(this.user.getDescription());
      if(this.titleText != null) {
          this.titleText.setTypeface(appFont);
      }
      if(this.unreadCount != null) {
          this.unreadCount.setTypeface(appFont);
      }
      if(this.sectionHeader != null) {
          this.sectionHeader.setTypeface(fontAwesome);
      }
      if(this.sectionTitle != null) {
          this.sectionTitle.setTypeface(fontAwesome);
      }
      
      int pods = this.user.getNumAdminPods();
      int memberPods = this.user.getNumMemberPods();
      // Admin and member pods are summed. For example, 2 admin plus 1 member gives 3, which uses
      // the plural string formatted with 3; exactly 1 uses the singular string. Having any pod
      // hides the hosting events row.
      if((pods + memberPods) > 0) {
          this.podsRow.setVisibility(View.VISIBLE);
          this.hostingEventsRow.setVisibility(View.GONE);
          this.hostingSection.setVisibility(View.VISIBLE);
          if((pods + memberPods) == 1) {
              this.podsCount.setText(String.format(getString(R.string.pod_count_one), (pods + memberPods)));
          } else {
              this.podsCount.setText(String.format(getString(R.string.pod_count_more), (pods + memberPods)));
          }

      } else {
          this.podsRow.setVisibility(View.GONE);
          // Set visible here, then overridden just below by the hosting event count.
          this.hostingEventsRow.setVisibility(View.VISIBLE);
          
          int hostingEvents = this.user.getNumHostingEvents();
          // With no pods and zero hosting events, the whole hosting section is hidden.
          if(hostingEvents > 0) {
              this.hostingSection.setVisibility(View.VISIBLE);
              this.hostingEventsRow.setVisibility(View.VISIBLE);
              this.hostingEventsCount.setText(String.format(getString(R.string.hosting_event_count), hostingEvents));
          } else {
              this.hostingSection.setVisibility(View.GONE);
              this.hostingEventsRow.setVisibility(View.GONE);
          }
      }
      
      // Messages, connections and the separators are shown only for the viewer's own profile.
      if(this.userIsMe != null && this.userIsMe) {
          // The listener is re-created on every render, and taps are ignored while no host is
          // attached.
          this.messagesRow.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
              if(UserInfoFragment.this.actions != null) {
                UserInfoFragment.this.actions.openMessages();
              }
              
            }
          });
        
          int unreadMessages = this.user.getNumUnreadMessages();
          // The unread count shows in the primary colour when above zero; otherwise it shows in
          // light gray with the no-message text.
          if(unreadMessages > 0) {
              this.unreadCount.setTextColor(this.getResources().getColor(R.color.primary));
              this.unreadLabel.setText(String.format(getString(R.string.new_message_count), unreadMessages));
          } else {
              this.unreadLabel.setText(getString(R.string.no_message));
              this.unreadCount.setTextColor(this.getResources().getColor(R.color.light_gray));
          }
          
          this.connectionsRow.setVisibility(View.VISIBLE);
          this.messagesRow.setVisibility(View.VISIBLE);
          
          // Each auth vector is matched case-insensitively, so "Twitter" checks the Twitter
          // switch. Unknown names are skipped, and this loop only ever checks switches, never
          // unchecks them.
          String v[] = user.getAuthVectors();
          if(v != null) {
              for(String s : v) {
                  if(s.equalsIgnoreCase("twitter")) {
                      if(this.twitterSwitch != null) {
                          this.twitterSwitch.setChecked(true);
                      }
                  } else if(s.equalsIgnoreCase("facebook")) {
                      if(this.facebookSwitch != null) {
                          this.facebookSwitch.setChecked(true);
                      }
                  } else if(s.equalsIgnoreCase("googleplus")) {
                      if(this.googlePlusSwitch != null) {
                          this.googlePlusSwitch.setChecked(true);
                      }
                  }
              }
          }
          
          this.separator1.setVisibility(View.VISIBLE);
          this.separator2.setVisibility(View.VISIBLE);
          this.separator3.setVisibility(View.VISIBLE);
          this.separator4.setVisibility(View.VISIBLE);
          this.separator5.setVisibility(View.VISIBLE);
          this.separator6.setVisibility(View.VISIBLE);
          
          // Attached only after the switches are set from the auth vectors, so on a first render
          // setting them does not reach the host.
          this.facebookSwitch.setOnCheckedChangeListener(facebookListener);
          this.twitterSwitch.setOnCheckedChangeListener(twitterListener);
          this.googlePlusSwitch.setOnCheckedChangeListener(googlePlusListener);
          
      } else {
          this.connectionsRow.setVisibility(View.GONE);
          this.messagesRow.setVisibility(View.GONE);
          
          this.separator1.setVisibility(View.GONE);
          this.separator2.setVisibility(View.GONE);
          this.separator3.setVisibility(View.GONE);
          this.separator4.setVisibility(View.GONE);
          this.separator5.setVisibility(View.GONE);
          this.separator6.setVisibility(View.GONE);
          
          // Clearing the listeners keeps toggles on another user's profile from reaching the host.
          this.facebookSwitch.setOnCheckedChangeListener(null);
          this.twitterSwitch.setOnCheckedChangeListener(null);
          this.googlePlusSwitch.setOnCheckedChangeListener(null);
      }
      
      
    }
  }
  
  /**
   * Forwards the new state to the host and leaves the switch in that state until the result
   * arrives; with no host, the toggle stays and no call is made. The switch is captured at toggle
   * time. The three listeners differ only in which switch and which host method they use.
   */
  CompoundButton.OnCheckedChangeListener facebookListener = 
          new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
          final Switch switchButton = UserInfoFragment.this.facebookSwitch;
          if(actions != null) {
              actions.setFacebookConnected(isChecked, new UserInfoFragment$OnConnectionChangeResultListener() {
                  public void onResult(boolean result) {
                      if(!result) {
                          // Revert the switch without triggering this listener again.
                          switchButton.setOnCheckedChangeListener(null);
                          switchButton.setChecked(!isChecked);
                          // Re-attaching after the revert keeps the switch working for the next
                          // toggle.
                          switchButton.setOnCheckedChangeListener(facebookListener);
                      }
                  }
              });
          }
      }
  };
  
  /**
   * Same flow as facebookListener, for twitterSwitch and setTwitterConnected.
   */
  CompoundButton.OnCheckedChangeListener twitterListener = 
          new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
          final Switch switchButton = UserInfoFragment.this.twitterSwitch;

          if(actions != null) {
              actions.setTwitterConnected(isChecked, new UserInfoFragment$OnConnectionChangeResultListener() {
                  public void onResult(boolean result) {
                      if(!result) {
                          // Revert the switch without triggering this listener again.
                          switchButton.setOnCheckedChangeListener(null);
                          switchButton.setChecked(!isChecked);
                          switchButton.setOnCheckedChangeListener(twitterListener);
                      }
                  }
              });
          }
      }
  };
  
  /**
   * Same flow, for googlePlusSwitch and setGooglePlusConnected.
   */
  CompoundButton.OnCheckedChangeListener googlePlusListener = 
          new CompoundButton.OnCheckedChangeListener() {
      public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
          final Switch switchButton = UserInfoFragment.this.googlePlusSwitch;
          if(actions != null) {
              actions.setGooglePlusConnected(isChecked, new UserInfoFragment$OnConnectionChangeResultListener() {
                  public void onResult(boolean result) {
                      if(!result) {
                          // Revert the switch without triggering this listener again.
                          switchButton.setOnCheckedChangeListener(null);
                          switchButton.setChecked(!isChecked);
                          switchButton.setOnCheckedChangeListener(googlePlusListener);
                      }
                  }
              });
          }
      }
  };
  
  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      try {
          // A host that does not implement the actions interface fails here with a
          // ClassCastException naming the activity.
          this.actions = (UserInfoFragment$UserInfoFragmentActions)activity;
      } catch (ClassCastException e) {
          throw new ClassCastException(activity.toString() + " must implement UserInfoFragmentActions");
      }
  }
  
  @Override
  public void onDetach() {
      super.onDetach();
      // After detach, row taps and switch toggles no longer reach the host.
      this.actions = null;
  }
}
