package com.tencent.zx.api.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.tencent.zx.api.http.JsonRequestBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonUtils {
    /**
     * Gson instances are thread-safe, so one is shared by all static helpers.
     */
    private static Gson mGson = new Gson();

    private static Gson mGsonH5 = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Parses the specified JSON string into a desired type.
     *
     * @param json       JSON string
     * @param pojoClazz, class of the desired type
     * @return an object of type pojoClazz from the string
     * @throws JsonSyntaxException if json is not a valid representation for an object of type classOfT
     */
    public static <T> T deserialize(String json, Class<T> pojoClazz) throws JsonSyntaxException {
        return mGson.fromJson(json, pojoClazz);
    }

    public static String getJson(String fileName, Context context) {
        // 将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {

            // 获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            // 通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();

    }

    /**
     * 获取数据
     */
    public static <T> List<T> getList(String jsonString, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        // Throws if the text is malformed or the top-level value is not an array.
        JsonArray array = new JsonParser().parse(jsonString).getAsJsonArray();
        for (JsonElement elem : array) {
            list.add(new Gson().fromJson(elem, cls));
        }
        return list;
    }

    /**
     * json 转 hashmap，解析失败返回 null
     */
    public static HashMap getResultMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HashMap<String, Object> retMap = null;
        try {
            // With a raw HashMap, Gson turns JSON numbers into Double, so 1 comes back as 1.0. A
            // parse failure returns null.
            retMap = new Gson().fromJson(json, HashMap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retMap;
    }

    /**
     * 生成 RequestBody 对象，Content-Type 为 application/json， post 内容为 name1 : v1 name2 : v2
     * ... name : v
     *
     * @param nameAndValues name, v1, name2, v2, ... name, v
     */
    public static RequestBody json(Object... nameAndValues) {
        if (null == mGson) {
            mGson = new Gson();
        }
        return json(mGson, nameAndValues);
    }

    public static RequestBody jsonList(List<?> bean) {
        // A null list is sent as "[]".
        if (null == bean) {
            bean = new ArrayList<>();
        }
        String jsonStr = serialize(bean);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
    }

    public static String jsonString(Object bean) {
        if (null == mGson) {
            mGson = new Gson();
        }
        return mGson.toJson(bean);
    }

    public static <T> String serialize(T bean) {
        return mGson.toJson(bean);
    }

    public static <T> String serializeH5(T bean) {
        return mGsonH5.toJson(bean);
    }

    /**
     * Parses the specified json object into a desired type.
     *
     * @param json       JSON object
     * @param pojoClazz, class of the desired type
     * @return an object of type pojoClazz from the json object
     * @throws JsonSyntaxException if json is not a valid representation for an object of type classOfT
     */
    public static <T> T deserialize(JsonObject json, Class<T> pojoClazz) throws JsonSyntaxException {
        return mGson.fromJson(json, pojoClazz);
    }

    /**
     * Parses the specified JSON string into a desired type.
     *
     * @param json       JSON string
     * @param pojoClazz, class of the desired type
     * @return an object of type pojoClazz from the string
     * @throws JsonSyntaxException if json is not a valid representation for an object of type classOfT
     */
    public static <T> T deserialize(String json, Type pojoClazz) throws JsonSyntaxException {
        return mGson.fromJson(json, pojoClazz);
    }

    /**
     * Arguments are read as key/value pairs, and keys must be Strings or a ClassCastException is
     * thrown. For example ("page", 1, "size", 20) gives page→1, size→20. An odd trailing key is
     * dropped, and a null in key position shifts the pairing.
     */
    private static RequestBody json(Gson gson, Object... nameAndValues) {
        JsonRequestBody jsonRequestBody = JsonRequestBody.getInstance();
        Map<String, Object> node = jsonRequestBody.getMap();
        String keyTemp = null;
        for (Object obj : nameAndValues) {
            if (null == keyTemp) {
                keyTemp = (String) obj;
            } else {
                node.put(keyTemp, obj);
                keyTemp = null;
            }
        }
        return jsonRequestBody.build(gson);
    }

    public static String jsonString(Object... args) {
        if (null == mGson) {
            mGson = new Gson();
        }
        return jsonString(mGson, args);
    }

    /**
     * The pairing rules are the same as json(...). HashMap gives no guaranteed key order in the
     * output.
     */
    public static String jsonString(Gson gson, Object... args) {
        Map<String, Object> node = new HashMap<String, Object>();
        String keyTemp = null;
        for (Object obj : args) {
            if (null == keyTemp) {
                keyTemp = (String) obj;
            } else {
                node.put(keyTemp, obj);
                keyTemp = null;
            }
        }
        return gson.toJson(node);
    }

    /**
     * This is a non-static inner class, so an instance needs an enclosing JsonUtils. Null strings
     * are written as "" instead of JSON null.
     */
    public class StringConverter implements JsonSerializer<String>,
            JsonDeserializer<String> {
        @Override
        public JsonElement serialize(String object, Type type,
                                     JsonSerializationContext context) {
            if (object == null) {
                return new JsonPrimitive("");
            }
            return new JsonPrimitive(object);
        }

        @Override
        public String deserialize(JsonElement element, Type type,
                                  JsonDeserializationContext context) throws JsonParseException {

            // A non-primitive element such as an object or array throws IllegalStateException.
            return element.getAsJsonPrimitive().getAsString();
        }
    }
}
