package com.fenbelix.Tvguide.a;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A request whose answer is one JSON object.
 */
public class U extends JsonObjectRequest {

    public U(int method, String url, JSONObject jsonRequest,
             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }
}
