/*
 * Builds Crashlytics process-detail records, either from explicit values or from the
 * ActivityManager's list of running processes that share this app's uid. getCurrentProcessInfo
 * looks for the calling pid in that list. When the pid is absent, it falls back to a record built
 * from the name the platform reports, with importance 0 and not flagged as default.
 */
package app.crashlytics2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails as ProcessInfo

object ProcessInfoProvider {

    /**
     * On API 33 and above the name comes from Process.myProcessName(); below that it comes from
     * Application.getProcessName(), and a null becomes an empty string.
     */
    private fun currentProcessName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else {
            Application.getProcessName() ?: ""
        }

    /**
     * Delegates with the default flag left at false, so these records are never marked as the
     * default process.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int,
    ): ProcessInfo = buildProcessInfo(
        processName = processName,
        pid = pid,
        importance = importance,
    )

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessInfo = ProcessInfo.builder()
        .setProcessName(processName)
        .setPid(pid)
        .setImportance(importance)
        .setDefaultProcess(isDefaultProcess)
        .build()

    fun getSameUidProcesses(context: Context): List<ProcessInfo> {

        // The uid selects which running processes are kept, and the manifest process name decides
        // which one counts as the default process.
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName

        val am = context
            .getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // A missing service or a null list gives an empty result, and null entries are dropped
        // before the uid filter.
        val running = (am?.runningAppProcesses ?: emptyList())
            .filterNotNull()
            .filter { it.uid == myUid }

        return running.map { info ->

            ProcessInfo.builder()
                .setProcessName(info.processName)
                .setPid(info.pid)
                .setImportance(info.importance)
                .setDefaultProcess(info.processName == myProcessName)
                .build()
        }
    }

    fun getCurrentProcessInfo(context: Context): ProcessInfo {

        val pid = Process.myPid()

        // For example, if pid 4120 is not in the list, the fallback record holds pid 4120 and
        // importance 0.
        return getSameUidProcesses(context)
            .firstOrNull { it.pid == pid }
            ?: buildProcessInfo(
                processName = currentProcessName(),
                pid = pid,
                isDefaultProcess = false,
            )
    }
}
