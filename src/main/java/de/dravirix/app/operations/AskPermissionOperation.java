/*
 * Scripting operation "askPermission": it takes a permission type ("gps", "push" or
 * "use_medialib") and an optional option map, and returns a Flowable<Boolean> telling whether the
 * permission is on. System prompts go through RxPermissions bound to the current activity. For gps
 * and push it can first show a section dialog by posting a bus event. It then waits for the answer
 * on a PublishSubject that is registered with stateService under a fixed key and removed again
 * when the stream ends. Unknown types fall back to a single false, as does setup that throws
 * before another stream is assigned.
 */
package de.dravirix.app.operations;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.Lazy;

import de.dravirix.app.bus.HideDialogEvent;
import de.dravirix.app.bus.ShowDialogEvent;
import de.dravirix.app.bus.SystemSettingEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

@OperationName("askPermission")
public class AskPermissionOperation extends AbstractOperation {
    /**
     * Dagger fills these fields in the constructor. The Lazy ones build their service only on the
     * first get(), so for example the tracking service is created only when a dialog is shown.
     */
    @Inject
    ContextService contextService;
    @Inject
    SharedPreferencesService sharedPref;
    @Inject
    Lazy<GpsService> lazyGpsService;
    @Inject
    Lazy<TrackingService> lazyTrackingService;
    @Inject
    StateService stateService;
    @Inject
    Lazy<ConsentService> lazyConsentService;
    /**
     * These keys register the dialog result subjects with stateService. The dialogs set them as
     * their "publisherName", so that their results arrive.
     */
    public final String GPS_DIALOG = "gpsDialogResult";
    public final String PUSH_DIALOG = "pushDialogResult";

    /**
     * It is shared by all instances, so each operation object gets its own numbered log tag:
     * AskPermissionOperation_0, then _1, and so on.
     */
    private static AtomicInteger instanceCounter = new AtomicInteger(0);
    private final String TAG = "AskPermissionOperation_" + instanceCounter.getAndIncrement();

