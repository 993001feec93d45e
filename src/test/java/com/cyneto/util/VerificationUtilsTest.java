/*
 * Checks the VerificationUtils validators on plain JVM input without Robolectric; each group pairs
 * passing values with failures that mostly change one digit, the length or a character.
 */
package com.cyneto.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyneto.util.validationUtils.VerificationUtils;

import org.junit.Test;

public class VerificationUtilsTest {

    @Test
    public void creditCardNumbersPassOnlyWithALuhnChecksum() {
        assertTrue(VerificationUtils.isValidCreditCard("4111111111111111"));
        // 79927398713 passes the Luhn check: doubling every second digit from the right turns 1,
        // 8, 3, 2 and 9 into 2, 7, 6, 4 and 9 (subtracting 9 where a result tops 9), and the total
        // is 70, a multiple of 10; ending the number in 0 gives 67 instead.
        assertTrue(VerificationUtils.isValidCreditCard("79927398713"));
        assertFalse(VerificationUtils.isValidCreditCard("79927398710"));
        assertFalse(VerificationUtils.isValidCreditCard("4111111111111112"));
    }

    @Test
    public void emailAddressesNeedALocalPartADomainAndATopLevelDomain() {
        assertTrue(VerificationUtils.isValidEmailAddress("jane+trip.doe@mail.example.com"));
        assertFalse(VerificationUtils.isValidEmailAddress("jane.doe@example"));
        assertFalse(VerificationUtils.isValidEmailAddress("jane doe@example.com"));
        assertFalse(VerificationUtils.isValidEmailAddress("@example.com"));
    }

    @Test
    public void turkishIdNumbersAreCheckedOnBothCheckDigits() {
        // 10000000146 fits both check digits: the tenth, 4, is (7 × (1+0+0+0+1) − 0) mod 10, and
        // the eleventh, 6, is the sum of the first ten digits mod 10; the next two cases each
        // break one of them.
        assertTrue(VerificationUtils.isValidTcNo("10000000146"));
        assertFalse(VerificationUtils.isValidTcNo("10000000147"));
        assertFalse(VerificationUtils.isValidTcNo("10000000156"));
        assertFalse(VerificationUtils.isValidTcNo("1000000014"));
        assertFalse(VerificationUtils.isValidTcNo("1000000014a"));
        assertFalse(VerificationUtils.isValidTcNo(null));
    }

    @Test
    public void numericValuesIgnoreSurroundingBlanks() {
        assertTrue(VerificationUtils.isOnlyNumericValues(" 0123 "));
        assertFalse(VerificationUtils.isOnlyNumericValues("12a"));
        assertFalse(VerificationUtils.isOnlyNumericValues(null));
    }

    @Test
    public void nationalCodesUseTheModulo11CheckDigit() {
        // With weights 10 down to 2 on the first nine digits, 1234567891 sums to 210, and 210 mod
        // 11 is 1, which, being below 2, is itself the check digit.
        assertTrue(VerificationUtils.validIRKNNo("1234567891"));
        assertFalse(VerificationUtils.validIRKNNo("1234567892"));
        assertFalse(VerificationUtils.validIRKNNo("1111111111"));
        assertFalse(VerificationUtils.validIRKNNo("123456789"));
        assertFalse(VerificationUtils.validIRKNNo(null));
    }

    @Test
    public void taxNumbersUseTheWeightedCheckDigit() {
        assertTrue(VerificationUtils.validInvoiceNo("1234567890"));
        assertTrue(VerificationUtils.validInvoiceNo("0000000019"));
        // This changes only the last digit of the passing 1234567890, so the check digit alone
        // decides the result.
        assertFalse(VerificationUtils.validInvoiceNo("1234567891"));
        assertFalse(VerificationUtils.validInvoiceNo("123456789"));
    }
}
