package app.details.download;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RadioButton;
import android.widget.Toast;

import com.apps.fluity.dolli.fragments.details.DetailsFragment;
import com.apps.fluity.dolli.mods.data.Mod;
import com.apps.fluity.dolli.mods.data.ModFile;

import java.io.File;
import java.util.Iterator;

import adapter.ModAdapter;
import animation.CollapseEndListener;
import animation.CollapseUpdateListener;
import animation.ExpandEndListener;
import animation.ExpandUpdateListener;
import compact.CompactModAdapter;
import selection.SelectedMod;
import utils.CommonUtils;

import us.mods.bedwars.R;

/**
 * One click listener shared by three kinds of view, chosen by kind. Kind 0 drives the details
 * screen's download action as a state machine on the fragment's installState. Kind 1 forwards the
 * mod to a ModAdapter row's listener, and any other kind forwards it to a CompactModAdapter row's
 * listener. The target is cast to the type its kind expects, so a mismatched pair fails with
 * ClassCastException at click time. In state -1 a radio group of download files is filled and
 * expanded, and a choice moves the fragment to state 0 through FileSelectionListener.
 */
public final class ModFileClickListener implements View.OnClickListener {
    // Selects which of the three click actions this listener performs.
    public final int kind;
    public final Object target;
    public final Mod mod;

    public ModFileClickListener(Object target, Mod mod, int kind) {
        this.kind = kind;
        this.target = target;
        this.mod = mod;
    }

    @Override
    public final void onClick(View view) {
        File file;
        switch(this.kind) {
            case 0:
                DetailsFragment detailsFragment = (DetailsFragment) this.target;
                // The button is disabled before any branch runs. Nothing in this method turns it
                // back on; only called code or FileSelectionListener can.
                detailsFragment.setActionEnabled(false);
                // installState -1 shows the file list. 0 hides it and starts the download. 1 and 2
                // call startInstall with false and true. 3 opens the saved file. Other values only
                // disable the action button.
                int installState = detailsFragment.installState;
                if (installState != -1) {
                    if (installState != 0) {
                        if (installState != 1) {
                            if (installState != 2) {
                                if (installState == 3) {
                                    // SelectedMod.file is shared static state. When it is null the
                                    // user only gets a toast and the button stays disabled.
                                    file = SelectedMod.file;
                                    if (file == null) {
                                        Toast.makeText(detailsFragment.requireContext(), detailsFragment.getString(R.string.error_file_not_found), Toast.LENGTH_LONG).show();
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // NEW_TASK lets the activity start outside the current
                                        // task, and the read grant covers the data URI. The data
                                        // is a custom-scheme URI whose import query carries the
                                        // saved file's path.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setType("file/*");
                                        intent.setData(Uri.parse("minecraft://?import=" + file.getPath()));
                                        try {
                                            detailsFragment.requireActivity().startActivity(intent);
                                        } catch (ActivityNotFoundException unused) {
                                            Toast.makeText(detailsFragment.requireContext(), detailsFragment.getString(R.string.error_game_not_found), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            } else {
                                detailsFragment.startInstall(true, mod);
                            }
                        } else {
                            detailsFragment.startInstall(false, mod);
                        }
                    } else {
                        View view2 = detailsFragment.getBinding().radioGroup;
                        // Measuring first gives the group's current height, which the collapse
                        // listener receives as its reference height.
                        view2.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int measuredHeight = view2.getMeasuredHeight();
                        ValueAnimator ofInt = ValueAnimator.ofInt(measuredHeight, view2.getMeasuredHeight());
                        ofInt.setInterpolator(new AccelerateInterpolator());
                        ofInt.setDuration(700L);
                        ofInt.addUpdateListener(new CollapseUpdateListener(view2, measuredHeight));
                        ofInt.addListener(new CollapseEndListener(view2));
                        ofInt.start();
                        long duration = ofInt.getDuration();
                        // The 700 ms collapse duration is handed to the hide coroutine. Both
                        // coroutines are launched one after the other on the scope that
                        // CommonUtils.lifecycleScope returns for the fragment, without waiting for
                        // the animation.
                        CommonUtils.launch(CommonUtils.lifecycleScope(detailsFragment), null, new HideFilesCoroutine(duration, detailsFragment, null), 3);
                        CommonUtils.launch(CommonUtils.lifecycleScope(detailsFragment), null, new StartDownloadCoroutine(detailsFragment, mod, null), 3);
                    }
                } else {
                    detailsFragment.getBinding().downloadBar.fileTitle.setText(R.string.details_select_file);
                    // Each download file gets a RadioButton whose id is its list index, starting
                    // at 0. A checkedId of 2 then selects the third file in FileSelectionListener.
                    Iterator<ModFile> it = mod.getMetaBox().getDownload_files().iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        ModFile modFile = it.next();
                        // The index can only turn negative after an int overflow past
                        // Integer.MAX_VALUE entries. The loop then throws instead of giving a
                        // button a wrong id.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        RadioButton radioButton = new RadioButton(detailsFragment.requireContext());
                        radioButton.setId(index);
                        radioButton.setText(modFile.getTitle());
                        detailsFragment.getBinding().radioGroup.addView(radioButton);
                        index++;
                    }
                    View view3 = detailsFragment.getBinding().radioGroup;
                    view3.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int measuredHeight2 = view3.getMeasuredHeight();
                    // The height is set to 0 before the group becomes visible, so it starts
                    // collapsed. The expand listener is given the full measured height to grow to.
                    view3.getLayoutParams().height = 0;
                    view3.setVisibility(View.VISIBLE);
                    ValueAnimator ofInt2 = ValueAnimator.ofInt(view3.getMeasuredHeight(), measuredHeight2);
                    ofInt2.setInterpolator(new AccelerateInterpolator());
                    ofInt2.setDuration(700L);
                    ofInt2.addUpdateListener(new ExpandUpdateListener(view3, measuredHeight2));
                    ofInt2.addListener(new ExpandEndListener(view3));
                    ofInt2.start();
                    // The listener is attached after the buttons exist, and it maps the checked
                    // button id back to a download file.
                    detailsFragment.getBinding().radioGroup.setOnCheckedChangeListener(new FileSelectionListener(detailsFragment, mod));
                }
                break;
            case 1:
                ModAdapter.ViewHolder holder = (ModAdapter.ViewHolder) this.target;
                // Kind 1 and the default kind do no work of their own; they pass the bound mod to
                // the holder's listener.
                holder.listener.onModClick(this.mod);
                break;
            default:
                CompactModAdapter.ViewHolder compactHolder = (CompactModAdapter.ViewHolder) this.target;
                compactHolder.listener.onModClick(this.mod);
                break;
        }
    }
}
