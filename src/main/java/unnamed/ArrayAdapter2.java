/*
 * Converts between Java arrays and a JSON list form. toList walks any array, primitive or object,
 * collecting each element after JsonConverter.toJsonValue. toArray goes the other way: it builds
 * an array of the target's component type from a JsonArray, converting each element with
 * JsonConverters.convert.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayAdapter2 implements CollectionHandler, TypeHandler {
    @Override
    public final boolean isSupported(Class<?> clazz) {
        // Accepts primitive arrays too; toList handles both primitive and object arrays.
        return clazz.isArray();
    }

    @Override
    public final Object toList(Object array) {
        // Reflective access also covers primitive arrays such as int[], boxing each element.
        int length = Array.getLength(array);
        List list = new ArrayList();

        for (int i = 0; i < length; ++i) {
            list.add(JsonConverter.toJsonValue(Array.get(array, i)));
        }

        return list;
    }

    @Override
    public final Object toArray(Object source, Type target) {
        // Exact class match: a subclass of JsonArray or any other source yields null, not an
        // array.
        if (!source.getClass().equals(JsonArray.class))
            return null;

        JsonArray tempArray = (JsonArray) source;
        if (target instanceof GenericArrayType) {
            throw new IllegalArgumentException("Does not support generic array!");
        } else {
            // target must be a Class such as int[].class. Its component type, here int, sizes the
            // new array and drives element conversion, and Array.set unboxes each value.
            Class componentType = ((Class) target).getComponentType();
            int length = tempArray.length();
            Object array = Array.newInstance(componentType, length);

            for (int i = 0; i < length; ++i) {
                Object object = tempArray.get(i);
                object = JsonConverters.convert(object, componentType);
                Array.set(array, i, object);
            }

            return array;
        }
    }
}
