/*
 * Input validators that each return a boolean: a generic full-match regex test, an e-mail pattern,
 * a Luhn check for card numbers, a digits-only test, and checksum rules in isValidTcNo,
 * validIRKNNo and validInvoiceNo. The methods are independent and keep no state. Their null
 * handling differs. isValidTcNo, isOnlyNumericValues and validInvoiceNo return false. validIRKNNo
 * catches any exception and returns false. testRegex, isValidEmailAddress and isValidCreditCard
 * throw.
 */
package com.cyneto.util.validationUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationUtils {

    /**
     * Compiles the pattern on every call. matches() requires the whole input to fit the pattern,
     * so callers need no anchors.
     */
    public static boolean testRegex(String regex, String toTest){
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(toTest);
        return matcher.matches();
    }
    /**
     * Luhn check: walking back from the last digit, every second digit is doubled, and a two-digit
     * result becomes its digit sum via n % 10 + 1 (8 doubled is 16, giving 7). For 79927398713 the
     * sum is 70, so it passes. An empty string sums to 0 and passes, while spaces or dashes make
     * parseInt throw.
     */
    public static boolean isValidCreditCard(String cardNumber){
        int sum = 0;
        boolean alternate = false;

        for (int i = cardNumber.length() - 1; i >= 0; i--)
        {
            int n = Integer.parseInt(cardNumber.substring(i, i + 1));
            if (alternate)
            {
                n *= 2;
                if (n > 9) {
                    n = (n % 10) + 1;
                }
            }
            sum = sum + n;
            alternate = !alternate;
        }
        return sum % 10 == 0;
    }

    public static boolean isValidEmailAddress(String email) {

        String localRegex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        return testRegex(localRegex, email);
    }

    public static boolean isValidTcNo(final String tcNo){

        // Requires exactly eleven digits with a nonzero first digit. Anything else, including
        // null, fails before any parsing.
        if (tcNo == null || !tcNo.matches("^[1-9][0-9]{10}$"))
            return false;

        int totalOdds, firstTenSum;

        int dig1 = Integer.valueOf(tcNo.substring(0, 1));
        int dig2 = Integer.valueOf(tcNo.substring(1, 2));
        int dig3 = Integer.valueOf(tcNo.substring(2, 3));
        int dig4 = Integer.valueOf(tcNo.substring(3, 4));
        int dig5 = Integer.valueOf(tcNo.substring(4, 5));
        int dig6 = Integer.valueOf(tcNo.substring(5, 6));
        int dig7 = Integer.valueOf(tcNo.substring(6, 7));
        int dig8 = Integer.valueOf(tcNo.substring(7, 8));
        int dig9 = Integer.valueOf(tcNo.substring(8, 9));
        int dig10 = Integer.valueOf(tcNo.substring(9, 10));
        int dig11 = Integer.valueOf(tcNo.substring(10, 11));

        totalOdds = (dig1 + dig3 + dig5 + dig7 + dig9);
        // firstTenSum also includes totalOdds, so it is the sum of the first ten digits, and its
        // last digit must equal the eleventh. For 10000000146 that sum is 6.
        firstTenSum = (dig2 + dig4 + dig6 + dig8 + dig10 + totalOdds);

        if (!((firstTenSum % 10) == dig11)) {
            return false;
        }
        // Tenth-digit rule: adding nine times the even-place sum (digits 2, 4, 6 and 8) leaves the
        // same last digit as subtracting it, without a negative value. For 10000000146 this is 2 *
        // 7 + 0 = 14, whose last digit 4 matches digit ten.
        if (!((totalOdds * 7 + (dig2 + dig4 + dig6 + dig8) * 9) % 10 == dig10)) {
            return false;
        }

        // The eleventh digit must also equal eight times the odd-place sum, mod 10. For
        // 10000000146, 2 * 8 = 16 gives 6.
        if (!((totalOdds * 8 % 10) == dig11)) {
            return false;
        }

        // Reached only when every sum check holds; this still rejects numbers whose first ten
        // digits are all alike and whose last digit is 0.
        if (dig1 == dig2 && dig1 == dig3 && dig1 == dig4
                && dig1 == dig5 && dig1 == dig6 && dig1 == dig7
                && dig1 == dig8 && dig1 == dig9 && dig1 == dig10 && dig11 == 0) {
            return false;
        }

        return true;
    }

    /**
     * Trims the input first, and the * quantifier accepts zero digits, so an empty or all-blank
     * string returns true. Only null returns false.
     */
    public static boolean isOnlyNumericValues(String stringValue){

        if (stringValue == null)
            return false;

        return (stringValue.trim()).matches("^[0-9]*$");
    }

    /**
     * Any exception is caught and yields false, including one from a null argument, a non-numeric
     * string or a value too long for a long. Ten repeated digits are refused outright.
     */
    public static boolean validIRKNNo(final String strTaxNo) {
        try {
            if (strTaxNo.equals("0000000000") || strTaxNo.equals("1111111111") ||
                    strTaxNo.equals("2222222222") || strTaxNo.equals("3333333333") ||
                    strTaxNo.equals("4444444444") || strTaxNo.equals("5555555555") ||
                    strTaxNo.equals("6666666666") || strTaxNo.equals("7777777777") ||
                    strTaxNo.equals("8888888888") || strTaxNo.equals("9999999999"))
                return false;

            int uzunluk = strTaxNo.length();
            if (uzunluk < 10) return false;
            if (Long.parseLong(strTaxNo,10) == 0) return false;
            // Strings shorter than ten characters were already refused, so the four-zero padding
            // is always cut off again and only the last ten characters are checked. The three
            // digits at indexes 3 to 5 must not all be zero.
            String paddedNo = "0000" + strTaxNo;
            paddedNo = paddedNo.substring(paddedNo.length() - 10);

            if (Integer.parseInt(paddedNo.substring(3, 6),10) == 0)
                return false;

            int lastDigit     = Integer.parseInt(paddedNo.substring(9, 10),10);
            int weightedSum   = 0;
            // The first nine digits are weighted 10 down to 2. For 1234567891 the sum is 210, and
            // 210 % 11 is 1. Since that remainder is below 2, the check digit must equal it, so
            // 1234567891 passes and 1234567890 fails. A remainder of 2 or more needs a check digit
            // of 11 minus the remainder.
            for (int i = 0; i < 9; i++) {
                weightedSum  += (10-i) *
                        (Integer.parseInt(paddedNo.substring(i, i+1),10));
            }
            int weightedSumMod11 = weightedSum % 11;
            if ((weightedSumMod11 < 2 && lastDigit == weightedSumMod11) ||
                    (weightedSumMod11 >= 2 && lastDigit == (11 - weightedSumMod11))) {
                return true;
            }
        } catch (Throwable t) {

        }
        return false;
    }

    /**
     * Takes exactly ten digits. Each of the first nine digits is shifted to (digit + 9 - i) % 10,
     * multiplied by 2 to the power 9 - i, and reduced mod 9. A nonzero shifted digit that reduces
     * to 0 counts as 9. The check digit is 10 minus the last digit of the total, or 0 when that
     * last digit is 0.
     */
    public static boolean validInvoiceNo(final String strInvoiceNo) {

        if (strInvoiceNo == null || !strInvoiceNo.matches("^[0-9]{10}$"))
            return false;

        int[] t = new int[9];
        int[] p = new int[9];
        int q = 0;
        int s = 0;

        for (int i = 0;i < 9; i++) {

            t[i] = (Integer.parseInt(Character.toString(strInvoiceNo.charAt(i))) + 9 - i) % 10;
            p[i] = t[i] * (int)(Math.pow(2,(9 - i))) % 9;

            if ((t[i] != 0) && (p[i] == 0)) {
                p[i] = 9;
            }

            q += p[i];

        }

        // For 0000000000 the nine terms are 9, 5, 5, 6, 7, 1, 6, 8 and 2, which sum to 49. The
        // check digit must therefore be 1, so 0000000001 passes.
        s = q % 10;

        if (s != 0) {
            s = 10 - s;
        }

        return s == Integer.parseInt(Character.toString(strInvoiceNo.charAt(9)));
    }

}
