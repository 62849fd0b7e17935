package app.work

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Configuration
import androidx.work.Logger.tagWithPrefix

private val TAG: String = tagWithPrefix("ProcessUtils")

@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
private fun currentProcessName(context: Context): String = ProcessNameProvider.processName()

/**
 * Verifies that this is running in the default process.
 *
 * @return `true` if this component is running in the default process; `false` otherwise.
 */
internal fun isDefaultProcess(context: Context, configuration: Configuration): Boolean {
    // The name comes from ProcessNameProvider, not from context.
    val currentProcessName: String = currentProcessName(context)
    // A non-empty configured name wins; a null or empty one falls back to the process name
    // declared for the app.
    return if (!configuration.defaultProcessName.isNullOrEmpty()) {
        currentProcessName == configuration.defaultProcessName
    } else {
        currentProcessName == context.applicationInfo.processName
    }
}
