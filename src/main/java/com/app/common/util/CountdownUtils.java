/*
 * Emits the remaining seconds once a second on the main thread and calls onComplete after the last
 * tick, unless the owner's lifecycle reaches the stop event first. Each start() call creates its
 * own timer and observer, and the shared instance holds no state.
 */
package com.app.common.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Counts down once a second on the main thread, and stops when the owner reaches the given event.
 */
public class CountdownUtils {
    private static final CountdownUtils INSTANCE = new CountdownUtils();

    public interface Callback {
        /** the seconds left */
        void onTick(Long seconds);

        void onComplete();
    }

    public static CountdownUtils getInstance() {
        return INSTANCE;
    }

    public void start(LifecycleOwner owner, ActivityEvent stopEvent, int seconds, Callback callback) {
        // With seconds = 3 the ticks come at 0, 1 and 2 seconds with values 3, 2, 1. Zero never
        // arrives, onComplete follows the last tick, and errors are ignored.
        Disposable disposable = Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                .map(passed -> seconds - passed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onTick, e -> { }, callback::onComplete);
        // Maps the RxLifecycle event to the Lifecycle event of the same name, e.g. CREATE becomes
        // ON_CREATE.
        Lifecycle.Event stop = Lifecycle.Event.valueOf("ON_" + stopEvent.name());
        // The observer stays registered after disposal; disposing a timer that already finished
        // has no effect.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == stop) {
                disposable.dispose();
            }
        });
    }
}
