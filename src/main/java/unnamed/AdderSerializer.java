package unnamed;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.DoubleAdder;
import java.util.concurrent.atomic.LongAdder;

/**
 * 原子累加器的序列化器
 *
 */
public class AdderSerializer implements Serializer {
    public final static AdderSerializer INSTANCE = new AdderSerializer();

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        JsonWriter out = serializer.writer;

        // Writes the current sum as an object with one value field, e.g. {"value":5}. Any other
        // object type writes nothing.
        if (object instanceof LongAdder) {
            LongAdder number = (LongAdder) object;
            out.writeLongField('{', "value", number.longValue());
            out.write('}');
        } else if (object instanceof DoubleAdder) {
            DoubleAdder number = (DoubleAdder) object;
            out.writeDoubleField('{', "value", number.doubleValue());
            out.write('}');
        }
    }
}
