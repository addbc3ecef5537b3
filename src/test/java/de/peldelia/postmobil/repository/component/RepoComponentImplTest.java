package de.peldelia.postmobil.repository.component;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Supplier;

import de.peldelia.postmobil.repository.dao.database.DatabaseModule;
import de.peldelia.postmobil.repository.util.AppModule;
import de.peldelia.postmobil_.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class RepoComponentImplTest {

    @Test
    public void buildsWithTheModulesOfAppAndHandsOutEachRepositoryOnce() {
        final Context app = RuntimeEnvironment.getApplication();
        final RepoComponent component = RepoComponentImpl.builder()
                .setUtilModule(new AppModule(app))
                .setDaoModule(new DatabaseModule(new RepoComponentSource().getUtil().getRepository()))
                .build();

        final List<Supplier<Object>> getters = asList(component::getContentRepository, component::getEventBus,
                component::getPreferences, component::getSyncRepository, component::getAuthService,
                component::getAnalytics, component::getPicasso, component::getLoginRepository,
                component::getSessionCache, component::getTokenRepository, component::getShipmentRepository,
                component::getPickupRepository, component::getParcelRepository, component::getStampRepository,
                component::getLetterRepository, component::getTrackingRepository, component::getScanRepository,
                component::getContext, component::getNotificationRepository, component::getServiceManager,
                component::getSessionRepository, component::getLocationRepository, component::getDeviceRepository,
                component::getErrorRepository);
        for (Supplier<Object> getter : getters) {
            assertNotNull(getter.get());
            assertSame(getter.get(), getter.get());
        }
    }
}
