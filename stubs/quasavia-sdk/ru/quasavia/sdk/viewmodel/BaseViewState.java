// Stand-in for the card-payment SDK ru.quasavia.sdk: the base of the SDK's view states.
package ru.quasavia.sdk.viewmodel;

public class BaseViewState {
}