    /**
     * Injection must run here, before execute, because every branch of execute reads the injected
     * services.
     */
    public AskPermissionOperation() {
        super();
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment environment) throws ScriptingException {
        checkArgs(args, 1, 2);
        String type = toString(args[0].evaluate(environment));

        Map<String, Object> params = null;
        if (args.length > 1) {
            // params stays null when only the type is given. Every later read checks for null and
            // then uses the option's default of false.
            params = toObject(args[1].evaluate(environment));
        }

        Flowable<Boolean> result = Flowable.just(false);
        Context context = getContext(environment);

        try {
            // RxPermissions needs a FragmentActivity. Any other context makes this cast throw
            // ClassCastException, which the catch below reports together with the context's class.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);

            switch (type) {
                case "gps":
                    // showCustomView=true puts the app's own explanatory dialog in front of the
                    // system permission prompt.
                    boolean showPopupScreen = (params != null)
                            ? Type.asBool(params.get("showCustomView"), false) : false;

                    if (showPopupScreen) {
                        // If both location permissions are already granted, there is no dialog and
                        // no request, just a single true.
                        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                                rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            result = Flowable.just(true);
                        } else {
                            showSectionDialogGPS();
                            // toSerialized makes onNext calls from different threads safe, since
                            // the answer is pushed in from outside through stateService.
                            Subject<HashMap> publishSubject = PublishSubject.<HashMap>create().toSerialized();
                            stateService.addPublishSubject(publishSubject, GPS_DIALOG);

                            // Every answer first hides the dialog. A "result" of true then runs
                            // the system request. False or a missing value yields false without
                            // asking the system, and doFinally unregisters the subject once the
                            // stream completes, fails or is cancelled.
                            result = publishSubject
                                    .flatMap((requestResult) -> {
                                        bus.post(new HideDialogEvent(GPS_DIALOG, true, true));
                                        Boolean bool = (Boolean) requestResult.get("result");
                                        if ((bool != null) && bool) {
                                            return isGrantedGPS(rxPermissions);
                                        } else {
                                            return Observable.just(false);
                                        }
                                    })
                                    .doFinally(() -> stateService.removePublishSubject(GPS_DIALOG))
                                    .toFlowable(BackpressureStrategy.LATEST);
                        }

                    } else {
                        // Without the custom view the system prompt is requested directly. LATEST
                        // keeps only the newest value if the subscriber lags.
                        result = isGrantedGPS(rxPermissions)
                                .toFlowable(BackpressureStrategy.LATEST);
                    }
                    break;
                case "push":
                    if (stateService.isPushEnable()) {
                        result = Flowable.just(true);
                    } else {
                        boolean avoidCustomView = (params != null) ? Type.asBool(params.get("avoidCustomView"), false) : false;

                        if (avoidCustomView) {
                            // With avoidCustomView the dialog is skipped: a
                            // SystemSettingEvent("refresh()") is posted and false is returned at
                            // once.
                            bus.post(new SystemSettingEvent("refresh()"));
                            result = Flowable.just(false);
                        } else {
                            Long pushDialogIntervalMillis = contextService.getPushActivationHoursInMillis();
                            // params is assigned twice above, so it is not effectively final. This
                            // copy is what lets the lambda below capture it.
                            Map<String, Object> finalParams = params;
                            result = sharedPref.getPushActivateDate()
                                    .flatMap((pushActiveDate) -> {
                                        // This is a rate limit. The dialog is shown when no date
                                        // is stored (0 or less) or when the stored one is older
                                        // than the interval. With an interval of 86,400,000 ms, a
                                        // stored 1,000 and now at 90,000,000: 1,000 + 86,400,000 =
                                        // 86,401,000 < 90,000,000, so the dialog shows. With now
                                        // at 50,000,000 it does not, and false is passed on.
                                        if (pushActiveDate <= 0 ||
                                                ((pushActiveDate + pushDialogIntervalMillis) < System.currentTimeMillis())
                                        ) {
                                            // The new date is saved before the dialog is shown, so
                                            // the interval restarts even if the user declines or
                                            // the stream is cancelled. Whatever the save emits is
                                            // replaced by true.
                                            return sharedPref
                                                    .putPushActivateDate(System.currentTimeMillis())
                                                    .flatMap((b) -> Observable.just(true));
                                        }
                                        return Observable.just(false);
                                    })
                                    .flatMap((b) -> {
                                        // true means the interval check passed, so the dialog is
                                        // shown and its answer awaited. false skips the dialog
                                        // entirely.
                                        if (b) {
                                            showSectionDialogPush(finalParams);

                                            Subject<HashMap> publishSubject = PublishSubject.<HashMap>create().toSerialized();
                                            stateService.addPublishSubject(publishSubject, PUSH_DIALOG);
                                            // The pattern is the same as for gps: the dialog is
                                            // hidden on every answer, and the subject leaves
                                            // stateService in doFinally. A yes also posts
                                            // SystemSettingEvent("refresh()"). The emitted value
                                            // is the answer itself, with a missing "result"
                                            // counted as false.
                                            return publishSubject
                                                    .map((requestResult) -> {
                                                        bus.post(new HideDialogEvent(PUSH_DIALOG, true, true));
                                                        Boolean bool = (Boolean) requestResult.get("result");

                                                        if ((bool != null) && bool) {
                                                            bus.post(new SystemSettingEvent("refresh()"));
                                                        }
                                                        return (bool != null) && bool;
                                                    })
                                                    .doFinally(() -> stateService.removePublishSubject(PUSH_DIALOG));

                                        } else {
                                            return Observable.just(false);
                                        }
                                    })
                                    .toFlowable(BackpressureStrategy.LATEST);
                        }
                    }
                    break;
                case "use_medialib":
                    String permissionRequested;
                    // From Android 13 (TIRAMISU) on, audio files need READ_MEDIA_AUDIO; older
                    // versions use READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        permissionRequested = Manifest.permission.READ_EXTERNAL_STORAGE;
                    } else {
                        permissionRequested = Manifest.permission.READ_MEDIA_AUDIO;
                    }

                    // The grant flag is passed on as it is: true when the permission is granted,
                    // false otherwise.
                    result = rxPermissions.request(permissionRequested).flatMap((is_on) -> {
                        if (is_on) {
                            return Observable.just(true);
                        } else {
                            return Observable.just(false);
                        }
                    }).toFlowable(BackpressureStrategy.LATEST);

                    break;
                // "avoidCustomView" as a type shares the default branch: a warning is logged and
                // the answer stays false.
                case "avoidCustomView":
                default:
                    Log.w(TAG, "permission type '" + type + "' not implemented !");
            }

        } catch (Exception | AssertionError e) {
            // Inside this block a ClassCastException can come from the FragmentActivity cast. It
            // is therefore logged with the context's class instead of a stack trace.
            if (e instanceof ClassCastException) {
                Log.e(TAG, "This context is not an activity! Class: " + context.getClass());
            } else {
                Log.e(TAG, "", e);
            }
        }

        return result;
    }

    /**
     * This requests every permission GpsService lists. RxPermissions emits a single true only when
     * all of them are granted. Errors are logged here and still reach the subscriber.
     */
    private Observable<Boolean> isGrantedGPS(RxPermissions rxPermissions) {
        return rxPermissions
                .request(lazyGpsService.get().getNeededPermissions())
                .flatMap((is_on) -> {
                    if (is_on) {
                        return Observable.just(true);
                    } else {
                        return Observable.just(false);
                    }
                })
                .doOnError((t) -> {
                    Log.e(TAG, "doOnError GPS permission", t);
                });
    }

    /*
      create/show push dialog
     */
    private void showSectionDialogPush(Map<String, Object> params) {
        Map<String, String> buttonTrackingYes = lazyTrackingService.get().createClickTrackingWithHitName("overlay_activate_push-notifications_yes", "overlay_activate_push-notifications");
        Map<String, String> buttonTrackingNo = lazyTrackingService.get().createClickTrackingWithHitName("overlay_activate_push-notifications_no", "overlay_activate_push-notifications");

        Map<String, Object> sectionCfg = new HashMap<>();
        sectionCfg.put("sectionMacroName", "common publish dialog");

        Map<String, Object> sectionParams = null;
        // The caller's options are copied into a new map, so they pass through to the dialog while
        // the caller's own map stays untouched. Fixed keys put afterwards override caller values
        // of the same name.
        if (params == null) {
            sectionParams = new HashMap<>();
        } else {
            sectionParams = new HashMap<>(params);
        }
        sectionParams.put("resourceName", "push_animation");

        sectionParams.put("title", l10NService.getString("ux_activate_push_title_android"));
        sectionParams.put("text", l10NService.getString("ux_activate_push_text_android"));
        sectionParams.put("androidVertical", "androidVertical");

        sectionParams.put("dialogCenter", "dialogCenter");
        sectionParams.put("pageTracking", lazyTrackingService.get().createScreenTracking("overlay_activate_push-notifications"));

        Map<String, Object> buttonParams = new HashMap<>();

        // The answer reaches the subject registered under this name in execute.
        sectionParams.put("publisherName", PUSH_DIALOG);

        buttonParams.put("text", l10NService.getString("ux_activate_push_button_no"));
        buttonParams.put("value", false);
        // button1 is the "no" button with value false; button2 is the "yes" button with value
        // true.
        sectionParams.put("button1", buttonParams);
        sectionParams.put("button1Tracking", buttonTrackingNo);

        // A fresh map is needed here: button1 still references the old one, so reusing it would
        // change that button too.
        buttonParams = new HashMap<>();
        buttonParams.put("text", l10NService.getString("ux_activate_push_button_yes_disabled_android"));
        buttonParams.put("value", true);
        sectionParams.put("button2", buttonParams);
        sectionParams.put("button2Tracking", buttonTrackingYes);

        sectionCfg.put("params", sectionParams);
        bus.post(new ShowDialogEvent("sectionDialog", sectionCfg));
    }

    /*
      create/show GPS dialog
     */

    private void showSectionDialogGPS() {
        Map<String, String> buttonTrackingYes = lazyTrackingService.get().createClickTrackingWithHitName("overlay_activate_current-location_yes", "overlay_activate_current-location");
        Map<String, String> buttonTrackingNo = lazyTrackingService.get().createClickTrackingWithHitName("overlay_activate_current-location_no", "overlay_activate_current-location");

        Map<String, Object> sectionCfg = new HashMap<>();
        sectionCfg.put("sectionMacroName", "common publish dialog");

        // Unlike the push dialog, this one takes no caller params and is built only from the fixed
        // keys below.
        Map<String, Object> sectionParams = new HashMap<>();

        // The answer reaches the subject registered under this name in execute.
        sectionParams.put("publisherName", GPS_DIALOG);
        sectionParams.put("resourceName", "location");

        sectionParams.put("title", l10NService.getString("ux_app_activate_location_title"));
        sectionParams.put("text", l10NService.getString("ux_app_activate_location_text"));
        sectionParams.put("androidVertical", "androidVertical");

        sectionParams.put("dialogCenter", "dialogCenter");
        sectionParams.put("pageTracking", lazyTrackingService.get().createScreenTracking("overlay_activate_current-location"));

        Map<String, Object> buttonParams = new HashMap<>();

        // The button labels reuse the push dialog's localisation keys.
        buttonParams.put("text", l10NService.getString("ux_activate_push_button_no"));
        buttonParams.put("value", false);
        sectionParams.put("button1", buttonParams);
        sectionParams.put("button1Tracking", buttonTrackingNo);

        buttonParams = new HashMap<>();
        buttonParams.put("text", l10NService.getString("ux_activate_push_button_yes"));
        buttonParams.put("value", true);
        sectionParams.put("button2", buttonParams);
        sectionParams.put("button2Tracking", buttonTrackingYes);

        sectionCfg.put("params", sectionParams);

        bus.post(new ShowDialogEvent("sectionDialog", sectionCfg));
    }
}
