/*
 * Hosts the main menu: each topic handler stores a title and a bundled asset page in two fields,
 * then openViewSteps passes both as extras to ViewStepsActivity. onCreate also creates the Play
 * in-app update manager, registers installStateListener for install progress and asks for update
 * info, whose result goes to UpdateCheckListener. When an update reaches status 11, through either
 * path, showRestartSnackbar offers a RESTART action wired to CompleteUpdateClickListener. The
 * companion functions take the activity as an argument so the listener classes can reach the
 * manager and views. The manager must be assigned in onCreate before getUpdateManager is called,
 * and the spinner is swapped for the title 3300 ms after creation.
 */
package com.renvotec.roposovideostatusguide.ui

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.ui.common.ViewIds
import app.ui.listeners.CompleteUpdateClickListener
import app.ui.listeners.UpdateCheckListener
import com.renvotec.roposovideostatusguide.R
import com.google.android.material.snackbar.ActionClickListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.textview.MaterialTextView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.tasks.TaskExecutors

class MainActivity : AppCompatActivity(){
    /**
     * Set by each topic handler right before openViewSteps reads them; both are initialised to
     * empty in onCreate, so a read never hits an uninitialised lateinit.
     */
    private lateinit var currentURL: String
    private lateinit var currentTitle: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        currentURL = ""
        currentTitle = ""


