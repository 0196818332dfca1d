/*
 * Stores when the push activation dialog was last opened, in a private preferences file. Both
 * methods return cold Observables that touch the preferences only when subscribed, once per
 * subscription.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The app's stored settings. */
@Singleton
public class SharedPreferencesService {
    private static final String PUSH_ACTIVATE_DATE = "pushActivateDate";
    private final SharedPreferences preferences;

    @Inject
    public SharedPreferencesService(Context context) {
        preferences = context.getSharedPreferences("dravirix", Context.MODE_PRIVATE);
    }

    /** When the push activation dialog was last opened, in milliseconds; 0 when never. */
    public Observable<Long> getPushActivateDate() {
        return Observable.fromCallable(() -> preferences.getLong(PUSH_ACTIVATE_DATE, 0L));
    }

    public Observable<Boolean> putPushActivateDate(long date) {
        // commit writes synchronously and emits whether it succeeded, so a failed write reaches
        // the subscriber as false.
        return Observable.fromCallable(() -> preferences.edit().putLong(PUSH_ACTIVATE_DATE, date).commit());
    }
}
