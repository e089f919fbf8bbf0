// Stand-in for the card-payment SDK ru.quasavia.sdk: one bank of the SBP bank list.
package ru.quasavia.sdk.api.models;

public class SBPBanksItem {
}
