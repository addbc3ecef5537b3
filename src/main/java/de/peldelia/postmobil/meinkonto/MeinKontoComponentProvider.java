/*
 * Implemented by the Application so that activities can reach the account module's injection
 * component.
 */
package de.peldelia.postmobil.meinkonto;

public interface MeinKontoComponentProvider {
    MeinKontoComponent getMeinKontoComponent();
}
