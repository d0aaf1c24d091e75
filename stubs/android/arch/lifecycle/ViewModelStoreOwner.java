// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 ViewModelStoreOwner (not served).
package android.arch.lifecycle;

/**
 * Something that owns a ViewModelStore.
 */
public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
