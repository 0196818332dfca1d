/*
 * Base of every script operation. It takes the shared context, bus and text service from the
 * application component. Subclasses implement execute and use checkArgs and the cast helpers on
 * the arguments they evaluate.
 */
package de.dravirix.app.operations;

import android.content.Context;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.ApplicationComponent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.Map;

/** A command of the app's script layer; OperationDispatcher runs it by its @OperationName. */
public abstract class AbstractOperation {
    /**
     * Taken from the runtime subclass, so each operation logs under its own class name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected final Context appContext;
    protected final RxBus bus;
    protected final L10NService l10NService;

    /**
     * Dependencies come from the injector rather than from parameters, so every subclass can keep
     * the no-argument constructor that OperationDispatcher calls by reflection.
     */
    protected AbstractOperation() {
        ApplicationComponent component = Injector.INSTANCE.getApplicationComponent();
        appContext = component.appContext();
        bus = component.bus();
        l10NService = component.l10NService();
    }

    public abstract Object execute(Expression[] args, Environment environment) throws ScriptingException;

    protected void checkArgs(Expression[] args, int count) throws ScriptingException {
        checkArgs(args, count, count);
    }

    protected void checkArgs(Expression[] args, int min, int max) throws ScriptingException {
        if (args.length < min || args.length > max) {
            // The message names the subclass by its @OperationName: checkArgs(args, 1, 2) with
            // three arguments gives "<name> takes 1 to 2 arguments, got 3", and equal bounds drop
            // the range part.
            throw new ScriptingException(getClass().getAnnotation(OperationName.class).value() + " takes " + min
                    + (max > min ? " to " + max : "") + " arguments, got " + args.length);
        }
    }

    protected String toString(Object value) {
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    protected <T> T toObject(Object value) {
        // Unchecked: a value of the wrong type fails with ClassCastException only where the caller
        // assigns or uses the result.
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Object> toMap(Object value) {
        return (Map<String, Object>) value;
    }

    /** The calling activity. */
    protected Context getContext(Environment environment) {
        return environment.getActivity();
    }
}
