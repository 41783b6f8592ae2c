/*
 * Static helpers for reflected types. toRawClass unwraps a Type to its Class. isSimpleValueType
 * tells whether a class is primitive, String, a boxed primitive or Void.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    public static Class<?> toRawClass(Type type) {
        // Unwraps parameterized types until a Class remains, e.g. List<String> gives List.class in
        // one pass; generic array types, wildcards and type variables throw
        // IllegalArgumentException.
        while (!(type instanceof Class<?>)) {
            if (!(type instanceof ParameterizedType)) {
                throw new IllegalArgumentException("TODO");
            }

            ParameterizedType parameterizedType = (ParameterizedType) type;
            type = parameterizedType.getRawType();
        }

        return (Class<?>) type;
    }

    /**
     * Matches by exact class, e.g. int.class, void.class and Integer.class give true while
     * Object.class and Number.class give false.
     */
    public static boolean isSimpleValueType(Class<?> type) {
        if (type.isPrimitive()) {
            return true;
        }

        if (type.equals(String.class)) {
            return true;
        }

        if (type.equals(Integer.class)) {
            return true;
        }

        if (type.equals(Long.class)) {
            return true;
        }

        if (type.equals(Double.class)) {
            return true;
        }

        if (type.equals(Float.class)) {
            return true;
        }

        if (type.equals(Boolean.class)) {
            return true;
        }

        if (type.equals(Short.class)) {
            return true;
        }

        if (type.equals(Character.class)) {
            return true;
        }

        if (Byte.class.equals(type)) {
            return true;
        }

        if (Void.class.equals(type)) {
            return true;
        }

        return false;
    }
}
