/*
 * Tests the script operations appInfo, authorize, favoritesImport and askPermission by calling
 * OperationDispatcher directly against a started StartActivity. Results come back as plain values
 * or as Flowables read through TestSubscriber. Dialogs are found through ShadowDialog after the
 * main looper runs, and events posted on the app's bus are collected to see what each answer
 * sends. Granted permissions, the notification state, the saved push-activate date and the SDK
 * level are set per test to choose each path.
 */
package de.dravirix.app.operations

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import de.dravirix.app.activities.StartActivity
import de.dravirix.app.bus.RxBus
import de.dravirix.app.bus.HideDialogEvent
import de.dravirix.app.bus.ShowDialogEvent
import de.dravirix.app.bus.SystemSettingEvent
import de.dravirix.app.dagger.Injector
import de.dravirix.app.scripting.Environment
import de.dravirix.app.scripting.OperationDispatcher
import de.dravirix.app.scripting.parser.LiteralExpression
import de.dravirix.app.scripting.parser.ScriptingException
import de.dravirix.app.services.SharedPreferencesService
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subscribers.TestSubscriber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit.HOURS

/**
 * The README's script-operations example: runs each operation through the dispatcher with literal expressions from
 * the app's started StartActivity, as the template engine would, and answers the "sectionDialog"s that it shows by
 * their buttons.
 */
