package helpscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.mods.bedwars.R

/**
 * The three pages of the guide, one text each.
 */
class HelpPagerAdapter : RecyclerView.Adapter<HelpPagerAdapter.PageHolder>() {

    class PageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.help_page, parent, false) as TextView)

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.text.text = holder.text.resources.getStringArray(R.array.help_pages)[position]
    }

    override fun getItemCount(): Int = 3
}
