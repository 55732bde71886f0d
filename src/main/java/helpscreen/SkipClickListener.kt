package helpscreen

import android.view.View
import com.apps.fluity.dolli.fragments.help.HelpFragment

/**
 * The guide's skip button: completes the guide at once. kind follows the other click listeners
 * of the app; the guide's buttons have only kind 0.
 */
class SkipClickListener(val fragment: HelpFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.completeGuide()
    }
}
