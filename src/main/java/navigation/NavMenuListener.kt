/*
 * Keeps the checked item of a navigation bar in step with the NavController. On each destination
 * change it checks every menu item whose id matches the destination or any parent graph in its
 * hierarchy. The bar is held weakly; once it has been collected, the listener unregisters itself
 * from the controller it was built with.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

class NavMenuListener(
    val menuRef: WeakReference<NavigationBarView>,
    val controller: NavController
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val menu = menuRef.get()
        if (menu == null) {
            // The stored controller is used, so removal works even if a different controller
            // passed in the callback argument.
            this@NavMenuListener.controller.removeOnDestinationChangedListener(this)
            return
        }
        val size: Int = menu.menu.size()
        for (i in 0 until size) {
            val item = menu.menu.getItem(i)
            // hierarchy yields the destination and then each parent graph. An item whose id is a
            // nested graph therefore stays checked on every screen inside that graph.
            if (destination.hierarchy.any { it.id == item.itemId }) {
                item.isChecked = true
            }
        }
    }
}
