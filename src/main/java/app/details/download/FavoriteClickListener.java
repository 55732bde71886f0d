/*
 * Handles a click on a mod's favourite control. It adds the mod id to the shared static
 * Favorites.ids list or removes it, depending on whether the id is already there. It then writes
 * the whole list as JSON into the activity's private preferences under "favs". Last, it has the
 * fragment redraw its favourite icon for the mod. The list is changed before the JSON is built, so
 * the stored text holds the toggled state.
 */
package app.details.download;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.apps.fluity.dolli.fragments.details.DetailsFragment;
import com.apps.fluity.dolli.mods.data.Mod;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import json.JsonMapper;
import json.JsonWriteException;
import storage.Favorites;
import utils.CommonUtils;

public final class FavoriteClickListener implements View.OnClickListener {
    public final DetailsFragment fragment;
    public final Mod mod;

    public FavoriteClickListener(DetailsFragment detailsFragment, Mod mod) {
        this.fragment = detailsFragment;
        this.mod = mod;
    }

    @Override
    public final void onClick(View view) {
        DetailsFragment detailsFragment = this.fragment;
        Activity activity = detailsFragment.requireActivity();
        int id = mod.getId();
        // Toggle the mod in the favourites list, then store the list as JSON.
        if (Favorites.ids.contains(id)) {
            // The boxed Integer makes remove drop the matching value. remove(int) would remove by
            // position instead, so id 5 would take out the sixth entry.
            Favorites.ids.remove(Integer.valueOf(id));
        } else {
            Favorites.ids.add(id);
        }
        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        JsonMapper jsonMapper = new JsonMapper();
        ArrayList<Integer> favoriteIds = Favorites.ids;
        String json;
        // A null list is written as a JSON null rather than skipped, so "favs" is still
        // overwritten.
        if (favoriteIds == null) {
            StringWriter stringWriter = new StringWriter();
            try {
                jsonMapper.writeNull(jsonMapper.newWriter(stringWriter));
            } catch (IOException e) {
                throw new JsonWriteException(e);
            }
            json = stringWriter.toString();
        } else {
            Class<?> listClass = favoriteIds.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                // The list's runtime class is passed as the type to write. An IOException from the
                // in-memory writer is rethrown unchecked as JsonWriteException.
                jsonMapper.write(favoriteIds, listClass, jsonMapper.newWriter(stringWriter));
            } catch (IOException e) {
                throw new JsonWriteException(e);
            }
            json = stringWriter.toString();
        }
        CommonUtils.checkJson(json);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("favs", json);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the click handler does not wait on storage.
        edit.apply();
        detailsFragment.updateFavIcon(mod);
    }
}
