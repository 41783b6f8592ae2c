/*
 * Lazily creates one shared bus behind double-checked locking and routes every posted object
 * through one serialized subject, from which each caller takes the events of its chosen type.
 */
package com.nk.huzhushe.rdrdtiktop.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * In-app event bus: post an event, observe the events of one class.
 */
public class RxBus {
    private static volatile RxBus defaultInstance;
    /**
     * A PublishSubject hands a subscriber only the events posted after it subscribes.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
