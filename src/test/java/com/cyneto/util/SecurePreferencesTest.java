/*
 * Checks that CustomSecurePreferences round-trips strings, integers and Gson-typed objects through
 * storage, keeps both keys and values out of the "cyneto" preferences file in readable form, and
 * reads bad JSON as null, and that TripleDESCyriptoUtils.getAppHash reverses getControlKey.
 */
package com.cyneto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.security.TripleDESCyriptoUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurePreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesReadBackAndAreNotKeptInPlainText() {
        CustomSecurePreferences preferences = new CustomSecurePreferences(context);
        preferences.storeString("jane@example.com", "email");
        preferences.storeInteger(42, "count");
        ContactInfoModel contact = new ContactInfoModel();
        contact.setEmail("jane@example.com");
        preferences.storeUserData(contact, "contact");

        // Reads go through a new instance, so the values must outlast the object that wrote them.
        CustomSecurePreferences reopened = new CustomSecurePreferences(context);
        assertEquals("jane@example.com", reopened.getStoredDataString("email"));
        assertEquals(42, reopened.getStoredDataInteger("count"));
        ContactInfoModel read = reopened.getStoredUserData(new TypeToken<ContactInfoModel>() {}.getType(), "contact");
        assertEquals("jane@example.com", read.getEmail());
        // Absent keys give defaults rather than null: an empty string for text and -1 for
        // integers.
        assertEquals("", reopened.getStoredDataString("missing"));
        assertEquals(-1, reopened.getStoredDataInteger("missing"));

        // getAll().toString() flattens every stored key and value into one string, so a single
        // contains() check covers the whole file.
        String file = context.getSharedPreferences("cyneto", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(file.contains("jane@example.com"));
        // The key name is checked too, so keys as well as values must be stored in a transformed
        // form.
        assertFalse(file.contains("email"));
    }

    @Test
    public void unreadableStoredDataReadsAsNull() {
        CustomSecurePreferences preferences = new CustomSecurePreferences(context);
        // A plain string stored under the key the object is then read from is malformed JSON, and
        // reading it must give null rather than an exception.
        preferences.storeString("{not json", "contact");
        assertNull(preferences.getStoredUserData(new TypeToken<ContactInfoModel>() {}.getType(), "contact"));
    }

    @Test
    public void controlKeysDecryptToTheirValue() throws Exception {
        String key = TripleDESCyriptoUtils.getControlKey("20240101120000000");
        assertNotEquals("20240101120000000", key);
        assertEquals("20240101120000000", TripleDESCyriptoUtils.getInstance().getAppHash(key));
        // Input that getControlKey did not produce must come back as an empty string, not an
        // exception.
        assertEquals("", TripleDESCyriptoUtils.getInstance().getAppHash("bm90IGEgY2lwaGVy"));
    }
}
