package app.core.ui;

import android.view.View;

import com.prinorix.ui.CODESMainActivity;

import app.core.radio.RadioManager;
import app.core.radio.RadioPlayer;

/** The global radio button: starts the station when it is quiet, stops it when it plays. */
public final class GlobalRadioClickListener implements View.OnClickListener {
    public final CODESMainActivity activity;

    public GlobalRadioClickListener(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (RadioManager.getInstance() instanceof RadioPlayer) {
            RadioPlayer radio = (RadioPlayer) RadioManager.getInstance();
            if (radio.isPlaying()) {
                radio.stop();
            } else {
                radio.start();
            }
        }
    }
}
