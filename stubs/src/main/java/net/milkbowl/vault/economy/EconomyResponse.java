package net.milkbowl.vault.economy;

/** Stand-in for the Vault API: the outcome of a withdraw or deposit. */
public class EconomyResponse {
    /** Null when the transaction succeeded. */
    public final String errorMessage;

    public EconomyResponse(String errorMessage) { this.errorMessage = errorMessage; }

    /**
     * Vault's class judges success by its ResponseType, not by the message.
     */
    public boolean transactionSuccess() { return errorMessage == null; }
}
