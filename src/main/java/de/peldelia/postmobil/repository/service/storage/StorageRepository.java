/*
 * Storage repository contract; it declares no methods.
 */
package de.peldelia.postmobil.repository.service.storage;

public interface StorageRepository {
}
