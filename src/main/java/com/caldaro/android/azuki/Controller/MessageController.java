/*
 * Wraps the message, thread and feedback endpoints of CaldaroApi in static methods that hold no
 * state. The three reads (getInbox, getThreadMessages and getMessage) return Observables built
 * with Observable.create, so each subscription waits for getJson on the subscribing thread and
 * ends with either onNext then onCompleted or a single onError. The writes hand a callback to
 * CaldaroApi.post or put and report to a listener, which gets a parsed model or onSuccess, or else
 * onError with no cause. Both styles take the response's "data" object, bind one named child with
 * the shared mapper from Model.getObjectMapper, and turn any parse failure into an error report.
 */
package com.caldaro.android.Azuki.Controller;

import timber.log.Timber;

import android.accounts.NetworkErrorException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Message;
import com.caldaro.android.Azuki.Model.MessageThread;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.CaldaroApi$OnApiResultCallback;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Actions to do with thread. Reading inbox, replying, send feedbacks
 *
 */
public class MessageController {

    /**
     * Does nothing; every method is static and no fields exist, so instances carry no state.
     */
    public MessageController() {

    }

    /**
     * Pages the user's inbox 20 threads at a time. A maxId of 0 or less asks for the first page
     * and leaves maxSent and maxThread unread, so they may be null then. For example, getInbox(0,
     * null, null, 10) sends only limit=20, while getInbox(57, d, "t", 10) also sends max_id=57,
     * the formatted d as max_sent and max_thread=t. The Observable is created lazily, and each new
     * subscriber triggers a fresh request.
     */
    public static Observable<ArrayList<MessageThread>> getInbox(final int maxId, final Date maxSent, final String maxThread, final int timeoutInSeconds) {
        return Observable.create(new OnSubscribe<ArrayList<MessageThread>>() {
            @Override
            public void call(Subscriber<? super ArrayList<MessageThread>> subscriber) {
                // Sized for the at most four keys put below.
                HashMap<String, String> params = new HashMap<>(4);
                params.put("limit", String.valueOf(20));
                // The three cursor values travel together, and all are gated only by maxId.
                if (maxId > 0) {
                    params.put("max_id", String.valueOf(maxId));
                    params.put("max_sent", CaldaroApi.formatDate(maxSent));
                    params.put("max_thread", maxThread);
                }

                // The timeout is passed through unchanged, and the returned node is used directly,
                // so the request is finished before the checks below run.
                JsonNode response = CaldaroApi.getJson("message/user/me", params, timeoutInSeconds);
                // A null response is handled outside the try block. It is logged and passed to
                // subscriber.onError, and onCompleted is not called.
                if (response == null) {
                    RuntimeException e = new RuntimeException("No inbox");
                    Timber.e(e, e.getMessage());
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                    return;
                }

                // The mapper comes from Model so that every controller binds with the same
                // configuration.
                ObjectMapper objectMapper = Model.getObjectMapper();
                try {
                    // Jackson's get returns Java null when the field is absent, which is how an
                    // error envelope without "data" is detected.
                    JsonNode data = response.get("data");
                    if (data == null) {
                        JsonNode error_code = response.get("error_code");
                        // Jackson's intValue gives 0 for a non-numeric node, so an error_code sent
                        // as the string "4989" falls to the generic branch below.
                        if (error_code != null && error_code.intValue() == 4989) {
                            // error code 4989 is reported as a network error
                            if (subscriber != null) {
                                subscriber.onError(new NetworkErrorException());
                            }
                            return;
                        } else {
                            // The exception message is only "No inbox"; the full response text
                            // goes to the log alone.
                            RuntimeException e = new RuntimeException("No inbox");
                            Timber.e(e, response.toString());
                            if (subscriber != null) {
                                subscriber.onError(e);
                            }
                            return;
                        }
                    }

                    // The thread list is read from data.message_thread and is bound as an array.
                    JsonNode node = data.get("message_thread");

                    // An explicit JSON null here is a NullNode, not Java null, so it passes this
                    // check; the binding below then returns null and the length access throws,
                    // which the catch reports.
                    if (node == null){
                        RuntimeException e = new RuntimeException("inbox was null");
                        Timber.e(e, e.getMessage());
                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                        return;
                    }

                    // traverse streams the subtree's tokens, so readValue binds just this node
                    // rather than the whole response.
                    JsonParser jp = node.traverse();
                    MessageThread[] messageThreads = objectMapper.readValue(jp, MessageThread[].class);
                    // An empty array yields an empty list, which is still delivered through onNext
                    // as a successful page.
                    ArrayList<MessageThread> inboxList = new ArrayList<>(messageThreads.length);
                    for (MessageThread messageThread : messageThreads) {
                        inboxList.add(messageThread);
                    }

                    // On success the list goes to subscriber.onNext and then onCompleted is called.
                    // Each error path calls only subscriber.onError, once, and returns.
                    if (subscriber != null) {
                        subscriber.onNext(inboxList);
                        subscriber.onCompleted();
                    }

                } catch (Exception e) {
                    // Covers binding errors and any other exception thrown inside the try. Each
                    // such failure is logged and reported to the subscriber once through onError.
                    Timber.e(e, "Failed to assemble inbox");
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                    return;
                }
            }
        });
    }


