// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 Observer (not served).
package android.arch.lifecycle;

/**
 * Receives LiveData values.
 */
public interface Observer<T> {

    void onChanged(T t);
}
