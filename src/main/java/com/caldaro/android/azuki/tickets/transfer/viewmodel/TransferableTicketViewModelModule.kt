/*
 * Builds the repository the view model depends on by wrapping an ApiService.
 */
package com.caldaro.android.azuki.tickets.transfer.viewmodel

import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.tickets.transfer.model.TransferableTicketRepository
import com.caldaro.android.azuki.tickets.transfer.model.TransferableTransferableTicketRepositoryImpl

class TransferableTicketViewModelModule {
    /**
     * Returns a new instance on each call, typed as the interface.
     */
    fun provideTransferableTicketRepository(apiService: ApiService): TransferableTicketRepository {
        return TransferableTransferableTicketRepositoryImpl(apiService)
    }
}
