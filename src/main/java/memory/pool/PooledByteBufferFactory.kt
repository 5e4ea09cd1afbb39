/*
 * Implements the image pipeline's PooledByteBufferFactory on top of a MemoryChunkPool. Each buffer
 * is made by writing into a MemoryPooledByteBufferOutputStream backed by that pool, then turning
 * the stream into a PooledByteBuffer. Input streams go through the injected PooledByteStreams
 * copier. Each stream is closed in a finally block after its buffer is taken, whether or not the
 * write or copy succeeds.
 */
package memory.pool

import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream
import com.facebook.imagepipeline.memory.MemoryChunkPool
import com.facebook.common.internal.Throwables
import com.facebook.common.memory.PooledByteBufferFactory as ByteBufferFactory
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteStreams
import java.io.IOException
import java.io.InputStream

class PooledByteBufferFactory(
        private val pool: MemoryChunkPool,
        private val pooledByteStreams: PooledByteStreams) : ByteBufferFactory {

    override fun newOutputStream(size: Int): MemoryPooledByteBufferOutputStream {
        return MemoryPooledByteBufferOutputStream(pool, size)
    }

    override fun newOutputStream(): MemoryPooledByteBufferOutputStream {
        return MemoryPooledByteBufferOutputStream(pool)
    }

    /**
     * Produces a buffer holding size zero bytes by copying a fresh zero-filled array.
     */
    override fun newByteBuffer(size: Int): PooledByteBuffer = newByteBuffer(ByteArray(size))

    override fun newByteBuffer(bytes: ByteArray): PooledByteBuffer {
        // The stream is sized to the array up front, so the single write fits its starting
        // capacity.
        val pooledOutputStream = MemoryPooledByteBufferOutputStream(pool, bytes.size)
        try {
            pooledOutputStream.write(bytes, 0, bytes.size)
            return pooledOutputStream.toByteBuffer()
        } catch (ioe: IOException) {
            // An IOException is rethrown as an unchecked exception.
            throw Throwables.propagate(ioe)
        } finally {
            pooledOutputStream.close()
        }
    }

    /**
     * size only sets the stream's starting capacity; the copy reads the input to its end.
     */
    override fun newByteBuffer(inputStream: InputStream, size: Int): PooledByteBuffer {
        val pooledOutputStream = MemoryPooledByteBufferOutputStream(pool, size)
        try {
            return copyStream(inputStream, pooledOutputStream)
        } finally {
            pooledOutputStream.close()
        }
    }

    override fun newByteBuffer(inputStream: InputStream): PooledByteBuffer {
        val pooledOutputStream = MemoryPooledByteBufferOutputStream(pool)
        try {
            return copyStream(inputStream, pooledOutputStream)
        } finally {
            pooledOutputStream.close()
        }
    }


    /**
     * Does not close the stream; the callers above close it after the buffer is taken.
     */
    fun copyStream(inputStream: InputStream, pooledOutputStream: MemoryPooledByteBufferOutputStream): PooledByteBuffer {
        pooledByteStreams.copy(inputStream, pooledOutputStream)

        return pooledOutputStream.toByteBuffer()
    }
}
