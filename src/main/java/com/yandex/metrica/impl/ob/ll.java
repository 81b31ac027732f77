/*
 * Serializes network task requests and responses into JSON strings, turning enum states into
 * lowercase labels through two fixed tables. A response becomes ids, url, status, code, a Base64
 * body, compacted headers, an error with its stack trace and the network type; a request becomes
 * only its id. Both methods return the exception text instead of JSON if building fails.
 */
package com.yandex.metrica.impl.ob;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.yandex.metrica.impl.av;
import com.yandex.metrica.impl.bv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ll
{
    /**
     * Status labels; a status missing from this table maps to null, and putOpt then leaves
     * "status" out.
     */
    private static final Map<ki.NetworkTask.b.a, String> a;
    /**
     * Network type labels, used the same way for "network_type".
     */
    private static final Map<av.a, String> b;
    
    static {
        a = Collections.unmodifiableMap(new HashMap<ki.NetworkTask.b.a, String>() {
            {
                this.put(ki.NetworkTask.b.a.COMPLETE, "complete");
                this.put(ki.NetworkTask.b.a.ERROR, "error");
                this.put(ki.NetworkTask.b.a.OFFLINE, "offline");
                this.put(ki.NetworkTask.b.a.INCOMPATIBLE_NETWORK_TYPE, "incompatible_network_type");
            }
        });
        b = Collections.unmodifiableMap(new HashMap<av.a, String>() {
            {
                this.put(av.a.WIFI, "wifi");
                this.put(av.a.CELL, "cell");
                this.put(av.a.OFFLINE, "offline");
                this.put(av.a.UNDEFINED, "undefined");
            }
        });
    }
    
    /**
     * Returns null when bv.a rejects the whole map. Otherwise each header whose value list bv.a
     * accepts becomes one comma-joined string: the list passes through bv.a with limit 10, empty
     * values are dropped, and longer values are cut to 100 characters, so a 150-character value
     * contributes its first 100.
     */
    private static JSONObject a(final Map<String, List<String>> headers) throws JSONException {
        JSONObject jsonObject;
        if (!bv.a(headers)) {
            jsonObject = new JSONObject();
            for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
                final String key = entry.getKey();
                if (!bv.a(entry.getValue())) {
                    final List<String> values = bv.a(entry.getValue(), 10);
                    final ArrayList<String> list = new ArrayList<String>();
                    for (final String value : values) {
                        if (!TextUtils.isEmpty(value)) {
                            String substring = value;
                            if (value.length() > 100) {
                                substring = value.substring(0, 100);
                            }
                            list.add(substring);
                        }
                    }
                    // putOpt skips a null key, so an entry with a null header name is not emitted.
                    jsonObject.putOpt(key, TextUtils.join(",", list));
                }
            }
        }
        else {
            jsonObject = null;
        }
        return jsonObject;
    }
    
    public String a(final ki.NetworkTask.b response) {
        try {
            final JSONObject json = new JSONObject();
            json.putOpt("id", response.a().a);
            json.putOpt("url", response.a().b);
            json.putOpt("status", ll.a.get(response.b()));
            json.putOpt("code", response.d());
            // The body from e() wins, and h() is used only when bv.a rejects e(). Base64.DEFAULT
            // wraps lines and so embeds newlines.
            if (!bv.a(response.e())) {
                json.putOpt("body", Base64.encodeToString(response.e(), Base64.DEFAULT));
            }
            else if (!bv.a(response.h())) {
                json.putOpt("body", Base64.encodeToString(response.h(), Base64.DEFAULT));
            }
            // A null result from the header helper makes putOpt omit the "headers" field.
            json.putOpt("headers", (Object)a(response.f()));
            final Exception error = response.g();
            // Without an error the value is null, so no "error" key appears.
            json.putOpt("error", (error != null) ? (error.toString() + "\n" + Log.getStackTraceString(error)) : null);
            json.putOpt("network_type", ll.b.get(response.c()));
            return json.toString();
        }
        catch (Exception ex) {
            return ex.toString();
        }
    }
    
    public String a(final ki.NetworkTask.a request) {
        try {
            return new JSONObject().put("id", request.a).toString();
        }
        catch (Exception ex) {
            return ex.toString();
        }
    }
}
