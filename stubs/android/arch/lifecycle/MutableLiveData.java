// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 MutableLiveData (not served).
package android.arch.lifecycle;

/**
 * LiveData whose value anyone may set.
 */
public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
