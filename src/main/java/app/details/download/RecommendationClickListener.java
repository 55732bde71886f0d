package app.details.download;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.apps.fluity.dolli.fragments.details.DetailsFragment;
import com.apps.fluity.dolli.fragments.home.HomeFragment;

import textfield.ClearTextDelegate;
import timing.NavigationUtil;

import us.mods.bedwars.R;

/**
 * The click action depends on kind. 0 closes the details screen through the activity's back
 * handling, and 1 navigates from the home screen to the recommendation destination. Any other
 * value clears the text field held by a ClearTextDelegate. The target must be the type its kind
 * expects, or the cast fails.
 */
public final class RecommendationClickListener implements View.OnClickListener {
    // Selects which of the three click actions this listener performs.
    public final int kind;
    public final Object target;

    public RecommendationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            // kind 0 expects a DetailsFragment and calls onBackPressed on its activity.
            case 0:
                DetailsFragment detailsFragment = (DetailsFragment) this.target;
                detailsFragment.requireActivity().onBackPressed();
                break;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.target;
                // Navigates with no arguments bundle. findNavController is given the home fragment
                // to find its navigation controller.
                NavigationUtil.findNavController(homeFragment).navigate(R.id.recommendFragment, null);
                break;
            default:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) this.target;
                EditText editText = clearTextDelegate.editText;
                // With no EditText the click does nothing, and onTextCleared is not called.
                if (editText == null) {
                    break;
                } else {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // The delegate is notified after the text is emptied, and also when getText
                    // returned null.
                    clearTextDelegate.onTextCleared();
                    break;
                }
        }
    }
}
