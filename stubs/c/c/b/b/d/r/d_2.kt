// Stand-in for Google Play's in-app update library, as the app's shrunk build names it: d_2.v makes
// the update manager for a context.
package c.c.b.b.d.r

import android.content.Context
import c.c.b.d.a.a.c_2

object d_2 {
    fun v(context: Context) = c_2(context)
}
