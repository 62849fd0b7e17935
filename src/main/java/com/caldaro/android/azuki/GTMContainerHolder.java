/*
 * Process-wide static slot for the Tag Manager ContainerHolder; it stays null until
 * setContainerHolder is called.
 */
package com.caldaro.android.Azuki;

import com.google.android.gms.tagmanager.ContainerHolder;

public class GTMContainerHolder {
	private static ContainerHolder containerHolder;

	private GTMContainerHolder() {
	}

	public static ContainerHolder getContainerHolder() {
		return containerHolder;
	}

	public static void setContainerHolder(ContainerHolder containerHolder) {
		GTMContainerHolder.containerHolder = containerHolder;
	}
}
