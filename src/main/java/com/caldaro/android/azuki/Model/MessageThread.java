/*
 * Holds one message thread and carries it between Android components by turning it into JSON and
 * back. Jackson maps the JSON keys "id", "thread", "sent" and "user" onto the renamed properties
 * below, uses custom date converters for the sent time, and skips keys it does not know. Writing
 * to a parcel comes from Model, which stores the whole object as one JSON string. CREATOR reads
 * that string back through the same shared mapper.
 */
package com.caldaro.android.Azuki.Model;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.Azuki.Model.Deserializers.DateDeserializer;
import com.caldaro.android.Azuki.Model.Serializers.DateSerializer;

import java.util.Date;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageThread extends Model {

    /**
     * Filled from the JSON key "id" through the annotated accessors, not from a key named after
     * the field.
     */
    private int lastMessageId;
    private String threadId;
    private User representative;
    private String summary;
    private int status;
    /**
     * Read and written under "sent" by DateDeserializer and DateSerializer rather than Jackson's
     * default date handling.
     */
    private Date lastSent;

    public final static Creator CREATOR = new Creator() {
        @Override
        public MessageThread createFromParcel(Parcel source) {
            ObjectMapper objectMapper = Model.getObjectMapper();
            MessageThread thread;
            try {
                // Reads the single string written by Model.writeToParcel, parses it to a tree,
                // then binds the tree. Any failure is logged and gives null instead of an
                // exception, so code that unparcels a MessageThread must handle null.
                thread = objectMapper.readValue(objectMapper.readTree(source.readString()).traverse(), MessageThread.class);
            } catch (Exception e) {
                Timber.e(e, "Deserializing MessageThread failed ");
                thread = null;
            }
            return thread;
        }

        @Override
        public MessageThread[] newArray(int size) {
            return new MessageThread[size];
        }
    };

    @JsonProperty("id")
    public int getLastMessageId() {
        return lastMessageId;
    }

    @JsonProperty("id")
    public void setLastMessageId(int lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    @JsonProperty("thread")
    public String getThreadId() {
        return threadId;
    }

    @JsonProperty("thread")
    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    @JsonProperty("sent")
    @JsonSerialize(using = DateSerializer.class)
    public Date getLastSent() {
        return lastSent;
    }

    @JsonProperty("sent")
    @JsonDeserialize(using = DateDeserializer.class)
    public void setLastSent(Date lastSent) {
        this.lastSent = lastSent;
    }

    @JsonProperty("user")
    public User getRepresentative() {
        return representative;
    }

    @JsonProperty("user")
    public void setRepresentative(User representative) {
        this.representative = representative;
    }

    /**
     * Has no annotation, so Jackson uses the default property name "summary" for both directions.
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        // Returns 0, the same as Model, because the parcel holds only a string and no file
        // descriptors.
        return 0;
    }

}
