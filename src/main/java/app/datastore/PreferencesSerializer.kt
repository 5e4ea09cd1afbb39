/*
 * Reads preferences from a stream through f_2.R and rethrows an InvalidProtocolBufferException as
 * a CorruptionException, with the original as its cause. Any other exception propagates unchanged.
 */
package app.datastore

import T1.f_2
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

/**
 * Reads stored preferences protos from a stream.
 */
public abstract class PreferencesSerializer public constructor() {
    public companion object {
        public fun readFrom(input: InputStream): f_2 {
            try {
                return f_2.R(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }
}
