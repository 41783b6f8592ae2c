package unnamed;

import java.lang.reflect.Type;

public interface JsonDeserializer {
    <T> T deserialize( JsonParser parser, Type type, Object fieldName);

    /**
     * The token this deserializer expects first. CharArrayDeserializer answers 4, its string
     * token.
     */
    int getFastMatchToken();
}
