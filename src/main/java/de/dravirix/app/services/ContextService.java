/*
 * Gives the dialog's rest period in milliseconds by converting the 24-hour constant with TimeUnit,
 * which yields 86,400,000.
 */
package de.dravirix.app.services;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Settings of the app's context. */
@Singleton
public class ContextService {
    private static final long PUSH_ACTIVATION_HOURS = 24;

    @Inject
    public ContextService() {
    }

    /** How long the push activation dialog rests after it was opened. */
    public Long getPushActivationHoursInMillis() {
        return TimeUnit.HOURS.toMillis(PUSH_ACTIVATION_HOURS);
    }
}
