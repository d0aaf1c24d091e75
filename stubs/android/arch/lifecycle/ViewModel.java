// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 ViewModel (not served).
package android.arch.lifecycle;

/**
 * Data kept for a screen across configuration changes; onCleared runs when its store is cleared.
 */
public abstract class ViewModel {

    protected void onCleared() {
    }
}
