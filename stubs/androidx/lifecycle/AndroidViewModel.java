// Stand-in for androidx.lifecycle.AndroidViewModel: a ViewModel that knows the Application.
package androidx.lifecycle;

import android.app.Application;

/** A {@link ViewModel} built with the application, for models that need a context. */
public class AndroidViewModel extends ViewModel {

    private final Application application;

    public AndroidViewModel(Application application) {
        this.application = application;
    }

    @SuppressWarnings("unchecked")
    public <T extends Application> T getApplication() {
        return (T) application;
    }
}
