/*
 * Adapts ReaderUtils.readPoint to ValueParser. It has no fields, so the single shared INSTANCE
 * serves all callers.
 */
package unnamed;

import android.graphics.PointF;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF parse(ValueReader reader, float scale) throws ValueReaderException {
        return ReaderUtils.readPoint(reader, scale);
    }
}
