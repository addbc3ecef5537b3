/*
 * Copies a petty cash record's balance and email address once at construction, for read-only
 * access through two getters.
 */
package de.peldelia.postmobil.porto.productconfig;

import de.peldelia.postmobil.repository.fachklassen.PettyCash;

public class PettyCashSummary {
    private final int balance;
    private final String email;

    public PettyCashSummary(PettyCash pettyCash) {
        this.balance = pettyCash.getBalance();
        this.email = pettyCash.getEmail();
    }

    public int getBalance() {
        return balance;
    }

    public String getEmail() {
        return email;
    }
}
