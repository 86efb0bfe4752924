/*
 * Starts the app as a launcher would, then prints the visible view tree.
 */
package com.renvotec.roposovideostatusguide.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start of the app, not a test: does the device launcher's part and prints the screen that
 * shows. Run it with `mvn test -Dtest=StartExample`.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric builds this intent from the manifest's launcher activity; !! fails if the
        // app declares none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Loading the class by name means whichever screen the manifest marks as launcher is the
        // one built.
        val screen = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        // Advances 3300 ms so the printout shows the screen after its delayed views appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300))
        show(activity.window.decorView, "")
    }

    private fun show(view: View, indent: String) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown) return
        // Each printed line is the indent, the id's entry name or - when the view has none, the
        // class name, and the text for text views; children get two more spaces.
        val id = if (view.id == View.NO_ID) "-" else view.resources.getResourceEntryName(view.id)
        println("$indent$id ${view.javaClass.simpleName} ${(view as? TextView)?.text ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
