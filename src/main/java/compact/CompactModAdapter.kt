package compact

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.details.download.ModFileClickListener
import com.apps.fluity.dolli.mods.data.Mod
import modlist.ModClickListener
import us.mods.bedwars.R

/**
 * Rows of mods showing only their title; a row click goes to the listener.
 */
class CompactModAdapter(val mods: List<Mod>, val listener: ModClickListener) : RecyclerView.Adapter<CompactModAdapter.ViewHolder>() {

    class ViewHolder(val title: TextView, @JvmField val listener: ModClickListener) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mod_item_compact, parent, false) as TextView, listener)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mod = mods[position]
        holder.title.text = mod.title.rendered
        holder.itemView.setOnClickListener(ModFileClickListener(holder, mod, 2))
    }

    override fun getItemCount(): Int = mods.size
}
