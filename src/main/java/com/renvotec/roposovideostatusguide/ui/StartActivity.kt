/*
 * Serves the launch screen. It turns on automatic interstitial ads with default preferences, and
 * after 3300 ms showStartButton swaps the spinner and welcome text for the start button and a
 * start box card. Each click handler starts an outgoing intent: the main menu, a feedback email
 * carrying device details, a share text with the store link, the developer page, the store rating
 * page or the privacy page. Back opens SureToExitActivity and finishes this activity, so the exit
 * screen takes its place.
 */
package com.renvotec.roposovideostatusguide.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.appcompat.app.AppCompatActivity
import app.ui.common.ViewIds
import com.renvotec.roposovideostatusguide.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.startapp.sdk.adsbase.AutoInterstitialPreferences
import com.startapp.sdk.adsbase.StartAppAd
import java.lang.reflect.Field

class StartActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        StartAppAd.enableAutoInterstitial()
        StartAppAd.setAutoInterstitialPreferences(
            AutoInterstitialPreferences()
        )

        Handler().postDelayed({
            showStartButton(this@StartActivity)
        }, 3300)


        val tvVersionName = findViewById<TextView>(ViewIds.versionName)
        tvVersionName.text = "Version: "


    }

    fun onStartClicked(view: View){
        startActivity(Intent(this@StartActivity, MainActivity::class.java))
    }

    fun onContactDeveloperClick(view: View) {
        //send feedback via email
        val emailAddress = arrayOf("support@mail.example")
        val intent = Intent(Intent.ACTION_SEND)
        intent.data = Uri.parse("mailto:")

        // Intent.setType clears any data set earlier, so the mailto: URI above does not stay on
        // the intent; the chooser matches on the text/plain type.
        intent.type = "text/plain"
        // The OS name is the name of the version code whose value is SDK_INT.
        val fields: Array<Field> = Build.VERSION_CODES::class.java.fields
        // Reflection over Build.VERSION_CODES picks the first int field whose value equals
        // SDK_INT, for example SDK_INT 29 gives "Q". If no field matches, first throws
        // NoSuchElementException and no email is sent.
        val osName: String = fields.first { it.type == Int::class.java && it.getInt(null) == Build.VERSION.SDK_INT }.getName()

        intent.putExtra(Intent.EXTRA_EMAIL, emailAddress)
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Feedback/Contact Developer"
        )
        // trimIndent strips the shared indentation, so the body opens with blank lines followed by
        // the manufacturer, model and OS name on separate lines.
        intent.putExtra(
            Intent.EXTRA_TEXT, """
                
                
                
                
                ${Build.MANUFACTURER}
                ${Build.MODEL}
                $osName
                """.trimIndent()
        )

        // If starting the chooser throws ActivityNotFoundException, a toast is shown instead of
        // the activity crashing.
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."))
            Log.i("Finished email", "")
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                this@StartActivity,
                "There is no email client installed.",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    fun onShareClicked(view: View){

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "${getString(R.string.app_name)}\nHey, I am using this guide. If you want the same do it by clicking on \nhttps://play.google.com/store/apps/details?id=$packageName")
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, "Share app to")
        startActivity(shareIntent)
    }

    fun onMoreAppsClick(view: View){

        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example Developer")
            )
        )
    }

    /**
     * Back does not close the app directly: it opens the exit screen and finishes this activity,
     * and that screen starts it again if the user stays.
     */
    override fun onBackPressed() {
        val intent = Intent(this@StartActivity, SureToExitActivity::class.java)
        startActivity(intent)
        finish()
    }


    fun onRateUsClick(view: View){
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    }

    fun privacyPolicyOnClick(view: View){
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://privacy.example/home")
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object{
        /**
         * Called on the main thread from the delayed handler; all four views must exist in
         * activity_start, or the visibility call on the missing one throws.
         */
        fun showStartButton(activity: StartActivity) {
            val nextButton = activity.findViewById<ExtendedFloatingActionButton>(ViewIds.btnNextTitle)
            nextButton.setVisibility(View.VISIBLE)
            val progressBar = activity.findViewById<ProgressBar>(ViewIds.pbStartAct)
            progressBar.setVisibility(View.GONE)


            val tvWelcome = activity.findViewById<TextView>(ViewIds.tvStartWelcome)
            tvWelcome.setVisibility(View.GONE)
            val startBox = activity.findViewById<CardView>(ViewIds.cvStartBox)
            startBox.setVisibility(View.VISIBLE)



        }

    }
}
