/*
 * Scripting operation "authorize": it takes a source name and, optionally, a map of flags, and
 * hands back a Flowable<Boolean>.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Not implemented yet: collects the keys flagged true in the optional map,
 * logs the requested source and always emits false.
 */

@OperationName("authorize")
public class AuthorizeOperation extends AbstractOperation {

    /**
     * Injection goes through the application component, as in the other operations, before execute
     * can run.
     */
    public AuthorizeOperation() {
        super();
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment environment) throws ScriptingException {
        checkArgs(args, 1, 2);

        // The name is lowercased, so "GPS" and "gps" end up logged the same way.
        String requested = toString(args[0].evaluate(environment)).toLowerCase();

        Map<String, Object> allowedParams = null;
        if (args.length > 1) {
            Object allowedF = args[1].evaluate(environment);
            // A second argument that is not a Map is ignored. allowedParams then stays null and
            // the loop below is skipped.
            if (allowedF instanceof Map) {
                allowedParams = toMap(allowedF);
            }
        }

        List<String> allowed2Use = new ArrayList<>();
        Flowable<Boolean> result = Flowable.just(false);

        if (allowedParams != null) {
            for (Object mK : allowedParams.keySet()) {
                Object mV = allowedParams.get(mK);
                // Only entries whose value is Boolean true are collected; false, null and
                // non-Boolean values are left out. For example, {a: true, b: "yes"} collects just
                // a.
                if (mV instanceof Boolean) {
                    if ((boolean) mV) {
                        allowed2Use.add((String) mK);
                    }
                }
            }
        }

        // This is logged at error level with the lowercased source name.
        Log.e(TAG, "Source :'" + requested + "' need To bee implemented ");

        return result;
    }
}
