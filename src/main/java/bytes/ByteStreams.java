package bytes;

import com.google.common.base.Preconditions;

import com.google.common.math.IntMath;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

/**
 * Provides utility methods for working with byte arrays and I/O streams.
 */

public abstract class ByteStreams
{
  /**
   * Discards every byte but still checks its arguments, so a null array fails just as it would on
   * a real stream.
   */
  private static final OutputStream NULL_OUTPUT_STREAM =
    new OutputStream() {
      /** Discards the specified byte. */
      @Override
      public void write(int b) {
      }

      /** Discards the specified byte array. */
      @Override
      public void write(byte[] b) {
        Preconditions.checkNotNull(b);
      }

      /** Discards the specified byte array. */
      @Override
      public void write(byte[] b, int off, int len) {
        Preconditions.checkNotNull(b);
        Preconditions.checkPositionIndexes(off, off + len, b.length);
      }

      @Override
      public String toString() {
        return "ByteStreams.nullOutputStream()";
      }
    };

  /**
   * Returns the concatenation of the given byte chunks.
   *
   * @param size the size of the concatenated chunks. Must equal the total number of bytes in the
   *             chunks.
   */
  private static byte[] concatChunks(Queue<byte[]> chunks, int size) {
    if (chunks.isEmpty()) {
      return new byte[0];
    }
    byte[] result = chunks.remove();

    // A single chunk that exactly fills size is returned without copying.
    if (result.length == size) {
      return result;
    }
    int remaining = size - result.length;
    // copyOf keeps the first chunk and pads it to size. Later chunks fill the rest, and the last
    // one may be only partly used, hence the min.
    result = Arrays.copyOf(result, size);
    while (remaining > 0) {
      byte[] chunk = chunks.remove();
      int count = Math.min(remaining, chunk.length);
      System.arraycopy(chunk, 0, result, (size - remaining), count);
      remaining -= count;
    }
    return result;
  }

  /**
   * Reads all bytes from an input stream into a byte array. The given input stream is not closed.
   *
   * @param in the input stream to read from
   * @return a byte array containing all the bytes from the stream
   * @throws IOException if an I/O error occurs
   */
  public static byte[] toByteArray(InputStream in) throws IOException
  {
    Preconditions.checkNotNull(in);
    return readChunks(in, new ArrayDeque<>(20), 0);
  }


  /**
   * Reads chunks of bytes from the input stream until EOF and returns the concatenated chunks.
   * Chunks grow in size up to a fixed limit.
   *
   * @param in the input to read from
   * @param chunks the queue of chunks to which to add the chunks
   * @param totalBytes the number of bytes read so far
   */
  private static byte[] readChunks(InputStream in, Queue<byte[]> chunks, int totalBytes)
    throws IOException
  {
    // With 0 bytes read the first chunk is 128 bytes. With 3000 bytes read it is 2048*2=4096
    // bytes, capped at 8192.
    int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(totalBytes) * 2));

    while(totalBytes < Integer.MAX_VALUE - 8) {
      // Stay below the maximum array size
      int bytesToRead = Math.min(chunkSize, (Integer.MAX_VALUE - 8) - totalBytes);

      byte[] chunk = new byte[bytesToRead];
      chunks.add(chunk);

      int bytesRead = 0;

      while (bytesRead < bytesToRead) {
        int read = in.read(chunk, bytesRead, bytesToRead - bytesRead);
        if (read == -1) {
          // totalBytes counts only the bytes actually read, so the unused tail of the last chunk
          // is dropped.
          return concatChunks(chunks, totalBytes);
        }
        bytesRead += read;
        totalBytes += read;
      }

      // Grow the chunk size for the next chunk
      chunkSize = IntMath.saturatedMultiply(chunkSize, (chunkSize < 4096 ? 4 : 2));
    }

    // Data left after the size limit was reached
    if(in.read() != -1) {
      throw new OutOfMemoryError("input is too large to fit in a byte array");
    }

    return concatChunks(chunks, Integer.MAX_VALUE - 8);
  }
}