        // If AppUpdateManagerFactory.create throws, mAppUpdateManager stays unassigned and only the stack trace is printed.
        // Later calls to getUpdateManager then throw, but the delayed content reveal still runs.
        try {
            //**********start checking for appUpdates*************
            mAppUpdateManager = AppUpdateManagerFactory.create(this)
            // Registered here and removed in onDestroy, so the listener is tied to this activity's
            // lifetime.
            synchronized(mAppUpdateManager) {
                mAppUpdateManager.listenerRegistry.registerListener(installStateListener)
            }
            // The check result goes to UpdateCheckListener, which casts it to AppUpdateInfo.
            mAppUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateCheckListener<AppUpdateInfo>(this))




        } catch (ex: Exception) {
            ex.printStackTrace()
        }



        // Hides the spinner and shows the title after 3300 ms, whether or not the update setup
        // above succeeded.
        Handler().postDelayed(
            { showMainContent(this@MainActivity) },
            3300
        )


    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized guard keeps onDestroy from throwing when
        // AppUpdateManagerFactory.create failed in onCreate and the field was never set.
        if (::mAppUpdateManager.isInitialized) mAppUpdateManager.listenerRegistry.unregisterListener(installStateListener)
    }

    fun onRateusClick(view: View) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    }

    /**
     * Each topic handler follows the same pattern: take the title from a string resource, point
     * currentURL at an HTML page under the app's assets, then open the viewer. Both assignments
     * must come before openViewSteps, which reads the fields.
     */
    fun onClickWhatisRoposo(view: View) {
        currentTitle = getString(R.string.what_is_roposo_app)
        currentURL = "file:///android_asset/a/index.html"
        openViewSteps()
    }


    fun onClickHistoyRoposo(view: View) {
        currentTitle = getString(R.string.history_of_roposo)
        currentURL = "file:///android_asset/b/index.html"
        openViewSteps()
    }

    fun onClickInfoAboutRoposo(view: View) {
        currentTitle = getString(R.string.information_about_roposo)
        currentURL = "file:///android_asset/c/index.html"
        openViewSteps()
    }

    fun onClickAllAboutRoposo(view: View) {
        currentTitle = getString(R.string.all_about_roposo)
        currentURL = "file:///android_asset/d/index.html"
        openViewSteps()
    }

    fun onClickChatToBuy(view: View) {
        currentTitle = getString(R.string.chat_to_by)
        currentURL = "file:///android_asset/e/index.html"
        openViewSteps()
    }

    fun onClickRoposoFeature(view: View) {
        currentTitle = getString(R.string.roposo_feature)
        currentURL = "file:///android_asset/f/index.html"
        openViewSteps()
    }

    /**
     * Assigned only in onCreate; reads before that, or after a failed create, throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAppUpdateManager: AppUpdateManager
    /**
     * Handles install progress pushed by the update manager: status 11 shows the restart snackbar,
     * status 4 calls getUpdateManager, and any other status is only logged. Exceptions are caught
     * and printed rather than propagated.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        try {
            if (state.installStatus == 11) {
                showRestartSnackbar(this@MainActivity)
            } else if (state.installStatus == 4) {
                // The returned manager is not used; the call throws only when the field is
                // uninitialised, and that exception is caught below.
                MainActivity.getUpdateManager(this)
            } else {
                Log.i(
                    "MainActivity",
                    "InstallStateUpdatedListener: state: " + state.installStatus
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Both extras are read from the fields at call time, so whichever handler ran last decides the
     * link and title.
     */
    fun openViewSteps() {

        val intent = Intent(this@MainActivity, ViewStepsActivity::class.java)
        startActivity(intent.putExtra("link", currentURL).putExtra("title", currentTitle))
    }

    fun onDownloadFormsClick(view: View) {
     // Only the link is changed, to "1"; the title extra keeps whatever currentTitle held last,
     // which is the empty string if no topic was opened before.
     currentURL = "1"
     openViewSteps()
    }

    companion object {
        /**
         * Exposes the private lateinit manager to the listener classes; throws
         * UninitializedPropertyAccessException if onCreate has not assigned it.
         */
        fun getUpdateManager(activity: MainActivity) :AppUpdateManager
        {
            return activity.mAppUpdateManager

        }
        /**
         * Runs from the delayed handler in onCreate; if either view is missing from activity_main,
         * findViewById yields null and the visibility call throws.
         */
        fun showMainContent(activity: MainActivity) {
            val progressBar = activity.findViewById<ProgressBar>(ViewIds.pbMainAct)

            progressBar.setVisibility(View.GONE)



            val titleView = activity.findViewById<MaterialTextView>(ViewIds.tvTitle)
            titleView.setVisibility(View.VISIBLE)



        }

        /**
         * Builds the snackbar action by hand on the ActMain view by setting the label, visibility,
         * click listener and color of the content layout's action view. Only
         * Resources.NotFoundException is caught here; other exceptions reach the caller.
         */
        fun showRestartSnackbar(activity: MainActivity){
            try {


                // The action button gets the RESTART label and routes clicks through ActionClickListener
                // to CompleteUpdateClickListener.
                val snackbar =
                    Snackbar.make(activity.findViewById<View?>(R.id.ActMain), "An update has just been downloaded.", 0)
                val restartListener = CompleteUpdateClickListener(activity)


                // The snackbar view's first child is cast to SnackbarContentLayout; any other
                // child type throws ClassCastException, which the catch below does not handle.
                val textView = (snackbar.view.getChildAt(0) as SnackbarContentLayout).actionView
                val name = "RESTART"

                if (!TextUtils.isEmpty(name)) {
                    snackbar.hasAction = true
                    textView.visibility = View.VISIBLE
                    textView.text = name
                    textView.setOnClickListener(ActionClickListener(snackbar, restartListener))
                } else {
                    textView.visibility = View.GONE
                    textView.setOnClickListener(null)
                    snackbar.hasAction = false
                }



                // The same action view is fetched again and tinted with colorPrimaryDark, so both
                // the label and the color are set before show is called.
                val color = activity.resources.getColor(R.color.colorPrimaryDark)
                val contentView : SnackbarContentLayout = snackbar.view.getChildAt(0) as SnackbarContentLayout
                val restartButton : Button = contentView.actionView
                restartButton.setTextColor(color)


                snackbar.show()
            }catch (ex: Resources.NotFoundException){
                ex.printStackTrace()
            }
        }
    }
}
