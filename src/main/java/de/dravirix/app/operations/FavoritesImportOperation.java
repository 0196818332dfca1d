/*
 * Scripting operation "favoritesImport": it takes a directory, a second value and a mode string,
 * starts one of MediaLibService's media sequences for that directory and returns its Flowable.
 * When the sequence completes, fails or is cancelled, the context's dialog is dismissed on the
 * scheduler from Log.androidMainScheduler(). A failure while setting up also dismisses it and
 * returns an error Flowable.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.Lazy;

import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import javax.inject.Inject;

@OperationName("favoritesImport")
public class FavoritesImportOperation extends AbstractOperation {

    @Inject
    Lazy<MediaLibService> lazyMediaLibService;

    /**
     * Dagger fills lazyMediaLibService here; the service itself is built only at the first get()
     * in execute.
     */
    public FavoritesImportOperation() {
        super();
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment environment) throws ScriptingException {
        checkArgs(args, 3);

        try {
            String dir = toString(args[0].evaluate(environment));
            toObject(args[1].evaluate(environment));
            String exportMode = toString(args[2].evaluate(environment));

            Context context = getContext(environment);

            // Mode "attach" picks the attach sequence. Any other value runs the detach sequence,
            // whose flag is true only for "clear": "clear" gives detach(true) and "replace" gives
            // detach(false).
            boolean appendMode = exportMode.equals("attach");

            Flowable<?> f = (appendMode)
                    ? lazyMediaLibService.get().startExportMediaAttachSequence(context, dir) :
                    lazyMediaLibService.get().startExportMediaDetachSequence(context, exportMode.equals("clear"), dir);

            // Values are buffered rather than dropped when the subscriber is slow. The callbacks
            // below run on the scheduler from Log.androidMainScheduler(), which is where the
            // dismissDialog calls happen.
            return f.onBackpressureBuffer()
                    .observeOn(Log.androidMainScheduler())
                    .doOnComplete(() -> {
                        // The context has to implement ComponentContentInterface. Each of the
                        // three terminal paths dismisses the dialog in the same way.
                        if (context != null) {
                            ((ComponentContentInterface) context).dismissDialog();
                        }
                    })
                    .doOnError((e) -> {
                        if (context != null) {
                            ((ComponentContentInterface) context).dismissDialog();
                        }
                    })
                    .doOnCancel(() -> {
                        if (context != null) {
                            ((ComponentContentInterface) context).dismissDialog();
                        }
                    });

        } catch (Exception | AssertionError e) {
            Log.e(TAG, "favoritesImport", e);
            // A failed setup closes the dialog too and reaches the caller as an error.
            Context context = getContext(environment);
            if (context != null) {
                ((ComponentContentInterface) context).dismissDialog();
            }
            return Flowable.error(e);
        }
    }
}
