/*
 * Converts the current JSON value into a char[] for fastjson-style parsing, choosing a path from
 * the lexer's current token. String and number tokens are read straight from the lexer, and
 * anything else is parsed into an object first and then turned into characters case by case.
 * deserialize and the static deserializeChars share this one routine.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public class CharArrayDeserializer implements JsonDeserializer {
    public CharArrayDeserializer() {
    }

    @Override
    public <T> T deserialize( DefaultJSONParser parser, Type type, Object fieldName) {

        return deserializeChars(parser);
    }

    @Override
    public int getFastMatchToken() {
        // This is the same token value that deserializeChars reads as a string, so a string value
        // is the expected fast path.
        return 4;
    }

    public static <T> T deserializeChars(DefaultJSONParser parser) {
        JSONLexer lexer = parser.lexer;
        Object result;
        // token 4 carries a string value, token 2 a number value
        if (lexer.token() == 4) {
            String text = lexer.stringVal();
            lexer.nextToken(16);
            result = text.toCharArray();
            return (T) result;
        } else if (lexer.token() == 2) {
            Number number = lexer.integerValue();
            lexer.nextToken(16);
            // A number such as 12 becomes {'1','2'} through its decimal text.
            result = number.toString().toCharArray();
            return (T) result;
        } else {
            Object value = parser.parse();
            if (value instanceof String) {
                result = ((String) value).toCharArray();
                return (T) result;
            } else {
                char[] chars;
                boolean allSingleChars;
                if (value instanceof Collection) {
                    Collection collection = (Collection) value;
                    allSingleChars = true;
                    Iterator checkIterator = collection.iterator();

                    while (checkIterator.hasNext()) {
                        Object item = checkIterator.next();
                        // Only String items are length-checked; a String whose length is not one,
                        // such as "ab", rejects the whole collection.
                        if (item instanceof String && ((String) item).length() != 1) {
                            allSingleChars = false;
                            break;
                        }
                    }

                    if (!allSingleChars) {
                        throw new JSONException("can not cast to char[]");
                    }

                    Iterator charIterator = collection.iterator();
                    // The array is sized from the collection, so an empty list yields an empty
                    // array and ["a","b"] yields {'a','b'}.
                    chars = new char[collection.size()];

                    for (int index = 0; charIterator.hasNext(); ++index) {
                        chars[index] = ((String) charIterator.next()).charAt(0);
                    }

                    return (T) chars;
                } else if (value == null) {
                    chars = null;
                    result = chars;
                    return (T) result;
                } else {
                    // Any other parsed value, such as an object, is serialized back to JSON text
                    // and returned as its characters.
                    result = JSON.toJSONString(value).toCharArray();
                    return (T) result;
                }
            }
        }
    }
}
