/*
 * Adapts the three-argument deserialize call to deserializeField, which subclasses implement,
 * passing a null format and zero features so both entry points share one implementation.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

/**
 * 抽象的反序列化器
 *
 */
abstract public class AbstractDeserializer implements JsonDeserializer {
    @Override
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName) {

        return this.deserializeField(parser, type, fieldName, null, 0);
    }

    abstract public <T> T deserializeField(DefaultJSONParser parser, Type type, Object fieldName, String format, int features);
}
