/*
 * Marks an operation class with its script name; runtime retention lets the dispatcher and
 * checkArgs read it by reflection, on types only.
 */
package de.dravirix.app.operations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The name a script calls an operation by. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OperationName {
    String value();
}
