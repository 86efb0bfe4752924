// Stand-in for Google Play's in-app update library and the Play Store behind it.
package com.google.android.play.core.appupdate

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.tasks.Task
import com.google.android.play.core.tasks.TaskCompletionSource

/**
 * What the store offers: update availability (1 none, 2 available) and install status (0 unknown,
 * 11 downloaded, 4 installed). Each change of the install status is told to the listeners.
 */
object PlayStore {
    /**
     * The store is shared fields read by the manager; setting the status tells every registered
     * listener at once.
     */
    var availability = 1
    val listeners = mutableListOf<InstallStateUpdatedListener>()
    var installStatus = 0
        set(value) {
            field = value
            listeners.forEach { it.onStateUpdate(InstallState(value)) }
        }

    fun registerListener(listener: InstallStateUpdatedListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: InstallStateUpdatedListener) {
        listeners.remove(listener)
    }
}

object AppUpdateManagerFactory {
    fun create(context: Context) = AppUpdateManager(context)
}

class AppUpdateManager(val context: Context) {
    val updateService = AppUpdateService()
    val listenerRegistry = PlayStore

    /**
     * Unlike Play's asynchronous store query, this is built at once from PlayStore, and only type
     * 0 gets a flow intent.
     */
    val appUpdateInfo: Task<AppUpdateInfo>
        get() {
            val flows = SparseArray<PendingIntent>()
            if (PlayStore.availability == 2) {
                val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                flows.put(0, PendingIntent.getActivity(context, 0, storePage, PendingIntent.FLAG_IMMUTABLE))
            }
            return Task(AppUpdateInfo(PlayStore.availability, PlayStore.installStatus, flows))
        }
}

class AppUpdateInfo(val updateAvailability: Int, val installStatus: Int, private val flows: SparseArray<PendingIntent>) {
    fun updateFlowIntent(options: AppUpdateOptions) = flows[options.appUpdateType]
}

/** The update options; type 0 is the flexible flow. */
class AppUpdateOptions private constructor(val appUpdateType: Int) {
    companion object {
        fun defaultOptions(appUpdateType: Int) = AppUpdateOptions(appUpdateType)
    }
}

class AppUpdateService {
    val connection: Connection? = Connection()

    class Connection {
        fun send(request: Runnable) = request.run()
    }

    class Logger {
        fun log(level: Int, format: String, args: Array<Any?>) =
            Log.println(level, "AppUpdateService", String.format(format, *args))
    }

    companion object {
        val logger = Logger()

        fun playStoreNotFound() = logger.log(Log.ERROR, "The Play Store is not here.", arrayOf())
    }
}

/** Installs the downloaded update and completes [task]. */
class CompleteUpdateRequest(service: AppUpdateService, error: TaskCompletionSource<Void>, private val task: TaskCompletionSource<Void>, packageName: String) : Runnable {
    /**
     * Ignores service, error and package; unlike Play's, restarts no app.
     */
    override fun run() {
        if (PlayStore.installStatus == 11) PlayStore.installStatus = 4
        task.setResult(null)
    }
}
