package com.livechatinc.inappchat;

import java.util.HashMap;

/**
 * Stand-in for LiveChat's in-app chat (com.livechatinc.inappchat), which no registry the build
 * uses serves: the chat window's settings, in the library's order (licence, group, visitor name,
 * visitor e-mail, custom parameters).
 */
public class ChatWindowConfiguration {

    final String licenceNumber;
    final String groupId;
    final String visitorName;
    final String visitorEmail;
    final HashMap<String, String> customVariables;

    public ChatWindowConfiguration(String licenceNumber, String groupId, String visitorName, String visitorEmail,
                                   HashMap<String, String> customVariables) {
        this.licenceNumber = licenceNumber;
        this.groupId = groupId;
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customVariables = customVariables;
    }
}
