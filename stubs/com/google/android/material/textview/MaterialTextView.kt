// Stand-in for Material's MaterialTextView: a plain TextView.
package com.google.android.material.textview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Unlike Material's class, has no context-only constructor.
 */
class MaterialTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
