package repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apps.fluity.dolli.mods.data.Mod
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.URL
import kotlin.concurrent.thread
import us.mods.bedwars.R

object ModsRepository {
    private val data = MutableLiveData<List<Mod>>(emptyList())
    val mods: LiveData<List<Mod>> = data

    /**
     * Loads the mods JSON from the mods_url setting in the background; a failed load leaves the
     * list as it is.
     */
    fun load(context: Context) {
        val url = context.getString(R.string.mods_url)
        // Network reads on the Android main thread throw, so the fetch runs on its own thread.
        thread {
            try {
                val json = URL(url).readText()
                // postValue because this is off the main thread, where setValue would throw.
                data.postValue(Gson().fromJson(json, object : TypeToken<List<Mod>>() {}.type))
            } catch (e: Exception) {
                Log.w("ModsRepository", "Loading $url failed", e)
            }
        }
    }
}
