/*
 * CartValidator's outcome: true if an item changed or was removed, false otherwise or when loading
 * failed.
 */
package de.peldelia.postmobil.repository.service.events;

public class ResultEvent {

    private final boolean result;

    public ResultEvent(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

}
