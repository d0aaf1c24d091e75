// Stand-in for android.arch.lifecycle:common 1.1.1 LifecycleObserver (not served).
package android.arch.lifecycle;

/**
 * Marks a class that observes a lifecycle, through GenericLifecycleObserver or
 * OnLifecycleEvent methods.
 */
public interface LifecycleObserver {
}
