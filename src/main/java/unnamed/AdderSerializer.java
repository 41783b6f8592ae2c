/*
 * Writes LongAdder and DoubleAdder values as a one-field JSON object that holds the adder's
 * current sum, through a shared stateless INSTANCE.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.DoubleAdder;
import java.util.concurrent.atomic.LongAdder;

/**
 * 原子累加器的序列化器
 *
 */
public class AdderSerializer implements ObjectSerializer {
    public final static AdderSerializer INSTANCE = new AdderSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        SerializeWriter out = serializer.out;

        if (object instanceof LongAdder) {
            LongAdder number = (LongAdder) object;
            // writeFieldValue with '{' as the leading separator opens the object and writes the
            // "value" field, so a LongAdder that sums to 7 comes out as {"value":7} once the brace
            // below closes it.
            out.writeFieldValue('{', "value", number.longValue());
            out.write('}');
        } else if (object instanceof DoubleAdder) {
            DoubleAdder number = (DoubleAdder) object;
            out.writeFieldValue('{', "value", number.doubleValue());
            out.write('}');
        }
    }
}
