// Stand-in for Google Play's in-app update library, as the app's shrunk build names it: the
// install-state listener and the state it is told, whose a is the install status.
package c.c.b.d.a.d

fun interface b_2 {
    fun a(state: InstallState)
}

class InstallState(@JvmField val a: Int)
