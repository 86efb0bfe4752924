/*
 * Opens a page in a WebView from intent extras: "title" becomes the window title and "link" is the
 * address loaded.
 */
package com.renvotec.roposovideostatusguide.ui

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.renvotec.roposovideostatusguide.R

/** Shows the page that MainActivity passes as "link", under its "title". */
class ViewStepsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_steps)

        title = intent.getStringExtra("title")
        // The !! throws if the intent carries no "link" extra.
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra("link")!!)
    }
}
