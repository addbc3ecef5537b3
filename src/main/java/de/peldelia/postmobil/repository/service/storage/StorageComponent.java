/*
 * Dagger component contract for storage that declares no accessors.
 */
package de.peldelia.postmobil.repository.service.storage;

import javax.inject.Singleton;

@Singleton
public interface StorageComponent {
}
