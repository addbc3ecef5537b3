/*
 * Supplies a ListenerSink by calling ListenerModule.provideListener on each get.
 */
package de.peldelia.postmobil.repository.listener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenerFactory implements Factory<ListenerSink> {
  private final ListenerModule module;

  public ListenerFactory(ListenerModule module) {  
    this.module = module;
  }

  @Override
  public ListenerSink get() {  
    // If the module returns null, get throws a NullPointerException with this message instead of
    // returning it.
    return Preconditions.checkNotNull(
        module.provideListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListenerFactory create(ListenerModule module) {  
    return new ListenerFactory(module);
  }
}
