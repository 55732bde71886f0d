/*
 * Checks the daily reminder from end to end: starting MainActivity must leave exactly one
 * repeating wake-up alarm that targets NotificationAlarmReceiver. Firing that alarm must post one
 * notification on StartConfig.CHANNEL_ID that opens MainActivity. After the alarm is cancelled,
 * recreating the activity must leave no alarm scheduled.
 */
package com.apps.fluity.dolli

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import com.apps.fluity.dolli.notifications.NotificationAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setup.StartConfig
import support.AppRun

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    @Test
    fun dailyAlarmPostsTheReminderThatOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // single() fails the test if setup scheduled no alarm or more than one.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(NotificationAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // send() delivers the saved broadcast, and idling the main looper lets the receiver run
        // and post its notification before the manager is read.
        alarm.operation!!.send()
        AppRun.idle()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = notifications.allNotifications.single()
        assertEquals(StartConfig.CHANNEL_ID, notification.channelId)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(alarm.operation)
        // The alarm was cancelled just above, so a null next alarm shows that recreating the
        // activity does not schedule the reminder again.
        controller.recreate()
        assertNull(alarms.nextScheduledAlarm)
    }
}
