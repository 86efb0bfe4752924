package app.ui.listeners

import android.content.IntentSender
import android.util.Log
import c.c.b.d.a.a.r
import c.c.b.d.a.a.s
import com.google.android.play.core.tasks.OnSuccessListener
import com.renvotec.roposovideostatusguide.ui.MainActivity

class UpdateCheckListener<T>(val activity: MainActivity) :
    OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        // Any result that is not an r throws ClassCastException here, before any check runs.
        val res = result as r
        // The flow is launched only when c is 2 and res.a(s.a(0)) is non-null. Otherwise control
        // falls through to the d check below.
        if (res.c == 2) {
            if (res.a(s.a(0)) != null) {
                try {
                    // fails when the update manager was never created
                    MainActivity.getUpdateManager(activity)
                    val options = s.a(0)
                    if (res.a(options) == null) return

                    // launch the update flow through the pending intent of the update info
                    activity.startIntentSenderForResult(
                        res.a(options).intentSender,
                        201,
                        null,
                        0,
                        0,
                        0,
                        null
                    )
                    return
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                    return
                }
            }
        }
        // Reached only when no flow was launched.
        if (res.d == 11) {
            MainActivity.showRestartSnackbar(activity)
        } else {
            Log.e("MainActivity", "checkForAppUpdateAvailability: something else")
        }
    }
}
