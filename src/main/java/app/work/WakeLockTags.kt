package app.work

import android.os.PowerManager
import java.util.WeakHashMap

/**
 * A helper to track the [PowerManager.WakeLock] objects.
 */
internal object WakeLockTags {
    /**
     * [PowerManager.WakeLock] Vs its tag.
     */
    val wakeLockTags: WeakHashMap<PowerManager.WakeLock, String> = WeakHashMap<PowerManager.WakeLock, String>()
}
