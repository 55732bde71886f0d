package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import us.mods.bedwars.R;

/**
 * View binding of rating_dialog.
 */
public final class RatingDialogBinding {
    public final View root;
    public final Button positiveActionBtn;
    public final Button negativeActionBtn;

    private RatingDialogBinding(View root) {
        this.root = root;
        this.positiveActionBtn = root.findViewById(R.id.positiveActionBtn);
        this.negativeActionBtn = root.findViewById(R.id.negativeActionBtn);
    }

    public static RatingDialogBinding inflate(LayoutInflater inflater) {
        return new RatingDialogBinding(inflater.inflate(R.layout.rating_dialog, null, false));
    }
}
