/*
 * Stores ints, strings and Gson-serialized objects in a SecurePreferences store opened with the
 * app password and the name "cyneto". Reads fall back to defaults when a key is absent, and writes
 * are saved through apply().
 */
package com.cyneto.util.security;

import android.content.Context;
import android.content.SharedPreferences;

import com.config.AppConstants;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.securepreferences.SecurePreferences;

import java.lang.reflect.Type;

public class CustomSecurePreferences {

    public SharedPreferences prefs;

    /** The app's one store; the package id is the app's own and names no other store. */
    public static CustomSecurePreferences getInstance(Context context, String packageId) {
        // Builds a fresh instance on every call; nothing is cached here.
        return new CustomSecurePreferences(context);
    }

    public CustomSecurePreferences(Context context) {
        this.prefs = new SecurePreferences(context, AppConstants.PASSWORD, "cyneto");
    }

    public int getStoredDataInteger(String key) {
        // A missing key returns -1, so it cannot be told apart from a stored -1.
        return prefs.getInt(key, -1);
    }

    public String getStoredDataString(String key) {
        return prefs.getString(key, "");
    }

    public <T> T getStoredUserData(Type type, String key) {
        Gson serializer = new Gson();
        T obj = null;
        try {
            // A missing key reads as "", which Gson turns into null, so absent data and unreadable
            // data both return null.
            obj = serializer.fromJson(prefs.getString(key, ""), type);
        } catch (IllegalStateException | JsonSyntaxException ex) {
            // unreadable stored data: return null
        }
        return obj;
    }

    public void storeInteger(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public void storeString(String data, String key) {
        prefs.edit().putString(key, data).apply();
    }

    public void storeUserData(Object obj, String key) {
        Gson serializer = new Gson();
        // An empty string is stored as "" rather than as its JSON form, so it reads back as null;
        // obj must not be null.
        prefs.edit().putString(key, !obj.equals("") ? serializer.toJson(obj) : "").apply();
    }
}
