/*
 * Small string helpers: a null-or-empty test, replacing the characters listed in trChars with the
 * letters at the same index in enChars, reading a raw resource into a string, and UTF-8 URL
 * encoding. When reading or encoding fails, the exception is logged to Crashlytics and a fallback
 * string is returned instead of throwing.
 */
package com.cyneto.util.stringUtils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class StringUtils
{
    /**
     * trChars and enChars are parallel: the character at index s of trChars becomes the one at
     * index s of enChars. Both arrays must therefore keep the same length (12) and the same order.
     */
    public final static char[] trChars = new char[] {287, 252, 351, 305, 246, 231, 286, 220, 350, 214, 199, 304};
    public final static char[] enChars = new char[] {'g', 'u', 's', 'i', 'o', 'c', 'G', 'U', 'S', 'O', 'C', 'I'};


    public static boolean isNullOrEmpty(String string) {
        if (string == null || string.isEmpty())
            return true;
        return false;
    }

    /**
     * Null or empty input is returned as is, without trimming. Upper-casing uses Locale.ENGLISH so
     * the result does not depend on the device locale; under a Turkish locale, "i" would
     * upper-case to a dotted capital.
     */
    public static String encodeEnglish(String value, boolean isUppercase){
        if (value == null || value.isEmpty()){
            return value;
        }

        String result = encodeEnglish(value);
        if (isUppercase) {
            result = result.toUpperCase(Locale.ENGLISH);
        }

        return result.trim();
    }

    /**
     * Compares every character with every table entry, and a null argument throws. When nothing
     * matched, the original string instance is returned rather than a new one.
     */
    public static String encodeEnglish(String turkishCode){
        char[] givenChars = turkishCode.toCharArray();

        boolean isAnyTurkishCharacter = false;
        for (int m = 0; m < givenChars.length; m++) {
            for (int s = 0; s < trChars.length; s++) {
                if (trChars[s] == givenChars[m])
                {
                    givenChars[m] = enChars[s];
                    isAnyTurkishCharacter = true;
                }
            }
        }
        if (!isAnyTurkishCharacter){
            return turkishCode;
        }

        return new String(givenChars);
    }

    /**
     * Copies the resource one byte at a time, then decodes the bytes with the platform default
     * charset. If an IOException occurs, the bytes read so far are returned.
     */
    public static String readTextFromResource(Context context, int resourceID)
    {
        InputStream raw = context.getResources().openRawResource(resourceID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i;
        try
        {
            i = raw.read();
            while (i != -1)
            {
                stream.write(i);
                i = raw.read();
            }
            raw.close();
        }
        catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return stream.toString();
    }

    /**
     * Null or empty input comes back unchanged. URLEncoder turns spaces into "+" and escapes
     * reserved characters, so "a b&c" becomes "a+b%26c". If UTF-8 were unsupported, the raw value
     * would be returned.
     */
    public static String encodeUrl(String value) {

        if (value == null || value.isEmpty())
            return value;

        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return value;
    }
}
