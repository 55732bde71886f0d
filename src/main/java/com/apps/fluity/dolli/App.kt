/*
 * Starts Yandex AppMetrica with the API key from a string resource and turns on automatic activity
 * tracking. It then finds the name of the current process by matching its pid against the running
 * app processes. ModsRepository is loaded only when that name equals the package name, which marks
 * the main process.
 */
package com.apps.fluity.dolli

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import repository.ModsRepository
import us.mods.bedwars.R

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        val config: YandexMetricaConfig = YandexMetricaConfig.newConfigBuilder(
            getString(
                R.string.metrica
            )
        ).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
        val myProcess = android.os.Process.myPid()
        val manager: ActivityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null
        // If no entry matches the pid, processName stays null, the check below fails, and the
        // repository is not loaded.
        for (process in manager.runningAppProcesses) {
            if (process.pid == myProcess) {
                processName = process.processName
                break
            }
        }
        // Extra processes of the app also run onCreate; returning here limits ModsRepository.load
        // to the main process.
        if (packageName != processName) {
            return
        }
        ModsRepository.load(this)
    }
}
