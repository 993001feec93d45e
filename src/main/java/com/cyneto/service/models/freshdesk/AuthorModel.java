/*
 * Adapts an author record to the chat library's IUser interface: the three getters that IUser
 * requires return the public id, name and avatar fields, and the setters fill those fields.
 */
package com.cyneto.service.models.freshdesk;

import com.stfalcon.chatkit.commons.models.IUser;

public class AuthorModel implements IUser {
    public String id;
    public String name;
    public String avatar;

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
