/*
 * Shows a form for writing one message and sends it in one of three modes, chosen by which context
 * is present. A set event means a message to that event's organizer, a set replyMessage means a
 * reply to a thread, and with neither the message is sent as feedback. updateViews fills the
 * title, the greeting and the key handling once views are bound and a user exists, and defers
 * itself through runWhenUserReady while the user is missing. send validates the input, then hands
 * off to one of three sender methods, which set the sending flag and call MessageController. Each
 * controller callback ends the activity with RESULT_OK or RESULT_CANCELED, sometimes with extras
 * for the caller.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Controller.MessageController;
import com.caldaro.android.Azuki.Controller.OnGotModelListener;
import com.caldaro.android.Azuki.Controller.OnResultListener;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Message;
import com.caldaro.android.Azuki.Model.MessageThread;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.User;
import timber.log.Timber;

public class MessageFormActivity extends BaseActivity {

    /**
     * Event whose organizer, or pod owner, receives the message; when non-null it takes precedence
     * over replyMessage in both updateViews and send.
     */
    Event event;

    /**
     * Message being answered; used only when event is null, supplying the title, the recipient
     * greeting and the id passed to replyToThread.
     */
    Message replyMessage;

    /**
     * Thread id of the message being replied to; passed to replyToThread and handed back to the
     * caller as ORG_THREAD_ID.
     */
    String threadId;

    ProgressBar progressBar;

    ViewGroup container;

    TextView titleView;

    TextView subtitleView;

    EditText eventInfoView;

    TextView senderView;

    EditText messageInput;

    Button sendButton;

    TextView cancelView;

    /**
     * Set while a request is in flight so repeated taps on send are ignored; cancel and the
     * callbacks of every sender method clear it before finishing.
     */
    boolean sending = false;

    /**
     * Only delegates; the fields are filled from extras or saved state and the views are bound by
     * the subclass, which then calls updateViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs a non-null user for the subtitle; if there is none yet, it asks runWhenUserReady to
     * rerun it later and finishes the activity when that call returns false and the user is still
     * null.
     */
    void updateViews() {
        if (user == null) {
            if (!runWhenUserReady(new Runnable() {
                @Override
                public void run() {
                    updateViews();
                }
            })) {
                if (user == null) {
                    finish();
                }
            }
            return;
        }

        String title = null;
        if (event != null) {
            title = String.format(getString(R.string.post_new_message_to_event), event.getName());
        } else if (replyMessage != null) {
            title = replyMessage.getSubject();
            if (title == null || title.length() <= 0) {
                String body = replyMessage.getBody();
                if (body != null) {
                    if (body.length() > 20) {
                        title = body.substring(0, 20) + " ...";
                    } else {
                        title = body;
                    }
                }
            }
            if (title != null) {
                title = String.format(getString(R.string.reply_to_organizer), title);
            }
        } else {
            // Feedback mode uses a fixed string resource as the title.
            title = getString(2131165567);
        }

        android.support.v7.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            if (title != null) {
                ab.setTitle(title);
                ab.setDisplayShowTitleEnabled(true);
            }
        }

        if (subtitleView != null) {
            subtitleView.setText(String.format(getString(R.string.message_subtitle), user.getNickname()));
        }

        // The greeting names the recipient: the pod owner when the event has a pod, otherwise the
        // organizer; eventInfoView is hidden only in reply mode.
        if (event != null) {
            eventInfoView.setVisibility(View.VISIBLE);
            Pod pod = event.getPod();
            if (pod == null) {
                if (event.getOrganizer() != null) {
                    senderView.setText(String.format(getString(R.string.dear_something), event.getOrganizer().getNickname()));
                }
            } else {
                senderView.setText(String.format(getString(R.string.dear_something), pod.getOwner().getNickname()));
            }
        } else if (replyMessage != null) {
            eventInfoView.setVisibility(View.GONE);
            User sender = replyMessage.getSender();
            if (sender != null) {
                senderView.setText(String.format(getString(R.string.dear_something), sender.getNickname()));
            }
        } else {
            eventInfoView.setVisibility(View.VISIBLE);
            senderView.setText(String.format(getString(R.string.dear_something), "Example Support"));
        }

        // Enter is consumed only when the text is longer than two characters and already ends in
        // two newlines; the soft keyboard is then hidden, and any exception thrown while hiding
        // it, for example when no view has focus, is only logged.
        if (messageInput != null) {
            messageInput.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Hide keyboard
                        Editable input = messageInput.getText();
                        if (input == null) {
                            return false;
                        }
                        String str = input.toString();
                        // Text of two characters or fewer, such as just two newlines, is left to
                        // normal key handling.
                        if (str == null || input.length() <= 2) {
                            return false;
                        }
                        if (str.charAt(str.length() - 1) == '\n' && str.charAt(str.length() - 2) == '\n') {
                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if(imm != null) {
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                }
                            } catch (Exception ex) {
                                Timber.e(ex, "hiding software keyboard failed in MessageFormActivity");
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    boolean onHomeSelected() {
        cancel();
        return true;
    }

    void onSendSelected(MenuItem item) {
        send();
    }

    /**
     * Clears the flag and reports RESULT_CANCELED with no ERROR extra, unlike the failure paths of
     * the sender methods, which add one.
     */
    void cancel() {
        sending = false;
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Order matters: the in-flight guard comes first, then the user check (deferred the same way
     * as in updateViews), then empty-input validation, and last the mode choice, with event
     * checked ahead of replyMessage.
     */
    void send() {
        if (sending) {
            return;
        }
        if (user == null) {
            if (!runWhenUserReady(new Runnable() {
                @Override
                public void run() {
                    send();
                }
            })) {
                Crashlytics.log("sendMessage without me!");
            }
            return;
        }
        // An empty body shows a white error on the input and keeps the form open.
        if (TextUtils.isEmpty(messageInput.getText())) {
            messageInput.setError(toWhiteHtml(getString(R.string.error_empty_message)));
            messageInput.requestFocus();
            return;
        } else if (event != null) {
            Object organizer = event.getOrganizer();
            if (organizer == null) {
                Pod pod = event.getPod();
                if (pod != null) {
                    organizer = pod.getOwner();
                }
            }
            if (organizer == null) {
                Crashlytics.log("Organizer wasnt there in sending message");
                finish();
                return;
            }
            sendToEvent();
        } else if (replyMessage != null) {
            if (user == null) {
                Crashlytics.log("me wasnt there in sending message");
                finish();
                return;
            }
            sendReplyToThread();
        } else {
            sendNewMessage();
        }
    }

    /**
     * Posts the event info text and the body for the event id; both callbacks switch to the UI
     * thread before clearing sending and finishing, success with RESULT_OK and failure with
     * RESULT_CANCELED plus a generic ERROR text.
     */
    void sendToEvent() {
        sending = true;
        crossFadeViewsWithAlpha(container, progressBar, true, 0.5f);
        MessageController.postEventMessage(event.getId(), eventInfoView.getText().toString(), messageInput.getText().toString(),
                new OnGotModelListener<MessageThread>() {
                    @Override
                    public void onGotModel(MessageThread newThread) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sending = false;
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onError() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sending = false;
                                Intent i = new Intent();
                                i.putExtra("ERROR", getString(R.string.error_unknown));
                                setResult(Activity.RESULT_CANCELED, i);
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * On success the caller gets the sent message as MESSAGE, the original threadId as
     * ORG_THREAD_ID and, when the callback supplies a thread, its id as NEW_THREAD_ID.
     */
    void sendReplyToThread() {
        sending = true;
        crossFadeViewsWithAlpha(container, progressBar, true, 0.5f);
        MessageController.replyToThread(replyMessage.getId(), threadId, messageInput.getText().toString(),
                new MessageController.OnGotMessageAndThreadListener() {
                    @Override
                    public void onGotMessageAndThread(Message message, MessageThread thread) {
                        // Copied into final locals so the anonymous Runnable can capture them.
                        final Message m = message;
                        final MessageThread t = thread;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sending = false;
                                Intent i = new Intent();
                                i.putExtra("MESSAGE", m);
                                i.putExtra("ORG_THREAD_ID", threadId);
                                if (t != null) {
                                    i.putExtra("NEW_THREAD_ID", t.getThreadId());
                                }
                                setResult(Activity.RESULT_OK, i);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sending = false;
                                Intent i = new Intent();
                                i.putExtra("ERROR", getString(R.string.error_unknown));
                                setResult(Activity.RESULT_CANCELED, i);
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Prefixes the body with the sender: a nickname ana with id 42 gives 'From user: ana (#42)' on
     * its own line, followed by the typed text.
     */
    void sendNewMessage() {
        sending = true;
        crossFadeViewsWithAlpha(container, progressBar, true, 0.5f);

        StringBuilder str = new StringBuilder();
        if (user != null) {
            str.append(String.format("From user: %s (#%d)", user.getNickname(), user.getId()));
            str.append("\n");
        }
        str.append(messageInput.getText().toString());

        MessageController.sendFeedback(str.toString(), new OnResultListener() {
            @Override
            public void onStart() {
                onError();
            }

            @Override
            public void onSuccess() {
                sending = false;
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError() {
                // Generic errors go through onErrorMessage, so each failure finishes with
                // RESULT_CANCELED and its text stored under ERROR.
                onErrorMessage(getString(R.string.error_unknown));
            }

            @Override
            public void onErrorMessage(final String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sending = false;
                        Intent i = new Intent();
                        i.putExtra("ERROR", errorMessage);
                        setResult(Activity.RESULT_CANCELED, i);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Wraps the text in a white font tag, so the error popup on the input renders it in white.
     */
    private Spanned toWhiteHtml(String message) {
        return Html.fromHtml("<font color='#FFFFFF'>" + message + "</font>");
    }
}
