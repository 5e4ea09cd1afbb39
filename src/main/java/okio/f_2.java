/*
 * Interface combining Sink with a writable NIO channel. Most of its write methods return f_2, so
 * calls can be chained, while p() exposes a Buffer, m2() an OutputStream and v0 takes a Source.
 */
package okio;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface f_2 extends Sink, WritableByteChannel {
    f_2 K1(long value);

    f_2 M();

    f_2 S0(long value);

    f_2 b0();

    f_2 c2(ByteString byteString);

    @Override
    void flush();

    f_2 k0(String string);

    OutputStream m2();

    Buffer p();

    f_2 t0(String string, int beginIndex, int endIndex);

    long v0(Source source);

    f_2 write(byte[] source);

    f_2 write(byte[] source, int offset, int byteCount);

    f_2 writeByte(int value);

    f_2 writeInt(int value);

    f_2 writeShort(int value);
}
