package com.vellanex.psychiatry;

/**
 * Stand-in for the app store's billing service, which is not part of this project. Every purchase
 * answers unpaid; only a test's own call to setPaid makes it answer paid.
 */
public class BillingStandIn {
    private static boolean paid;

    public static void setPaid(boolean paid) {
        BillingStandIn.paid = paid;
    }

    /** Buys the product, here a subject key; true when it is paid. */
    public static boolean purchase(String product) {
        return paid;
    }
}
