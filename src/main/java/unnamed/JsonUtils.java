package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson's JSON (parseObject, parseArray and toJSONString are its own) with the other names the
 * app calls it by.
 */
public abstract class JsonUtils extends JSON {

    public static String toJson(Object object) {
        return toJSONString(object);
    }

    public static String toJsonString(Object object) {
        return toJSONString(object);
    }

    public static <T> T fromJson(String text, Class<T> clazz) {
        return parseObject(text, clazz);
    }

    public static <T> T jsonToBean(String text, Class<T> clazz) {
        return parseObject(text, clazz);
    }

    public static <T> List<T> parseList(String text, Class<T> clazz) {
        return parseArray(text, clazz);
    }

    public static <T> List<T> fromJsonArray(String text, Class<T> clazz) {
        return parseArray(text, clazz);
    }

    public static <T> List<T> fromJsonList(String text, Class<T> clazz) {
        return parseArray(text, clazz);
    }

    public static <T> List<T> jsonToList(String text, Class<T> clazz) {
        return parseArray(text, clazz);
    }

    public static <T> List<T> k(String text, Class<T> clazz) {
        return parseArray(text, clazz);
    }

    /**
     * Throws fastjson's JSONException when the object cannot be turned into JSON.
     */
    public static void validate(Object object) {
        toJSON(object);
    }
}
