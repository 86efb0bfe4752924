package app.ui.listeners

import android.view.View
import c.c.b.d.a.a.j
import c.c.b.d.a.a.n
import com.google.android.play.core.tasks.TaskCompletionSource
import com.renvotec.roposovideostatusguide.ui.MainActivity

class CompleteUpdateClickListener(val activity: MainActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (MainActivity.getUpdateManager(activity) != null) {
            val updateManager = MainActivity.getUpdateManager(activity)
            val updateService = updateManager.a
            val packageName = updateManager.c_4.packageName
            // When updateService.a is null, only n.b() runs and no completion request is sent.
            if (updateService.a == null) {
                n.b()
            } else {
                // ask the update service to complete the downloaded update
                n.e.a(4, "completeUpdate(%s)", arrayOf<Any?>(packageName))
                // The same task is passed twice to j, along with this app's package name.
                val task = TaskCompletionSource<Void>()
                updateService.a.b(j(updateService, task, task, packageName))
            }
        }
    }
}
