package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import us.mods.bedwars.R;

/**
 * View binding of help.
 */
public final class HelpBinding {
    public final View root;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final Button skipBtn;
    public final Button nextBtn;

    private HelpBinding(View root) {
        this.root = root;
        this.pager = root.findViewById(R.id.pager);
        this.tabs = root.findViewById(R.id.tabs);
        this.skipBtn = root.findViewById(R.id.skipBtn);
        this.nextBtn = root.findViewById(R.id.nextBtn);
    }

    public static HelpBinding inflate(LayoutInflater inflater) {
        return new HelpBinding(inflater.inflate(R.layout.help, null, false));
    }
}
