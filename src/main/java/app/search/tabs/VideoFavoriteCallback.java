package app.search.tabs;

import android.content.DialogInterface;

import com.prinorix.app.App;

import java.util.Objects;

import app.navigation.LinkOpener;

/** The sign-in dialog shown before a signed-out user favourites a found item: OK opens sign-in. */
public final class VideoFavoriteCallback implements DialogInterface.OnClickListener {
	public final VideoResultsFragment fragment;
	public final int eventResId;

	public VideoFavoriteCallback(final VideoResultsFragment fragment, final int eventResId) {
		this.fragment = fragment;
		this.eventResId = eventResId;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		Objects.requireNonNull(App.instance.dataManager.getAnalytics());
		LinkOpener.open("loginregister");
	}
}