@RunWith(RobolectricTestRunner::class)
class ScriptOperationsTest {
    /** The device's media library, with two artists. */
    class MediaLibrary : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI, projection, selection and sort order and always returns the same two
         * rows in a single artist column. Inserts give null, and deletes and updates report 0
         * rows.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(MediaStore.Audio.Artists.ARTIST)).apply { addRow(arrayOf("Artist A")); addRow(arrayOf("Artist B")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: StartActivity
    /**
     * Collects every event posted on the bus after startHost subscribes; tests read the most
     * recent one through events.last().
     */
    private val events = mutableListOf<RxBus.Event>()

    @Before
    fun startHost() {
        // The activity is built before the subscription starts, so events posted while it starts
        // up are not in events.
        activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        Injector.applicationComponent.bus().toObservable().subscribe { events += it }
    }

    /**
     * Wraps each argument, null included, in a LiteralExpression and runs the named operation in
     * an Environment bound to the given activity, which is the host activity unless another is
     * passed.
     */
    private fun run(name: String, vararg args: Any?, on: Activity = activity): Any? =
        OperationDispatcher.execute(name, args.map { LiteralExpression(it) }.toTypedArray(), Environment(on))

    @Suppress("UNCHECKED_CAST")
    private fun ask(type: String, params: Map<String, Any>? = null): TestSubscriber<Boolean> =
        (run("askPermission", *listOfNotNull(type, params).toTypedArray()) as Flowable<Boolean>).test()

    /** The dialog that StartActivity shows, once the main thread has run what was posted to it. */
    private fun shownDialog(): AlertDialog? {
        shadowOf(Looper.getMainLooper()).idle()
        // Gives null when no dialog has been shown or the latest one is no longer showing.
        return (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }
    }

    private fun AlertDialog.click(button: Int) {
        getButton(button).performClick()
        // Running the main looper after the click lets the dismissal and the answer it sends
        // happen before the test checks them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appInfoAuthorizeAndArgumentCounts() {
        // Under the default qualifiers the dpi is mdpi. After xxhdpi is set, a newly built
        // activity reports xxhdpi; the host activity was built before the change.
        assertEquals(mapOf("version" to "6.11.0 (5036452), ", "build" to "5036452", "api" to "109", "dpi" to "mdpi"), run("appInfo"))
        RuntimeEnvironment.setQualifiers("xxhdpi")
        val dense = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals("xxhdpi", (run("appInfo", on = dense) as Map<*, *>)["dpi"])

        // authorize answers with a single false here.
        assertEquals(listOf(false), (run("authorize", "Facebook", mapOf("email" to true)) as Flowable<*>).test().values())

        // An extra argument or an unknown operation name throws ScriptingException from the call
        // itself instead of reaching a Flowable.
        assertThrows(ScriptingException::class.java) { run("appInfo", "extra") }
        assertThrows(ScriptingException::class.java) { run("noSuchOperation") }
    }

    @Test
    fun favoritesImportRunsMediaLibSequencesAndDismissesTheDialog() {
        // Registers MediaLibrary under the media authority, which MediaStore URIs use, so the
        // import's artist query reads its two rows.
        Robolectric.buildContentProvider(MediaLibrary::class.java).create("media")
        val favorites = File(app.filesDir, "fav/favorites.txt").apply { parentFile!!.mkdirs(); writeText("Own Artist\n") }
        // The template engine shows a dialog while the import runs; the operation closes it through dismissDialog().
        val importDialog = mapOf("publisherName" to "import", "title" to "Importing", "button1" to mapOf("text" to "Cancel"), "button2" to mapOf("text" to "OK"))
        // Shows the import dialog by posting a ShowDialogEvent, then runs favoritesImport with the
        // directory, a null second argument and the mode. By the time the dialog is checked again
        // after subscribing, the operation has closed it.
        fun import(dir: String, mode: String): TestSubscriber<*> {
            Injector.applicationComponent.bus().post(ShowDialogEvent("sectionDialog", mapOf("params" to importDialog)))
            assertNotNull(shownDialog())
            return (run("favoritesImport", dir, null, mode) as Flowable<*>).test().also { assertNull(shownDialog()) }
        }

        // Attach emits the file's own line first, then the library artists in cursor order.
        assertEquals(listOf("Own Artist", "Artist A", "Artist B"), import("fav", "attach").assertComplete().values())
        // Detach emits only the file's own line, and afterwards the file still holds just that
        // line.
        assertEquals(listOf("Own Artist"), import("fav", "detach").assertComplete().values())
        assertEquals("Own Artist\n", favorites.readText())
        import("fav", "clear").assertComplete().assertNoValues()
        assertEquals("", favorites.readText())

        // A plain file named blocked sits where the import expects a directory, and attach reports
        // the IOException through the Flowable rather than throwing.
        File(app.filesDir, "blocked").writeText("a file where the directory should be")
        import("blocked", "attach").assertError(IOException::class.java)
    }

    @Test
    fun askPermissionGpsWithAndWithoutTheCustomDialog() {
        // gps answers false without the location permissions and true once both are granted. With
        // permission already given, showCustomView shows no dialog.
        assertEquals(listOf(false), ask("gps").values())
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        assertEquals(listOf(true), ask("gps").values())
        assertEquals(listOf(true), ask("gps", mapOf("showCustomView" to true)).values())
        assertNull(shownDialog())

        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        // With fine location denied, showCustomView given as the string "true" also brings up the
        // custom dialog.
        val declined = ask("gps", mapOf("showCustomView" to "true"))
        val dialog = shownDialog()!!
        assertEquals("Use your location", shadowOf(dialog).title)
        assertEquals(listOf("Not now", "Allow"), listOf(BUTTON_NEGATIVE, BUTTON_POSITIVE).map { dialog.getButton(it).text })
        // Not now answers false and posts a HideDialogEvent for gpsDialogResult.
        dialog.click(BUTTON_NEGATIVE)
        assertEquals(listOf(false), declined.values())
        assertEquals("gpsDialogResult", (events.last() as HideDialogEvent).publisherName)
        assertNull(shownDialog())

        val accepted = ask("gps", mapOf("showCustomView" to true))
        // The permission is granted after the dialog opens, so Allow then answers true.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        shownDialog()!!.click(BUTTON_POSITIVE)
        assertEquals(listOf(true), accepted.values())
        assertNull(shownDialog())
    }

    @Test
    fun askPermissionPushThrottlesItsDialog() {
        assertEquals(listOf(true), ask("push").values())
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Once notifications are disabled, avoidCustomView skips the dialog, answers false and
        // posts the refresh() system-setting command.
        assertEquals(listOf(false), ask("push", mapOf("avoidCustomView" to true)).values())
        assertEquals("refresh()", (events.last() as SystemSettingEvent).command)

        val preferences = SharedPreferencesService(app)
        // A push-activate date 1 hour old suppresses the dialog and answers false, while one 25
        // hours old lets the dialog show.
        preferences.putPushActivateDate(System.currentTimeMillis() - HOURS.toMillis(1)).blockingFirst()
        assertEquals(listOf(false), ask("push").values())
        assertNull(shownDialog())

        preferences.putPushActivateDate(System.currentTimeMillis() - HOURS.toMillis(25)).blockingFirst()
        val yes = ask("push", mapOf("avoidCustomView" to false))
        assertEquals("Turn on notifications", shadowOf(shownDialog()!!).title)
        shownDialog()!!.click(BUTTON_POSITIVE)
        assertEquals(listOf(true), yes.values())
        assertNull(shownDialog())
        assertTrue(events.last() is SystemSettingEvent)
        // Accepting answers true, posts a system-setting event and moves the saved push-activate
        // date to within the last minute.
        assertTrue(preferences.getPushActivateDate().blockingFirst() > System.currentTimeMillis() - 60_000)

        // A saved date of 0 lets the dialog show again; declining answers false without an error.
        preferences.putPushActivateDate(0).blockingFirst()
        val no = ask("push")
        shownDialog()!!.click(BUTTON_NEGATIVE)
        no.assertNoErrors()
        assertEquals(listOf(false), no.values())

        // A result without a boolean, as from a dialog whose button has no value, answers false.
        preferences.putPushActivateDate(0).blockingFirst()
        val unanswered = ask("push")
        // Publishes an empty map on the state service's pushDialogResult subject, which is where
        // ask reads the dialog's answer from.
        Injector.applicationComponent.stateService().getPublishSubject("pushDialogResult")!!.onNext(hashMapOf<String, Any>())
        unanswered.assertNoErrors()
        assertEquals(listOf(false), unanswered.values())
    }

    @Test
    fun askPermissionMediaLibByApiLevelAndUnknownType() {
        // With READ_MEDIA_AUDIO granted, use_medialib answers true at the SDK level the tests run
        // on.
        shadowOf(app).grantPermissions(READ_MEDIA_AUDIO)
        assertEquals(listOf(true), ask("use_medialib").values())
        // At SDK 32, use_medialib requests READ_EXTERNAL_STORAGE instead. That permission isn't
        // granted, so it answers false.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            assertEquals(listOf(false), ask("use_medialib").values())
            assertEquals(listOf(READ_EXTERNAL_STORAGE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        } finally {
            // Sets SDK_INT back to 35 even if an assertion fails, so the check that follows runs
            // at that level.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        // An unknown permission type such as nfc answers false instead of throwing.
        assertEquals(listOf(false), ask("nfc").values())
    }
}
