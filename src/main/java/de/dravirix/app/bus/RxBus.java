/*
 * A process-wide Dagger singleton that delivers each event only to current subscribers; nothing is
 * replayed to late subscribers.
 */
package de.dravirix.app.bus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The app's event bus: each posted event reaches every subscriber. */
@Singleton
public class RxBus {
    /** An event on the bus. */
    public interface Event {
    }

    /**
     * Serialized, so posts from several threads reach subscribers one at a time.
     */
    private final Subject<Event> events = PublishSubject.<Event>create().toSerialized();

    @Inject
    public RxBus() {
    }

    public void post(Event event) {
        events.onNext(event);
    }

    public Observable<Event> toObservable() {
        return events;
    }
}
