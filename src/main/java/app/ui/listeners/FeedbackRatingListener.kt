/*
 * Reacts to rating bar changes: a rating of 4 or more opens the app's store page through a market:
 * link, and every change, including low ratings and changes not made by the user, shows a
 * thank-you toast.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.widget.RatingBar
import android.widget.Toast
import com.renvotec.roposovideostatusguide.R
import com.renvotec.roposovideostatusguide.ui.SureToExitActivity

class FeedbackRatingListener (val activity: SureToExitActivity) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {

        if (rating >= 4) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${activity.packageName}")
                )
            )
        }
        Toast.makeText(activity, activity.getString(R.string.thank_you_for_feedback), Toast.LENGTH_LONG).show()



    }

}
