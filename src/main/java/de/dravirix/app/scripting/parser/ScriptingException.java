/*
 * A checked exception carrying only a message, so every caller of execute must handle it.
 */
package de.dravirix.app.scripting.parser;

/** A script that cannot run: an unknown operation or wrong arguments. */
public class ScriptingException extends Exception {
    public ScriptingException(String message) {
        super(message);
    }
}