    /**
     * Pages the messages of one thread, 20 at a time, using only max_id and max_sent as the
     * cursor. The thread id is formatted into the path, so "abc" becomes message/thread/abc, and a
     * null id becomes message/thread/null through String.format.
     */
    public static Observable<ArrayList<Message>> getThreadMessages(final String threadId,final int maxId, final Date maxSent, final int timeoutInSeconds) {
        return Observable.create(new OnSubscribe<ArrayList<Message>>() {
            @Override
            public void call(Subscriber<? super ArrayList<Message>> subscriber) {
                // Sized for the at most three keys: limit, max_id and max_sent.
                HashMap<String, String> params = new HashMap<>(3);
                params.put("limit", String.valueOf(20));
                if (maxId > 0) {
                    params.put("max_id", String.valueOf(maxId));
                    params.put("max_sent", CaldaroApi.formatDate(maxSent));
                }

                JsonNode response = CaldaroApi.getJson(String.format("message/thread/%s", threadId), params, timeoutInSeconds);
                if (response == null) {
                    // The error text reads "No inbox" here as well, so log searches cannot tell
                    // this failure apart from a getInbox failure.
                    RuntimeException e = new RuntimeException("No inbox");
                    Timber.e(e, e.getMessage());
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                    return;
                }

                ObjectMapper objectMapper = Model.getObjectMapper();
                try {
                    JsonNode data = response.get("data");
                    if (data == null) {
                        JsonNode error_code = response.get("error_code");
                        if (error_code != null && error_code.intValue() == 4989) {
                            // error code 4989 is reported as a network error
                            if (subscriber != null) {
                                subscriber.onError(new NetworkErrorException());
                            }
                            return;
                        } else {
                            // Unlike getInbox, this exception's message is the whole response
                            // JSON, so subscribers see the raw server body.
                            RuntimeException e = new RuntimeException(response.toString());
                            Timber.e(e, response.toString());
                            if (subscriber != null) {
                                subscriber.onError(e);
                            }
                            return;
                        }
                    }

                    // The message list is read from data.message.
                    JsonNode node = data.get("message");

                    if (node == null){
                        // The id is appended with no separator, so thread "abc" gives "thread was
                        // nullabc".
                        RuntimeException e = new RuntimeException("thread was null" + threadId);
                        Timber.e(e, e.getMessage());
                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                        return;
                    }

                    JsonParser jp = node.traverse();
                    // Binding failures, and a null result from a JSON null value, throw and are
                    // reported by the catch.
                    Message[] messages = objectMapper.readValue(jp, Message[].class);
                    ArrayList<Message> messageList = new ArrayList<>(messages.length);
                    for (Message message : messages) {
                        messageList.add(message);
                    }

                    if (subscriber != null) {
                        subscriber.onNext(messageList);
                        subscriber.onCompleted();
                    }

                } catch (Exception e) {
                    Timber.e(e, "Failed to assemble thread" + threadId);
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                    return;
                }
            }
        });
    }

    /**
     * Starts a new thread on an event by posting body and, when it is non-null, subject to
     * message/event/{eventId}, so event 42 gives message/event/42. The result arrives in the
     * CaldaroApi callback. There it is bound to a single MessageThread and passed to onGotModel;
     * every failure calls onError, which carries no cause. A null listener is allowed and simply
     * receives nothing.
     */
    public static void postEventMessage(int eventId, String subject, String body, final OnGotModelListener<MessageThread> listener) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("body", body);
        // The subject key is left out entirely when subject is null, instead of being sent empty.
        if(subject!=null){
            params.put("subject", subject);
        }

