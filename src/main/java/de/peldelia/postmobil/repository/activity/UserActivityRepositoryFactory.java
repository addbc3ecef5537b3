/*
 * Dagger factory that builds a UserActivityRepositoryImpl on each get() call, asking the held
 * provider for a UserActivityDao at that moment rather than at construction. The static create
 * method is only a shorthand for the constructor.
 */
package de.peldelia.postmobil.repository.activity;

import dagger.internal.Factory;

import de.peldelia.postmobil.repository.dao.UserActivityDao;

import javax.inject.Provider;

public final class UserActivityRepositoryFactory implements Factory<UserActivityRepositoryImpl> {
  private final Provider<UserActivityDao> userActivityDaoProvider;

  public UserActivityRepositoryFactory(Provider<UserActivityDao> userActivityDaoProvider) {
    this.userActivityDaoProvider = userActivityDaoProvider;
  }

  @Override
  public UserActivityRepositoryImpl get() {
    // No caching happens here, so every get() yields a separate repository, and each one calls
    // setLimit on the DAO it receives.
    return new UserActivityRepositoryImpl(userActivityDaoProvider.get());
  }

  public static UserActivityRepositoryFactory create(
      Provider<UserActivityDao> userActivityDaoProvider) {
    return new UserActivityRepositoryFactory(userActivityDaoProvider);
  }
}
