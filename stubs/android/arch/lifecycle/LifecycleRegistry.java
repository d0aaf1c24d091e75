// Stand-in for android.arch.lifecycle:runtime 1.1.1 LifecycleRegistry (not served); only the
// members support-compat and support-fragment call, plus what Lifecycle declares.
package android.arch.lifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A Lifecycle moved by its owner's events; every observer is stepped one event at a time to the
 * current state.
 */
public class LifecycleRegistry extends Lifecycle {
    /**
     * The library's LifecycleRegistry keeps its owner through a WeakReference and throws
     * IllegalStateException once the owner is gone; this stub holds the owner strongly and never
     * checks.
     */
    private final LifecycleOwner mOwner;
    private final Map<LifecycleObserver, ObserverWithState> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        mOwner = provider;
    }

    public void markState(State state) {
        moveToState(state);
    }

    public void handleLifecycleEvent(Event event) {
        moveToState(getStateAfter(event));
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        ObserverWithState o = new ObserverWithState(observer,
                mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        mObservers.put(observer, o);
        sync(o);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    private void moveToState(State next) {
        if (mState == next) {
            return;
        }
        boolean down = next.compareTo(mState) < 0;
        mState = next;
        List<ObserverWithState> list = new ArrayList<>(mObservers.values());
        // Going down, the latest observers hear first, the reverse of going up.
        if (down) {
            Collections.reverse(list);
        }
        for (ObserverWithState o : list) {
            sync(o);
        }
    }

    /** Steps one observer to the current state while it is still registered. */
    private void sync(ObserverWithState o) {
        while (o.mState != mState && mObservers.get(o.mObserver) == o) {
            if (o.mState.compareTo(mState) < 0) {
                o.dispatch(upEvent(o.mState));
            } else if (o.mState == State.INITIALIZED) {
                // Never created, so there is nothing to destroy.
                o.mState = State.DESTROYED;
            } else {
                o.dispatch(downEvent(o.mState));
            }
        }
    }

    static State getStateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    private static Event upEvent(State state) {
        switch (state) {
            case CREATED:
                return Event.ON_START;
            case STARTED:
                return Event.ON_RESUME;
            default:
                return Event.ON_CREATE;
        }
    }

    private static Event downEvent(State state) {
        switch (state) {
            case RESUMED:
                return Event.ON_PAUSE;
            case STARTED:
                return Event.ON_STOP;
            default:
                return Event.ON_DESTROY;
        }
    }

    /** Calls the observer's OnLifecycleEvent methods that match the event. */
    private static void invokeAnnotated(Object observer, LifecycleOwner source, Event event) {
        Object[] args = {source, event};
        for (Class<?> c = observer.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                OnLifecycleEvent on = m.getAnnotation(OnLifecycleEvent.class);
                if (on == null || (on.value() != event && on.value() != Event.ON_ANY)) {
                    continue;
                }
                try {
                    m.setAccessible(true);
                    // The library validates annotated methods and throws IllegalArgumentException
                    // for more than two parameters or a second one outside ON_ANY; this stub
                    // checks nothing and passes arguments by position, padding with null.
                    m.invoke(observer, Arrays.copyOf(args, m.getParameterTypes().length));
                } catch (Exception e) {
                    throw new RuntimeException("Failed to call observer method", e);
                }
            }
        }
    }

    /** An observer and the state it has been told about. */
    private class ObserverWithState {
        final LifecycleObserver mObserver;
        State mState;

        ObserverWithState(LifecycleObserver observer, State state) {
            mObserver = observer;
            mState = state;
        }

        void dispatch(Event event) {
            mState = getStateAfter(event);
            if (mObserver instanceof GenericLifecycleObserver) {
                ((GenericLifecycleObserver) mObserver).onStateChanged(mOwner, event);
            } else {
                invokeAnnotated(mObserver, mOwner, event);
            }
        }
    }
}
