/*
 * Contract for custom fastjson deserializers: convert parser input and report a fast-match token.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public interface JsonDeserializer {
    <T> T deserialize( DefaultJSONParser parser, Type type, Object fieldName);

    int getFastMatchToken();
}
