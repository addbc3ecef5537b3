/*
 * Holds one ListenerSink per built component. build() creates a default ListenerModule when none
 * is set. DoubleCheck makes the first getListener create the sink and later calls return that same
 * sink.
 */
package de.peldelia.postmobil.repository.listener;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerListenerComponent implements ListenerComponent {
  private Provider<ListenerSink> listenerProvider;

  private DaggerListenerComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    this.listenerProvider = DoubleCheck.provider(ListenerFactory.create(builder.module));
  }

  @Override
  public ListenerSink getListener() {  
    return listenerProvider.get();
  }

  public static final class Builder {
    private ListenerModule module;

    private Builder() {  }

    public ListenerComponent build() {  
      // initialize, which the constructor calls, reads builder.module, so the module has to be set
      // before the component is constructed.
      if (module == null) {
        this.module = new ListenerModule();
      }
      return new DaggerListenerComponent(this);
    }
  }
}
