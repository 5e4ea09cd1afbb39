package com.brisadex.brisadex.common.video

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback that resumes the given continuation with the received File.
 */
internal class FileResumeCallback(private val continuation: Continuation<File?>) : (File?) -> Unit {

    /**
     * A continuation resumes only once; a second call throws IllegalStateException.
     */
    fun onFileReady(file: File?) = continuation.resume(file)
    override fun invoke(p1: File?) = onFileReady(p1)

}
