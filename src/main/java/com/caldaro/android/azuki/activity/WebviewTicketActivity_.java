/*
 * Fills the fields of WebviewTicketActivity from intent extras and saved state, and binds its
 * views and click handlers through the AndroidAnnotations view notifier. onCreate reads the extras
 * and the restored state, then sets the layout. Each setContentView overload fires the notifier,
 * whose onViewChanged looks up the toolbar, title, icons, progress bar and web view, attaches
 * click handlers and calls renderEvent last. The event, the saved cookie and its time, and the
 * back flag survive recreation. IntentBuilder_ builds the launching intent with the event, its id
 * and the back flag.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.data.models.Event;

import java.util.Calendar;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebviewTicketActivity_
  extends WebviewTicketActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private void injectAndRestore(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
    // Saved state is read after the extras, so on recreation it overrides the event and back flag
    // taken from the intent.
    readSavedState(paramBundle);
  }

  private void readIntentExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("event")) {
        event = ((Event)localBundle.getParcelable("event"));
      }
      // eventId is set only when the extra is present; otherwise it keeps its current value.
      if (localBundle.containsKey("eventId")) {
        eventId = localBundle.getInt("eventId");
      }
      if (localBundle.containsKey("fromEventActivity")) {
        // The fromEventActivity key feeds finishOnBack; the same key is used by saved state and by
        // the builder.
        finishOnBack = localBundle.getBoolean("fromEventActivity");
      }
    }
  }

  private void readSavedState(Bundle paramBundle)
  {
    if (paramBundle == null) {
      return;
    }
    event = ((Event)paramBundle.getParcelable("event"));
    cookieSavedTime = ((Calendar)paramBundle.getSerializable("cookieSaved"));
    cookie = paramBundle.getString("cookie");
    // eventId is not part of saved state and comes only from the intent extras.
    finishOnBack = paramBundle.getBoolean("fromEventActivity");
  }

  public <T extends View> T internalFindViewById(int paramInt)
  {
    return findViewById(paramInt);
  }

  public void onCreate(Bundle paramBundle)
  {
    // The own notifier is active only during injection and super.onCreate, so the listener
    // registers with viewInjector. setContentView runs after the old notifier is restored and
    // notifies viewInjector directly.
    OnViewChangedNotifier localc_2 = OnViewChangedNotifier.replaceNotifier(viewInjector);
    injectAndRestore(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localc_2);
    // The layout is set after injection, so the fields are already filled when onViewChanged runs.
    setContentView(2131558463);
  }

  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem.getItemId() == android.R.id.home)
    {
      // The toolbar home button goes through goBack, and the event is reported as handled.
      goBack();
      return true;
    }
    return super.onOptionsItemSelected(paramMenuItem);
  }

  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putParcelable("event", event);
    paramBundle.putSerializable("cookieSaved", cookieSavedTime);
    paramBundle.putString("cookie", cookie);
    paramBundle.putBoolean("fromEventActivity", finishOnBack);
  }

  public void onViewChanged(org.androidannotations.api.view.HasViews parama_2)
  {
    toolbar = ((Toolbar)parama_2.internalFindViewById(2131362701));
    titleView = ((TextView)parama_2.internalFindViewById(2131362167));
    primaryIcon = ((ImageView)parama_2.internalFindViewById(2131362574));
    secondaryIcon = ((ImageView)parama_2.internalFindViewById(2131362576));
    progressBar = ((ProgressBar)parama_2.internalFindViewById(2131362490));
    webView = ((WebView)parama_2.internalFindViewById(2131362822));
    View localView1 = parama_2.internalFindViewById(2131362512);
    View localView2 = parama_2.internalFindViewById(2131362268);
    // Each view is null-checked, so a view missing from the layout just gets no click handler.
    if (localView1 != null) {
      localView1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          reloadTicket();
        }
      });
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          handleBackNavigation();
        }
      });
    }
    if (secondaryIcon != null) {
      secondaryIcon.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          openTransfer();
        }
      });
    }
    if (primaryIcon != null) {
      primaryIcon.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          openSellTickets();
        }
      });
    }
    // renderEvent runs last, after every view field has been assigned.
    renderEvent();
  }

  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView overload notifies the listener, so the views are looked up again
    // whenever the content changes.
    viewInjector.notifyViewChanged(this);
  }

  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A replacement intent has its extras read again; keys that are absent leave their fields
    // unchanged.
    readIntentExtras();
  }

  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    viewInjector.notifyViewChanged(this);
  }

  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    viewInjector.notifyViewChanged(this);
  }

  public static class IntentBuilder_
    extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, WebviewTicketActivity_.class);
    }

    public PostActivityStarter startForResult(int paramInt)
    {
      // When a fragment is set, the fragment starts the activity and receives the result.
      // Otherwise an Activity context starts it for a result with the last options. Any other
      // context starts it without a result.
      if (fragment != null)
      {
        fragment.startActivityForResult(intent, paramInt);
      }
      else
      {
        Context localContext = context;
        if ((localContext instanceof Activity)) {
          androidx.core.app.ActivityCompat.startActivityForResult((Activity)localContext, intent, paramInt, lastOptions);
        } else {
          localContext.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder_ withEvent(Event paramEvent)
    {
      extra("event", paramEvent);
      return this;
    }

    public IntentBuilder_ withEventId(int paramInt)
    {
      extra("eventId", paramInt);
      return this;
    }

    public IntentBuilder_ withFromEventActivity(boolean paramBoolean)
    {
      extra("fromEventActivity", paramBoolean);
      return this;
    }
  }

}
