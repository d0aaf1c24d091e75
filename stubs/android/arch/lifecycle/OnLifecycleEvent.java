// Stand-in for android.arch.lifecycle:common 1.1.1 OnLifecycleEvent (not served).
package android.arch.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a LifecycleObserver to be called on the given event; the method takes no
 * arguments, the owner, or (for ON_ANY) the owner and the event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnLifecycleEvent {

    Lifecycle.Event value();
}
