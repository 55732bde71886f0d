package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import us.mods.bedwars.R;

/**
 * View binding of home.
 */
public final class HomeBinding {
    public final View root;
    public final Button recommendationBtn;
    public final RecyclerView list;

    private HomeBinding(View root) {
        this.root = root;
        this.recommendationBtn = root.findViewById(R.id.recommendationBtn);
        this.list = root.findViewById(R.id.list);
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        return new HomeBinding(inflater.inflate(R.layout.home, null, false));
    }
}
