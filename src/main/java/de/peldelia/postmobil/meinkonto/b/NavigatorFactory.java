/*
 * Supplies NavigatorImpl instances to Dagger through a shared stateless singleton; each get or
 * create call builds a new NavigatorImpl rather than reusing one.
 */
package de.peldelia.postmobil.meinkonto.b;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory<NavigatorImpl> {

    private static final NavigatorFactory INSTANCE = new NavigatorFactory();

    @Override
    public NavigatorImpl get() {
        return create();
    }

    public NavigatorImpl create() {
        return new NavigatorImpl();
    }

    public static NavigatorFactory getInstance() {
        return INSTANCE;
    }

}
