// Stand-in for android.arch.lifecycle:common 1.1.1 LifecycleOwner (not served).
package android.arch.lifecycle;

/**
 * Something that has a lifecycle.
 */
public interface LifecycleOwner {

    Lifecycle getLifecycle();
}
