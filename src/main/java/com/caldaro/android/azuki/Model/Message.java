/*
 * Message data model with id, send time, status, subject, body and sender, read from JSON by the
 * shared mapper. The send time passes through DateSerializer and DateDeserializer under the key
 * "sent", and the sender is stored under the key "user". A parcel is rebuilt by parsing its one
 * JSON string, and failures are logged and yield null.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.Azuki.Model.Deserializers.DateDeserializer;
import com.caldaro.android.Azuki.Model.Serializers.DateSerializer;

import timber.log.Timber;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Message extends Model {
    private int id;
    private Date sent;
    /**
     * Kept as a raw int; no values are defined in this class, so callers interpret it.
     */
    private int status;
    private String subject;
    private String body;
    private User sender;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Both accessors carry the same key and converters, keeping reading and writing symmetric.
     */
    @JsonProperty("sent")
    @JsonSerialize(using= DateSerializer.class)
    public Date getSent() {
        return sent;
    }

    @JsonProperty("sent")
    @JsonDeserialize(using=DateDeserializer.class)
    public void setSent(Date sent) {
        this.sent = sent;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * The JSON key is "user" while the Java property is sender, so renaming the accessor does not
     * change the wire format.
     */
    @JsonProperty("user")
    public User getSender() {
        return sender;
    }

    @JsonProperty("user")
    public void setSender(User sender) {
        this.sender = sender;
    }

    /**
     * Set status of the message
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Status of the message
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * 0 tells Parcel that the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Message> CREATOR =
            new Parcelable.Creator<Message>() {

                @Override
                public Message createFromParcel(Parcel pl) {
                    // Deserialize message from string
                    ObjectMapper mapper = Model.getObjectMapper();
                    Message msg = null;
                    try {
                        // The tree is traversed into a Message with the shared mapper; any parse
                        // or mapping error gives null.
                        JsonNode pln = mapper.readTree(pl.readString());
                        JsonParser jp = pln.traverse();
                        msg = mapper.readValue(jp, Message.class);
                    } catch(Exception ex) {
                        Timber.e(ex, "Deserializing Message failed ");
                    }
                    return msg;

                }

                @Override
                public Message[] newArray(int i) {
                    return new Message[i];
                }
            };
}
