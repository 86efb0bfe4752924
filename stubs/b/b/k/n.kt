// Stand-in for AppCompat's AppCompatActivity, as the app's shrunk build names it: a plain Activity.
package b.b.k

import android.app.Activity

open class n : Activity()
