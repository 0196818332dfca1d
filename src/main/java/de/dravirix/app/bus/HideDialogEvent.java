/*
 * A bus event carrying the publisher name a host matches against its open dialog, plus dismiss and
 * animation flags.
 */
package de.dravirix.app.bus;

/** Asks the host to hide the dialog that answers under a publisher name. */
public class HideDialogEvent implements RxBus.Event {
    /**
     * Compared with the name the host stored when it showed the dialog.
     */
    public final String publisherName;
    public final boolean dismiss;
    public final boolean animated;

    public HideDialogEvent(String publisherName, boolean dismiss, boolean animated) {
        this.publisherName = publisherName;
        this.dismiss = dismiss;
        this.animated = animated;
    }
}
