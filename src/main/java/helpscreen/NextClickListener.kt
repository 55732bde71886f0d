package helpscreen

import android.view.View
import com.apps.fluity.dolli.fragments.help.HelpFragment

/**
 * The guide's next button: moves one page on, or completes the guide on the last page. kind
 * follows the other click listeners of the app; the guide's buttons have only kind 0.
 */
class NextClickListener(val fragment: HelpFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.onLastPage) {
            fragment.completeGuide()
        } else {
            fragment.binding.pager.currentItem = fragment.binding.pager.currentItem + 1
        }
    }
}
