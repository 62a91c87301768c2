/*
 * Turns a Java value into JSON text by building the string directly; JSONException is only
 * declared, never thrown here. toJson dispatches on the runtime type. Null, strings and
 * characters, booleans, numbers, maps, collections, object arrays and primitive arrays each have a
 * dedicated writer, and anything else is written as an object made from its declared instance
 * fields, read by reflection. The container writers call toJson again for every element, value or
 * field, so nesting is handled by recursion. annotationAware decides whether field names come from
 * a Field annotation or from the Java field names.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * 将对象序列化为json字符串
 */
public final class JsonSerializer2 {
    /**
     * When true, only fields carrying the Field annotation are written, under the annotation's
     * value or else the field name. When false, every qualifying field is written under its Java
     * name.
     */
    public boolean annotationAware;

    /**
     * Defaults to annotation-aware mode.
     */
    public JsonSerializer2() {
        this(true);
    }

    public JsonSerializer2(boolean annotationAware) {
        this.annotationAware = true;
        this.annotationAware = annotationAware;
    }

    /**
     *  序列化 boolean类型
     */
    public final String booleanToJson(Boolean bool) {
        // Writes true or false; toJson sends null to its own branch first, so it never passes null
        // here.
        return bool.toString();
    }

    /**
     * 序列化 number 直接转string
     */
    public final String numberToJson(Number number) {
        // Uses the number's own toString, e.g. 3 as 3 and 2.5 as 2.5, for any Number subclass.
        return number.toString();
    }

    /**
     * 序列化
     */
    public String toJson(Object object) throws JSONException {
        // The order of checks matters. Primitive arrays are not Object[], so they are tried after
        // the Object[] check and before the reflective fallback. A Character is written as a
        // one-character string; anything else is serialized from its declared fields.
        if (object == null) {
            // null becomes the literal null, without quotes.
            return "null";
        } else if (object instanceof String) {
            return stringToJson((String) object);
        } else if (object instanceof Character) {
            return stringToJson(object.toString());
        } else if (object instanceof Boolean) {
            return booleanToJson((Boolean) object);
        } else if (object instanceof Number) {
            return numberToJson((Number) object);
        } else if (object instanceof Map) {
            return mapToJson((Map<String, Object>) object);
        } else if (object instanceof Collection) {
            return collectionToJson((Collection<Object>) object);
        } else if (object instanceof Object[]) {
            return objectArrayToJson((Object[]) object);
        } else {
            String json = primitiveArrayToJson(object);
            if (json != null) {
                return json;
            }
            return objectFieldsToJson(object);
        }
    }

    /**
     * 字符串转json
     */
    public final String stringToJson(String value) {
        // Wraps the text in double quotes and puts a backslash before backspace, tab, newline,
        // form feed, carriage return, double quote, slash and backslash; every other char is
        // copied as is. Example: a/"b becomes "a\/\"b", including the outer quotes. A null value
        // throws NullPointerException at value.length().
        StringBuilder stringBuilder = new StringBuilder(value.length() + 20);
        stringBuilder.append('\"');
        for (int i = 0; i < value.length(); ++i) {
            char character = value.charAt(i);
            String str;
            switch (character) {
                case '\b':
                    str = "\\b";
                    break;
                case '\t':
                    str = "\\t";
                    break;
                case '\n':
                    str = "\\n";
                    break;
                case '\f':
                    str = "\\f";
                    break;
                case '\r':
                    str = "\\r";
                    break;
                case '\"':
                    str = "\\\"";
                    break;
                case '/':
                    str = "\\/";
                    break;
                case '\\':
                    str = "\\\\";
                    break;
                default:
                    stringBuilder.append(character);
                    // Unescaped characters are appended directly and skip the shared append below.
                    continue;
            }
            stringBuilder.append(str);
        }

        return stringBuilder.append('\"').toString();
    }


    /**
     * 获取字段名：启用注解时取注解值（为空则用字段名），无注解返回空串；未启用注解时用字段名
     */
    public final String getFieldName(Field field) {
        if (this.annotationAware) {
            if (field.isAnnotationPresent(com.huawei.agconnect.https.annotation.Field.class)) {
                String value = field.getAnnotation(com.huawei.agconnect.https.annotation.Field.class).value();
                return (!TextUtils.isEmpty(value)) ? value : field.getName();
            } else {
                return "";
            }
        } else {
            return field.getName();
        }
    }

    /**
     * 集合类转为json
     */
    public final String collectionToJson(Collection<Object> collection) throws JSONException {
        // toArray keeps the collection's iteration order. The array then goes through toJson's
        // Object[] branch, so an empty collection gives [] and each element is serialized
        // recursively.
        return toJson(collection.toArray(new Object[0]));
    }

