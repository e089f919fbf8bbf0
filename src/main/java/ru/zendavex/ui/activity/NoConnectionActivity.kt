/*
 * Shows a no-connection screen that waits for the server to become reachable, through a background
 * poll started in onCreate or through the retry button. Either path that sees the connection back
 * clears ServerApi.connectionGoneShown, opens the splash screen when nothing lies beneath, and
 * finishes.
 */
package ru.zendavex.ui.activity

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.api.ServerApi
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.zendavex.app.R

@AndroidEntryPoint
class NoConnectionActivity : NoConnectionInjector() {
    /**
     * Kept so onDestroy and the retry button can cancel the poll, since its CoroutineScope is not
     * tied to the activity lifecycle.
     */
    private var pollJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_connection)
        // Poll the connection every 50 ms and leave this screen once it is back
        pollJob = CoroutineScope(Dispatchers.IO).launch {
            delay(50L)
            while (isActive && !serverApi.checkConnection(false)) {
                delay(50L)
            }
            // Leaves without opening splash if the job was cancelled after the loop ended.
            if (!isActive) return@launch
            openSplash()
            finish()
            // Both exits, this loop and the retry button, clear connectionGoneShown once the
            // screen is left.
            ServerApi.connectionGoneShown = false
        }
        val activity = this
        findViewById<Button>(R.id.try_connection_again)
            .setOnClickListener { view -> onTryAgainClick(activity, view) }
    }

    override fun onDestroy() {
        pollJob?.cancel()
        super.onDestroy()
    }

    fun openSplash() {
        // Only restart from the splash screen when no other activity is below this one
        if (openActivityCount() < 2) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
    }

    /**
     * Sums numActivities over all of this app's tasks: this screen alone gives 1, so splash opens;
     * 2 means another activity lies below, and finishing returns to it.
     */
    private fun openActivityCount(): Int =
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).appTasks.sumOf { it.taskInfo.numActivities }

    companion object {
        private fun onTryAgainClick(activity: NoConnectionActivity, view: View) {
            // A failed check does nothing, and the poll keeps running.
            if (activity.serverApi.checkConnection(false)) {
                // Cancelled first so the poll cannot also open splash and finish.
                activity.pollJob?.cancel()
                ServerApi.connectionGoneShown = false
                activity.openSplash()
                activity.finish()
            }
        }
    }
}
