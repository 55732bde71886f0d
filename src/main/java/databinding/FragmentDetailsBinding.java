package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import us.mods.bedwars.R;

/**
 * View binding of fragment_details, with its title card and download bar parts.
 */
public final class FragmentDetailsBinding {
    public final View root;
    public final Button navUpBtn;
    public final ImageButton favBtn;
    public final TitleCard titleCard;
    public final DownloadBar downloadBar;
    public final RadioGroup radioGroup;
    public final TextView text;

    private FragmentDetailsBinding(View root) {
        this.root = root;
        this.navUpBtn = root.findViewById(R.id.navUpBtn);
        this.favBtn = root.findViewById(R.id.favBtn);
        this.titleCard = new TitleCard(root.findViewById(R.id.titleCard));
        this.downloadBar = new DownloadBar(root.findViewById(R.id.downloadBar));
        this.radioGroup = root.findViewById(R.id.radioGroup);
        this.text = root.findViewById(R.id.text);
    }

    public static FragmentDetailsBinding inflate(LayoutInflater inflater) {
        return new FragmentDetailsBinding(inflater.inflate(R.layout.fragment_details, null, false));
    }

    public static final class TitleCard {
        public final ImageView imageView;
        public final TextView title;
        public final View actionButton;
        public final TextView actionText;
        public final ProgressBar progressBar;

        TitleCard(View card) {
            this.imageView = card.findViewById(R.id.imageView);
            this.title = card.findViewById(R.id.title);
            this.actionButton = card.findViewById(R.id.actionButton);
            this.actionText = card.findViewById(R.id.actionText);
            this.progressBar = card.findViewById(R.id.progressBar);
        }
    }

    public static final class DownloadBar {
        public final TextView fileTitle;
        public final Button actionButton;

        DownloadBar(View bar) {
            this.fileTitle = bar.findViewById(R.id.fileTitle);
            this.actionButton = bar.findViewById(R.id.actionButton);
        }
    }
}