    /**
     * map转json
     */
    public final String mapToJson(Map<String, Object> map) throws JSONException {
        if (map.isEmpty()) {
            return "{}";
        } else {
            // Each entry is written as "key":value plus a comma, and the final comma is then
            // overwritten with the closing brace. Example: a map with a=1 and b=true builds
            // {"a":1,"b":true, and the last comma becomes }. Entry order follows the map's own
            // iteration. The capacity of 16 chars per entry is only a starting size.
            StringBuilder stringBuilder = new StringBuilder(map.size() << 4);
            stringBuilder.append('{');
            Iterator iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
                Object value = entry.getValue();
                stringBuilder.append('"');
                // The key goes between quotes as it is, without stringToJson escaping. It must
                // really be a String: because the cast is unchecked, any other key type fails here
                // with ClassCastException.
                stringBuilder.append(entry.getKey());
                stringBuilder.append('"');
                stringBuilder.append(':');
                // A null value is written as null through toJson.
                stringBuilder.append(this.toJson(value));
                stringBuilder.append(',');
            }

            stringBuilder.setCharAt(stringBuilder.length() - 1, '}');
            return stringBuilder.toString();
        }
    }

    /**
     * byte 数组转字符串
     */
    public final String byteArrayToJson(byte[] array) {
        // Same pattern as the other array writers: an empty array gives [], otherwise each element
        // plus a comma is appended and the last comma becomes ]. Bytes are signed, so values run
        // from -128 to 127, e.g. {1, -2} gives [1,-2].
        if (array.length == 0) {
            return "[]";
        } else {
            StringBuilder stringBuilder = new StringBuilder(array.length << 4);
            stringBuilder.append('[');
            byte[] items = array;
            int count = array.length;

            for (int i = 0; i < count; ++i) {
                byte value = items[i];
                stringBuilder.append(Byte.toString(value));
                stringBuilder.append(',');
            }

            stringBuilder.setCharAt(stringBuilder.length() - 1, ']');
            return stringBuilder.toString();
        }
    }

    /**
     * double 数组转json 字串
     */
    public final String doubleArrayToJson(double[] array) {
        if (array.length == 0) {
            return "[]";
        } else {
            StringBuilder stringBuilder = new StringBuilder(array.length << 4);
            stringBuilder.append('[');
            double[] items = array;
            int count = array.length;

            for (int i = 0; i < count; ++i) {
                double value = items[i];
                // Double.toString always writes a fractional part and may use exponent form, e.g.
                // 2 gives 2.0 and 1e20 gives 1.0E20.
                stringBuilder.append(Double.toString(value));
                stringBuilder.append(',');
            }

            stringBuilder.setCharAt(stringBuilder.length() - 1, ']');
            return stringBuilder.toString();
        }
    }

    /**
     * 返回float数组 json字串
     */
    public final String floatArrayToJson(float[] array) {
        if (array.length == 0) {
            return "[]";
        } else {
            StringBuilder stringBuilder = new StringBuilder(array.length << 4);
            stringBuilder.append('[');
            float[] items = array;
            int count = array.length;

            for (int i = 0; i < count; ++i) {
                float value = items[i];
                // Float.toString writes the shortest form that identifies the float, so 0.1f
                // appears as 0.1 and not as its widened double value.
                stringBuilder.append(Float.toString(value));
                stringBuilder.append(',');
            }

            stringBuilder.setCharAt(stringBuilder.length() - 1, ']');
            return stringBuilder.toString();
        }
    }

    /**
     * 返回 int数组的json形式字符串
     */
    public final String intArrayToJson(int[] array) {
        if (array.length == 0) {
            return "[]";
        } else {
            StringBuilder stringBuilder = new StringBuilder(array.length << 4);
            stringBuilder.append('[');
            int[] items = array;
            int count = array.length;

            for (int i = 0; i < count; ++i) {
                int value = items[i];
                stringBuilder.append(Integer.toString(value));
                stringBuilder.append(',');
            }

            stringBuilder.setCharAt(stringBuilder.length() - 1, ']');
            return stringBuilder.toString();
        }
    }

    /**
     * long数组转Json
     */
    public final String longArrayToJson(long[] array) {
        if (array.length == 0) {
            return "[]";
        } else {
            StringBuilder stringBuilder = new StringBuilder(array.length << 4);
            stringBuilder.append('[');
            long[] items = array;
            int count = array.length;

            for (int i = 0; i < count; ++i) {
                long value = items[i];
                stringBuilder.append(Long.toString(value));
                stringBuilder.append(',');
            }

            stringBuilder.setCharAt(stringBuilder.length() - 1, ']');
            return stringBuilder.toString();
        }
    }

    /**
     * 对象数组转json字符串
     */
    public final String objectArrayToJson(Object[] array) throws JSONException {
        if (array.length == 0) {
            return "[]";
        } else {
            StringBuilder stringBuilder = new StringBuilder(array.length << 4);
            stringBuilder.append('[');
            Object[] items = array;
            int count = array.length;

            // Elements go back through toJson, so nested arrays, maps and objects are handled, and
            // a null element is written as null.
            for (int i = 0; i < count; ++i) {
                Object value = items[i];
                stringBuilder.append(this.toJson(value));
                stringBuilder.append(',');
            }

            stringBuilder.setCharAt(stringBuilder.length() - 1, ']');
            return stringBuilder.toString();
        }
    }

    /**
     * short 数组类型的 json转字符串
     */
    public final String shortArrayToJson(short[] array) {
        if (array.length == 0) {
            return "[]";
        } else {
            StringBuilder stringBuilder = new StringBuilder(array.length << 4);
            stringBuilder.append('[');
            short[] items = array;
            int count = array.length;

            for (int i = 0; i < count; ++i) {
                short value = items[i];
                stringBuilder.append(Short.toString(value));
                stringBuilder.append(',');
            }

            stringBuilder.setCharAt(stringBuilder.length() - 1, ']');
            return stringBuilder.toString();
        }
    }

    /**
     * boolean类型数组转json字符串
     */
    public final String booleanArrayToJson(boolean[] array) {
        if (array.length == 0) {
            return "[]";
        } else {
            StringBuilder stringBuilder = new StringBuilder(array.length << 4);
            stringBuilder.append('[');
            boolean[] items = array;
            int count = array.length;

            for (int i = 0; i < count; ++i) {
                boolean value = items[i];
                stringBuilder.append(Boolean.toString(value));
                stringBuilder.append(',');
            }

            stringBuilder.setCharAt(stringBuilder.length() - 1, ']');
            return stringBuilder.toString();
        }
    }

    /**
     * object 类型转json字符串
     */
    public final String objectFieldsToJson(Object object) throws JSONException {
        // Only direct calls reach this null check, because toJson handles null before getting
        // here.
        if (object == null) {
            return "{}";
        } else {
            // Only instance fields declared on the runtime class are read; static and inherited
            // fields are not written.
            Field[] fields = object.getClass().getDeclaredFields();
            StringBuilder stringBuilder = new StringBuilder(fields.length << 4);
            stringBuilder.append('{');
            Field[] items = fields;
            int count = fields.length;

            for (int i = 0; i < count; ++i) {
                final Field field = items[i];
                // A field whose declared type is exactly the object's own class is skipped, e.g. a
                // next field of the same node type, so that field is never written. Fields typed
                // as a superclass or interface are still followed.
                if (field.getType() != object.getClass() && !Modifier.isStatic(field.getModifiers())) {
                    String fieldName = this.getFieldName(field);
                    // An empty name, which getFieldName returns for unannotated fields in
                    // annotation-aware mode, leaves the field out.
                    if (!TextUtils.isEmpty(fieldName)) {
                        // Non-public fields are made readable before field.get; without this,
                        // field.get would throw IllegalAccessException and the value would be
                        // written as null.
                        if (!field.isAccessible()) {
                            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                                public Object run() {
                                    field.setAccessible(true);
                                    return null;
                                }
                            });
                        }

                        // The name goes through toJson, so stringToJson quotes and escapes it.
                        stringBuilder.append(this.toJson(fieldName));
                        stringBuilder.append(':');

                        try {
                            stringBuilder.append(this.toJson(field.get(object)));
                        } catch (IllegalAccessException e) {
                            stringBuilder.append("null");
                        }

                        stringBuilder.append(',');
                    }
                }
            }

            // Length 1 means only '{' was written and no field qualified. In that case the
            // object's toString is returned as a JSON string.
            if (stringBuilder.length() == 1) {
                return stringToJson(object.toString());
            } else {
                // Key order follows getDeclaredFields, which the JDK does not promise to keep in
                // declaration order. Example with annotationAware off: fields int x = 1 and String
                // s = "a" give {"x":1,"s":"a"} in one possible order.
                stringBuilder.setCharAt(stringBuilder.length() - 1, '}');
                return stringBuilder.toString();
            }
        }
    }

    /**
     * 基础类型数组转json字符串，不是基础类型数组时返回null
     */
    public final String primitiveArrayToJson(Object object) {
        // Covers int, boolean, long, float, double, short and byte arrays. A char[] matches none
        // of them and gets null, so toJson passes it to objectFieldsToJson; an array class has no
        // declared fields, so the result is its toString as a quoted string.
        if (object instanceof int[]) {
            return this.intArrayToJson((int[]) object);
        } else if (object instanceof boolean[]) {
            return this.booleanArrayToJson((boolean[]) object);
        } else if (object instanceof long[]) {
            return this.longArrayToJson((long[]) object);
        } else if (object instanceof float[]) {
            return this.floatArrayToJson((float[]) object);
        } else if (object instanceof double[]) {
            return this.doubleArrayToJson((double[]) object);
        } else if (object instanceof short[]) {
            return this.shortArrayToJson((short[]) object);
        } else {
            return object instanceof byte[] ? this.byteArrayToJson((byte[]) object) : null;
        }
    }
}
