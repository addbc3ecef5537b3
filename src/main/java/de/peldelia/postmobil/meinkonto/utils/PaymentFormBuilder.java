/*
 * Builds URL-encoded POST bodies for the payment form pages. Each body carries the partner id, a
 * timestamp, the success and cancel redirect URLs, a user identifier and a balance, plus a
 * signature over those same values and the partner secret. The signature is made by joinFields,
 * md5Hex and computeSignature in turn, so the body and the signature must use identical field
 * values.
 */
package de.peldelia.postmobil.meinkonto.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import app.log.Logger;

/**
 * Builder for the 'Petty cash' top up / or register form data.
 */
public class PaymentFormBuilder {

    /**
     * Payment set up type
     */
    public enum PsetMode {
        /**
         * The activity passes the mode through an intent extra under KEY.
         */
        TOP_UP, REGISTER;

        public final static String KEY = "psetMode";
    }

    /**
     * Appears both in the body and in the signature input; PARTNER_SECRET appears only in the
     * signature input.
     */
    private final static String PARTNER_ID = "PARTNER_ID_PLACEHOLDER";
    private final static String PARTNER_SECRET = "PARTNER_SECRET_PLACEHOLDER";
    /**
     * These two URLs are the redirects that PostMobilWebViewClient watches for; the string
     * literals there must stay equal to these constants.
     */
    private final static String SUCCESS_URL = "mf://success";
    private final static String CANCEL_URL = "mf://cancel";

    static String buildTopUpBody(int cash, String userToken) {
        // The posted balance is the current cash plus 500; for example, cash 1200 gives
        // BALANCE=1700.
        int balance = 500 + cash;
        String timestamp = currentTimestamp();

        // The signature takes userToken unencoded and trimmed, while the body carries it
        // URL-encoded.
        String signature = computeSignature(PARTNER_ID, timestamp, SUCCESS_URL, CANCEL_URL, userToken, String.valueOf(balance), PARTNER_SECRET);

        // Positional indexes fix the order of the fields; KEY_PHASE is always "1" and
        // CHARACTER_ENCODING is always UTF-8.
        return String.format("PARTNER_ID=%1$s" +
                "&PARTNER_SIGNATURE=%2$s" +
                "&REQUEST_TIMESTAMP=%3$s" +
                "&CHARACTER_ENCODING=UTF-8" +
                "&KEY_PHASE=%4$s" +
                "&SUCCESS_URL=%5$s" +
                "&CANCEL_URL=%6$s" +
                "&USER_TOKEN=%7$s" +
                "&BALANCE=%8$s" , PARTNER_ID, signature, timestamp, "1", urlEncode(SUCCESS_URL), urlEncode(CANCEL_URL), urlEncode(userToken), String.valueOf(balance));
    }

    /**
     * Percent-encodes a value for a form body, for example a colon becomes %3A. If UTF-8 were
     * unsupported it would log the error and return the raw value.
     */
    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error(e);
            return value;
        }
    }

    static String buildRegisterBody() {
        // Registration always sends a balance of 5, independent of any stored cash.
        int balance = 5;

        // A random UUID plus the current milliseconds makes each registration identifier unique
        // per call; it is sent as PARTNER_USER_ID, not USER_TOKEN.
        String userToken = "PostMobil_" + UUID.randomUUID().toString() + "_" + System.currentTimeMillis();

        String timestamp = currentTimestamp();

        String signature = computeSignature(PARTNER_ID, timestamp, SUCCESS_URL, CANCEL_URL, userToken, String.valueOf(balance), PARTNER_SECRET);

        // Unlike the top-up body, the redirect URLs and the identifier are inserted here without
        // URL-encoding.
        return String.format("PARTNER_ID=%1$s" +
                                "&PARTNER_SIGNATURE=%2$s" +
                                "&REQUEST_TIMESTAMP=%3$s" +
                                "&CHARACTER_ENCODING=UTF-8" +
                                "&KEY_PHASE=%4$s" +
                                "&SUCCESS_URL=%5$s" +
                                "&CANCEL_URL=%6$s" +
                                "&PARTNER_USER_ID=%7$s" +
                                "&BALANCE=%8$s" , PARTNER_ID, signature, timestamp, "1", SUCCESS_URL, CANCEL_URL, userToken, String.valueOf(balance));
    }

    private static String currentTimestamp() {
        // The pattern gives day, month, four-digit year, a dash, then 24-hour time with seconds,
        // all in the device's default time zone.
        return DateTimeFormat.forPattern("ddMMyyyy-HHmmss").print(new DateTime());
    }

    // SIGNATURE = First8SignChars[MD5(PARTNER_ID :: REQUEST_TIMESTAMP :: SUCCESS_URL :: CANCEL_URL :: USER_TOKEN_OR_PARTNER_USER_ID :: BALANCE :: PARTNER_SECRET)]
    private static String computeSignature(String partnerId, String requestTimestamp, String success, String cancel, String userTokenOrPartnerUserId, String balance, String partnerSecret) {
        // The result is the first 8 hex characters of the MD5 hash of all fields joined with "::".
        String signature = md5Hex(joinFields(partnerId, requestTimestamp, success, cancel, userTokenOrPartnerUserId, balance, partnerSecret));
        // A normal MD5 hex string has 32 characters. Only the empty string that md5Hex returns on
        // failure is shorter, and that yields an empty signature.
        if(signature.length() >= 8) {
            return signature.substring(0, 8);
        }
        else {
            return "";
        }
    }

    /**
     * Joins the seven values in a fixed order with "::" between them and none at the ends; for
     * example, "a","b" and five more values give "a::b::...".
     */
    private static String joinFields(String partnerId, String requestTimestamp, String success, String cancel, String token, String balance, String partnerSecret) {
        final String seperator = "::";
        StringBuilder builder = new StringBuilder();

        List<String> details = Arrays.asList(partnerId, requestTimestamp, success, cancel, token, balance, partnerSecret);
        for(int i = 0; i < details.size(); i++) {
            // Each value is trimmed before joining, so surrounding whitespace does not change the
            // signature.
            String line = details.get(i).trim();
            builder.append(line);
            if(i != details.size() - 1) {
                builder.append(seperator);
            }
        }

        return builder.toString();
    }

    /**
     * Returns the 16-byte MD5 digest of the UTF-8 text as 32 lowercase hex characters, or an empty
     * string if MD5 is unavailable.
     */
    private static String md5Hex(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(text.getBytes(Charset.forName("UTF-8")));
            byte[] hash = md5.digest();

            StringBuilder hex = new StringBuilder();
            for(byte b: hash) {
                // Masking with 0xFF turns a signed byte into a value from 0 to 255; for example,
                // byte -1 becomes ff instead of ffffffff.
                String s = Integer.toHexString((int)(b & 0xFF));
                // toHexString drops leading zeros, so the byte 0x0A gives "a" and is padded to
                // "0a", keeping every byte two characters wide.
                while(s.length() < 2) {
                    s = "0" + s;   // pad with leading zero if necessary
                }
                hex.append(s);
            }

            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.error(e);
            return "";
        }
    }
}
