/*
 * Extends BaseDao for discovery modules with a blocking lookup and a suspending delete by country
 * code.
 */
package com.caldaro.android.azuki.home.model

import com.caldaro.android.azuki.home.data.DiscoveryModule
import dao.BaseDao

abstract class DiscoveryModuleDao : BaseDao<DiscoveryModule>() {
    abstract fun findByCountryCode(countryCode: String): List<DiscoveryModule>

    abstract suspend fun deleteByCountryCode(countryCode: String)
}
