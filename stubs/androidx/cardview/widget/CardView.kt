// Stand-in for AndroidX's CardView: a plain FrameLayout.
package androidx.cardview.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Plain FrameLayout; unlike AndroidX's, draws no card background, corners or shadow.
 */
class CardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
