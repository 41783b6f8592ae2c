/*
 * A packet carrying a timestamp, a key, a value string and a raw byte payload. writeTo and
 * readFrom use the same order. They handle timestamp, key and value through the data streams, then
 * the superclass part, then the payload, whose length readFrom derives from encodedSize.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NamedDataPacket extends PayloadPacket {
	public long timestamp;
	public String key;
    public String value;
	public byte[] data;

	public NamedDataPacket(String key, String data, String topic) {
		this(key, PacketUtils.toBytes(data), topic);
	}

	@Override
	public int getEncodedSize() {
		// encoded key + timestamp + encoded value + 2 + data
		return PacketUtils.toBytes(key).length + 8 + PacketUtils.toBytes(value).length + 2 + data.length;
	}

	@Override
	public void readFrom(InputStream in, int encodedSize) throws IOException {
		DataInputStream dis = new DataInputStream(in);
		timestamp = dis.readLong();
		key = dis.readUTF();
		value = dis.readUTF();

		int size = 8 + PacketUtils.toBytes(key).length + PacketUtils.toBytes(value).length;
		super.readFrom(in, encodedSize);

		// The payload length is what remains after the fields and 2 extra bytes: with encodedSize
		// 40 and a key and value of 5 bytes each, size is 18, so 40 - (18 + 2) = 20 bytes.
		int dataLength = encodedSize - (size + 2);
		if (dataLength < 0) {
			throw new IOException("Invalid packet size: " + encodedSize);
		}
		data = new byte[dataLength];
		dis.readFully(data);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		DataOutputStream dos = new DataOutputStream(out);
		dos.writeLong(timestamp);
		dos.writeUTF(key);
		dos.writeUTF(value);
		dos.flush();

		super.writeTo(out);
		dos.write(data);
		dos.flush();
	}

	public NamedDataPacket(String key, byte[] data, String value) {
		super(MqttPacket.PacketType.QUERY);
		this.key = key;
		this.value = value;
		this.data = data;
		this.timestamp = 0x00FFL;
	}

	public NamedDataPacket(MqttPacket.FixedHeader fixedHeader) {
		super(fixedHeader);
	}

}
