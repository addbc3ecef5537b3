package de.peldelia.postmobil.sharedui;

/**
 * A callback used to return data of type <code>T</code>.
 *
 * @param <T> type of data returned by the callback.
 */
public interface ResultCallback<T> {

    /**
     * Receives the result value.
     */
    void onResult(T result);

}
