package com.caldaro.android.azuki.tickets.transfer.viewmodel;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.tickets.transfer.model.TransferableTicketRepository;

import m9.e_2;
import m9.i_2;
import m9.j_2;

/**
 * Each get() builds the repository through the module's provide method, with an ApiService taken
 * from its provider at that call.
 */
public final class TransferableTicketViewModelModule_ProvideTransferableTicketRepositoryFactory implements e_2<TransferableTicketRepository> {
  private final TransferableTicketViewModelModule module;

  private final j_2<ApiService> apiServiceProvider;

  public TransferableTicketViewModelModule_ProvideTransferableTicketRepositoryFactory(
      TransferableTicketViewModelModule module, j_2<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TransferableTicketRepository get() {
    return provideTransferableTicketRepository(module, apiServiceProvider.get());
  }

  /**
   * Static so the repository can be built from a module and service without a factory instance.
   */
  public static TransferableTicketRepository provideTransferableTicketRepository(
      TransferableTicketViewModelModule instance, ApiService apiService) {
    return i_2.d(instance.provideTransferableTicketRepository(apiService));
  }
}
