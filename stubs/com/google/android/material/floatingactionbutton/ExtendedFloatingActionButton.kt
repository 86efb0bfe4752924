// Stand-in for Material's ExtendedFloatingActionButton: a plain Button.
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * Plain Button, lacking Material's icon and extend/shrink behavior.
 */
class ExtendedFloatingActionButton(context: Context, attrs: AttributeSet?) : Button(context, attrs)
