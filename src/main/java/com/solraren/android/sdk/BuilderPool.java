package com.solraren.android.sdk;

import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Each thread keeps at most one idle builder, which is reused across compilations.
 */
public final class BuilderPool {

    @NonNull
    public static CompilerBuilder obtainBuilder(@NonNull CompilerRoot root) {
        // Builders may only be obtained on a thread that has a looper.
        Objects.requireNonNull(Looper.myLooper());
        CompilerBuilder builder = CompilerBuilder.pool.get();
        if (builder == null) {
            builder = new CompilerBuilder();
        } else {
            // Make sure we do not reuse the same builder.
            CompilerBuilder.pool.set(null);
        }
        // A new builder and one reset by build() both hold state 0; any other state fails here.
        builder.checkState(0);
        builder.state = CompilerBuilder.ROOT;
        builder.root = root;
        return builder;
    }
}
