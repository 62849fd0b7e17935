/*
 * Declares the single callback through which the component injects a MaintenanceActivity.
 */
package com.caldaro.android.azuki.maintenance.view;

public interface MaintenanceActivity_GeneratedInjector {
	void injectMaintenanceActivity(MaintenanceActivity maintenanceActivity);
}
