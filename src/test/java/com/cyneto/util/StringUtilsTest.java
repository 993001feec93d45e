/*
 * Checks the string helpers under Robolectric: folding Turkish letters to English ones with
 * optional trimming and upper-casing, UTF-8 form encoding of URLs, titles drawn from resources for
 * passenger, cabin and service codes, baggage summaries and case-sensitive currency symbols.
 */
package com.cyneto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cyneto.service.models.flightPriceDetail.BaggageAllowanceModel;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void turkishLettersAreWrittenInEnglishLetters() {
        assertEquals("Istanbul Gocu", StringUtils.encodeEnglish("İstanbul Göçü"));
        // With true, the text is also trimmed and upper-cased, so the surrounding blanks disappear
        // and "İ" and "ş" become "I" and "S".
        assertEquals("ISTANBUL GUNESLI", StringUtils.encodeEnglish(" İstanbul Güneşli ", true));
        assertEquals("", StringUtils.encodeEnglish("", true));
        assertNull(StringUtils.encodeEnglish(null, false));
    }

    @Test
    public void urlsAreEncodedAsUtf8() {
        // A space becomes "+", "&" and "=" become %26 and %3D, and "ç" becomes its two UTF-8
        // bytes, C3 and A7.
        assertEquals("a+b%26c%3D%C3%A7", StringUtils.encodeUrl("a b&c=ç"));
        assertNull(StringUtils.encodeUrl(null));
    }

    @Test
    public void titlesComeFromTheResourcesAndUnknownCodesStayAsGiven() {
        // The titles come from the app's string resources as Robolectric loads them by default, so
        // these expectations follow those default strings.
        assertEquals("Adult", StringTitleUtils.getPassengerType(context, "ADT"));
        assertEquals("Infant", StringTitleUtils.getPassengerType(context, "INFANT"));
        // An unknown passenger code is returned as given, unlike an unknown service number, which
        // gives an empty string.
        assertEquals("XYZ", StringTitleUtils.getPassengerType(context, "XYZ"));
        assertEquals("Business", StringTitleUtils.getFlightClassType(context, "BUSINESS"));
        assertEquals("Hotels", StringTitleUtils.getServiceTypeTitle(context, 2));
        assertEquals("", StringTitleUtils.getServiceTypeTitle(context, 4));
    }

    @Test
    public void baggageAllowancesListEachPassengerType() {
        BaggageAllowanceModel adult = new BaggageAllowanceModel();
        adult.setPersonType("ADT");
        adult.setAmount(20);
        adult.setType("K");
        // Type "K" is written as "kg" after the amount, with the passenger title and a colon in
        // front of it.
        assertEquals("Adult: 20 kg",
                StringTitleUtils.getBaggageAllowanceString(context, Collections.singletonList(adult)));
    }

    @Test
    public void currencySymbolsAreMatchedExactly() {
        assertEquals("₺", StringTitleUtils.getCurrencySymbol("TL"));
        assertEquals("€", StringTitleUtils.getCurrencySymbol("EUR"));
        // The lookup is case-sensitive: lower-case "eur" matches nothing and, like null, gives an
        // empty string.
        assertEquals("", StringTitleUtils.getCurrencySymbol("eur"));
        assertEquals("", StringTitleUtils.getCurrencySymbol(null));
    }
}
