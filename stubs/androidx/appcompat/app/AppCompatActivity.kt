// Stand-in for AppCompat's AppCompatActivity: a plain Activity.
package androidx.appcompat.app

import android.app.Activity

/**
 * Plain Activity; unlike AppCompat's, needs no AppCompat theme and has no support action bar.
 */
open class AppCompatActivity : Activity()
