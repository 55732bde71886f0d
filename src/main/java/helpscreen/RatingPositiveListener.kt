package helpscreen

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.apps.fluity.dolli.fragments.help.HelpFragment
import common.Shared
import databinding.RatingDialogBinding

/**
 * "Rate": marks the app rated, opens its store page and closes the dialog.
 */
class RatingPositiveListener(
    val dialogBinding: RatingDialogBinding,
    val fragment: HelpFragment,
    val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        Shared.rated = true
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("rate", true).apply()
        val page = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
        activity.startActivity(Intent(Intent.ACTION_VIEW, page))
        dialog.dismiss()
    }
}
