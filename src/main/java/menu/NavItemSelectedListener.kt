package menu

import android.view.MenuItem
import androidx.navigation.NavController
import com.google.android.material.navigation.NavigationBarView

/**
 * Opens the destination whose id is the chosen bottom bar item's id.
 */
class NavItemSelectedListener(val navController: NavController) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        navController.navigate(item.itemId)
        // Returning true shows the tapped item as selected; false would keep the previous one
        // highlighted.
        return true
    }
}
