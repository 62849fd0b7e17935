/*
 * Base activity that connects MainActivity to Hilt. The constructor registers a context listener,
 * whose callback runs inject once. inject obtains the component through a lazily created
 * ActivityComponentManager and passes this activity to MainActivity_GeneratedInjector. onCreate
 * fetches the SavedStateHandleHolder and gives it default creation extras when it is invalid;
 * onDestroy clears it. getDefaultViewModelProviderFactory wraps the superclass factory so view
 * models can be obtained through Hilt's activity factory.
 */
package com.caldaro.android.azuki.main.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManagerHolder {
	/**
	 * Volatile so the unlocked read in componentManager never sees a half-published manager.
	 */
	private volatile ActivityComponentManager componentManager;

	private final Object componentLock = new Object();

	/**
	 * Set before injection starts, so a second context callback does nothing and a failed
	 * injection is not retried.
	 */
	private boolean injected;

	/**
	 * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
	 * checks it.
	 */
	private SavedStateHandleHolder viewModelComponent;

	Hilt_MainActivity() {
		super();
		// Registered from the constructor so the listener exists before the activity dispatches
		// context availability.
		registerContextListener();
	}

	/**
	 * Returns the component manager, creating it on first use.
	 */
	@Override
	public final ActivityComponentManager componentManager() {
		// Double-checked: the outer test skips the lock once the manager exists, and the inner
		// test stops two threads that both saw null from creating two managers.
		if(componentManager == null){
			synchronized(componentLock){
				if(componentManager == null){
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Creates the component manager. Subclasses may override this.
	 */
	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	/**
	 * Returns the generated component of this activity.
	 */
	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	/**
	 * Injects this activity once its context becomes available.
	 */
	private void registerContextListener() {
		this.addOnContextAvailableListener( new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	/**
	 * Gets the {@link SavedStateHandleHolder} and, while it is invalid, hands it the default
	 * view model creation extras.
	 */
	private void attachViewModelComponent() {
		// Without a component-managing application there is no holder to fetch, so the step is
		// skipped entirely.
		if(this.getApplication() instanceof GeneratedComponentManager){
			this.viewModelComponent = componentManager().getSavedStateHandleHolder();
			// Extras are supplied only while the holder is invalid, so an already valid holder
			// keeps its existing extras.
			if(viewModelComponent.isInvalid()){
				viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	protected void inject() {
		if(!injected){
			injected= true;
			((MainActivity_GeneratedInjector)this.generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The superclass factory is passed in as the delegate Hilt's factory wraps.
		return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.attachViewModelComponent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the holder only if onCreate obtained one.
		if(this.viewModelComponent != null){
			this.viewModelComponent.clear();
		}
	}
}
