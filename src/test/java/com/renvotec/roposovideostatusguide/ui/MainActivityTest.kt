/*
 * Robolectric tests of the guide screen, each built against the PlayStore stub. The stub's shared
 * availability and install status decide whether the activity launches an update flow, offers a
 * restart message or only logs. A setup step resets that singleton before each test. Tests that
 * change the status after the activity exists rely on the stub's setter calling registered
 * listeners synchronously. Topic buttons are checked by following the started intent into a real
 * ViewStepsActivity.
 */
package com.renvotec.roposovideostatusguide.ui

import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import com.google.android.play.core.appupdate.PlayStore
import com.renvotec.roposovideostatusguide.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * PlayStore is one object shared by every activity built, so this drops listeners left by
     * earlier guides and restores no update offered with unknown status.
     */
    @Before
    fun storeOffersNoUpdate() {
        PlayStore.listeners.clear()
        PlayStore.availability = 1
        PlayStore.installStatus = 0
    }

    /**
     * idle() runs only what is already due on the main looper, not delayed posts, which is why the
     * title test still sees the progress bar right after building.
     */
    private fun guide() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(getMainLooper()).idle() }

    private fun restartOffered(guide: MainActivity) = find(guide.window.decorView, "An update has just been downloaded.") != null

    private fun logged(tag: String, message: String) = ShadowLog.getLogsForTag(tag).any { it.msg == message }

    @Test
    fun guideShowsItsTitleAfterTheDelay() {
        val guide = guide()
        val views = listOf(R.id.pbMainAct, R.id.tvTitle)
        assertEquals(listOf(View.VISIBLE, View.GONE), views.map { guide.findViewById<View>(it).visibility })
        // Advancing looper time past the delay runs the posted swap of progress bar and title.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3300))
        assertEquals(listOf(View.GONE, View.VISIBLE), views.map { guide.findViewById<View>(it).visibility })
    }

    @Test
    fun topicsOpenTheirPagesAndDownloadFormsKeepsTheLastTitle() {
        val guide = guide()
        val topics = listOf(R.string.what_is_roposo_app, R.string.history_of_roposo, R.string.information_about_roposo,
            R.string.all_about_roposo, R.string.chat_to_by, R.string.roposo_feature)
        // Pages are lettered by position: the first topic opens a/index.html and the sixth opens
        // f/index.html.
        for ((page, topic) in "abcdef".toList().zip(topics)) {
            val title = guide.getString(topic)
            click(guide, title)
            val intent = shadowOf(guide).nextStartedActivity
            val link = "file:///android_asset/$page/index.html"
            assertEquals(ViewStepsActivity::class.java.name, intent.component!!.className)
            assertEquals(link, intent.getStringExtra("link"))
            // Starting ViewStepsActivity from the captured intent checks the receiving end: its
            // title and WebView URL must come from the extras.
            val steps = Robolectric.buildActivity(ViewStepsActivity::class.java, intent).setup().get()
            assertEquals(title, steps.title)
            assertEquals(link, shadowOf(steps.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
        // After the loop the last topic clicked is the sixth, so Download forms must send link "1"
        // with that topic's title.
        click(guide, "Download forms")
        val forms = shadowOf(guide).nextStartedActivity
        assertEquals("1", forms.getStringExtra("link"))
        assertEquals(guide.getString(R.string.roposo_feature), forms.getStringExtra("title"))
    }

    @Test
    fun availableUpdateLaunchesTheFlexibleFlowAheadOfRestart() {
        // With an available update and a downloaded status together, the update flow wins: request
        // 201 is started and no restart is offered.
        PlayStore.availability = 2
        PlayStore.installStatus = 11
        val guide = guide()
        assertEquals(201, shadowOf(guide).lastIntentSenderRequest.requestCode)
        assertFalse(restartOffered(guide))
    }

    @Test
    fun downloadedUpdateOffersRestartAndNoUpdateIsOnlyLogged() {
        // Set before building, so the first guide sees a downloaded update as it starts.
        PlayStore.installStatus = 11
        assertTrue(restartOffered(guide()))

        // Resets the store mid-test, dropping the first guide's listener, so the second guide
        // starts with no update.
        storeOffersNoUpdate()
        val guide = guide()
        assertFalse(restartOffered(guide))
        assertNull(shadowOf(guide).lastIntentSenderRequest)
        assertTrue(logged("MainActivity", "checkForAppUpdateAvailability: something else"))
    }

    @Test
    fun installStateChangesReachTheOpenGuide() {
        val guide = guide()
        // The stub's setter calls the open guide's listener at once, so the log and the restart
        // message need no looper idling.
        PlayStore.installStatus = 2
        assertTrue(logged("MainActivity", "InstallStateUpdatedListener: state: 2"))
        assertFalse(restartOffered(guide))
        PlayStore.installStatus = 11
        assertTrue(restartOffered(guide))
    }

    @Test
    fun restartCompletesTheDownloadedUpdate() {
        PlayStore.installStatus = 11
        val guide = guide()
        val statuses = mutableListOf<Int>()
        // listenerRegistry is the PlayStore object itself, so this extra listener records every
        // later status change.
        MainActivity.getUpdateManager(guide).listenerRegistry.registerListener { statuses += it.installStatus }
        val restart = find(guide.window.decorView, "RESTART") as Button
        assertEquals(guide.getColor(R.color.colorPrimaryDark), restart.currentTextColor)

        // The expected log and the single recorded status 4 show the click asked the update
        // service to complete the update, which the stub turns from 11 into 4.
        restart.performClick()
        assertTrue(logged("AppUpdateService", "completeUpdate(${guide.packageName})"))
        assertEquals(listOf(4), statuses)
        assertFalse(restartOffered(guide))
    }
}
