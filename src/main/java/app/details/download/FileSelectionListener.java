package app.details.download;

import android.widget.RadioGroup;

import com.apps.fluity.dolli.fragments.details.DetailsFragment;
import com.apps.fluity.dolli.mods.data.Mod;

import us.mods.bedwars.R;

/**
 * Reacts to a choice in the download-file radio group. It stores the chosen file on the fragment,
 * shows its title, and resets the fragment to install state 0 with the action button enabled and
 * relabelled. The next action click then takes the state-0 path of ModFileClickListener, which
 * hides the list and starts the download.
 */
public final class FileSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final DetailsFragment fragment;
    public final Mod mod;

    public FileSelectionListener(DetailsFragment detailsFragment, Mod mod) {
        this.fragment = detailsFragment;
        this.mod = mod;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        DetailsFragment detailsFragment = this.fragment;
        // Radio button ids are the indexes of the download files.
        detailsFragment.modFile = mod.getMetaBox().getDownload_files().get(checkedId);
        detailsFragment.getBinding().downloadBar.fileTitle.setText(detailsFragment.modFile.getTitle());
        detailsFragment.installState = 0;
        detailsFragment.setActionEnabled(true);
        detailsFragment.getBinding().downloadBar.actionButton.setText(R.string.select);
    }
}
