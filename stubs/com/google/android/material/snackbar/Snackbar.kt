// Stand-in for Material's Snackbar, its content view and its action's click listener.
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

/**
 * A gray frame with a message and a hidden action button, added at the content view's bottom on
 * show.
 */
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
    val view = FrameLayout(parent.context)
    var hasAction = false

    init {
        val content = SnackbarContentLayout(parent.context)
        content.messageView.text = text
        view.setBackgroundColor(Color.LTGRAY)
        view.addView(content)
    }

    fun show() {
        parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun dismiss() {
        parent.removeView(view)
    }

    /**
     * make ignores duration: unlike Material's, this snackbar never hides by itself.
     */
    companion object {
        /** Makes a snackbar at the bottom of the screen that [view] is on. */
        fun make(view: View?, text: CharSequence, duration: Int) =
            Snackbar(view!!.rootView.findViewById(android.R.id.content), text)
    }
}

/** Runs the action's listener, then dismisses the snackbar. */
class ActionClickListener(private val snackbar: Snackbar, private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onClick(view)
        snackbar.dismiss()
    }
}
