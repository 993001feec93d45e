/*
 * Represents one support conversation message and implements the chat library's IMessage so a chat
 * view can show it. The id comes from rowId, the text from message, the user from author, and the
 * timestamp from parsing createdDate. The interface methods do not read conversationId or
 * agentMessage.
 */
package com.cyneto.service.models.freshdesk;

import com.crashlytics.android.Crashlytics;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConversationModel implements IMessage {

    public String message;

    public boolean agentMessage;

    public AuthorModel author;

    public int conversationId;

    public int rowId;

    public String createdDate;

    public AuthorModel getAuthor() {
        return author;
    }

    public boolean isAgentMessage() {
        return agentMessage;
    }

    public void setAgentMessage(boolean agentMessage) {
        this.agentMessage = agentMessage;
    }

    public int getConversationId() {
        return conversationId;
    }

    @Override
    public Date getCreatedAt() {
        // A fresh formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // pattern needs a numeric offset such as +0300 directly after the seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        try {
            return formatter.parse(createdDate);
        } catch (ParseException e) {
            // On a parse failure the error is printed and reported to Crashlytics, and null is
            // returned, so callers of getCreatedAt must handle null.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return null;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    @Override
    public String getId() {
        // The id is rowId turned into text, so messages that share a rowId also share an id.
        return String.valueOf(rowId);
    }

    public String getMessage() {
        return message;
    }

    public int getRowId() {
        return rowId;
    }

    @Override
    public String getText() {
        return message;
    }

    @Override
    public AuthorModel getUser() {
        return author;
    }

    public void setAuthor(AuthorModel author) {
        this.author = author;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
}
