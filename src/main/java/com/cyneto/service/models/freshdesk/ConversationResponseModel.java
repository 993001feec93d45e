/*
 * Holds a list of ConversationModel items, and a nested Response that extends ErrorModel points to
 * this holder through its result field.
 */
package com.cyneto.service.models.freshdesk;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class ConversationResponseModel {
    public List<ConversationModel> conversations;

    public List<ConversationModel> getConversations() {
        return conversations;
    }

    public void setConversations(List<ConversationModel> conversations) {
        this.conversations = conversations;
    }

    /**
     * Its result is null until assigned, so a Response can exist with no conversations attached.
     */
    public static class Response extends ErrorModel {
        public ConversationResponseModel result;

        public ConversationResponseModel getResult() {
            return result;
        }

        public void setResult(ConversationResponseModel result) {
            this.result = result;
        }
    }
}
