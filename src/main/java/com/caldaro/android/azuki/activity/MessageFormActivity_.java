/*
 * Wires MessageFormActivity to its layout, menu and launch extras. onCreate loads event,
 * replyMessage and threadId from the intent and then from saved state, runs the base onCreate and
 * sets the layout. setContentView then notifies onViewChanged, which binds every view field, hooks
 * up the send and cancel buttons and calls updateViews. Menu items route home to onHomeSelected
 * and the send action to onSendSelected. onSaveInstanceState writes the three context fields back
 * under the same keys, so the mode survives recreation.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Message;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageFormActivity_
    extends MessageFormActivity
    implements HasViews, OnViewChangedListener
{

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is installed while initState registers this activity as a listener,
        // so that notifyViewChanged from setContentView reaches onViewChanged; the previous
        // notifier is restored before the layout is set.
        OnViewChangedNotifier localActivityHelper = OnViewChangedNotifier.replaceNotifier(activityHelper);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(localActivityHelper);
        // The layout is set last, so the context fields are already filled when updateViews runs
        // from onViewChanged.
        setContentView(R.layout.activity_message_base);
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readIntentExtras();
        // Saved state is applied after the extras and wins: each of the three fields is
        // reassigned, so a key absent from a saved bundle leaves that field null.
        restoreState(savedInstanceState);
    }

    /**
     * Each setContentView overload ends in activityHelper.notifyViewChanged, which binds views
     * and calls updateViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cancel and send click listeners are attached only when those views exist in the
        // layout.
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.activity_message_progress));
        container = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_message_content));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.activity_message_form_title_view));
        subtitleView = ((TextView) hasViews.internalFindViewById(R.id.activity_message_form_subtitle_view));
        eventInfoView = ((EditText) hasViews.internalFindViewById(R.id.activity_message_form_event_info));
        senderView = ((TextView) hasViews.internalFindViewById(R.id.activity_message_form_pod_info));
        messageInput = ((EditText) hasViews.internalFindViewById(R.id.activity_message_form_body));
        sendButton = ((Button) hasViews.internalFindViewById(R.id.activity_message_form_send));
        cancelView = ((TextView) hasViews.internalFindViewById(R.id.activity_message_form_cancel));
        if (cancelView!= null) {
            cancelView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MessageFormActivity_.this.cancel();
                }

            });
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MessageFormActivity_.this.send();
                }

            });
        }
        // Runs after all fields are bound, since updateViews writes to senderView and
        // eventInfoView directly.
        updateViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_base, menu);
        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items report true; anything else goes to the base implementation.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onHomeSelected();
                break;
            case R.id.action_send_message:
                onSendSelected(item);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Each field is set only when its key is present, so a missing extra keeps the field's current
     * value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("eventContext")) {
                event = ((Event) extras_.getParcelable("eventContext"));
            }
            if (extras_.containsKey("replyContext")) {
                replyMessage = ((Message) extras_.getParcelable("replyContext"));
            }
            if (extras_.containsKey("threadId")) {
                threadId = extras_.getString("threadId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("eventContext", event);
        savedInstanceState.putParcelable("replyContext", replyMessage);
        savedInstanceState.putString("threadId", threadId);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            event = ((Event) savedInstanceState.getParcelable("eventContext"));
            replyMessage = ((Message) savedInstanceState.getParcelable("replyContext"));
            threadId = savedInstanceState.getString("threadId");
        }
    }

}
