/*
 * Returns the value given at construction from every evaluate, whatever the environment, and never
 * throws.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.scripting.Environment;

/** A literal: evaluates to its value. */
public class LiteralExpression implements Expression {
    private final Object value;

    public LiteralExpression(Object value) {
        this.value = value;
    }

    @Override
    public Object evaluate(Environment environment) {
        return value;
    }
}
