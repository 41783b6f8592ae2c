/*
 * Models a packet whose first byte packs a type and flags and whose remaining length is sent as
 * base-128 digits of seven bits each. Subclasses supply getRemainingLength, readBody and
 * writePayload. read starts at the length digits, so the header byte is read beforehand, for
 * example to build a FixedHeader from it, then read hands the decoded length to readBody. write
 * emits the header byte, a byte mixing the header with the length digits, the digits themselves,
 * then the payload.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Packet framed by a fixed header byte and a variable-length remaining length.
 */
public abstract class MqttPacket {

    /**
     * Each constant carries the 4-bit code placed in the header byte's upper half; fromValue
     * returns null for a code no constant has, such as 0 or 15.
     */
    public static enum PacketType {
        // Connection handling
        CONNECT(1),
        CONNACK(2),
        // Publishing
        PUBLISH(3),
        PUBACK(4),
        QUERY(5),
        QUERYACK(6),
        QUERYCON(7),
        SUBSCRIBE(8),
        SUBACK(9),
        UNSUBSCRIBE(10),
        UNSUBACK(11),
        PINGREQ(12),
        PINGRESP(13),
        DISCONNECT(14);

        public final int value;

        PacketType(int value) {
            this.value = value;
        }

        public static int getValue(PacketType type) {
            return type.value;
        }

        public static PacketType fromValue(int value) {
            for (PacketType packetType : PacketType.values()) {
                if (packetType.value == value) {
                    return packetType;
                }
            }
            return null;
        }
    }

    public static class FixedHeader {

        public PacketType type;
        public boolean retain;
        public QualityOfService qos = QualityOfService.AT_MOST_ONCE;
        public boolean dup;

        public FixedHeader(PacketType type, boolean retain, QualityOfService qos, boolean dup) {
            this.type = type;
            this.retain = retain;
            this.qos = qos;
            this.dup = dup;
        }

        /**
         * Bit 0 is retain, bits 1-2 the QoS value, bit 3 dup and bits 4-7 the type: 0x32 gives
         * type 3 (PUBLISH), QoS value 1, retain and dup false. The mask after the shift drops sign
         * bits of a negative byte.
         */
        public FixedHeader(byte firstByte) {
            retain = (firstByte & 0x01) > 0;
            qos = QualityOfService.fromValue((firstByte & 0x06) >> 1);
            dup = (firstByte & 0x08) > 0;
            type = PacketType.fromValue(firstByte >> 4 & 0x0f);
        }

        /**
         * Reverses the decoding above: PUBLISH with QoS value 1 and retain set gives 0x30 | 0x02 |
         * 0x01 = 0x33. type must not be null, since getValue reads its field.
         */
        public final byte encode() {
            byte b = (byte) (PacketType.getValue(type) << 4);
            b = (byte) (b | (retain ? 1 : 0));
            b = (byte) (b | qos.value << 1);
            b = (byte) (b | (dup ? 0x08 : 0));
            return b;
        }

        public static byte toByte(FixedHeader header) {
            return header.encode();
        }

        public PacketType getType() { return type; }

        public static PacketType typeOf(FixedHeader header) { return header.type; }

        @Override
        public String toString() {
            return "Header [type=" + type + ", retain=" + retain + ", qos=" + qos + ", dup=" + dup + "]";
        }
    }

    /**
     * Set by write before any following byte is produced, because writeVariableHeader mixes this
     * value into its output.
     */
    public byte headerByte;
    public final FixedHeader header;

    public MqttPacket(FixedHeader header) {
        this.header = header;
    }

    public MqttPacket(PacketType type) {
        header = new FixedHeader(type, false, QualityOfService.AT_MOST_ONCE, false);
    }

    /**
     * The default 0 makes writeRemainingLength emit a single 0x00 digit.
     */
    public int getRemainingLength() {
        return 0;
    }

    public void readBody(InputStream in, int remainingLength) throws IOException {}

    public void writePayload(OutputStream out) throws IOException {}

    public PacketType getType() { return FixedHeader.typeOf(header); }

    public final void read(InputStream in) throws IOException {
        int remainingLength = readVarInt(in);
        readBody(in, remainingLength);
    }

    /**
     * Each byte adds its low seven bits times a growing power of 128 while the top bit is set:
     * 0xC1 then 0x02 gives 65 + 2*128 = 321. A stream ending mid-number throws EOFException.
     */
    public final int readVarInt(InputStream in) throws IOException {
        int s = 0;
        int position = 1;
        int b;
        do {
            b = in.read();
            if (b == -1) {
                throw new EOFException();
            }
            s += (b & 0x7f) * position;
            position *= 128;
        } while ((b & 0x80) > 0);
        return s;
    }

    public final void write(OutputStream out) throws IOException {
        // This must come first: writeVariableHeader reads headerByte, so moving this line after it
        // would mix in a stale value.
        headerByte = FixedHeader.toByte(header);
        out.write(headerByte);
        writeVariableHeader(out);
        writeRemainingLength(out);
        writePayload(out);
    }

    // Writes the header byte XOR-ed with every encoded digit of the remaining length.
    public final void writeVariableHeader(OutputStream out) throws IOException {
        int x = getRemainingLength();
        int encodedByte = headerByte;
        // For length 0 the single digit is 0 and the output equals the header byte; for 321 it is
        // headerByte ^ 0xC1 ^ 0x02 in its low eight bits, which is all out.write keeps.
        do {
            byte digit = (byte) (x & 0x7f);
            x = x >> 7;
            if (x > 0) {
                digit = (byte) (digit | 0x80);
            }
            encodedByte ^= digit;
        } while (x > 0);

        out.write(encodedByte);
    }

    /**
     * Produces the same digits readVarInt consumes: 321 is written as 0xC1 then 0x02, with the top
     * bit marking that more digits follow.
     */
    public final void writeRemainingLength(OutputStream out) throws IOException {
        int x = getRemainingLength();
        do {
            byte digit = (byte) (x & 0x7f);
            x = x >> 7;
            if (x > 0) digit |= 0x80;
            out.write(digit);
        } while (x > 0);
    }
}
