package com.cyneto.service.models.freshdesk;

import com.cyneto.models.error.ErrorMessage;

import java.util.List;

public class ConversationResponseModel {
    public List<ConversationModel> conversations;

    public List<ConversationModel> getConversations() {
        return conversations;
    }

    public void setConversations(List<ConversationModel> conversations) {
        this.conversations = conversations;
    }

    public static class Response {
        public ErrorMessage error;
        public String secureCheck;
        public ConversationResponseModel result;

        public ErrorMessage getError() {
            return error;
        }

        public ConversationResponseModel getResult() {
            return result;
        }

        public String getSecureCheck() {
            return secureCheck;
        }

        public void setError(ErrorMessage error) {
            this.error = error;
        }

        public void setResult(ConversationResponseModel result) {
            this.result = result;
        }

        public void setSecureCheck(String secureCheck) {
            this.secureCheck = secureCheck;
        }
    }
}
