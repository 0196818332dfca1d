/*
 * Lists the fine and coarse location permissions; each call builds a new array, so one caller's
 * change never reaches another.
 */
package de.dravirix.app.services;

import android.Manifest;

import javax.inject.Inject;

/** Location access. */
public class GpsService {
    @Inject
    public GpsService() {
    }

    /** The permissions that location access needs. */
    public String[] getNeededPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
