package unnamed;

import java.lang.reflect.Type;

public class CharacterSerializer implements su, ps {

	public final static CharacterSerializer INSTANCE = new CharacterSerializer();

    @Override
    @SuppressWarnings("unchecked")
	public <T> T b(mr parser, Type clazz, Object fieldName) {
        Object value = parser.J();
        if (value == null) return null;

        return (T) vv.n(value);
    }

    @Override
    public void c(hu serializer, Object object, Object fieldName, Type fieldType, int features) {
        cv out = serializer.k;

        Character value = (Character) object;

        if (value == null) {
            out.W("");
            return;
        }

        if (value == 0) {
            out.W("\u0000");
        } else {
            out.W(value.toString());
        }
    }

    @Override
	public int e() {
		return 4;
	}
}
