/*
 * Converts crash models into protobuf messages for analytics, and into a small event object. The
 * conversion starts at Crash.toAnalyticsProto, which builds the crash context, marks the OS as
 * Android, then branches on the concrete thread report type. Each report type is wrapped in a
 * shared ThreadReportProto, set through either setAndroid or setReactNative. The nested converters
 * for stack traces, frames, threads, exceptions and app info are called by their parents, so the
 * proto tree follows the model tree. Every converter only reads its receiver and builds a new
 * message, with no shared state.
 */
package com.solraren.android.error.analysis.internal.crash

import com.solraren.android.common.error.analysis.Crash
import com.solraren.android.common.error.analysis.Crash.CrashContext
import com.solraren.android.common.error.analysis.ThreadReport.AndroidThreadReport
import com.solraren.android.common.error.analysis.ThreadReport.ReactNativeThreadReport
import com.solraren.android.sdk.AndroidThreadReportProto
import com.solraren.android.sdk.CrashContextProto
import com.solraren.android.sdk.CrashProto
import com.solraren.android.sdk.CrashSrEvent
import com.solraren.android.sdk.ReactNativeThreadReportProto
import com.solraren.android.sdk.ThreadReportProto

fun AndroidThreadReport.ExceptionData.toAnalyticsProto(): AndroidThreadReportProto.ErrorStackTraceProto.ExceptionDataProto =
    AndroidThreadReportProto.ErrorStackTraceProto.ExceptionDataProto.newBuilder()
        .setMessage(message)
        .setClazz(clazz)
        .build()

/**
 * The proto's thread id setter takes an Int, so threadId is converted with toInt() here and in
 * ThreadDataProto. Frames keep their list order through map.
 */
fun AndroidThreadReport.ErrorStackTrace.toAnalyticsProto(): AndroidThreadReportProto.ErrorStackTraceProto =
    AndroidThreadReportProto.ErrorStackTraceProto.newBuilder()
        .setThreadId(threadId.toInt())
        .setOverflowCount(overflowCount)
        .addAllFrames(frames.map { it.toAnalyticsProto() })
        .apply {
            // Exception and cause are optional. When either is null, its field is simply left
            // unset, because protobuf-java builder setters throw on null.
            exception?.let { setException(it.toAnalyticsProto()) }
            cause?.let { setCause(it.toAnalyticsProto()) }
        }
        .build()

/**
 * Each frame's fields go into an inner FrameProto, which is wrapped in a StackFrameProto.
 */
fun AndroidThreadReport.Frame.toAnalyticsProto(): AndroidThreadReportProto.StackFrameProto =
    AndroidThreadReportProto.StackFrameProto.newBuilder()
        .setFrame(
            AndroidThreadReportProto.FrameProto.newBuilder()
                .setFrameId(frameId)
                .setFile(file)
                .setClazz(clazz)
                .setMethod(method)
                .setLine(line)
                .setRepeatedCount(repeatedCount)
                .build(),
        )
        .build()

fun AndroidThreadReport.ThreadData.toAnalyticsProto(): AndroidThreadReportProto.ThreadDataProto =
    AndroidThreadReportProto.ThreadDataProto.newBuilder()
        .setThreadId(threadId.toInt())
        .setThreadName(threadName)
        .addAllFrames(frames.map { it.toAnalyticsProto() })
        .build()

/**
 * These private React Native converters are reached only through
 * ReactNativeThreadReport.toAnalyticsProto.
 */
private fun ReactNativeThreadReport.AppInfo.toAnalyticsProto() =
    ReactNativeThreadReportProto.AppInfoProto.newBuilder()
        .setBuildNumber(buildNumber)
        .setPackageName(packageName)
        .setVersion(version)
        .also {
            // Only jsVersion is guarded against null. The other app info fields are passed to
            // their setters as they are.
            jsVersion?.let { value -> it.setJsVersion(value) }
        }
        .build()

private fun ReactNativeThreadReport.Exception.toAnalyticsProto() =
    ReactNativeThreadReportProto.ExceptionProto.newBuilder()
        .setDescription(description)
        .setType(type)
        .addAllFrames(frames.map { it.toAnalyticsProto() })
        .build()

private fun ReactNativeThreadReport.Frame.toAnalyticsProto() =
    ReactNativeThreadReportProto.FrameProto.newBuilder()
        .setColumn(column)
        .setFile(file)
        .setFrameId(frameId)
        .setLineNumber(lineNumber)
        .setMethodName(methodName)
        .build()

/**
 * Inside apply, bare property names refer to the builder. The this@toAnalyticsProto label is
 * needed to read the source CrashContext, and dropping it would assign each builder property to
 * itself.
 */
fun CrashContext.toAnalyticsProto(): CrashContextProto =
    CrashContextProto.newBuilder()
        .apply {
            this.projectId = this@toAnalyticsProto.projectId
            this.sessionNumber = this@toAnalyticsProto.sessionNumber
            this.viewNumber = this@toAnalyticsProto.viewNumber
            this.userId = this@toAnalyticsProto.userId
            this.errorSource = this@toAnalyticsProto.errorSource
        }
        .build()

/**
 * The when has no else branch, so it compiles only if Android and React Native are the only
 * possible report types. Adding another subtype would make this expression fail to compile until a
 * branch is added.
 */
fun Crash.toAnalyticsProto(): CrashProto =
    CrashProto.newBuilder()
        .setContext(context.toAnalyticsProto())
        // Marks the crash as coming from the Android OS
        .setOsAndroid()
        .setCrashId(crashId)
        .setRelativeTime(relativeTime)
        .setThreadReport(
            when (val report = threadReport) {
                is AndroidThreadReport -> report.toAnalyticsProto()
                is ReactNativeThreadReport -> report.toAnalyticsProto()
            },
        )
        .build()

/**
 * The error stack trace and every thread's data are converted, under the package, version and
 * mapping version.
 */
fun AndroidThreadReport.toAnalyticsProto(): ThreadReportProto =
    ThreadReportProto.newBuilder()
        .setAndroid(
            AndroidThreadReportProto.newBuilder()
                .setPackageName(packageName)
                .setApplicationVersion(applicationVersion)
                .setErrorStackTrace(errorStackTrace.toAnalyticsProto())
                .setMappingVersion(mappingVersion)
                .addAllThreads(threads.map { it.toAnalyticsProto() })
                .build(),
        )
        .build()

/**
 * Holds app info, the single exception with its frames, and the report's timestamp.
 */
fun ReactNativeThreadReport.toAnalyticsProto(): ThreadReportProto =
    ThreadReportProto.newBuilder()
        .setReactNative(
            ReactNativeThreadReportProto.newBuilder()
                .setAppInfo(appInfo.toAnalyticsProto())
                .setException(exception.toAnalyticsProto())
                .setTimestamp(timestamp)
                .build(),
        )
        .build()

/**
 * Unlike the proto conversion, the event carries no thread report. It keeps only the timing
 * fields, the crash id, and the error source taken from the context.
 */
fun Crash.toSrEvent(): CrashSrEvent {
    return CrashSrEvent(
        timestamp = timestamp,
        crashId = crashId,
        relativeTime = relativeTime,
        errorSource = context.errorSource,
    )
}
