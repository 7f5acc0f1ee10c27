// Part of the replacement server (stubs/server): one request as the endpoints see it. It stands in
// for the backend's request parsing: query, form and JSON parameters in one map, the {path}
// parameters, and the caller's token, found in whichever header carries an issued token (the
// app's header names are hidden in the tree).
package server;

import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Call {

    final String method;
    final String path;
    private final Map<String, String> params;
    private final Map<String, String> pathParams;
    private final Headers headers;
    private String note = "";

    Call(String method, String path, Map<String, String> params, Map<String, String> pathParams, Headers headers) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.pathParams = pathParams;
        this.headers = headers;
    }

    /** A parameter, trimmed; null when absent or blank. */
    public String param(String name) {
        String value = pathParams.containsKey(name) ? pathParams.get(name) : params.get(name);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return value.trim();
    }

    public String param(String name, String fallback) {
        String value = param(name);
        return value == null ? fallback : value;
    }

    public String require(String name) {
        String value = param(name);
        if (value == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数 " + name);
        }
        return value;
    }

    public Integer intParam(String name) {
        String value = param(name);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数 " + name + " 格式错误");
        }
    }

    /** Every header value, "Bearer " stripped: the candidates for the caller's token. */
    public List<String> headerValues() {
        List<String> values = new ArrayList<>();
        for (List<String> list : headers.values()) {
            for (String value : list) {
                String trimmed = value.trim();
                values.add(trimmed.regionMatches(true, 0, "Bearer ", 0, 7) ? trimmed.substring(7).trim() : trimmed);
            }
        }
        return values;
    }

    /** A short note for the request's log line (e.g. the user it acted for). */
    public void note(String text) {
        note = text;
    }

    String note() {
        return note;
    }
}
