/*
 * Test helpers: find walks the view tree depth first and returns the first shown TextView, buttons
 * included, whose text matches exactly; click throws when nothing matches.
 */
package com.renvotec.roposovideostatusguide.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The shown view under [view] whose text is [text], or null. */
fun find(view: View, text: String): View? = when {
    view is TextView && view.isShown && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

fun click(activity: Activity, text: String) = find(activity.window.decorView, text)!!.performClick()
