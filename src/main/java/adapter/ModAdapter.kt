package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.details.download.ModFileClickListener
import coil.load
import com.apps.fluity.dolli.mods.data.Mod
import modlist.ModClickListener
import us.mods.bedwars.R

/**
 * Rows of mods with their title and image; a row click goes to the listener.
 */
class ModAdapter(val mods: List<Mod>, val listener: ModClickListener) : RecyclerView.Adapter<ModAdapter.ViewHolder>() {

    class ViewHolder(view: View, @JvmField val listener: ModClickListener) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val image: ImageView = view.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mod_item, parent, false), listener)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mod = mods[position]
        holder.title.text = mod.title.rendered
        holder.image.load(mod.media)
        holder.itemView.setOnClickListener(ModFileClickListener(holder, mod, 1))
    }

    override fun getItemCount(): Int = mods.size
}
