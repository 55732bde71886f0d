package destinations

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.apps.fluity.dolli.MainActivity

/**
 * Shows the bottom bar on the screens that are its tabs and hides it on the others.
 */
class MainDestinationListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val bar = activity.binding.bottomNavView
        bar.visibility = if (bar.menu.findItem(destination.id) != null) View.VISIBLE else View.GONE
    }
}
