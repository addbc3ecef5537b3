/*
 * AbstractPortoActivity casts the application to this interface to get the porto component.
 */
package de.peldelia.postmobil.porto.di;

public interface PortoComponentProvider {
    PortoComponent getPortoComponent();
}
