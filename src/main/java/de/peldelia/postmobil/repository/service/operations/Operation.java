/*
 * Contract for one unit of background work. Both services create implementations with
 * Class.newInstance, so each implementation needs an accessible no-argument constructor.
 */
package de.peldelia.postmobil.repository.service.operations;

import android.content.Context;

import de.peldelia.postmobil.repository.component.RepoComponentFactory;
import de.peldelia.postmobil.repository.service.checkout.StepKeyProvider;

public interface Operation {


    void execute(Context context,
                 StepKeyProvider request,
                 RepoComponentFactory componentFactory);
}
