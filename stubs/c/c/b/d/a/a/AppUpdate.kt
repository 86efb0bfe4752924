// Stand-in for Google Play's in-app update library and the Play Store behind it, under the names
// the app's shrunk build calls. The store is not here: what it offers is kept in PlayStore.
package c.c.b.d.a.a

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import c.c.b.d.a.d.InstallState
import c.c.b.d.a.d.b_2
import com.google.android.play.core.tasks.Task
import com.google.android.play.core.tasks.TaskCompletionSource

/**
 * What the store offers: update availability (1 none, 2 available) and install status (0 unknown,
 * 11 downloaded, 4 installed). Each change of the install status is told to the listeners.
 */
object PlayStore {
    var availability = 1
    val listeners = mutableListOf<b_2>()
    var installStatus = 0
        set(value) {
            field = value
            listeners.forEach { it.a(InstallState(value)) }
        }

    fun b(listener: b_2) {
        listeners.add(listener)
    }
}

/** The update manager for [c_4]: [a] is its update service, [b] takes install-state listeners. */
class c_2(@JvmField val c_4: Context) {
    @JvmField val a = n()
    @JvmField val b = PlayStore

    /** The update-info task. */
    fun a(): Task<r> {
        val flows = SparseArray<PendingIntent>()
        if (PlayStore.availability == 2) {
            val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + c_4.packageName))
            flows.put(0, PendingIntent.getActivity(c_4, 0, storePage, PendingIntent.FLAG_IMMUTABLE))
        }
        return Task(r(PlayStore.availability, PlayStore.installStatus, flows))
    }
}

/** The update info: availability [c], install status [d] and the update flows by type. */
class r(@JvmField val c: Int, @JvmField val d: Int, private val flows: SparseArray<PendingIntent>) {
    /** The PendingIntent of the update flow of these options, null when there is none. */
    fun a(options: s) = flows[options.type]
}

/** The update options; type 0 is the flexible flow. */
class s private constructor(val type: Int) {
    companion object {
        fun a(type: Int) = s(type)
    }
}

/** The update service: [a] is its connection to the store, null when there is none. */
class n {
    @JvmField val a: Connection? = Connection()

    class Connection {
        fun b(request: Runnable) = request.run()
    }

    class Logger {
        fun a(level: Int, format: String, args: Array<Any?>) =
            Log.println(level, "AppUpdateService", String.format(format, *args))
    }

    companion object {
        @JvmField val e = Logger()

        /** The path with no store to ask. */
        fun b() = e.a(Log.ERROR, "The Play Store is not here.", arrayOf())
    }
}

/** The complete-update request: installs the downloaded update and completes [task]. */
class j(service: n, error: TaskCompletionSource<Void>, private val task: TaskCompletionSource<Void>, packageName: String) : Runnable {
    override fun run() {
        if (PlayStore.installStatus == 11) PlayStore.installStatus = 4
        task.setResult(null)
    }
}
