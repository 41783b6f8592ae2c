/*
 * Converts Moneta Money values to and from JSON objects with two fields, numberStripped and
 * currency. serialize writes {"numberStripped":n,"currency":"CODE"}. deserialize accepts that
 * plain code string form, and also a nested currency object holding currencyCode. The shared
 * INSTANCE serves both directions.
 */
package unnamed;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

public class MoneyCodec implements Serializer, JsonDeserializer {

    public static final MoneyCodec INSTANCE = new MoneyCodec();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(JsonParser parser, Type type, Object object) {
        JSONObject2 jsonObject = parser.parseObject();
        Object currencyCode = jsonObject.get("currency");
        String code = null;
        // currency may be a nested object with a currencyCode field or a plain code string; any
        // other shape leaves code null.
        if (currencyCode instanceof JSONObject2) {
            code = ((JSONObject2) currencyCode).getString("currencyCode");
        } else if (currencyCode instanceof String) {
            code = (String) currencyCode;
        }

        Object number = jsonObject.get("numberStripped");
        // Only BigDecimal, Integer and BigInteger amounts are accepted; a Long or Double amount,
        // or a missing field, reaches the UnsupportedOperationException below.
        if (number instanceof BigDecimal
                || number instanceof Integer
                || number instanceof BigInteger) {
            return (T) Money.of((Number) number, Monetary.getCurrency(code));
        }

        throw new UnsupportedOperationException();
    }

    @Override
    public void serialize(JsonSerializer serializer, Object o, Object o1, Type type, int i) {
        Money money = (Money) o;
        // A null value is written as JSON null instead of an object.
        if (money == null) {
            serializer.writeNull();
        } else {
            JsonWriter out = serializer.out;
            // The object is opened by the first field's leading '{' and closed by the explicit '}'
            // below, so the two writes and the close must stay in this order.
            out.writeNumberField('{', "numberStripped", money.getNumberStripped());
            out.writeStringField(',', "currency", money.getCurrency().getCurrencyCode());

            out.write('}');
        }
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }

}
