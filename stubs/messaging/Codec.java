// Stand-in for the Flutter engine's method codec, written on Java serialization. A call is
// {method, arguments}, a success envelope {result} and an error envelope {code, message, details}.
package messaging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

public final class Codec {
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new Object[]{result});
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encode(new Object[]{code, message, details});
    }

    public ByteBuffer encode(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("Value cannot be encoded", e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public Object decode(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Message cannot be decoded", e);
        }
    }
}
