/*
 * Wires UserInfoFragment's views, arguments and saved state. onCreate registers this fragment with
 * its own notifier, then loads the arguments and after them the saved state. onCreateView keeps
 * the root view, and onViewCreated fires the notifier; its callback looks up each view by id in
 * that root, attaches the pod and hosting row click handlers, and calls renderUser. onDestroyView
 * drops the root and every view field.
 */
package com.caldaro.android.Azuki.Activity.User;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.User;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoFragment_
    extends UserInfoFragment
    implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // Make this fragment's notifier current while injecting, then put the previous one back.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    // registerOnViewChangedListener attaches to whichever notifier is current, so initialize must
    // run while lifecycleHelper is swapped in; otherwise onViewChanged would never be called.
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
  }

  public <T extends View> T internalFindViewById(int id)
  {
    // The root is null before onCreateView and after onDestroyView, so lookups at those times
    // yield null.
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view returned by the base class is kept. Only when it returns null is the layout resource
    // inflated, with attachToRoot false because the framework adds the view to the container.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null) {
      this.rootView = inflater.inflate(2130903156, container, false);
    }
    return this.rootView;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing the root and all view fields leaves the fragment holding no views from the
    // destroyed hierarchy. They are bound again on the next onViewCreated.
    this.rootView = null;
    this.descriptionView = null;
    this.hostingSection = null;
    this.hostingEventsRow = null;
    this.hostingEventsCount = null;
    this.titleText = null;
    this.podsRow = null;
    this.podsCount = null;
    this.headerImage = null;
    this.connectionsRow = null;
    this.messagesRow = null;
    this.unreadLabel = null;
    this.unreadCount = null;
    this.separator1 = null;
    this.separator2 = null;
    this.separator3 = null;
    this.separator4 = null;
    this.separator5 = null;
    this.separator6 = null;
    this.sectionTitle = null;
    this.sectionHeader = null;
    this.avatarImage = null;
    this.twitterSwitch = null;
    this.facebookSwitch = null;
    this.googlePlusSwitch = null;
  }

  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
    // Runs after loadArguments, so saved userIsMe, user and isSwitchingInProgress replace the
    // argument values.
    restoreState(savedInstanceState);
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged with this fragment as the view source, after onCreateView has set
    // rootView.
    this.lifecycleHelper.notifyViewChanged(this);
  }

  public static UserInfoFragment_$FragmentBuilder_ builder()
  {
    return new UserInfoFragment_$FragmentBuilder_();
  }

  /**
   * Ids are looked up in rootView, and each cast assumes that view type in the layout. A view
   * missing from the layout leaves its field null.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.descriptionView = ((TextView)hasViews.internalFindViewById(2131624372));
    this.hostingSection = ((TableRow)hasViews.internalFindViewById(2131624373));
    this.hostingEventsRow = ((TableRow)hasViews.internalFindViewById(2131624374));
    this.hostingEventsCount = ((TextView)hasViews.internalFindViewById(2131624376));
    this.titleText = ((TextView)hasViews.internalFindViewById(2131624375));
    this.podsRow = ((TableRow)hasViews.internalFindViewById(2131624377));
    this.podsCount = ((TextView)hasViews.internalFindViewById(2131624379));
    this.headerImage = ((ImageView)hasViews.internalFindViewById(2131624378));
    this.connectionsRow = ((TableRow)hasViews.internalFindViewById(2131624380));
    this.messagesRow = ((TableRow)hasViews.internalFindViewById(2131624381));
    this.unreadLabel = ((TextView)hasViews.internalFindViewById(2131624383));
    this.unreadCount = ((TextView)hasViews.internalFindViewById(2131624382));
    this.separator1 = hasViews.internalFindViewById(2131624384);
    this.separator2 = hasViews.internalFindViewById(2131624385);
    this.separator3 = hasViews.internalFindViewById(2131624386);
    this.separator4 = hasViews.internalFindViewById(2131624387);
    this.separator5 = hasViews.internalFindViewById(2131624391);
    this.separator6 = hasViews.internalFindViewById(2131624395);
    this.sectionTitle = ((TextView)hasViews.internalFindViewById(2131624388));
    this.sectionHeader = ((TextView)hasViews.internalFindViewById(2131624392));
    this.avatarImage = ((ImageView)hasViews.internalFindViewById(2131624396));
    this.twitterSwitch = ((Switch)hasViews.internalFindViewById(2131624390));
    this.facebookSwitch = ((Switch)hasViews.internalFindViewById(2131624394));
    this.googlePlusSwitch = ((Switch)hasViews.internalFindViewById(2131624398));
    // Click handlers are attached only to rows that were found, and both go through the fragment's
    // no-host checks.
    if (this.hostingEventsRow != null) {
      this.hostingEventsRow.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          UserInfoFragment_.this.openHostingEvents();
        }
      });
    }
    if (this.podsRow != null) {
      this.podsRow.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          UserInfoFragment_.this.openPods();
        }
      });
    }
    // Rendering runs last, once every field is bound.
    renderUser();
  }

  private void loadArguments()
  {
    Bundle args = getArguments();
    if (args != null)
    {
      if (args.containsKey("userIsMe")) {
        this.userIsMe = ((Boolean)args.getSerializable("userIsMe"));
      }
      if (args.containsKey("user")) {
        this.user = ((User)args.getParcelable("user"));
      }
    }
  }

  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // restoreState reads these keys back.
    outState.putSerializable("userIsMe", this.userIsMe);
    outState.putParcelable("user", this.user);
    outState.putBoolean("isSwitchingInProgress", this.isSwitchingInProgress);
  }

  private void restoreState(Bundle savedInstanceState)
  {
    if (savedInstanceState != null)
    {
      // With a non-null bundle these are read even when a key is absent, giving null for the
      // objects and false for the flag.
      this.userIsMe = ((Boolean)savedInstanceState.getSerializable("userIsMe"));
      this.user = ((User)savedInstanceState.getParcelable("user"));
      this.isSwitchingInProgress = savedInstanceState.getBoolean("isSwitchingInProgress");
    }
  }
}
