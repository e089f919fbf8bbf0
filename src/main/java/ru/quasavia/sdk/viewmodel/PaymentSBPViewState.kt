/*
 * Holds what the SBP payment view shows: status starting at ListOfBanks, outcome, error message
 * and reason code, QR link, transaction data and the bank list.
 */
package ru.quasavia.sdk.viewmodel

import ru.quasavia.sdk.api.models.QuasaviaTransaction
import ru.quasavia.sdk.api.models.SBPBanksItem
import ru.quasavia.sdk.ui.dialogs.PaymentSBPStatus

data class PaymentSBPViewState(
    val status: PaymentSBPStatus = PaymentSBPStatus.ListOfBanks,
    val succeeded: Boolean = false,
    val transaction: QuasaviaTransaction? = null,
    val errorMessage: String? = null,
    val reasonCode: Int? = null,
    val qrUrl: String? = null,
    val transactionId: Long? = null,
    var listOfBanks: List<SBPBanksItem>? = null
) : BaseViewState()
