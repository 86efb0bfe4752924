// Stand-in for Google Play's install-state listener and the state it is told.
package com.google.android.play.core.install

/**
 * InstallState holds only the status, as a field, unlike Play's.
 */
fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}

class InstallState(@JvmField val installStatus: Int)
