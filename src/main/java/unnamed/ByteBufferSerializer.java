/*
 * Converts a ByteBuffer to and from a JSON object holding its backing array, limit and position.
 * write emits those three fields through the serializer's writer. deserialize parses the same
 * object into ByteBufferState and rebuilds the buffer from it. write calls array(), so the buffer
 * needs an accessible backing array.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferSerializer implements ObjectSerializer, JsonDeserializer {
    public final static ByteBufferSerializer INSTANCE = new ByteBufferSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        ByteBuffer buf = (ByteBuffer) object;
        byte[] array = buf.array();
        SerializeWriter out = serializer.out;
        out.write('{');
        out.writeFieldName("array");
        out.writeByteArray(array);
        out.writeFieldValue(',', "limit", buf.limit());
        out.writeFieldValue(',', "position", buf.position());
        out.write('}');
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName) {
        ByteBufferState state = parser.parseObject(ByteBufferState.class);
        return (T) state.toByteBuffer();
    }

    @Override
    public int getFastMatchToken() {
        return 14;
    }

    public static class ByteBufferState {
        public byte[] array;
        public int limit;
        public int position;

        public ByteBuffer toByteBuffer() {
            // wrap starts with position 0 and limit equal to the array length; the limit is set
            // before the position because a position above the current limit is rejected, e.g.
            // limit 4 then position 3.
            ByteBuffer buf = ByteBuffer.wrap(array);
            ((Buffer) buf).limit(limit);
            ((Buffer) buf).position(position);
            return buf;
        }
    }
}
