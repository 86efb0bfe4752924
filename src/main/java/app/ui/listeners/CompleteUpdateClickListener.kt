package app.ui.listeners

import android.util.Log
import android.view.View
import com.google.android.play.core.appupdate.AppUpdateService
import com.google.android.play.core.appupdate.CompleteUpdateRequest
import com.google.android.play.core.tasks.TaskCompletionSource
import com.renvotec.roposovideostatusguide.ui.MainActivity

class CompleteUpdateClickListener(val activity: MainActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (MainActivity.getUpdateManager(activity) != null) {
            val updateManager = MainActivity.getUpdateManager(activity)
            val updateService = updateManager.updateService
            val packageName = updateManager.context.packageName
            // When updateService.connection is null, only playStoreNotFound() runs and no completion
            // request is sent.
            if (updateService.connection == null) {
                AppUpdateService.playStoreNotFound()
            } else {
                // ask the update service to complete the downloaded update
                AppUpdateService.logger.log(Log.INFO, "completeUpdate(%s)", arrayOf<Any?>(packageName))
                // The same task is passed twice to CompleteUpdateRequest, along with this app's package name.
                val task = TaskCompletionSource<Void>()
                updateService.connection.send(CompleteUpdateRequest(updateService, task, task, packageName))
            }
        }
    }
}
