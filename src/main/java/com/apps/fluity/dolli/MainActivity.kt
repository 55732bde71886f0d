/*
 * Builds the main screen from view binding and connects the bottom navigation bar to the
 * NavHostFragment's controller in both directions. Selecting a bar item goes to
 * NavItemSelectedListener. Destination changes go to NavMenuListener, which checks the matching
 * item, and to MainDestinationListener. On a fresh start only, it applies StartConfig, schedules a
 * daily broadcast to NotificationAlarmReceiver, and copies the guide, rate and favorites values
 * from the activity's preferences into Coroutines, Shared and Favorites.
 */
package com.apps.fluity.dolli

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.apps.fluity.dolli.notifications.NotificationAlarmReceiver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.Shared
import destinations.MainDestinationListener
import java.lang.ref.WeakReference
import menu.NavItemSelectedListener
import navigation.NavMenuListener
import preferences.Coroutines
import setup.StartConfig
import storage.Favorites
import us.mods.bedwars.R
import viewbinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the activity is recreated with saved state, this block is skipped. Alarm scheduling
        // and preference loading therefore run only on a fresh launch.
        if (savedInstanceState == null) {
            StartConfig().applyTo(this)
            val alarmIntent: PendingIntent = Intent(baseContext, NotificationAlarmReceiver::class.java).let { intent ->
                val flag =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                PendingIntent.getBroadcast(this, ALARM_REQUEST_CODE, intent, flag)
            }
            val alarmManager: AlarmManager =
                getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm uses the same PendingIntent (same request code and receiver) on every
            // launch, so AlarmManager replaces the earlier alarm instead of adding another. It
            // first fires one day from now and then roughly daily; the system may shift the exact
            // time.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY,
                alarmIntent
            )
            // getPreferences reads the activity's own private preferences file. A missing key
            // gives the default, so on first run both flags are false.
            Coroutines.guideCompleted = getPreferences(Context.MODE_PRIVATE).getBoolean("guide", false)
            Shared.rated = getPreferences(Context.MODE_PRIVATE).getBoolean("rate", false)
            // With the non-null default "", getString does not return null here. A missing key
            // gives a blank string, and Favorites.ids is then left unchanged.
            val favsIdString = getPreferences(Context.MODE_PRIVATE).getString("favs", "")!!
            if (!favsIdString.isNullOrBlank()) {
                // The favorites are stored as a JSON array of ids. The TypeToken keeps the generic
                // type, so for example "[3,7]" becomes an ArrayList holding 3 and 7.
                Favorites.ids = Gson()
                    .fromJson(
                        favsIdString,
                        object : TypeToken<ArrayList<Int?>?>() {}.type
                    )
            }
        }


        // The layout must host a NavHostFragment under this id, otherwise the cast throws.
        val navController = (supportFragmentManager.findFragmentById(
            R.id.fragmentContainerView
        ) as NavHostFragment).navController

        val navView: BottomNavigationView = binding.bottomNavView
        navView.setOnItemSelectedListener(NavItemSelectedListener(navController))

        // The bar is held through a WeakReference, so the controller does not keep the view alive.
        // Once the bar is collected, the listener removes itself.
        navController.addOnDestinationChangedListener(NavMenuListener(WeakReference(navView), navController))
        navController.addOnDestinationChangedListener(MainDestinationListener(this))
    }

    companion object {
        const val ALARM_REQUEST_CODE: Int = 0
    }
}
