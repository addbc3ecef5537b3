package de.peldelia.postmobil.repository.killswitch;

/**
 * Checks if PostMobil is notified to be deactivated.
 */
public interface KillSwitchChecker {
    /**
     * Runs once per call; a positive result is reported through side effects, not a return value.
     */
    void check();
}
