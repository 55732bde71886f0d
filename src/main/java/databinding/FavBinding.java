package databinding;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import us.mods.bedwars.R;

/**
 * View binding of mod_list, a screen that is only a list of mods.
 */
public final class FavBinding {
    public final RecyclerView root;
    public final RecyclerView list;

    private FavBinding(RecyclerView root) {
        this.root = root;
        this.list = root;
    }

    public static FavBinding inflate(LayoutInflater inflater) {
        return new FavBinding((RecyclerView) inflater.inflate(R.layout.mod_list, null, false));
    }
}
