package com.tencent.zx.api.http;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Collects the fields of one JSON request body and builds it. getInstance() starts a new body.
 */
public class JsonRequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Map<String, Object> map = new LinkedHashMap<>();

    public static JsonRequestBody getInstance() {
        return new JsonRequestBody();
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public RequestBody build(Gson gson) {
        return RequestBody.create(JSON, gson.toJson(map));
    }
}
