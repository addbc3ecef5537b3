/*
 * Gives code that only knows this interface access to a RepoComponent.
 */
package de.peldelia.postmobil.repository.component;

public interface RepoInjectionTarget {

    RepoComponent getRepoComponent();

}
