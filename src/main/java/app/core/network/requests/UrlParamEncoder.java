package app.core.network.requests;

import com.cyneto.util.stringUtils.StringUtils;

import java.util.Map;

/**
 * Turns the parameters of a 3-D Secure postback into form text: each entry as
 * {@code key=URL-encoded value&}, so the result always ends with '&' and more can be appended.
 */
public final class UrlParamEncoder {

    private UrlParamEncoder() {
    }

    /** {@code k1=v1&k2=v2&}; an empty or null map gives "". */
    public static String encodeParameters(Map<String, String> parameters) {
        return encode(parameters, "");
    }

    /** The same, with each key prefixed "header_": {@code header_k1=v1&}. */
    public static String encodeHeaders(Map<String, String> headers) {
        return encode(headers, "header_");
    }

    private static String encode(Map<String, String> values, String keyPrefix) {
        StringBuilder text = new StringBuilder();
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                text.append(StringUtils.encodeUrl(keyPrefix + entry.getKey())).append('=')
                        .append(StringUtils.encodeUrl(entry.getValue() == null ? "" : entry.getValue())).append('&');
            }
        }
        return text.toString();
    }
}
