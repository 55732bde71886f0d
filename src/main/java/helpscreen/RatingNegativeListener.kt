package helpscreen

import android.app.Dialog
import android.view.View
import com.apps.fluity.dolli.fragments.help.HelpFragment

/**
 * "Not now": closes the rating dialog; it comes back the next time the last page is reached.
 */
class RatingNegativeListener(val dialog: Dialog, val fragment: HelpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
