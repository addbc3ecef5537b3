/*
 * Dagger module that holds a Context and provides a new SmsAvailabilityChecker built on it for
 * each request.
 */
package de.peldelia.postmobil.porto.util;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class SmsModule {

    private final Context context;

    public SmsModule(Context context) {
        this.context = context;
    }

    @Provides
    SmsAvailabilityChecker provideSmsAvailabilityChecker() {
        return new SmsAvailabilityChecker(context);
    }

}
