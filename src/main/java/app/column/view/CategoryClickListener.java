/*
 * On a click, reads the post options from SettingsStore and lists the category names in a dialog.
 * The pick is posted as a CategoryEvent on the default EventBus.
 */
package app.column.view;

import android.app.AlertDialog;
import android.view.View;

import com.prinorix.entity.social.CODESCategory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.core.config.model.AppSettings;
import app.core.config.model.PostOptions;
import app.core.data.SettingsStore;
import app.core.event.CategoryEvent;

/**
 * Offers the configured post categories in a list; the one chosen is announced as a
 * CategoryEvent, which the create-post screen shows and files the post under.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CreateContentFragment fragment;

    public CategoryClickListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PostOptions options = SettingsStore.getInstance().f(AppSettings.Social::getPostOptions).j(null);
        // With no options or no categories the click does nothing, and no dialog opens.
        if (options == null || options.getCategories().isEmpty()) {
            return;
        }
        List<CODESCategory> categories = options.getCategories();
        // names keeps the order of categories, so the index of the item picked in the dialog finds
        // its category again.
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).getName();
        }
        // The dialog closes on a pick, and a dismissal without one posts no event.
        new AlertDialog.Builder(view.getContext())
                .setItems(names, (dialog, which) -> EventBus.getDefault().post(new CategoryEvent(categories.get(which))))
                .show();
    }
}
