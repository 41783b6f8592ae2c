/*
 * Turns a JSON string or value into an instance of a requested Type by trying each registered
 * handler in list order.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * json转换
 *
 */
public final class JsonConverters {
    /**
     * Order matters: convert takes the first handler that both supports the raw class and returns
     * non-null.
     */
    public static List<CollectionHandler> converters = new ArrayList<CollectionHandler>();

    static {
        converters.add(new ValueConverter1());
        converters.add(new ValueConverter2());
        converters.add(new ValueConverter3());
        converters.add(new ValueConverter4());
        converters.add(new ValueConverter5());
        converters.add(new CollectionTypeAdapter());
        converters.add(new ArrayAdapter2());
        converters.add(new ValueConverter8());
    }

    /**
     * A handler that returns null lets the next one try; if none succeeds the result is null, not
     * an exception.
     */
    public final static <T> T convert(Object value, Type type) {
        for (CollectionHandler converter : converters) {
            Class<?> clazz = TypeUtils.toRawClass(type);
            if (converter.supports(clazz)) {
                Object obj = converter.convertValue(value, type);
                if (obj != null) {
                    return (T) obj;
                }
            }
        }

        return null;
    }

    /**
     * Null or empty text returns null. Text is trimmed first, so " [1,2] " becomes a JsonArray;
     * bracket- or brace-wrapped text is wrapped as a JSON value, and any other text is handed to
     * convert as the string itself.
     */
    public final static Object parseObject(String str, Type clazz) {
        if (str == null || str.length() == 0) {
            return null;
        }

        str = str.trim();

        Object value;

        if (str.startsWith("[") && str.endsWith("]")) {
            value = new JsonArray(str);
        } else if (str.startsWith("{") && str.endsWith("}")) {
            value = new JsonObject(str);
        } else {
            return convert(str, clazz);
        }

        return convert(value, clazz);
    }
}
