// Stand-in for the card-payment SDK ru.quasavia.sdk: a payment transaction, as the SBP payment state holds it.
package ru.quasavia.sdk.api.models;

public class QuasaviaTransaction {
}
