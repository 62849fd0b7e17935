/*
 * Returns the current process name through the platform's static Application getter.
 */
package app.work

import android.app.Application

internal object ProcessNameProvider {

    fun processName(): String = Application.getProcessName()
}
