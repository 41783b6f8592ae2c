/*
 * Writes primitive arrays through the serializer's writer, testing the runtime type in a fixed
 * order: int, short, long, boolean, float, double, byte, then char. Numeric and boolean arrays are
 * written element by element between brackets. Byte and char arrays are passed to the writer
 * whole, and a null object is handed to the writer along with the WriteNullListAsEmpty feature.
 */
package unnamed;

import java.lang.reflect.Type;

public class PrimitiveArraySerializer
        implements su
{
    public static PrimitiveArraySerializer INSTANCE = new PrimitiveArraySerializer();

    // Writes a primitive array as a JSON array; 91, 44 and 93 are '[', ',' and ']'
    @Override
    public final void c(hu serializer, Object object, Object fieldName, Type fieldType, int features)
    {
        cv writer = serializer.k;
        // The null case returns before any type test, so no bracket is written for it here.
        if (object == null) {
            writer.U(dv.WriteNullListAsEmpty);
            return;
        }
        if ((object instanceof int[]))
        {
            int[] arrayOfInt = (int[])object;
            writer.write(91);
            for (int i = 0; i < arrayOfInt.length; i++)
            {
                // A comma goes before every element except the first, so {1,2,3} gives [1,2,3] and
                // an empty array gives [].
                if (i != 0) {
                    writer.write(44);
                }
                writer.P(arrayOfInt[i]);
            }
            writer.write(93);
            return;
        }
        if ((object instanceof short[]))
        {
            short[] arrayOfShort = (short[])object;
            writer.write(91);
            for (int i = 0; i < arrayOfShort.length; i++)
            {
                if (i != 0) {
                    writer.write(44);
                }
                // Each short is widened to int and written through the same call as the int case.
                writer.P(arrayOfShort[i]);
            }
            writer.write(93);
            return;
        }
        if ((object instanceof long[]))
        {
            long[] arrayOfLong = (long[])object;
            writer.write(91);
            for (int i = 0; i < arrayOfLong.length; i++)
            {
                if (i != 0) {
                    writer.write(44);
                }
                writer.R(arrayOfLong[i]);
            }
            writer.write(93);
            return;
        }
        if ((object instanceof boolean[]))
        {
            boolean[] arrayOfBoolean = (boolean[])object;
            writer.write(91);
            for (int i = 0; i < arrayOfBoolean.length; i++)
            {
                if (i != 0) {
                    writer.write(44);
                }
                writer.o(arrayOfBoolean[i]);
            }
            writer.write(93);
            return;
        }
        if ((object instanceof float[]))
        {
            float[] arrayOfFloat = (float[])object;
            writer.write(91);
            for (int i = 0; i < arrayOfFloat.length; i++)
            {
                if (i != 0) {
                    writer.write(44);
                }
                float f = arrayOfFloat[i];
                // NaN takes its own writer call; every other value is written as its
                // Float.toString text, so 1.5f gives 1.5.
                if (Float.isNaN(f)) {
                    writer.S();
                } else {
                    writer.b(Float.toString(f));
                }
            }
            writer.write(93);
            return;
        }
        if ((object instanceof double[]))
        {
            double[] arrayOfDouble = (double[])object;
            writer.write(91);
            for (int i = 0; i < arrayOfDouble.length; i++)
            {
                if (i != 0) {
                    writer.write(44);
                }
                double d = arrayOfDouble[i];
                // Same rule as the float case: NaN gets its own call and other values go through
                // Double.toString.
                if (Double.isNaN(d)) {
                    writer.S();
                } else {
                    writer.b(Double.toString(d));
                }
            }
            writer.write(93);
            return;
        }
        if ((object instanceof byte[])) {
            // Byte arrays skip the bracket loop and are written whole by the writer.
            writer.q((byte[])object);
            return;
        }
        // Every other object is cast to char[], so any other type throws ClassCastException here.
        writer.Y((char[])object);
    }
}
