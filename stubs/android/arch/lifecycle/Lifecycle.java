// Stand-in for android.arch.lifecycle:common 1.1.1 Lifecycle (not served); only what the support library and LiveData use.
package android.arch.lifecycle;

/**
 * A lifecycle that observers can follow: its current state and the events that move it.
 */
public abstract class Lifecycle {

    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);

    public abstract State getCurrentState();

    /** Events sent to observers when the state changes. */
    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    /** States of a lifecycle, in order. */
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }
}
