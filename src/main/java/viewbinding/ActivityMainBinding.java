/*
 * Inflates activity_main with no parent and looks up the bottom navigation view once, in the
 * constructor.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import us.mods.bedwars.R;

/**
 * View binding of activity_main.
 */
public final class ActivityMainBinding {
    public final View root;
    public final BottomNavigationView bottomNavView;

    private ActivityMainBinding(View root) {
        this.root = root;
        this.bottomNavView = root.findViewById(R.id.bottomNavView);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not applied until the caller
        // attaches root somewhere.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
