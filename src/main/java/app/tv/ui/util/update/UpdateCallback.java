package app.tv.ui.util.update;

/** Progress of an app update. */
public interface UpdateCallback {
    void onUpdateFinished(int result);

    void onUpdateProgress(int percent);
}
