package com.yandex.metrica.impl.ob;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.yandex.metrica.impl.av;
import com.yandex.metrica.impl.bv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns request and response records into JSON strings; on any failure the result is the exception
 * text, not JSON.
 */
public class ll
{
    private static final Map<ki.NetworkTask.b.a, String> a;
    private static final Map<av.a, String> b;
    
    static {
        a = Collections.unmodifiableMap((Map<? extends ki.NetworkTask.b.a, ? extends String>)new HashMap<ki.NetworkTask.b.a, String>() {
            {
                this.put(ki.NetworkTask.b.a.COMPLETE, "complete");
                this.put(ki.NetworkTask.b.a.ERROR, "error");
                this.put(ki.NetworkTask.b.a.OFFLINE, "offline");
                this.put(ki.NetworkTask.b.a.INCOMPATIBLE_NETWORK_TYPE, "incompatible_network_type");
            }
        });
        b = Collections.unmodifiableMap((Map<? extends av.a, ? extends String>)new HashMap<av.a, String>() {
            {
                this.put(av.a.WIFI, "wifi");
                this.put(av.a.CELL, "cell");
                this.put(av.a.OFFLINE, "offline");
                this.put(av.a.UNDEFINED, "undefined");
            }
        });
    }
    
    /**
     * Returns null when bv.a rejects the map, and putOpt then leaves "headers" out. Of the values
     * bv.a returns, empty ones are dropped, each kept one is cut to 100 chars, and the rest are
     * joined with commas. If every value is empty, the key still maps to "".
     */
    private static JSONObject a(final Map<String, List<String>> headers) throws JSONException {
        JSONObject jsonObject;
        if (!bv.a((Map)headers)) {
            jsonObject = new JSONObject();
            for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
                final String key = entry.getKey();
                if (!bv.a((Collection<?>)entry.getValue())) {
                    final List<String> values = bv.a((List<String>)entry.getValue(), 10);
                    final ArrayList<String> list = new ArrayList<String>();
                    for (final String value : values) {
                        if (!TextUtils.isEmpty((CharSequence)value)) {
                            String substring = value;
                            if (value.length() > 100) {
                                substring = value.substring(0, 100);
                            }
                            list.add(substring);
                        }
                    }
                    jsonObject.putOpt(key, (Object)TextUtils.join((CharSequence)",", (Iterable)list));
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
            json.putOpt("id", (Object)response.a().a);
            json.putOpt("url", (Object)response.a().b);
            // A status missing from the map gives null, and putOpt omits the key instead of
            // writing null.
            json.putOpt("status", (Object)ll.a.get(response.b()));
            json.putOpt("code", (Object)response.d());
            // The body from e() wins, and h() is used only when bv.a rejects e(). Flag 0 is
            // Base64.DEFAULT, which wraps lines and so embeds newlines.
            if (!bv.a(response.e())) {
                json.putOpt("body", (Object)Base64.encodeToString(response.e(), 0));
            }
            else if (!bv.a(response.h())) {
                json.putOpt("body", (Object)Base64.encodeToString(response.h(), 0));
            }
            json.putOpt("headers", (Object)a(response.f()));
            final Exception error = response.g();
            // putOpt returns the same object, so network_type lands in json itself.
            final JSONObject putOpt = json.putOpt("error", (Object)((error != null) ? (error.toString() + "\n" + Log.getStackTraceString((Throwable)error)) : null));
            final Map<av.a, String> networkTypeNames = ll.b;
            final av.a networkType = response.c();
            putOpt.putOpt("network_type", (Object)networkTypeNames.get(networkType));
            return json.toString();
        }
        catch (Exception ex) {
            // Callers must expect this non-JSON string.
            return ex.toString();
        }
    }
    
    public String a(final ki.NetworkTask.a request) {
        try {
            return new JSONObject().put("id", (Object)request.a).toString();
        }
        catch (Exception ex) {
            return ex.toString();
        }
    }
}
