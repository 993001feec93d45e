package com.stfalcon.chatkit.commons.models;

/**
 * Stand-in for ChatKit (not served by any registry): the author of a chat message.
 */
public interface IUser {

    String getId();

    String getName();

    String getAvatar();
}
