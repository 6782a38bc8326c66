package com.sysalio.connected.core.car;

/**
 * Wrapper for resource IDs.
 */
public final class R {

    private R() {
        // Do nothing
    }

    public static final class bool {

        public static final int degrees_in_fahrenheit = 2131034155;
        public static final int distance_in_miles = 2131034156;

        private bool() {
            // Do nothing
        }
    }

    public static final class drawable {

        public static final int brand_logo = 2131230828;
        public static final int ic_album = 2131230915;
        public static final int ic_artist = 2131230925;
        public static final int ic_checkmark =
                2131230957;
        public static final int ic_launcher = 2131231028;
        public static final int ic_next = 2131231048;
        public static final int ic_prev = 2131231059;

        private drawable() {
            // Do nothing
        }
    }

    public static final class plurals {
        // ====================================================================================//
        // PLURALS
        // ====================================================================================//
        public static final int SID_CE_UNIT_TIME_DURATION_MINUTE = 2131689472;

        private plurals() {
            // Do nothing
        }
    }

    public static final class raw {

        public static final int bmwsoundlogo = 2131755008;

        private raw() {
            // Do nothing
        }
    }

    public static final class string {
        // ====================================================================================//
        // SIDS
        // ====================================================================================//
        public static final int SID_CE_UNIT_CONSUMPTION_KM_KWH_ABBREV = 2131820687;
        public static final int SID_CE_UNIT_CONSUMPTION_MI_KWH_ABBREV = 2131820691;
        public static final int SID_CE_UNIT_CONSUMPTION_KML_ABBREV = 2131820686;
        public static final int SID_CE_UNIT_CONSUMPTION_KWH_100KM_ABBREV = 2131820688;
        public static final int SID_CE_UNIT_CONSUMPTION_LKM_ABBREV = 2131820689;
        public static final int SID_CE_UNIT_CONSUMPTION_MGP_ABBREV = 2131820690;
        public static final int SID_CE_UNIT_TEMPERATURE_CELCIUS_ABBREV = 2131820696;
        public static final int SID_CE_UNIT_TEMPERATURE_FAHRENHEIT_ABBREV = 2131820697;
        public static final int SID_CE_UNIT_VOLUME_GALLON_ABBREV = 2131820698;
        public static final int SID_CE_UNIT_VOLUME_LITER_ABBREV = 2131820699;
        public static final int SID_CE_UNIT_DISTANCE_MILE = 2131820695;
        public static final int SID_CE_UNIT_DISTANCE_KILOMETER = 2131820693;
        public static final int SID_CE_UNIT_DISTANCE_METER = 2131820694;
        public static final int SID_CE_UNIT_DISTANCE_FEET = 2131820692;
        public static final int SID_CE_PLAYER_NEXT_TRACK = 2131820684;
        public static final int SID_CE_PLAYER_PREVIOUS_TRACK = 2131820685;

        private string() {
            // Do nothing
        }
    }
}
