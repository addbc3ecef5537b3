/*
 * Holds the module's R ids as constants, grouped in nested classes by resource kind: strings, one
 * layout, one view id, colors, styles and one string array. Every field is assigned straight from
 * the matching R field under the same name, so each constant always equals its R id. Code
 * elsewhere can then name a resource as AppResources.StringRes.st_okBtn instead of going to R
 * directly. Adding a resource here means adding the matching R entry, or this class will not
 * compile.
 */
package de.peldelia.postmobil.postfinder;

/**
 * Resource ids of the location finder, copied from R so that the code names them through one class.
 */
public final class AppResources {

    /**
     * String ids: button labels, dialog titles and texts for the map's error cases, distance
     * formats, the detail texts for opening and emptying times, the plural names of the station
     * types and a feedback url entry.
     */
    public static final class StringRes {
        public static final int st_RetryBtn = R.string.st_RetryBtn;
        public static final int st_branchPlural = R.string.st_branchPlural;
        public static final int st_cancelBtn = R.string.st_cancelBtn;
        public static final int st_cashMachinePlural = R.string.st_cashMachinePlural;
        public static final int st_detail_NoEmptying = R.string.st_detail_NoEmptying;
        public static final int st_detail_NoEmptyingToday = R.string.st_detail_NoEmptyingToday;
        public static final int st_detail_closed = R.string.st_detail_closed;
        public static final int st_detail_daily = R.string.st_detail_daily;
        public static final int st_detail_emptyingTimeOnce = R.string.st_detail_emptyingTimeOnce;
        public static final int st_detail_emptyingTimeToday = R.string.st_detail_emptyingTimeToday;
        public static final int st_detail_emptyingTimeTwice = R.string.st_detail_emptyingTimeTwice;
        public static final int st_detail_now = R.string.st_detail_now;
        public static final int st_detail_open = R.string.st_detail_open;
        public static final int st_detail_openAnytime = R.string.st_detail_openAnytime;
        public static final int st_detail_openingTimes = R.string.st_detail_openingTimes;
        public static final int st_detail_openingTimesWithBreak = R.string.st_detail_openingTimesWithBreak;
        public static final int st_detail_preview_emptiedToday = R.string.st_detail_preview_emptiedToday;
        public static final int st_detail_preview_openedToday = R.string.st_detail_preview_openedToday;
        /**
         * The misspelled name is the one R defines, so it has to stay as written.
         */
        public static final int st_detail_privew_notEmptiedToday = R.string.st_detail_privew_notEmptiedToday;
        public static final int st_detail_today = R.string.st_detail_today;
        public static final int st_mailBoxPlural = R.string.st_mailBoxPlural;
        /**
         * Distance formats for the map, one for kilometres and one for metres.
         */
        public static final int st_map_distanceKilometer = R.string.st_map_distanceKilometer;
        public static final int st_map_distanceMeter = R.string.st_map_distanceMeter;
        /**
         * Title, text and short settings button label for the dialog shown when the location is
         * unknown.
         */
        public static final int st_map_googleMapsNotInstalled = R.string.st_map_googleMapsNotInstalled;
        public static final int st_map_locationUnknownDialogSettingsBtnShort = R.string.st_map_locationUnknownDialogSettingsBtnShort;
        public static final int st_map_locationUnknownDialogTitle = R.string.st_map_locationUnknownDialogTitle;
        public static final int st_map_locationUnknownDialogTxt = R.string.st_map_locationUnknownDialogTxt;
        public static final int st_map_noAnswerDialogTitle = R.string.st_map_noAnswerDialogTitle;
        public static final int st_map_noAnswerDialogTxt = R.string.st_map_noAnswerDialogTxt;
        public static final int st_map_noConnectionDialogTitle = R.string.st_map_noConnectionDialogTitle;
        public static final int st_map_noConnectionDialogTxt = R.string.st_map_noConnectionDialogTxt;
        public static final int st_map_noResultsDialogTitle = R.string.st_map_noResultsDialogTitle;
        public static final int st_map_noResultsDialogTxt = R.string.st_map_noResultsDialogTxt;
        public static final int st_okBtn = R.string.st_okBtn;
        public static final int st_packetShopPlural = R.string.st_packetShopPlural;
        public static final int st_packstationPlural = R.string.st_packstationPlural;
        public static final int st_postOfficeBoxPlural = R.string.st_postOfficeBoxPlural;
        public static final int st_postbankPlural = R.string.st_postbankPlural;
        public static final int st_stampDispenserPlural = R.string.st_stampDispenserPlural;
        public static final int st_urlFeedback = R.string.st_urlFeedback;
    }

    /**
     * The single layout id, used for the list of ambiguous addresses.
     */
    public static final class LayoutRes {
        public static final int view_ambiguous_address_list = R.layout.view_ambiguous_address_list;
    }

    /**
     * The view id that has the same name as the layout above.
     */
    public static final class IdRes {
        public static final int st_ambiguous_address_list = R.id.st_ambiguous_address_list;
    }

    /**
     * Two colors: the primary color and a medium dark text color.
     */
    public static final class ColorRes {
        public static final int st_primary = R.color.st_primary;
        public static final int st_text_med_dark = R.color.st_text_med_dark;
    }

    /**
     * Two styles: a custom alert dialog style and a general dialog style.
     */
    public static final class StyleRes {
        public static final int St_AlertDialogCustom = R.style.St_AlertDialogCustom;
        public static final int St_Dialog = R.style.St_Dialog;
    }

    /**
     * A string array id for the weekday names in the detail texts.
     */
    public static final class ArrayRes {
        public static final int st_detail_weekdays = R.array.st_detail_weekdays;
    }
}
