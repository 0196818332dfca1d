/*
 * Each call returns a new mutable HashMap; a click map is the page's screen map with the hit
 * added, so ("buy", "home") gives {pageName=home, hitName=buy}.
 */
package de.dravirix.app.services;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/** Builds the tracking parameters that the host sends with a screen view or a click. */
public class TrackingService {
    @Inject
    public TrackingService() {
    }

    public Map<String, String> createScreenTracking(String pageName) {
        Map<String, String> tracking = new HashMap<>();
        tracking.put("pageName", pageName);
        return tracking;
    }

    public Map<String, String> createClickTrackingWithHitName(String hitName, String pageName) {
        Map<String, String> tracking = createScreenTracking(pageName);
        tracking.put("hitName", hitName);
        return tracking;
    }
}
