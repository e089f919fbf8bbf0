/*
 * Lists the services a purchase can be verified under, each with a short name that toString
 * returns instead of the constant name; for example, PAYMENT_SERVICE_VIP prints as vip.
 */
package app.payment;

public enum PaymentService {
    PAYMENT_SERVICE_ELITE("elite"),
    PAYMENT_SERVICE_ELITE_TRIAL("elite_trial"),
    PAYMENT_SERVICE_WALLET("wallet"),
    PAYMENT_SERVICE_PURSE("purse"),
    PAYMENT_SERVICE_VIP("vip"),
    PAYMENT_SERVICE_UP("up"),
    PAYMENT_SERVICE_GIFT("gift"),
    PAYMENT_SERVICE_GEO_CHAT("crgchat"),
    PAYMENT_SERVICE_STICKS("sticks"),
    PAYMENT_SERVICE_KARMA("karma"),
    PAYMENT_SERVICE_DONATE("donate"),
    PAYMENT_SERVICE_CONTACT("contact_add"),
    PAYMENT_SERVICE_VIP_CHAT("vipchat");

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private String serviceName;

    @Override
    public String toString() {
        return serviceName;
    }

    PaymentService(String name) {
        serviceName = name;
    }
}
