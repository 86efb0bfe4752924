package app.ui.listeners

import android.content.IntentSender
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.tasks.OnSuccessListener
import com.renvotec.roposovideostatusguide.ui.MainActivity

class UpdateCheckListener<T>(val activity: MainActivity) :
    OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        // Any result that is not an AppUpdateInfo throws ClassCastException here, before any check runs.
        val res = result as AppUpdateInfo
        // The flow is launched only when updateAvailability is 2 and the update has a flow for the
        // default options. Otherwise control falls through to the installStatus check below.
        if (res.updateAvailability == 2) {
            if (res.updateFlowIntent(AppUpdateOptions.defaultOptions(0)) != null) {
                try {
                    // fails when the update manager was never created
                    MainActivity.getUpdateManager(activity)
                    val options = AppUpdateOptions.defaultOptions(0)
                    if (res.updateFlowIntent(options) == null) return

                    // launch the update flow through the pending intent of the update info
                    activity.startIntentSenderForResult(
                        res.updateFlowIntent(options).intentSender,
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
        if (res.installStatus == 11) {
            MainActivity.showRestartSnackbar(activity)
        } else {
            Log.e("MainActivity", "checkForAppUpdateAvailability: something else")
        }
    }
}
