/*
 * Dagger factory that builds a new PermissionRequesterImpl on every get or newInstance call;
 * INSTANCE is one shared factory object.
 */
package de.peldelia.postmobil.sharedui.permission;

public final class PermissionRequesterImpl_Factory implements dagger.internal.Factory<PermissionRequesterImpl> {
  private static final PermissionRequesterImpl_Factory INSTANCE = new PermissionRequesterImpl_Factory();

  @Override
  public PermissionRequesterImpl get() {
    return new PermissionRequesterImpl();
  }

  public static PermissionRequesterImpl newInstance() {
    return new PermissionRequesterImpl();
  }
}
