/*
 * Turns a loosely typed script value into a boolean.
 */
package de.dravirix.app.utils;

/** Conversions of script values. */
public final class Type {
    private Type() {
    }

    /** A Boolean, or "true"/"false" in any case; else the default. */
    public static boolean asBool(Object value, boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // String.valueOf turns null into "null", so null, 1 or "yes" fall back to the default,
        // while "TRUE" gives true.
        if ("true".equalsIgnoreCase(String.valueOf(value)) || "false".equalsIgnoreCase(String.valueOf(value))) {
            return Boolean.parseBoolean(String.valueOf(value));
        }
        return defaultValue;
    }
}
