package app.gif

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ForwardingSource
import okio.Source

/**
 * Forwarding source that watches GIF data for graphics control extensions
 * and rewrites their frame delay to 10 centiseconds whenever the declared
 * delay is below 2 centiseconds. All other bytes pass through unchanged.
 */
internal class GraphicControlStrippingSource(delegate: Source) : ForwardingSource(delegate) {

  private val buffer = Buffer()

  private fun requireBytes(count: Long): Boolean {
    if (buffer.size >= count) return true
    val missing = count - buffer.size
    // A single upstream read fills the gap, so a short read returns false even if more data would
    // arrive later.
    return super.read(buffer, missing) == missing
  }

  /**
   * Buffer.read returns -1 when empty; clamping keeps that from lowering the running count.
   */
  private fun readBuffered(sink: Buffer, byteCount: Long): Long = buffer.read(sink, byteCount).coerceAtLeast(0L)

  override fun read(sink: Buffer, byteCount: Long): Long {
    // Prefill up to byteCount so the marker scan sees that much data.
    requireBytes(byteCount)
    if (buffer.size == 0L) return if (byteCount == 0L) 0L else -1L

    var bytesRead = 0L
    while (true) {
      val markerPos = findMarker(blockMarker)
      if (markerPos == -1L) break

      // Copies everything through the end of the marker; a marker at offset 6 moves 10 bytes.
      bytesRead += readBuffered(sink, markerPos + 4)

      // The buffer now starts at the packed fields byte, followed by the
      // little-endian delay, the transparent color index and the block
      // terminator. Only a complete block with a delay below 2 is rewritten.
      if (requireBytes(5) && buffer[4] == 0.toByte()) {
        // Little-endian: bytes 01 00 give a delay of 1.
        val delay = (buffer[2].toUByte().toInt() shl 8) or buffer[1].toUByte().toInt()
        if (delay < 2) {
          sink.writeByte(buffer[0].toInt()) // packed fields, unchanged
          sink.writeByte('\n'.code) // delay low byte: 10 centiseconds
          sink.writeByte(0) // delay high byte
          // Drop the original packed fields and delay bytes; the transparent
          // color index and terminator stay in the buffer.
          buffer.skip(3)
        }
      }
    }

    if (bytesRead < byteCount) {
      bytesRead += readBuffered(sink, byteCount - bytesRead)
    }

    // -1 signals the end of the stream only when nothing was copied.
    return if (bytesRead == 0L) -1L else bytesRead
  }

  /** Find the first occurrence of [bytes] at or after the buffer's start. */
  private fun findMarker(bytes: ByteString): Long {
    var offset = -1L
    while (true) {
      // Resume one byte past the last candidate so an overlapping match is not skipped.
      offset = buffer.indexOf(bytes[0], offset + 1L)
      if (offset == -1L) return -1L
      if (requireBytes(bytes.size.toLong()) && buffer.rangeEquals(offset, bytes)) return offset
    }
  }

  private companion object {
    /** `00 21 F9 04`: a block terminator followed by the start of a graphics control extension. */
    val blockMarker: ByteString = "0021F904".decodeHex()
  }
}
