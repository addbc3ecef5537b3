/*
 * Creates a new ShipmentNavigatorImpl on every get(), while create() always hands out the same
 * stateless factory instance.
 */
package de.peldelia.postmobil.shipments.navigation;

public final class ShipmentNavigatorFactory implements dagger.internal.Factory<ShipmentNavigatorImpl> {
  private static final ShipmentNavigatorFactory INSTANCE = new ShipmentNavigatorFactory();

  @Override
  public ShipmentNavigatorImpl get() {
    return newInstance();
  }

  public ShipmentNavigatorImpl newInstance() {
    return new ShipmentNavigatorImpl();
  }

  public static ShipmentNavigatorFactory create() {
    return INSTANCE;
  }
}
