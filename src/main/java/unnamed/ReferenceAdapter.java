/*
 * fastjson adapter that writes an AtomicReference or java.lang.ref.Reference as the value it
 * holds. It reads one back by parsing the JSON value as the wrapper's type argument and wrapping
 * the result in a new object of the same raw type. INSTANCE is shared, and the class keeps no
 * state.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicReference;

public class ReferenceAdapter implements ObjectSerializer, JsonDeserializer {

    public static final ReferenceAdapter INSTANCE = new ReferenceAdapter();

    @Override
    public void write(JSONSerializer saw, Object obj, Object fieldName, Type fieldType, int features) {
        if (obj instanceof AtomicReference) {
            AtomicReference referenceObj = (AtomicReference) obj;
            Object refValue = referenceObj.get();
            saw.write(refValue);
            return;
        }

        // Any other object must be a Reference; a cleared weak or soft reference writes null.
        Reference referenceObj = (Reference) obj;
        Object refValue = referenceObj.get();
        saw.write(refValue);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object inferField) {
        // type must be parameterized, e.g. WeakReference<User>; a plain Class fails this cast.
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type actureType = parameterizedType.getActualTypeArguments()[0];

        Object innerObject = parser.parseObject(actureType);

        Type rawType = parameterizedType.getRawType();

        // Example: WeakReference<String> with JSON "abc" parses to "abc" and returns new
        // WeakReference("abc"). Raw types other than these three throw, and only after the value
        // has been parsed.
        if (rawType == AtomicReference.class) {
            return (T) new AtomicReference(innerObject);
        }

        if (rawType == WeakReference.class) {
            return (T) new WeakReference(innerObject);
        }

        if (rawType == SoftReference.class) {
            return (T) new SoftReference(innerObject);
        }

        throw new UnsupportedOperationException(rawType.toString());
    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }

}
