/*
 * Robolectric tests of the start and exit screens. Each builds an activity, clicks views found by
 * their shown text, then checks the intents started, the toasts shown and whether the activity
 * finishes. Start-screen tests first advance the main looper 3300 ms so the delayed views show;
 * the exit screen needs no wait. Side effects are read from StartAppAd's shared flag and from
 * Robolectric's toast and package state.
 */
package com.renvotec.roposovideostatusguide.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.renvotec.roposovideostatusguide.R
import com.startapp.sdk.adsbase.StartAppAd
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    /**
     * The Start button is gone until the delay passes, and find skips views not shown, so clicking
     * Start depends on this advance.
     */
    private fun startScreen() = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        .also { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300)) }

    private fun exitScreen() = Robolectric.buildActivity(SureToExitActivity::class.java).setup().get()

    @Test
    fun startScreenShowsItsStartAfterTheDelay() {
        // StartAppAd is a singleton, so the flag is cleared first to prove that creating this
        // activity turns it back on.
        StartAppAd.autoInterstitialEnabled = false
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val views = listOf(R.id.btnNextTitle, R.id.cvStartBox, R.id.pbStartAct, R.id.tvStartWelcome)
        assertEquals("Version: ", start.findViewById<TextView>(R.id.versionName).text.toString())
        assertTrue(StartAppAd.autoInterstitialEnabled)
        // Before the delay only the progress bar and welcome text show; after 3300 ms those two
        // hide and the Start button and card appear.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE), views.map { start.findViewById<View>(it).visibility })
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), views.map { start.findViewById<View>(it).visibility })
    }

    @Test
    fun startButtonOpensTheGuide() {
        val start = startScreen()
        click(start, "Start")
        assertEquals(MainActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
    }

    @Test
    fun contactDeveloperMailsOrSaysThereIsNoClient() {
        val start = startScreen()
        click(start, "Contact developer")
        // The activity starts a chooser, and the mail intent it wraps sits in EXTRA_INTENT.
        val mail = shadowOf(start).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback/Contact Developer", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The last three body lines are the device manufacturer, the model and a third value
        // compared as a literal.
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!.lines().takeLast(3)
        assertEquals(listOf(Build.MANUFACTURER, Build.MODEL), body.take(2))
        assertEquals("VANILLA_ICE_CREAM", body[2])

        // With activity checking on, Robolectric fails a start that no installed activity can
        // handle, so the second click takes the no-client path and shows a toast.
        shadowOf(start.application).checkActivities(true)
        click(start, "Contact developer")
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareOffersTheAppToOtherApps() {
        val start = startScreen()
        click(start, "Share")
        val chooser = shadowOf(start).nextStartedActivity
        assertEquals("Share app to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Video Status Guide\nHey, I am using this guide. If you want the same do it by clicking on \nhttps://play.google.com/store/apps/details?id=${start.packageName}", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun linksOpenTheirAddresses() {
        val start = startScreen()
        val guide = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicks the button and returns the data of the VIEW intent it started, failing if the
        // action differs or no data is set.
        fun opened(activity: Activity, button: String): String {
            click(activity, button)
            return shadowOf(activity).nextStartedActivity.also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString!!
        }
        val store = "market://details?id=${start.packageName}"
        assertEquals(store, opened(start, "Rate us"))
        assertEquals("https://play.google.com/store/apps/developer?id=Example Developer", opened(start, "More apps"))
        assertEquals("https://privacy.example/home", opened(start, "Privacy policy"))
        // The guide screen's Rate us opens the same store page as the start screen's.
        assertEquals(store, opened(guide, "Rate us"))
    }

    @Test
    fun backAndExitButtonsMoveBetweenStartAndExitScreens() {
        val start = startScreen()
        // Back on the start screen opens the exit screen and finishes the start screen, rather
        // than only closing it.
        start.onBackPressed()
        assertEquals(SureToExitActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
        assertTrue(start.isFinishing)

        // Both ways off the exit screen, back and Start app, must return to the start screen and
        // finish; each gets a fresh exit screen.
        for (leave in listOf<(SureToExitActivity) -> Unit>({ it.onBackPressed() }, { click(it, "Start app") })) {
            val exit = exitScreen()
            leave(exit)
            assertEquals(StartActivity::class.java.name, shadowOf(exit).nextStartedActivity.component!!.className)
            assertTrue(exit.isFinishing)
        }

        val exit = exitScreen()
        assertFalse(exit.isFinishing)
        click(exit, "Exit")
        assertTrue(exit.isFinishing)
        // Exit only finishes: no other screen is started.
        assertNull(shadowOf(exit).nextStartedActivity)
    }

    @Test
    fun ratingOfFourOrMoreOpensTheStoreAndEveryRatingThanks() {
        val exit = exitScreen()
        val ratingBar = exit.findViewById<RatingBar>(R.id.ratingBar)
        // Setting the rating in code still calls the change listener, with fromUser false; a 3
        // only thanks.
        ratingBar.rating = 3f
        assertNull(shadowOf(exit).nextStartedActivity)
        assertEquals(exit.getString(R.string.thank_you_for_feedback), ShadowToast.getTextOfLatestToast())

        // A 4 also opens the store, and the toast count of 2 shows both ratings were thanked.
        ratingBar.rating = 4f
        assertEquals("market://details?id=${exit.packageName}", shadowOf(exit).nextStartedActivity.dataString)
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
