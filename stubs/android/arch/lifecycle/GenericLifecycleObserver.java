// Stand-in for android.arch.lifecycle:common 1.1.1 GenericLifecycleObserver (not served).
package android.arch.lifecycle;

/**
 * An observer that receives every lifecycle event in one method.
 */
public interface GenericLifecycleObserver extends LifecycleObserver {

    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
