/*
 * Plugs Gson into the router's serialization hook. init creates the one Gson instance and all
 * three conversions reuse it, so init must run before any of them.
 */
package com.tencent.zx.base.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * How routes carry objects (Postcard.withObject) and how the injectors read them back: as JSON.
 */
public class JsonServiceImpl implements SerializationService {

    private Gson mGson;

    @Override
    public void init(Context context) {
        mGson = new Gson();
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return mGson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return mGson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // The Type form lets generic targets, such as a List of beans, keep their element type.
        return mGson.fromJson(input, clazz);
    }
}
