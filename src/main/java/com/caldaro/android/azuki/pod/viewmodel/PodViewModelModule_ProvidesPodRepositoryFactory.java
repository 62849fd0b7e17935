/*
 * Supplies the PodRepository binding by calling providesPodRepository on the PodViewModelModule
 * instance instead of building an implementation here. create wraps the two providers, and get
 * resolves both on each call and passes them through providePodRepository, which rejects a null
 * result.
 */
package com.caldaro.android.azuki.pod.viewmodel;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.pod.model.PodRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PodViewModelModule_ProvidesPodRepositoryFactory implements Factory<PodRepository> {
  private Provider<ApiService> serviceProvider;

  private Provider<CaldaroDatabase> databaseProvider;

  public PodViewModelModule_ProvidesPodRepositoryFactory(Provider<ApiService> serviceProvider,
      Provider<CaldaroDatabase> databaseProvider) {
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
  }

  public static PodViewModelModule_ProvidesPodRepositoryFactory create(
      Provider<ApiService> serviceProvider, Provider<CaldaroDatabase> databaseProvider) {
    // This static entry point does the same as the constructor and gives the graph a single call
    // for wiring this factory.
    return new PodViewModelModule_ProvidesPodRepositoryFactory(serviceProvider, databaseProvider);
  }

  @Override
  public PodRepository get() {
    // Both providers are queried on every call, the service first and then the database.
    return providePodRepository(serviceProvider.get(), databaseProvider.get());
  }

  public static PodRepository providePodRepository(ApiService service, CaldaroDatabase database) {
    // checkNotNullFromProvides throws if the module method returns null, so any PodRepository
    // obtained here is non-null.
    return Preconditions.checkNotNullFromProvides(PodViewModelModule.INSTANCE.providesPodRepository(service, database));
  }
}