        CaldaroApi.post(String.format("message/event/%d", eventId), null, params, new CaldaroApi$OnApiResultCallback() {
            @Override
            public void onResult(JsonNode result) {
                if (result == null) {
                    Timber.e(new RuntimeException("No result to posting message!"), "No result to posting message!");
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }

                ObjectMapper objectMapper = Model.getObjectMapper();
                try {
                    // If "data" is missing, the chained get throws NullPointerException, which the
                    // catch below turns into onError.
                    JsonNode node = result.get("data").get("message_thread");
                    if (node == null){
                        Timber.e(new RuntimeException("message_thread was not there"), "message_thread was not there");
                        if (listener != null) {
                            listener.onError();
                        }
                        return;
                    }
                    JsonParser jp = node.traverse();
                    // The value is bound as one object rather than an array, unlike the paged
                    // reads.
                    MessageThread message_thread = objectMapper.readValue(jp, MessageThread.class);

                    if (listener != null) {
                        listener.onGotModel(message_thread);
                    }

                } catch (Exception e) {
                    Timber.e(e, "Error parsing message_thread ");
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }

            }
        });
    }

    /**
     * Posts a reply body, plus the message_id it answers, to message/thread/{threadId}. That is
     * the same path that getThreadMessages reads, but with POST. The response must contain
     * data.message, while data.message_thread is optional.
     */
    public static void replyToThread(final int messageId, final String threadId, String body, final OnGotMessageAndThreadListener listener){
        HashMap<String, String> params = new HashMap<>(1);
        params.put("body", body);
        params.put("message_id", String.valueOf(messageId));

        CaldaroApi.post(String.format("message/thread/%s", threadId), null, params, new CaldaroApi$OnApiResultCallback() {
            @Override
            public void onResult(JsonNode result) {
                if (result == null) {
                    Timber.e(new RuntimeException("No result to replying to a message!"), "No result to replying to a message!");
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }

                ObjectMapper objectMapper = Model.getObjectMapper();
                try {
                    // There is no null check on data; a missing "data" makes data.get throw, and
                    // the catch reports onError.
                    JsonNode data = result.get("data");

                    JsonNode node = data.get("message");
                    if (node == null) {
                        Timber.e(new RuntimeException("message was not there"), "message was not there");
                        if (listener != null) {
                            listener.onError();
                        }
                        return;
                    }
                    JsonParser jp = node.traverse();
                    Message message = objectMapper.readValue(jp, Message.class);

                    // The thread stays null when the response has no message_thread, so
                    // onGotMessageAndThread may get a null second argument.
                    MessageThread messageThread = null;
                    node = data.get("message_thread");
                    if (node!= null) {
                        jp = node.traverse();
                        messageThread = objectMapper.readValue(jp, MessageThread.class);
                    }
                    if (listener != null) {
                        listener.onGotMessageAndThread(message, messageThread);
                    }

                } catch (Exception e) {
                    Timber.e(e, "Error parsing message ");
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }
            }
        });
    }

    /**
     * Looks up one message at message/{messageId} with no query parameters and a fixed one-second
     * timeout. Error handling matches getThreadMessages, including the mapping of error code 4989
     * to NetworkErrorException.
     */
    public static Observable<Message> getMessage(final int messageId) {
        return Observable.create(new OnSubscribe<Message>() {
            @Override
            public void call(Subscriber<? super Message> subscriber) {
                // Note: synchronous
                JsonNode response = CaldaroApi.getJson(String.format("message/%d", messageId), null, 1);
                if (response == null) {
                    RuntimeException e = new RuntimeException("No result to lookup a message!");
                    Timber.e(e, e.getMessage());
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                    return;
                }


                ObjectMapper objectMapper = Model.getObjectMapper();
                try {
                    JsonNode data = response.get("data");
                    if (data == null) {
                        JsonNode error_code = response.get("error_code");
                        if (error_code != null && error_code.intValue() == 4989) {
                            // error code 4989 is reported as a network error
                            if (subscriber != null) {
                                subscriber.onError(new NetworkErrorException());
                            }
                            return;
                        } else {
                            // The whole response text becomes both the exception message and the
                            // logged text.
                            RuntimeException e = new RuntimeException(response.toString());
                            Timber.e(e, e.getMessage());
                            if (subscriber != null) {
                                subscriber.onError(e);
                            }
                            return;
                        }
                    }
                    JsonNode node = data.get("message");
                    if (node == null){
                        RuntimeException e = new RuntimeException("message was not there");
                        Timber.e(e, e.getMessage());
                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                        return;
                    }
                    JsonParser jp = node.traverse();
                    // A single Message is emitted once, then the stream completes.
                    Message message = objectMapper.readValue(jp, Message.class);


                    if (subscriber != null) {
                        subscriber.onNext(message);
                        subscriber.onCompleted();
                    }

                } catch (Exception e) {
                    Timber.e(e, "Error parsing message ");
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                    return;
                }
            }
        });
    }

    /**
     * Sends status "10" with PUT to message/{messageId}. Success needs only that
     * data.num_unread_messages exists; its value is never read, so a count of 0 is still
     * onSuccess.
     */
    public static void markMessageRead(int messageId, final OnResultListener listener) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("status", "10");

        CaldaroApi.put(String.format("message/%d", messageId), null, params, new CaldaroApi$OnApiResultCallback() {
            @Override
            public void onResult(JsonNode result) {
                if (result == null) {
                    Timber.e(new RuntimeException("No result to mark a message read!"), "No result to mark a message read!");
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }
                ObjectMapper objectMapper = Model.getObjectMapper();
                try {
                    JsonNode data = result.get("data");
                    // When "data" is absent, data.get throws and the catch reports onError; when
                    // the count field alone is absent, the branch below reports it.
                    JsonNode num_unread_messages = data.get("num_unread_messages");
                    if (num_unread_messages==null){
                        Timber.e(new RuntimeException("No result to mark a message read!"), "No result to mark a message read!");
                        if (listener != null) {
                            listener.onError();
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (Exception e) {
                    Timber.e(e, "Error parsing message ");
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }
            }
        });
    }

    /**
     * The same as markMessageRead, but it targets message/thread/{threadId} and checks the same
     * num_unread_messages field.
     */
    public static void markThreadRead(String threadId, final OnResultListener listener) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("status", "10");

        CaldaroApi.put(String.format("message/thread/%s", threadId), null, params, new CaldaroApi$OnApiResultCallback() {
            @Override
            public void onResult(JsonNode result) {
                if (result == null) {
                    Timber.e(new RuntimeException("No result to mark a thread read!"), "No result to mark a thread read!");
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }
                ObjectMapper objectMapper = Model.getObjectMapper();
                try {
                    JsonNode data = result.get("data");
                    JsonNode num_unread_messages = data.get("num_unread_messages");
                    if (num_unread_messages == null) {
                        Timber.e(new RuntimeException("No result to mark a thread read!"), "No result to mark a thread read!");
                        if (listener != null) {
                            listener.onError();
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (Exception e) {
                    Timber.e(e, "Error parsing message ");
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }
            }
        });
    }

    /**
     * Posts the description to "feedback". Any "data" field counts as success, even an explicit
     * JSON null, because that arrives as a NullNode rather than Java null.
     */
    public static void sendFeedback(String description, final OnResultListener listener){
        // feedback
        HashMap<String, String> params = new HashMap<>(1);
        params.put("description", description);

        CaldaroApi.post("feedback", null, params, new CaldaroApi$OnApiResultCallback() {
            @Override
            public void onResult(JsonNode result) {
                // This null-result path calls onError without logging, unlike the other write
                // methods.
                if (result == null) {
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }

                try {
                    JsonNode data = result.get("data");
                    if (data==null){
                        // no data in the response
                        if (listener != null) {
                            listener.onError();
                        }
                        return;
                    }

                    if (listener != null) {
                        listener.onSuccess();
                    }

                } catch (Exception e) {
                    Timber.e(e, "sendFeedback Failed: %s", e.getMessage());
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }

            }
        });
    }

    /**
     * The listener for replyToThread. The message is always bound before the callback, while the
     * thread may be null; onError carries no cause.
     */
    public interface OnGotMessageAndThreadListener {
        void onGotMessageAndThread(Message message, MessageThread messageThread);

        void onError();
    }

}
