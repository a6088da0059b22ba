// Stand-in for the payment provider (billing) behind v1_recharge; no provider is reachable here.
package server;

public final class Payments {
    public interface Gateway {
        /** Charges the bound card for the recharge order; true when the money arrived. */
        boolean pay(int orderId, String cardId, double amount);
    }

    /** The gateway in use: by default every order stays unpaid. */
    public static Gateway gateway = (orderId, cardId, amount) -> false;

    private Payments() {
    }
}
