/*
 * Maps a script's operation name to one of a fixed list of operation classes by scanning their
 * @OperationName values, then builds a new instance for each call and hands it the arguments and
 * environment.
 */
package de.dravirix.app.scripting;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.AppInfoOperation;
import de.dravirix.app.operations.AskPermissionOperation;
import de.dravirix.app.operations.AuthorizeOperation;
import de.dravirix.app.operations.FavoritesImportOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.List;

/** Runs a script operation: finds the operation class by its @OperationName and executes it. */
public final class OperationDispatcher {
    private static final List<Class<? extends AbstractOperation>> OPERATIONS = List.of(
            AppInfoOperation.class, AuthorizeOperation.class, FavoritesImportOperation.class,
            AskPermissionOperation.class);

    private OperationDispatcher() {
    }

    public static Object execute(String name, Expression[] args, Environment environment) throws ScriptingException {
        for (Class<? extends AbstractOperation> type : OPERATIONS) {
            // The first class in the list whose name equals the given one wins, and names are
            // compared exactly, case included.
            if (type.getAnnotation(OperationName.class).value().equals(name)) {
                AbstractOperation operation;
                try {
                    // Calls the no-argument constructor; any reflective failure, including an
                    // exception the constructor throws, becomes an unchecked IllegalStateException
                    // rather than a ScriptingException.
                    operation = type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return operation.execute(args, environment);
            }
        }
        throw new ScriptingException("unknown operation '" + name + "'");
    }
}
