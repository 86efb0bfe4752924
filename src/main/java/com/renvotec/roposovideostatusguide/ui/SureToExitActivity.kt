/*
 * Shows an exit prompt whose rating bar reports each change to FeedbackRatingListener. Back and
 * the start button both start a fresh StartActivity and finish this screen. fbBtnExitClick only
 * finishes it, and because StartActivity finished itself before opening this screen, no
 * StartActivity is left beneath it.
 */
package com.renvotec.roposovideostatusguide.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.app.AppCompatActivity
import app.ui.common.ViewIds
import app.ui.listeners.FeedbackRatingListener
import com.renvotec.roposovideostatusguide.R

class SureToExitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sure_to_exit)

        val ratingBar = findViewById<AppCompatRatingBar>(ViewIds.ratingBar)

        ratingBar.setOnRatingBarChangeListener(FeedbackRatingListener(this))

    }

    override fun onBackPressed() {
        val intent = Intent(this@SureToExitActivity, StartActivity::class.java)
        startActivity(intent)
        finish()

    }

    fun onClickSstartApp(view: View){
        val intent = Intent(this@SureToExitActivity, StartActivity::class.java)
        startActivity(intent)
        finish()
    }

    fun fbBtnExitClick(view: View){
        finish()
    }


}
