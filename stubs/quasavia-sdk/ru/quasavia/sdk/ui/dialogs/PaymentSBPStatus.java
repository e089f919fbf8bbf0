// Stand-in for the card-payment SDK ru.quasavia.sdk: the steps of the SBP payment dialog.
package ru.quasavia.sdk.ui.dialogs;

public enum PaymentSBPStatus {
    ListOfBanks
}
