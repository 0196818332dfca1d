/*
 * Has no members; its empty @Inject constructor lets the injector build it.
 */
package de.dravirix.app.services.consent;

import javax.inject.Inject;

/** The user's consents (askPermission holds it; no operation calls it yet). */
public class ConsentService {
    @Inject
    public ConsentService() {
    }
}
