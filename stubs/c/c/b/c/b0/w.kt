// Stand-in for Material's snackbar action click listener, as the app's shrunk build names it: it
// runs the action's listener, then dismisses the snackbar.
package c.c.b.c.b0

import android.view.View
import com.google.android.material.snackbar.Snackbar

class w(private val snackbar: Snackbar, private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onClick(view)
        snackbar.dismiss()
    }
}
