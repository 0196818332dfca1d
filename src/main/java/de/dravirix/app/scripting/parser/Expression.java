/*
 * Anything a script evaluates to a value in an Environment; operations receive their arguments in
 * this form and evaluate them themselves.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.scripting.Environment;

/** A script expression, evaluated in an environment. */
public interface Expression {
    Object evaluate(Environment environment) throws ScriptingException;
}
