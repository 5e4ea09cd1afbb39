/*
 * Interface combining Source with a readable NIO channel, offering typed reads, byte-string
 * matching and searching, string decoding and Buffer access through p() and J(). Only some methods
 * declare the checked EOFException (readShort, readLong, skip, readFully and others), so callers
 * must handle it on those. peek() returns another g_2.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface g_2 extends Source, ReadableByteChannel {
    boolean A0(long byteCount);
    boolean m1();
    void Q0(long byteCount);
    void X(Buffer sink, long byteCount) throws EOFException;
    long h2(Sink sink);
    InputStream q2();
    g_2 peek();

    ByteString M1();

    ByteString a1(long byteCount);

    long s1() throws EOFException;

    boolean m0(long offset, ByteString bytes);

    long Z(byte b, long fromIndex, long toIndex);
    long R(ByteString bytes);
    long a0(ByteString targetBytes);

    byte readByte();
    short readShort() throws EOFException;
    int readInt();
    long readLong() throws EOFException;
    long N0() throws EOFException;
    short K0() throws EOFException;
    int V1();
    long o2() throws EOFException;
    void skip(long byteCount) throws EOFException;
    String G1(Charset charset);
    int r2(Options options);

    String F0();
    String e0(long limit);

    byte[] j1();
    byte[] I0(long byteCount);
    void readFully(byte[] sink) throws EOFException;

    String Y0(long byteCount);

    Buffer p();

    Buffer J();
}
