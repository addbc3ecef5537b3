/*
 * Listener type with no callbacks; it only gives StateHandler something to hold.
 */
package de.peldelia.postmobil.repository.service.state;

public interface StateListener {
}
