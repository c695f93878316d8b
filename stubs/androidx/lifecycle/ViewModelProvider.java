// Stand-in for androidx.lifecycle.ViewModelProvider: hands out one ViewModel of a class a scope.
package androidx.lifecycle;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Gives the {@link ViewModel} of a class for a scope: the one already in the scope's
 * {@link ViewModelStore}, or a new one built by the factory and kept there.
 */
public class ViewModelProvider {

    private static final String DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";

    /** Builds ViewModels. */
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    /** Builds a ViewModel through its no-argument constructor. */
    public static class NewInstanceFactory implements Factory {

        private static NewInstanceFactory instance;

        public static NewInstanceFactory getInstance() {
            if (instance == null) {
                instance = new NewInstanceFactory();
            }
            return instance;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e.getCause());
            }
        }
    }

    /** Builds an {@link AndroidViewModel} with the application, any other through no arguments. */
    public static class AndroidViewModelFactory extends NewInstanceFactory {

        private static AndroidViewModelFactory instance;

        private final Application application;

        public AndroidViewModelFactory(Application application) {
            this.application = application;
        }

        public static AndroidViewModelFactory getInstance(Application application) {
            // A different application replaces the shared factory in this stub; androidx.lifecycle
            // keeps and returns the first one it built, whatever application is passed later.
            if (instance == null || instance.application != application) {
                instance = new AndroidViewModelFactory(application);
            }
            return instance;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (application != null && AndroidViewModel.class.isAssignableFrom(modelClass)) {
                try {
                    Constructor<T> constructor = modelClass.getConstructor(Application.class);
                    return constructor.newInstance(application);
                } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e.getCause());
                }
            }
            return super.create(modelClass);
        }
    }

    private final ViewModelStore store;

    private final Factory factory;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this(owner.getViewModelStore(), owner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
                : NewInstanceFactory.getInstance());
    }

    public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
        this(owner.getViewModelStore(), factory);
    }

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String name = modelClass.getCanonicalName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return get(DEFAULT_KEY + ":" + name, modelClass);
    }

    public <T extends ViewModel> T get(String key, Class<T> modelClass) {
        ViewModel existing = store.get(key);
        if (modelClass.isInstance(existing)) {
            return modelClass.cast(existing);
        }
        T created = factory.create(modelClass);
        store.put(key, created);
        return created;
    }
}
