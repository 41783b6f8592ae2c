/*
 * Serializes Float values either through an optional NumberFormat or as a plain number, and reads
 * them back from the parser's current token. Reading takes a direct path for two numeric token
 * kinds and otherwise parses a generic value and converts it with castToFloat; any failure is
 * rethrown as a JSONException naming the field.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * float反序列化器
 *
 */
public class FloatCodec implements ObjectSerializer, JsonDeserializer {
    public static FloatCodec INSTANCE = new FloatCodec();

    /**
     * Null means the serializer's own float output is used; the String constructor builds a
     * DecimalFormat from the pattern.
     */
    public NumberFormat format;

    public FloatCodec() {
    }

    public FloatCodec(String format) {
        this(new DecimalFormat(format));
    }

    public FloatCodec(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        SerializeWriter out = serializer.out;

        Float number = (Float) object;
        if (number == null) {
            // A null Float goes through writeNull with WriteNullNumberAsZero, so the writer's
            // feature settings decide between null and 0.
            out.writeNull(SerializerFeature.WriteNullNumberAsZero);
            return;
        }

        if (format != null) {
            String str = format.format(number);
            // The formatted text is written as-is, not quoted: with pattern "0.00", 1.5f is
            // written as 1.50.
            out.write(str);
        } else {
            out.writeFloat(number.floatValue(), true);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName) {

        try {
            return (T) deserializeFloat(parser);
        } catch (Exception e) {
            throw new JSONException("parseLong error, field : " + fieldName, e);
        }
    }

    /**
     * Both direct paths advance the lexer past the number before returning; a JSON null from
     * parse() returns null instead of a Float.
     */
    public static <T> T deserializeFloat(DefaultJSONParser parser) {
        JSONLexer lexer = parser.lexer;

        if (lexer.token() == 2) {
            String val = lexer.numberString();
            // The token read here also reaches the value as text through numberString before
            // parsing it as a float.
            lexer.nextToken(16);
            return (T) Float.valueOf(Float.parseFloat(val));
        }

        if (lexer.token() == 3) {
            float val = lexer.floatValue();
            lexer.nextToken(16);
            return (T) (Float) val;
        }

        // Any other token is parsed into a generic value and converted by TypeUtils.castToFloat.
        Object value = parser.parse();
        if (value == null) {
            return null;
        }

        return (T) (TypeUtils.castToFloat(value));
    }

    @Override
    public int getFastMatchToken() {
        // Reports the same token kind that deserializeFloat handles first.
        return 2;
    }

}
