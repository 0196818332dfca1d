/*
 * A bus event carrying one script command string for the host to run.
 */
package de.dravirix.app.bus;

/** Asks the host to run a script command after a system setting may have changed, such as "refresh()". */
public class SystemSettingEvent implements RxBus.Event {
    public final String command;

    public SystemSettingEvent(String command) {
        this.command = command;
    }
}
