/*
 * Returns the given work spec unchanged and never consults the scheduler list.
 */
package app.work

import androidx.work.impl.Scheduler
import androidx.work.impl.model.WorkSpec

internal fun selectWorkSpec(schedulers: List<Scheduler>, workSpec: WorkSpec): WorkSpec = workSpec
