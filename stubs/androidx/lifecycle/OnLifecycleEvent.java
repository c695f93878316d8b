// Stand-in for androidx.lifecycle.OnLifecycleEvent: marks an observer method called on an event.
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a plain {@link LifecycleObserver} to call when the given event happens. The
 * method takes no argument, the owner, or (for {@code ON_ANY}) the owner and the event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnLifecycleEvent {
    Lifecycle.Event value();
}
