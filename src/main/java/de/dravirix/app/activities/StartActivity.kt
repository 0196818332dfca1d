/*
 * Decides at launch between showing the onboarding workflow and finishing at once. While started,
 * it turns script dialog requests from the app bus into a single AlertDialog. The onboarding flag
 * is kept in a private preferences file and is set only when the workflow completes. The bus
 * subscription lives only from onStart to onStop, so events posted while stopped are not shown.
 * Only one dialog and its publisher name are held at a time, and a new request replaces the open
 * dialog.
 */
package de.dravirix.app.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.features.onboarding.flow.OnboardingWorkflow
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingExperimentService
import de.dravirix.app.activities.contexthandler.ComponentContentInterface
import de.dravirix.app.bus.HideDialogEvent
import de.dravirix.app.bus.ShowDialogEvent
import de.dravirix.app.dagger.Injector
import de.dravirix.app.utils.Log
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.compose.KoinContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The launcher; push deep links arrive here with their URI as the intent's data. It shows the onboarding workflow
 * when the new-onboarding experiment is on and onboarding has not been completed, records its completion and
 * finishes; the app's main screens are not in this code, so otherwise it finishes at once.
 * It hosts script content: while started, it shows the "sectionDialog"s that the script operations post on the bus,
 * and a button's value answers through the StateService subject of the dialog's "publisherName".
 */
class StartActivity : FragmentActivity(), ComponentContentInterface, KoinComponent {
    /**
     * Resolved lazily from Koin on first use in onCreate.
     */
    private val onboardingExperimentService: OnboardingExperimentService by inject()
    private var dialogEvents: Disposable? = null
    private var dialog: AlertDialog? = null
    private var dialogPublisherName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE)
        // Finishes before setContent when the experiment is off or onboarding is done, so a launch
        // after completion shows nothing.
        if (!onboardingExperimentService.isNewOnboardingFlowEnabled() || preferences.getBoolean(KEY_ONBOARDING_COMPLETED, false)) {
            finish()
            return
        }
        setContent {
            // The app's current Koin, whose view models the workflow gets (Koin restarts with each Application).
            KoinContext(getKoin()) {
                EDSAppTheme(appFlavor = dravirixEncore) {
                    // Completion writes the flag asynchronously with apply and then finishes, so
                    // the next launch takes the early exit.
                    OnboardingWorkflow(onOnboardingComplete = {
                        preferences.edit().putBoolean(KEY_ONBOARDING_COMPLETED, true).apply()
                        finish()
                    })
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are observed on the main scheduler, because dialogs must be built and dismissed
        // on the UI thread.
        dialogEvents = Injector.applicationComponent.bus().toObservable().observeOn(Log.androidMainScheduler()).subscribe { event ->
            if (event is ShowDialogEvent && event.dialogType == "sectionDialog") showSectionDialog(event.config["params"] as Map<*, *>)
            // A hide request closes the dialog only when its publisher name matches; other hide
            // requests are ignored.
            if (event is HideDialogEvent && event.publisherName == dialogPublisherName) dismissDialog()
        }
    }

    override fun onStop() {
        // Disposing before super.onStop ends delivery, so no dialog is built for a stopped
        // activity.
        dialogEvents?.dispose()
        super.onStop()
    }

    private fun showSectionDialog(params: Map<*, *>) {
        // params must hold a publisherName string and the button1 and button2 maps; a missing
        // entry or a different type throws on the cast.
        val publisherName = params["publisherName"] as String
        // Each button sends its own value under the "result" key to the publisher's subject; if no
        // subject is registered under the name, the click sends nothing.
        fun answer(button: Map<*, *>) = DialogInterface.OnClickListener { _, _ ->
            Injector.applicationComponent.stateService().getPublishSubject(publisherName)?.onNext(hashMapOf("result" to button["value"]))
        }
        // button1 becomes the negative button and button2 the positive one.
        val no = params["button1"] as Map<*, *>
        val yes = params["button2"] as Map<*, *>
        // Any open dialog is closed first, so only the newest request is shown and answered.
        dismissDialog()
        dialogPublisherName = publisherName
        dialog = AlertDialog.Builder(this).setTitle(params["title"] as String?).setMessage(params["text"] as String?)
            .setNegativeButton(no["text"] as String?, answer(no)).setPositiveButton(yes["text"] as String?, answer(yes)).show()
    }

    /**
     * Also implements ComponentContentInterface, so script code can close the current dialog and
     * clear its publisher name.
     */
    override fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        dialogPublisherName = null
    }

    private companion object {
        const val PREFERENCES = "start"
        const val KEY_ONBOARDING_COMPLETED = "onboarding_completed"
    }
}
