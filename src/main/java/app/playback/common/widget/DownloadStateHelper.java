package app.playback.common.widget;

import app.util.DownloadHelper;

/** The download box helper under the name the player screen uses. */
public class DownloadStateHelper extends DownloadHelper {
}
