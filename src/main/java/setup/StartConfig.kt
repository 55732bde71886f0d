/*
 * Creates the notification channel that reminders use, on Android O and later only, named from the
 * reminder_channel string with default importance.
 */
package setup

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import us.mods.bedwars.R

/**
 * First-run setup: creates the channel the daily reminder is posted to.
 */
class StartConfig {
    fun applyTo(activity: Activity) {
        // NotificationChannel exists only from API 26, so older releases skip channel creation and
        // applyTo does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                activity.getString(R.string.reminder_channel),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    companion object {
        const val CHANNEL_ID = "reminder"
    }
}
