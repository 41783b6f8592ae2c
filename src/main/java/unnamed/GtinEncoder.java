/*
 * Builds a GS1 element string for a GTIN, led by application identifier "(01)", then reads the
 * remaining data after bit 48.
 */
package unnamed;

public final class GtinEncoder extends Gs1Encoder {
    public GtinEncoder(Gs1Context gs1Context) {
        super(gs1Context);
    }

    @Override
    public String encode() throws ReadFailedException, BadFormatException {
        StringBuilder sb = new StringBuilder();
        sb.append("(01)");
        // This records 4, the offset just past "(01)", before any digits are appended, and passes
        // it to appendGtin.
        int length = sb.length();
        sb.append(getBitDecoder().readNumber(4, 4));
        appendGtin(sb, 8, length);
        return getBitDecoder().decodeRest(sb, 48);
    }
}
