/*
 * Looks up a string resource whose name equals the key, in the app's own package, through the held
 * Context on every call.
 */
package de.dravirix.app.l10n;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The app's texts: the string resource of a key's name, or the key itself where there is none. */
@Singleton
public class L10NService {
    private final Context context;

    @Inject
    public L10NService(Context context) {
        this.context = context;
    }

    public String getString(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // getIdentifier answers 0 for a name it does not know, so "no_such_text" comes back as
        // "no_such_text".
        return id == 0 ? key : context.getString(id);
    }
}
