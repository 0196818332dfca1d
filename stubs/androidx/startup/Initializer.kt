// Stand-in for androidx.startup (AAR, not served to Maven): the Initializer interface and the provider that, when
// the app starts, runs each initializer its manifest meta-data names (value "androidx.startup"), dependencies first.
package androidx.startup

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

interface Initializer<T : Any> {
    fun create(context: Context): T
    fun dependencies(): List<Class<out Initializer<*>>>
}

class InitializationProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        val context = context!!
        val info = context.packageManager.getProviderInfo(
            ComponentName(context, InitializationProvider::class.java), PackageManager.GET_META_DATA
        )
        val done = mutableSetOf<Class<*>>()
        fun run(type: Class<out Initializer<*>>) {
            // Marks a type done before its dependencies run, so a cycle is cut short silently,
            // whereas androidx throws a StartupException.
            if (!done.add(type)) return
            val initializer = type.getDeclaredConstructor().newInstance()
            initializer.dependencies().forEach(::run)
            initializer.create(context.applicationContext ?: context)
        }
        info.metaData?.keySet()?.filter { info.metaData.getString(it) == "androidx.startup" }?.forEach {
            @Suppress("UNCHECKED_CAST")
            run(Class.forName(it) as Class<out Initializer<*>>)
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
