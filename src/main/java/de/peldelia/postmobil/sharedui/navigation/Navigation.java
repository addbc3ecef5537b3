/*
 * Declares the bottom bar's tabs and the callback fired on a tap. Each Tab constant carries three
 * resource ids in the order inactive icon, active icon, title. BottomNavigationView reads these
 * through the getters to build and restyle its items.
 */
package de.peldelia.postmobil.sharedui.navigation;

import de.peldelia.postmobil.sharedui.AppResources;

public interface Navigation {

    enum  Tab {
        START(AppResources.DrawableRes.icon_navi_home_off, AppResources.DrawableRes.icon_navi_home_on, AppResources.StringRes.bn_title_start),
        PORTO(AppResources.DrawableRes.icon_navi_porto_off, AppResources.DrawableRes.icon_navi_porto_on, AppResources.StringRes.bn_title_porto),
        STANDORTE(AppResources.DrawableRes.icon_navi_standort_off, AppResources.DrawableRes.icon_navi_standort_on, AppResources.StringRes.bn_title_locations),
        SENDUNGEN(AppResources.DrawableRes.icon_navi_auto_off, AppResources.DrawableRes.icon_navi_auto_on, AppResources.StringRes.bn_title_shipments),
        MEIN_KONTO(AppResources.DrawableRes.icon_navi_konto_off, AppResources.DrawableRes.icon_navi_konto_on, AppResources.StringRes.bn_title_myAccount);

        private final int inactiveIconRes;
        private final int activeIconRes;
        private final int titleRes;

        /**
         * Argument order matters: swapping the first two would show the active icon on unselected
         * tabs and the inactive one on the selected tab.
         */
        Tab(int inactiveIconRes, int activeIconRes, int titleRes) {
            this.inactiveIconRes = inactiveIconRes;
            this.activeIconRes = activeIconRes;
            this.titleRes = titleRes;
        }

        public int getInactiveIconRes() {
            return inactiveIconRes;
        }

        public int getActiveIconRes() {
            return activeIconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * Called after the bar has already marked the tapped tab as selected.
     */
    interface OnItemSelectedListener {
        void onItemSelected(Tab tab);
    }
}
