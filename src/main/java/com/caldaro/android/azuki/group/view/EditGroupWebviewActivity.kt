/*
 * Shows one group's web edit page in a web view, so groupId must be assigned, as inject in the
 * intent builder does, before getExternalUri runs.
 */
package com.caldaro.android.azuki.group.view

import android.net.Uri
import com.caldaro.android.azuki.CaldaroWeb
import com.caldaro.android.azuki.base.BaseWebViewActivity

class EditGroupWebviewActivity : BaseWebViewActivity() {
    lateinit var groupId: String

    override fun getExternalUri(): Uri =
        CaldaroWeb.buildWebUri("group/$groupId/edit", true)
}
