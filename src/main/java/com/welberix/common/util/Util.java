package com.welberix.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Util {

    /**
     * Request parameters as header values. OkHttp accepts only printable ASCII in a header value,
     * so each value is URL-encoded (UTF-8); null becomes "".
     */
    public static Map<String, String> toHeaderMap(Map<String, Object> params) {
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue().toString();
            try {
                headers.put(entry.getKey(), URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return headers;
    }
}
