/*
 * Accepts the StateListener that the implementation should keep.
 */
package de.peldelia.postmobil.repository.listener;

import de.peldelia.postmobil.repository.service.state.StateListener;

public interface ListenerSink {

    void setListener(StateListener listener);
}
