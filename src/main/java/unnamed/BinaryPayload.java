/*
 * Carries a public byte array that getData returns directly.
 */
package unnamed;

public class BinaryPayload {

    public byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setEncoding(String encoding) {
    }
}
