// Stand-in for Material's Snackbar and its content view, under the names the app's shrunk build
// calls: h makes one, c_4 is its view, t says it has an action, i shows it.
package com.google.android.material.snackbar

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class SnackbarContentLayout(context: Context) : LinearLayout(context) {
    val messageView = TextView(context)
    val actionView = Button(context)

    init {
        actionView.visibility = View.GONE
        addView(messageView)
        addView(actionView)
    }
}

class Snackbar private constructor(private val parent: ViewGroup, text: CharSequence) {
    @JvmField val c_4 = FrameLayout(parent.context)
    @JvmField var t = false

    init {
        val content = SnackbarContentLayout(parent.context)
        content.messageView.text = text
        c_4.setBackgroundColor(Color.LTGRAY)
        c_4.addView(content)
    }

    fun i() {
        parent.addView(c_4, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
    }

    fun dismiss() {
        parent.removeView(c_4)
    }

    companion object {
        /** Makes a snackbar at the bottom of the screen that [view] is on. */
        fun h(view: View?, text: CharSequence, duration: Int) =
            Snackbar(view!!.rootView.findViewById(android.R.id.content), text)
    }
}
