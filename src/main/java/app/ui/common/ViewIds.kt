/*
 * Re-exposes view ids from the app's R class, imported from another package, as properties of one
 * object.
 */
package app.ui.common

import com.renvotec.roposovideostatusguide.R

/** The ids of the views that the screens look up in their layouts. */
object ViewIds {
    val versionName = R.id.versionName
    val btnNextTitle = R.id.btnNextTitle
    val pbStartAct = R.id.pbStartAct
    val tvStartWelcome = R.id.tvStartWelcome
    val cvStartBox = R.id.cvStartBox
    val pbMainAct = R.id.pbMainAct
    val tvTitle = R.id.tvTitle
    val ratingBar = R.id.ratingBar
}
