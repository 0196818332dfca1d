/*
 * A bus event naming a dialog type with its untyped configuration map.
 */
package de.dravirix.app.bus;

import java.util.Map;

/** Asks the host to show a dialog of a type (such as "sectionDialog") with its configuration. */
public class ShowDialogEvent implements RxBus.Event {
    public final String dialogType;
    /**
     * For a section dialog, the host reads a nested "params" map from this.
     */
    public final Map<String, Object> config;

    public ShowDialogEvent(String dialogType, Map<String, Object> config) {
        this.dialogType = dialogType;
        this.config = config;
    }
}
