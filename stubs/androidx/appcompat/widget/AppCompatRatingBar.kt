// Stand-in for AppCompat's AppCompatRatingBar: a plain RatingBar.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/**
 * Unlike AppCompat's class, offers only this constructor.
 */
class AppCompatRatingBar(context: Context, attrs: AttributeSet?) : RatingBar(context, attrs)
