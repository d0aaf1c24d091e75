// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 ViewModelProvider (not served); only the
// members support-fragment's loader calls.
package android.arch.lifecycle;

/**
 * Gives the ViewModel of a class from a store, making it with the factory the first time.
 */
public class ViewModelProvider {
    private static final String DEFAULT_KEY = "android.arch.lifecycle.ViewModelProvider.DefaultKey";

    private final Factory mFactory;
    private final ViewModelStore mViewModelStore;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        mFactory = factory;
        mViewModelStore = store;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // The library throws for local or anonymous classes; this stub does not.
        String key = DEFAULT_KEY + ":" + modelClass.getCanonicalName();
        ViewModel viewModel = mViewModelStore.get(key);
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        T created = mFactory.create(modelClass);
        mViewModelStore.put(key, created);
        return created;
    }

    /** Makes ViewModels. */
    public interface Factory {

        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
