/*
 * Scripting operation "appInfo": it takes no arguments, reads the app's own package info and one
 * string resource, and returns them as a map of strings.
 */
package de.dravirix.app.operations;

import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import de.dravirix.app.R;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import java.util.HashMap;
import java.util.Map;

/*
    creates a map containing these params:
        version
        build
        api
        dpi
 */

@OperationName("appInfo")
public class AppInfoOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment environment) throws ScriptingException {
        checkArgs(args, 0);

        Map<String, String> mapMetaInfo = new HashMap<>(10);
        try {
            PackageInfo pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // getLongVersionCode gives the full version code on every API level. With versionName
            // "2.1" and code 42, "version" becomes "2.1 (42), " and "build" becomes "42".
            long buildCode = PackageInfoCompat.getLongVersionCode(pi);
            String versionStr = pi.versionName + " (" + buildCode + ")";

            mapMetaInfo.put("version", versionStr + ", ");
            mapMetaInfo.put("build", String.valueOf(buildCode));
            mapMetaInfo.put("api", "109");

            String dpi = getContext(environment).getResources().getString(R.string.layout_folder);
            mapMetaInfo.put("dpi", dpi);
        } catch (Exception | AssertionError e) {
            Log.e(getClass().getSimpleName(), "appInfo", e);
        }
        // A failed lookup is only logged, and the map is returned as far as it was filled,
        // possibly empty, so callers never get an exception from here.
        return mapMetaInfo;
    }
}
