package de.torvatec.connected.lib.analytics;

import de.torvatec.connected.lib.analytics.model.AnalyticsEvent;

/**
 * Maps every {@link AnalyticsEvent} to its case index for switch statements over analytics events.
 */
public final class AnalyticsEventSwitchMap {
   /**
    * Indexed by ordinal(), so the array has exactly one slot per enum constant and no valid event
    * can index past its end. Sizing it from values() means a constant added to the enum later
    * never causes an index error here; its slot simply stays 0 until a line is added below. No
    * listed event is given 0, so any reader treats 0 as "not mapped" and falls through to its
    * default branch. Calling values() here also forces AnalyticsEvent to finish initializing
    * before this array is created, so every ordinal() read below sees final constants.
    */
   public static final int[] CASE_NUMBERS = new int[AnalyticsEvent.values().length];

   static {
      // Case numbers run from 1 to 580 with no gaps and no repeats, and each must stay unique: two
      // constants sharing a number would land in the same switch branch. The order of these
      // statements has no effect on lookups, because only the value stored at each ordinal
      // matters. For example, if ABOUT_OPENED had ordinal 12, its line stores 13 at index 12, and
      // a switch on that event reads 13 wherever it sits in the enum. The class initializer runs
      // once, and the JVM publishes the filled array to every thread before any reader can reach
      // it. Every constant named here must exist in AnalyticsEvent. Removing one from the enum
      // breaks compilation of this block, and running against an enum that lacks it throws
      // NoSuchFieldError during initialization, which makes every later use of this class fail.
      CASE_NUMBERS[AnalyticsEvent.A4A_CALENDAR_APPLICATION_DAY_SELECTED.ordinal()] = 1;
      CASE_NUMBERS[AnalyticsEvent.A4A_CALENDAR_APPLICATION_EVENT_DETAILS_SHOWN.ordinal()] = 2;
      CASE_NUMBERS[AnalyticsEvent.A4A_CALENDAR_APPLICATION_NO_ACCESS_GIVEN_SHOWN.ordinal()] = 3;
      CASE_NUMBERS[AnalyticsEvent.A4A_CALENDAR_APPLICATION_STARTED.ordinal()] = 4;
      // Cases 5 to 7 cover the connection lifecycle. Each step keeps its own number so a switch
      // can tell detection apart from start and stop.
      CASE_NUMBERS[AnalyticsEvent.A4A_CONNECTION_DETECTED.ordinal()] = 5;
      CASE_NUMBERS[AnalyticsEvent.A4A_CONNECTION_STARTED.ordinal()] = 6;
      CASE_NUMBERS[AnalyticsEvent.A4A_CONNECTION_STOPPED.ordinal()] = 7;
      // Cases 8 and 9 differ only in how the contact was picked, recent list or search, so they
      // stay separate branches.
      CASE_NUMBERS[AnalyticsEvent.A4A_NOTIFY_OTHERS_RECENT_CONTACT_SELECTED.ordinal()] = 8;
      CASE_NUMBERS[AnalyticsEvent.A4A_NOTIFY_OTHERS_SEARCH_CONTACT_SELECTED.ordinal()] = 9;
      // Cases 10 to 12 continue the same A4A prefix. Status ERROR (11) and SUCCESS (12) are
      // distinct numbers, so a switch cannot merge them by accident.
      CASE_NUMBERS[AnalyticsEvent.A4A_VEHICLE_CONNECTION_STARTED.ordinal()] = 10;
      CASE_NUMBERS[AnalyticsEvent.A4A_VEHICLE_STATUS_ERROR.ordinal()] = 11;
      CASE_NUMBERS[AnalyticsEvent.A4A_VEHICLE_STATUS_SUCCESS.ordinal()] = 12;
      // Case 13 is a single-entry group. Single entries follow the same uniqueness rule as the
      // larger blocks.
      CASE_NUMBERS[AnalyticsEvent.ABOUT_OPENED.ordinal()] = 13;
      // Cases 14 to 18 form the five-entry account activation block. FAILED (16) and SUCCEEDED
      // (18) are not adjacent, so no range check over these numbers can stand in for a per-case
      // match.
      CASE_NUMBERS[AnalyticsEvent.ACTIVATE_ACCOUNT_BUTTON_TAPPED.ordinal()] = 14;
      CASE_NUMBERS[AnalyticsEvent.ACTIVATE_ACCOUNT_EDIT_SMS_TOKEN_FINISHED.ordinal()] = 15;
      CASE_NUMBERS[AnalyticsEvent.ACTIVATE_ACCOUNT_FAILED.ordinal()] = 16;
      CASE_NUMBERS[AnalyticsEvent.ACTIVATE_ACCOUNT_RESEND_BUTTON_TAPPED.ordinal()] = 17;
      CASE_NUMBERS[AnalyticsEvent.ACTIVATE_ACCOUNT_SUCCEEDED.ordinal()] = 18;
      // Case 19 sits alone between two groups. Moving it would shift nothing else, because its
      // number is set explicitly rather than counted.
      CASE_NUMBERS[AnalyticsEvent.ADD_LOCATION_FROM_CALENDAR.ordinal()] = 19;
      // Cases 20 to 22 follow an ERROR, LONG_PRESS, SUCCESS triplet. The same pattern recurs for
      // headlights, heat, horn, lock, unlock and ventilate, each with its own three numbers.
      CASE_NUMBERS[AnalyticsEvent.AIR_CONDITION_NOW_ERROR.ordinal()] = 20;
      CASE_NUMBERS[AnalyticsEvent.AIR_CONDITION_NOW_LONG_PRESS.ordinal()] = 21;
      CASE_NUMBERS[AnalyticsEvent.AIR_CONDITION_NOW_SUCCESS.ordinal()] = 22;
      // Cases 23 to 32 form a ten-entry IN_CAR block. Every FAILED or ERROR outcome has its own
      // number apart from the matching SUCCESSFUL one, so a switch must list both to handle both.
      CASE_NUMBERS[AnalyticsEvent.ALEXA_IN_CAR_EXECUTE_DIRECTIVE_FAILED.ordinal()] = 23;
      CASE_NUMBERS[AnalyticsEvent.ALEXA_IN_CAR_EXECUTE_DIRECTIVE_SUCCESSFUL.ordinal()] = 24;
      CASE_NUMBERS[AnalyticsEvent.ALEXA_IN_CAR_PLAYBACK_CONTROL_NEXT.ordinal()] = 25;
      CASE_NUMBERS[AnalyticsEvent.ALEXA_IN_CAR_PLAYBACK_CONTROL_PREVIOUS.ordinal()] = 26;
      CASE_NUMBERS[AnalyticsEvent.ALEXA_IN_CAR_PLAYBACK_ERROR.ordinal()] = 27;
      CASE_NUMBERS[AnalyticsEvent.ALEXA_IN_CAR_RECEIVED_PAYLOAD_ID.ordinal()] = 28;
      CASE_NUMBERS[AnalyticsEvent.ALEXA_IN_CAR_RECEIVED_PAYLOAD_INVALID.ordinal()] = 29;
      CASE_NUMBERS[AnalyticsEvent.ALEXA_IN_CAR_RECEIVED_PAYLOAD_VALID.ordinal()] = 30;
      CASE_NUMBERS[AnalyticsEvent.ALEXA_IN_CAR_SEND_EVENT_FAILED.ordinal()] = 31;
      CASE_NUMBERS[AnalyticsEvent.ALEXA_IN_CAR_SEND_EVENT_SUCCESSFUL.ordinal()] = 32;
      // Cases 33 to 64 make up the 32-entry AMH block. Seat heating (34 to 44) and seat
      // ventilation (45 to 55) each have eleven entries, including intelligent toggles.
      CASE_NUMBERS[AnalyticsEvent.AMH_INFO_SECTION_TAPPED.ordinal()] = 33;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_BACK_TAPPED.ordinal()] = 34;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_INTELLIGENT_TOGGLE_OFF.ordinal()] = 35;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_INTELLIGENT_TOGGLE_ON.ordinal()] = 36;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_POPUP_CANCEL_TAPPED.ordinal()] = 37;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_POPUP_SEND_TAPPED.ordinal()] = 38;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_SEND_ERROR.ordinal()] = 39;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_SEND_SUCCESS.ordinal()] = 40;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_SEND_TAPPED.ordinal()] = 41;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_TAPPED.ordinal()] = 42;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_TOGGLE_OFF.ordinal()] = 43;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_HEATING_TOGGLE_ON.ordinal()] = 44;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_BACK_TAPPED.ordinal()] = 45;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_INTELLIGENT_TOGGLE_OFF.ordinal()] = 46;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_INTELLIGENT_TOGGLE_ON.ordinal()] = 47;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_POPUP_CANCEL_TAPPED.ordinal()] = 48;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_POPUP_SEND_TAPPED.ordinal()] = 49;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_SEND_ERROR.ordinal()] = 50;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_SEND_SUCCESS.ordinal()] = 51;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_SEND_TAPPED.ordinal()] = 52;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_TAPPED.ordinal()] = 53;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_TOGGLE_OFF.ordinal()] = 54;
      CASE_NUMBERS[AnalyticsEvent.AMH_SEAT_VENTILATION_TOGGLE_ON.ordinal()] = 55;
      // Steering wheel heating takes cases 56 to 64, nine entries, because it has no
      // INTELLIGENT_TOGGLE pair. The count is therefore two less than the seat groups above.
      CASE_NUMBERS[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_BACK_TAPPED.ordinal()] = 56;
      CASE_NUMBERS[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_POPUP_CANCEL_TAPPED.ordinal()] = 57;
      CASE_NUMBERS[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_POPUP_SEND_TAPPED.ordinal()] = 58;
      CASE_NUMBERS[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_SEND_ERROR.ordinal()] = 59;
      CASE_NUMBERS[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_SEND_SUCCESS.ordinal()] = 60;
      CASE_NUMBERS[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_SEND_TAPPED.ordinal()] = 61;
      CASE_NUMBERS[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_TAPPED.ordinal()] = 62;
      CASE_NUMBERS[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_TOGGLE_OFF.ordinal()] = 63;
      CASE_NUMBERS[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_TOGGLE_ON.ordinal()] = 64;
      // Cases 65 to 72 form the eight-entry APP_HUB block. SEARCH_ERROR (71) and SEARCH_SUCCESS
      // (72) close it.
      CASE_NUMBERS[AnalyticsEvent.APP_HUB_AMAZON_ALEXA_TAPPED.ordinal()] = 65;
      CASE_NUMBERS[AnalyticsEvent.APP_HUB_APP_SELECTED_FROM_LIST.ordinal()] = 66;
      CASE_NUMBERS[AnalyticsEvent.APP_HUB_BMW_WATCHFACES_TAPPED.ordinal()] = 67;
      CASE_NUMBERS[AnalyticsEvent.APP_HUB_GOOGLE_HOME_TAPPED.ordinal()] = 68;
      CASE_NUMBERS[AnalyticsEvent.APP_HUB_PARTNER_APP_OR_PLAY_STORE_OPENED.ordinal()] = 69;
      CASE_NUMBERS[AnalyticsEvent.APP_HUB_SAMSUNG_GEAR_TAPPED.ordinal()] = 70;
      CASE_NUMBERS[AnalyticsEvent.APP_HUB_SEARCH_ERROR.ordinal()] = 71;
      CASE_NUMBERS[AnalyticsEvent.APP_HUB_SEARCH_SUCCESS.ordinal()] = 72;
      // Cases 73 to 76 cover application start and install. The two install entries (74, 75)
      // differ only in whether referrer information was present, so they must not share a number.
      CASE_NUMBERS[AnalyticsEvent.APPLICATION_FOREGROUND.ordinal()] = 73;
      CASE_NUMBERS[AnalyticsEvent.APPLICATION_INSTALLED_WITH_REFERRER_INFORMATION.ordinal()] = 74;
      CASE_NUMBERS[AnalyticsEvent.APPLICATION_INSTALLED_WITHOUT_REFERRER_INFORMATION.ordinal()] = 75;
      CASE_NUMBERS[AnalyticsEvent.APPLICATION_STARTED.ordinal()] = 76;
      // Case 77 stands apart from the later GCDM login failure (229) and REFRESH_TOKEN_FAILED
      // (347). Each failure kind keeps its own branch.
      CASE_NUMBERS[AnalyticsEvent.AUTHENTICATION_FAILED.ordinal()] = 77;
      // Cases 78 to 82 are the AUTO_NAV outcomes. Three of the five describe a trip that was not
      // started, each for a different reason, so they need three numbers.
      CASE_NUMBERS[AnalyticsEvent.AUTO_NAV_NOT_STARTED.ordinal()] = 78;
      CASE_NUMBERS[AnalyticsEvent.AUTO_NAV_NOT_STARTED_NO_ACTIVE_TRIP.ordinal()] = 79;
      CASE_NUMBERS[AnalyticsEvent.AUTO_NAV_STARTED.ordinal()] = 80;
      CASE_NUMBERS[AnalyticsEvent.AUTO_NAV_TRIP_IS_SET_AS_CURRENT_TRIP.ordinal()] = 81;
      CASE_NUMBERS[AnalyticsEvent.AUTO_NAV_TRIP_NOT_STARTED_ALL_SCHEDULED_TRIPS_OUTSIDE_WINDOW.ordinal()] = 82;
      // Case 83 sits alone. The numbering stays consecutive across group boundaries, with 82
      // before it and 84 after.
      CASE_NUMBERS[AnalyticsEvent.BACK_TO_DESTINATIONS_FROM_CURRENT_TRIP_CLICKED.ordinal()] = 83;
      // Cases 84 and 85 are the general background sync pair. The calendar-specific interruption
      // is a separate constant at 102 and must not reuse 85.
      CASE_NUMBERS[AnalyticsEvent.BACKGROUND_SYNC.ordinal()] = 84;
      CASE_NUMBERS[AnalyticsEvent.BACKGROUND_SYNC_INTERRUPTED.ordinal()] = 85;
      // Cases 86 to 100 form a fifteen-entry block sharing one prefix. 100 is its last value, so
      // case 101 begins the next group.
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_APPLICATION_STARTED.ordinal()] = 86;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_DESTINATION_DETAIL_CALL_PARTICIPANT.ordinal()] = 87;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_DESTINATION_DETAIL_NAVIGATION_STARTED.ordinal()] = 88;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_DESTINATION_DETAIL_RECOMMENDATION.ordinal()] = 89;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_DESTINATION_DETAIL_SEND_MESSAGE.ordinal()] = 90;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_DESTINATION_DETAIL_SHARE_ARRIVAL_TIME.ordinal()] = 91;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_FREQUENT_DESTINATION_EXECUTED.ordinal()] = 92;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_FREQUENT_DESTINATION_RESULT_DETAIL_WATCHED.ordinal()] = 93;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_FUEL_SEARCH_EXECUTED.ordinal()] = 94;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_FUEL_SEARCH_RESULT_DETAIL_WATCHED.ordinal()] = 95;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_PARKING_STATION_SEARCH_EXECUTED.ordinal()] = 96;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_PARKING_STATION_SEARCH_RESULT_DETAIL_WATCHED.ordinal()] = 97;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_PSS_POPUP_SHOWN.ordinal()] = 98;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_RECENT_DESTINATION_EXECUTED.ordinal()] = 99;
      CASE_NUMBERS[AnalyticsEvent.BMW_ONE_A4A_RECENT_DESTINATION_RESULT_DETAIL_WATCHED.ordinal()] = 100;
      // Cases 101 to 103 are three unrelated single entries. Keeping each one distinct matters
      // more than grouping here.
      CASE_NUMBERS[AnalyticsEvent.BMWONE_APP_CLICKED.ordinal()] = 101;
      CASE_NUMBERS[AnalyticsEvent.CALENDAR_BACKGROUND_SYNC_INTERRUPTED.ordinal()] = 102;
      CASE_NUMBERS[AnalyticsEvent.CAR_AREA_WARNING_CLICKED.ordinal()] = 103;
      // Cases 104 and 105 are the PIN change pair. The PIN failure and skip events further down
      // use 300 and 301.
      CASE_NUMBERS[AnalyticsEvent.CHANGE_PIN_SCREEN_OPENED.ordinal()] = 104;
      CASE_NUMBERS[AnalyticsEvent.CHANGE_PIN_SUCCESSFUL.ordinal()] = 105;
      // Cases 106 and 107 cover the charging filter screen. They are separate from the charging
      // timer blocks at 527 and 574.
      CASE_NUMBERS[AnalyticsEvent.CHARGING_FILTERS_BACK_TO_SEARCH_RESULTS.ordinal()] = 106;
      CASE_NUMBERS[AnalyticsEvent.CHARGING_FILTERS_TOGGLED.ordinal()] = 107;
      // Cases 108 to 113 hold two triplets, departure timer (108 to 110) and start timer (111 to
      // 113). In each triplet ERROR precedes SUCCESS, which precedes TAP.
      CASE_NUMBERS[AnalyticsEvent.CLIMATE_DEPARTURE_TIMER_ERROR.ordinal()] = 108;
      CASE_NUMBERS[AnalyticsEvent.CLIMATE_DEPARTURE_TIMER_SUCCESS.ordinal()] = 109;
      CASE_NUMBERS[AnalyticsEvent.CLIMATE_DEPARTURE_TIMER_TAP.ordinal()] = 110;
      CASE_NUMBERS[AnalyticsEvent.CLIMATE_START_TIMER_ERROR.ordinal()] = 111;
      CASE_NUMBERS[AnalyticsEvent.CLIMATE_START_TIMER_SUCCESS.ordinal()] = 112;
      CASE_NUMBERS[AnalyticsEvent.CLIMATE_START_TIMER_TAP.ordinal()] = 113;
      // Cases 114 to 118 cover the terms screens. The two SHOWN entries (117, 118) differ only by
      // the flow that showed the screen.
      CASE_NUMBERS[AnalyticsEvent.CONNECTED_DRIVE_TERMS_CLICKED.ordinal()] = 114;
      CASE_NUMBERS[AnalyticsEvent.CONNECTED_DRIVE_TERMS_SCREEN_ACCEPT_CLICKED.ordinal()] = 115;
      CASE_NUMBERS[AnalyticsEvent.CONNECTED_DRIVE_TERMS_SCREEN_READ_TERMS_CHECKED.ordinal()] = 116;
      CASE_NUMBERS[AnalyticsEvent.CONNECTED_DRIVE_TERMS_SCREEN_SHOWN_AFTER_LOGIN.ordinal()] = 117;
      CASE_NUMBERS[AnalyticsEvent.CONNECTED_DRIVE_TERMS_SCREEN_SHOWN_DURING_VEHICLE_MAPPING.ordinal()] = 118;
      // Cases 119 to 122 are contact search outcomes. Results before and after filtering are 122
      // and 121, so the numeric order does not follow the processing order.
      CASE_NUMBERS[AnalyticsEvent.CONTACT_SEARCH_ADDRESS_NOT_RESOLVED.ordinal()] = 119;
      CASE_NUMBERS[AnalyticsEvent.CONTACT_SEARCH_RESULT_SELECTED.ordinal()] = 120;
      CASE_NUMBERS[AnalyticsEvent.CONTACT_SEARCH_RESULTS_AFTER_FILTERING.ordinal()] = 121;
      CASE_NUMBERS[AnalyticsEvent.CONTACT_SEARCH_RESULTS_BEFORE_FILTERING.ordinal()] = 122;
      // Cases 123 to 135 form the thirteen-entry CREATE_ACCOUNT block. It contains two separate
      // failure numbers, 125 (CN_FAILED) and 133 (FAILED), and a switch treating account creation
      // failure must list both.
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_BUTTON_TAPPED.ordinal()] = 123;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_CANCELLED.ordinal()] = 124;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_CN_FAILED.ordinal()] = 125;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_CN_SUCCEEDED.ordinal()] = 126;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_EDIT_CONFIRM_PASSWORD_FINISHED.ordinal()] = 127;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_EDIT_FIRST_NAME_FINISHED.ordinal()] = 128;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_EDIT_LAST_NAME_FINISHED.ordinal()] = 129;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_EDIT_PASSWORD_FINISHED.ordinal()] = 130;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_EDIT_PHONE_NUMBER_FINISHED.ordinal()] = 131;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_EDIT_TITLE.ordinal()] = 132;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_FAILED.ordinal()] = 133;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_SCREEN_OPENED.ordinal()] = 134;
      CASE_NUMBERS[AnalyticsEvent.CREATE_ACCOUNT_SUCCESS.ordinal()] = 135;
      // Cases 136 and 137 are the current-trip buttons. Other current-trip actions are spread
      // across 194, 444, 457 and 466 by name, not by screen.
      CASE_NUMBERS[AnalyticsEvent.CURRENT_TRIP_MESSAGE_BUTTON_CLICKED.ordinal()] = 136;
      CASE_NUMBERS[AnalyticsEvent.CURRENT_TRIP_NAVIGATE_BUTTON_CLICKED.ordinal()] = 137;
      // Cases 138 to 141 are the dealer block. The PMA dealer search results at 305 and 306 are
      // different constants and keep separate numbers.
      CASE_NUMBERS[AnalyticsEvent.DEALER_INVALID_PHONE_NUMBER.ordinal()] = 138;
      CASE_NUMBERS[AnalyticsEvent.DEALER_PHONE_NUMBER_TAPPED.ordinal()] = 139;
      CASE_NUMBERS[AnalyticsEvent.DEALER_SEARCH_ERROR.ordinal()] = 140;
      CASE_NUMBERS[AnalyticsEvent.DEALER_SEARCH_SUCCESS.ordinal()] = 141;
      // Cases 142 to 146 run the delete-all-data flow from click (142) through dialog (143, 144)
      // to outcome (145, 146).
      CASE_NUMBERS[AnalyticsEvent.DELETE_ALL_DATA_CLICKED.ordinal()] = 142;
      CASE_NUMBERS[AnalyticsEvent.DELETE_ALL_DATA_DIALOG_APPROVED.ordinal()] = 143;
      CASE_NUMBERS[AnalyticsEvent.DELETE_ALL_DATA_DIALOG_CANCELLED.ordinal()] = 144;
      CASE_NUMBERS[AnalyticsEvent.DELETE_ALL_DATA_ERROR.ordinal()] = 145;
      CASE_NUMBERS[AnalyticsEvent.DELETE_ALL_DATA_SUCCESS.ordinal()] = 146;
      // Cases 147 to 159 form the thirteen-entry DESTINATION block. FAVORITED (153) and
      // UNFAVORITED (159) are far apart, so they cannot be handled as a pair by range.
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_ADDED.ordinal()] = 147;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_CARD_CLICKED.ordinal()] = 148;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_CHARGING_STATIONS_BUTTON_CLICKED.ordinal()] = 149;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_CLICKED_ON_HMI.ordinal()] = 150;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_DEALERS_BUTTON_CLICKED.ordinal()] = 151;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_DELETED.ordinal()] = 152;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_FAVORITED.ordinal()] = 153;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_FUEL_BUTTON_CLICKED.ordinal()] = 154;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_NAME_EDITED.ordinal()] = 155;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_PARKING_BUTTON_CLICKED.ordinal()] = 156;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_REMOVED_FROM_FAVORITES_LIST.ordinal()] = 157;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_SEARCH_BUTTON_CLICKED.ordinal()] = 158;
      CASE_NUMBERS[AnalyticsEvent.DESTINATION_UNFAVORITED.ordinal()] = 159;
      // Cases 160 and 161 are the edit-location dialog outcomes.
      CASE_NUMBERS[AnalyticsEvent.EDIT_LOCATION_DIALOG_APPROVED.ordinal()] = 160;
      CASE_NUMBERS[AnalyticsEvent.EDIT_LOCATION_DIALOG_CANCELLED.ordinal()] = 161;
      // Cases 162 to 193 make up the 32-entry EDRIVE block. Within it, the ABOUT, CLOSE and SWIPE
      // detail groups each take five numbers (163 to 167, 168 to 172, 173 to 177), one per detail
      // page in the same page order.
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_COMBINED_CONSUMPTION_CARD_CLICKED.ordinal()] = 162;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_ABOUT_CLICKED_COMBINED_CONSUMPTION.ordinal()] = 163;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_ABOUT_CLICKED_EFFICIENCY.ordinal()] = 164;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_ABOUT_CLICKED_ELECTRIC_CONSUMPTION.ordinal()] = 165;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_ABOUT_CLICKED_ELECTRIC_DISTANCE.ordinal()] = 166;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_ABOUT_CLICKED_RECUPERATION.ordinal()] = 167;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_CLOSE_CLICKED_COMBINED_CONSUMPTION.ordinal()] = 168;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_CLOSE_CLICKED_EFFICIENCY.ordinal()] = 169;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_CLOSE_CLICKED_ELECTRIC_CONSUMPTION.ordinal()] = 170;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_CLOSE_CLICKED_ELECTRIC_DISTANCE.ordinal()] = 171;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_CLOSE_CLICKED_RECUPERATION.ordinal()] = 172;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_SWIPE_COMBINED_CONSUMPTION.ordinal()] = 173;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_SWIPE_EFFICIENCY.ordinal()] = 174;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_SWIPE_ELECTRIC_CONSUMPTION.ordinal()] = 175;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_SWIPE_ELECTRIC_DISTANCE.ordinal()] = 176;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_DETAILS_SWIPE_RECUPERATION.ordinal()] = 177;
      // Cases 178 to 183 are the efficiency sub-items. The efficiency card itself (181) sits
      // inside this run, not beside the other card clicks at 184 to 186.
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_EFFICIENCY_ACCELERATION_CLICKED.ordinal()] = 178;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_EFFICIENCY_ANTICIPATION_CLICKED.ordinal()] = 179;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_EFFICIENCY_AUX_CONSUMPTION_CLICKED.ordinal()] = 180;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_EFFICIENCY_CARD_CLICKED.ordinal()] = 181;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_EFFICIENCY_DRIVING_MODE_CLICKED.ordinal()] = 182;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_EFFICIENCY_TOTAL_CONSUMPTION_CLICKED.ordinal()] = 183;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_ELECTRIC_CONSUMPTION_CARD_CLICKED.ordinal()] = 184;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_ELECTRIC_DISTANCE_CARD_CLICKED.ordinal()] = 185;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_RECUPERATION_CARD_CLICKED.ordinal()] = 186;
      // Cases 187 to 193 close the EDRIVE block. The reset-statistics flow takes 188 to 190, where
      // click, cancel and confirm are three separate branches.
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_SETTINGS_COMMUNITY_DATA_TOGGLED.ordinal()] = 187;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_SETTINGS_RESET_STATISTICS_CLICKED.ordinal()] = 188;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_SETTINGS_RESET_STATISTICS_POP_UP_CANCELLED.ordinal()] = 189;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_SETTINGS_RESET_STATISTICS_POP_UP_CONFIRMED.ordinal()] = 190;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_TAB_SELECTED.ordinal()] = 191;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_TUTORIALS_CLICKED.ordinal()] = 192;
      CASE_NUMBERS[AnalyticsEvent.EDRIVE_VEHICLE_TYPE.ordinal()] = 193;
      // Cases 194 to 209 hold short groups: EULA (195 to 200), favorite status (203, 204) and
      // feedback (206 to 208). Each takes consecutive numbers with no spare slots between groups.
      CASE_NUMBERS[AnalyticsEvent.END_TRIP_CLICKED_FROM_CURRENT_TRIP.ordinal()] = 194;
      CASE_NUMBERS[AnalyticsEvent.EULA_AGREE_BUTTON_CLICKED.ordinal()] = 195;
      CASE_NUMBERS[AnalyticsEvent.EULA_CONNECTED_DRIVE_TERMS_CLICKED.ordinal()] = 196;
      CASE_NUMBERS[AnalyticsEvent.EULA_CONSENT_CHECKBOX_CLICKED.ordinal()] = 197;
      CASE_NUMBERS[AnalyticsEvent.EULA_ERROR_SCREEN_SHOWN.ordinal()] = 198;
      CASE_NUMBERS[AnalyticsEvent.EULA_PRIVACY_POLICY_CLICKED.ordinal()] = 199;
      CASE_NUMBERS[AnalyticsEvent.EULA_TERMS_OF_USE_CLICKED.ordinal()] = 200;
      CASE_NUMBERS[AnalyticsEvent.EXIT_VEHICLE_MAPPING.ordinal()] = 201;
      CASE_NUMBERS[AnalyticsEvent.FAQ_OPENED.ordinal()] = 202;
      CASE_NUMBERS[AnalyticsEvent.FAVORITE_STATUS_UPDATE_ERROR.ordinal()] = 203;
      CASE_NUMBERS[AnalyticsEvent.FAVORITE_STATUS_UPDATE_SUCCESS.ordinal()] = 204;
      CASE_NUMBERS[AnalyticsEvent.FAVORITES_TAB_SELECTED.ordinal()] = 205;
      CASE_NUMBERS[AnalyticsEvent.FEEDBACK_PROMPT_SHOWN.ordinal()] = 206;
      CASE_NUMBERS[AnalyticsEvent.FEEDBACK_PROMPT_SKIPPED.ordinal()] = 207;
      CASE_NUMBERS[AnalyticsEvent.FEEDBACK_SUBMIT_WITH_DETAILS.ordinal()] = 208;
      CASE_NUMBERS[AnalyticsEvent.FINANCIAL_SERVICES_OPENED.ordinal()] = 209;
      // Cases 210 to 227 form the eighteen-entry FINDMATE block. Registration and reconnection
      // each have paired FAILURE and SUCCESS numbers (223/224, 225/226).
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_BLUETOOTH_NOT_ACTIVE_NOTIFICATION.ordinal()] = 210;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_ONBOARD_NOTIFICATION_SETTINGS_CHANGED.ordinal()] = 211;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_PHONE_NOTIFICATION_SETTINGS_CHANGED.ordinal()] = 212;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_PHONE_NOTIFICATION_SOUND_SETTINGS_CHANGED.ordinal()] = 213;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_PHONEFINDER_SETTINGS_CHANGED.ordinal()] = 214;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_PHONEFINDER_STARTED.ordinal()] = 215;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_ALARM_STARTED.ordinal()] = 216;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_CHANGED.ordinal()] = 217;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_DEREGISTERED.ordinal()] = 218;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_DETAILS_SHOW.ordinal()] = 219;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_ICONTYPE_CHANGED.ordinal()] = 220;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_LIST_SHOW.ordinal()] = 221;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_NAME_CHANGED.ordinal()] = 222;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_RECONNECTION_FAILURE.ordinal()] = 223;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_RECONNECTION_SUCCESS.ordinal()] = 224;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_REGISTERED_FAILURE.ordinal()] = 225;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_REGISTERED_SUCCESS.ordinal()] = 226;
      CASE_NUMBERS[AnalyticsEvent.FINDMATE_TAG_SETTINGS_SHOW.ordinal()] = 227;
      // Cases 228 to 235 are small pairs and singles. The two GO_NOW entries (232, 233) differ
      // only by the screen they came from.
      CASE_NUMBERS[AnalyticsEvent.FORGOT_PASSWORD_SCREEN_OPENED.ordinal()] = 228;
      CASE_NUMBERS[AnalyticsEvent.GCDM_LOGIN_FAILED.ordinal()] = 229;
      CASE_NUMBERS[AnalyticsEvent.GDPR_SCREEN_EXITED.ordinal()] = 230;
      CASE_NUMBERS[AnalyticsEvent.GDPR_SCREEN_OPENED.ordinal()] = 231;
      CASE_NUMBERS[AnalyticsEvent.GO_NOW_CLICKED_FROM_LOCATION_DETAILS.ordinal()] = 232;
      CASE_NUMBERS[AnalyticsEvent.GO_NOW_CLICKED_FROM_TRIP_DETAILS.ordinal()] = 233;
      CASE_NUMBERS[AnalyticsEvent.GOOGLE_PLACE_SEARCH_FAILURE.ordinal()] = 234;
      CASE_NUMBERS[AnalyticsEvent.GOOGLE_PLACE_SEARCH_SUCCESS.ordinal()] = 235;
      // Cases 236 to 244 are three consecutive ERROR, LONG_PRESS, SUCCESS triplets. For example,
      // headlights take 236 to 238, so the success case is the error case plus 2 within each
      // triplet.
      CASE_NUMBERS[AnalyticsEvent.HEADLIGHTS_ERROR.ordinal()] = 236;
      CASE_NUMBERS[AnalyticsEvent.HEADLIGHTS_LONG_PRESS.ordinal()] = 237;
      CASE_NUMBERS[AnalyticsEvent.HEADLIGHTS_SUCCESS.ordinal()] = 238;
      CASE_NUMBERS[AnalyticsEvent.HEAT_NOW_ERROR.ordinal()] = 239;
      CASE_NUMBERS[AnalyticsEvent.HEAT_NOW_LONG_PRESS.ordinal()] = 240;
      CASE_NUMBERS[AnalyticsEvent.HEAT_NOW_SUCCESS.ordinal()] = 241;
      CASE_NUMBERS[AnalyticsEvent.HORN_ERROR.ordinal()] = 242;
      CASE_NUMBERS[AnalyticsEvent.HORN_LONG_PRESS.ordinal()] = 243;
      CASE_NUMBERS[AnalyticsEvent.HORN_SUCCESS.ordinal()] = 244;
      // Cases 245 and 246 are standalone entries between the triplets and the LAVOKO block.
      CASE_NUMBERS[AnalyticsEvent.IMPRINT_CLICKED.ordinal()] = 245;
      CASE_NUMBERS[AnalyticsEvent.INFO_TAB_SELECTED.ordinal()] = 246;
      // Cases 247 to 262 form the sixteen-entry LAVOKO block. The send dialog (254 to 258) and
      // send timer button (259 to 262) each have their own ERROR, INVALID_TIME and SUCCESS
      // numbers.
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_ACTIVITY_CARD_TAP.ordinal()] = 247;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_BACK_TAP.ordinal()] = 248;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_DEPARTURE_TIME_PICKER_CANCEL.ordinal()] = 249;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_DEPARTURE_TIME_PICKER_OK.ordinal()] = 250;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_EDIT_DEPARTURE_TIME_TAP.ordinal()] = 251;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_NOTIFICATION_RECEIVE.ordinal()] = 252;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_NOTIFICATION_TAP.ordinal()] = 253;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_SEND_CONFIRMATION_DIALOG_CANCEL.ordinal()] = 254;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_SEND_CONFIRMATION_DIALOG_CONFIRM.ordinal()] = 255;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_SEND_CONFIRMATION_DIALOG_ERROR.ordinal()] = 256;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_SEND_CONFIRMATION_DIALOG_INVALID_TIME.ordinal()] = 257;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_SEND_CONFIRMATION_DIALOG_SUCCESS.ordinal()] = 258;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_SEND_TIMER_BUTTON_CONFIRM.ordinal()] = 259;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_SEND_TIMER_BUTTON_ERROR.ordinal()] = 260;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_SEND_TIMER_BUTTON_INVALID_TIME.ordinal()] = 261;
      CASE_NUMBERS[AnalyticsEvent.LAVOKO_SEND_TIMER_BUTTON_SUCCESS.ordinal()] = 262;
      // Cases 263 to 266 are singles and the vehicle info load pair. COMPLETED (265) and ERROR
      // (266) are separate branches.
      CASE_NUMBERS[AnalyticsEvent.LEARNED_DESTINATIONS_CLICKED.ordinal()] = 263;
      CASE_NUMBERS[AnalyticsEvent.LICENSE_INFORMATION_CLICKED.ordinal()] = 264;
      CASE_NUMBERS[AnalyticsEvent.LOAD_VEHICLE_INFO_COMPLETED.ordinal()] = 265;
      CASE_NUMBERS[AnalyticsEvent.LOAD_VEHICLE_INFO_ERROR.ordinal()] = 266;
      // Cases 267 to 269 are the lock triplet. The unlock triplet is far away at 534 to 536, so
      // lock and unlock cannot be matched as one range.
      CASE_NUMBERS[AnalyticsEvent.LOCK_ERROR.ordinal()] = 267;
      CASE_NUMBERS[AnalyticsEvent.LOCK_LONG_PRESS.ordinal()] = 268;
      CASE_NUMBERS[AnalyticsEvent.LOCK_SUCCESS.ordinal()] = 269;
      // Cases 270 to 276 cover login and logout. The two LOGIN_VALIDATED entries (272, 273) differ
      // only by which side validated.
      CASE_NUMBERS[AnalyticsEvent.LOGIN_BUTTON_TAPPED.ordinal()] = 270;
      CASE_NUMBERS[AnalyticsEvent.LOGIN_SCREEN_SHOWN.ordinal()] = 271;
      CASE_NUMBERS[AnalyticsEvent.LOGIN_VALIDATED_BY_GATEWAY.ordinal()] = 272;
      CASE_NUMBERS[AnalyticsEvent.LOGIN_VALIDATED_BY_GCDM.ordinal()] = 273;
      CASE_NUMBERS[AnalyticsEvent.LOGOUT_BUTTON_TAPPED_FROM_PROFILE_SETTINGS.ordinal()] = 274;
      CASE_NUMBERS[AnalyticsEvent.LOGOUT_DIALOG_FROM_PROFILE_SETTINGS_APPROVED.ordinal()] = 275;
      CASE_NUMBERS[AnalyticsEvent.LOGOUT_DIALOG_FROM_PROFILE_SETTINGS_CANCELLED.ordinal()] = 276;
      // Cases 277 to 286 hold three three- or four-entry groups: market change warning, messaging
      // for meetings and the legacy migration dialog.
      CASE_NUMBERS[AnalyticsEvent.MARKET_CHANGE_WARNING_ACCEPTED.ordinal()] = 277;
      CASE_NUMBERS[AnalyticsEvent.MARKET_CHANGE_WARNING_CANCELLED.ordinal()] = 278;
      CASE_NUMBERS[AnalyticsEvent.MARKET_CHANGE_WARNING_SHOWN.ordinal()] = 279;
      CASE_NUMBERS[AnalyticsEvent.MESSAGING_FOR_MEETINGS_BUTTON_CLICKED.ordinal()] = 280;
      CASE_NUMBERS[AnalyticsEvent.MESSAGING_FOR_MEETINGS_EMAIL_SENT_ERROR.ordinal()] = 281;
      CASE_NUMBERS[AnalyticsEvent.MESSAGING_FOR_MEETINGS_EMAIL_SENT_SUCCESS.ordinal()] = 282;
      CASE_NUMBERS[AnalyticsEvent.MESSAGING_FOR_MEETINGS_SEND_EMAIL_BUTTON_CLICKED.ordinal()] = 283;
      CASE_NUMBERS[AnalyticsEvent.MINI_LEGACY_ACCOUNT_MIGRATION_DIALOG_CANCELLED.ordinal()] = 284;
      CASE_NUMBERS[AnalyticsEvent.MINI_LEGACY_ACCOUNT_MIGRATION_DIALOG_CREATE_ACCOUNT_SELECTED.ordinal()] = 285;
      CASE_NUMBERS[AnalyticsEvent.MINI_LEGACY_ACCOUNT_MIGRATION_DIALOG_SHOWN.ordinal()] = 286;
      // Cases 287 to 294 are the eight nav drawer entries. The generic NAV_DRAWER_OPENED (290)
      // sits between the specific destinations rather than first.
      CASE_NUMBERS[AnalyticsEvent.NAV_DRAWER_APP_HUB_OPENED.ordinal()] = 287;
      CASE_NUMBERS[AnalyticsEvent.NAV_DRAWER_DESTINATIONS_OPENED.ordinal()] = 288;
      CASE_NUMBERS[AnalyticsEvent.NAV_DRAWER_MY_CAR_BRAND_OPENED.ordinal()] = 289;
      CASE_NUMBERS[AnalyticsEvent.NAV_DRAWER_OPENED.ordinal()] = 290;
      CASE_NUMBERS[AnalyticsEvent.NAV_DRAWER_PROFILE_OPENED.ordinal()] = 291;
      CASE_NUMBERS[AnalyticsEvent.NAV_DRAWER_REMOTE_OPENED.ordinal()] = 292;
      CASE_NUMBERS[AnalyticsEvent.NAV_DRAWER_SETTINGS_OPENED.ordinal()] = 293;
      CASE_NUMBERS[AnalyticsEvent.NAV_DRAWER_SMART_ACCESS_OPENED.ordinal()] = 294;
      // Cases 295 to 307 are short groups and singles. PERMISSIONS_SHOWN (299) follows ALLOWED and
      // DENIED, so numeric order does not follow event order.
      CASE_NUMBERS[AnalyticsEvent.OPEN_DEALER_SEARCH_RESULT.ordinal()] = 295;
      CASE_NUMBERS[AnalyticsEvent.OPEN_REMOTE_SCREEN.ordinal()] = 296;
      CASE_NUMBERS[AnalyticsEvent.PERMISSION_ALLOWED.ordinal()] = 297;
      CASE_NUMBERS[AnalyticsEvent.PERMISSION_DENIED.ordinal()] = 298;
      CASE_NUMBERS[AnalyticsEvent.PERMISSIONS_SHOWN.ordinal()] = 299;
      CASE_NUMBERS[AnalyticsEvent.PIN_FAILED_AFTER_THREE_ATTEMPTS.ordinal()] = 300;
      CASE_NUMBERS[AnalyticsEvent.PIN_SCREEN_NOT_SHOWN_BECAUSE_IS_LESS_THAN_FIVE_MINUTES.ordinal()] = 301;
      CASE_NUMBERS[AnalyticsEvent.PLAY_STORE_REVIEW_PROMPT_ACCEPTED.ordinal()] = 302;
      CASE_NUMBERS[AnalyticsEvent.PLAY_STORE_REVIEW_PROMPT_DISMISSED.ordinal()] = 303;
      CASE_NUMBERS[AnalyticsEvent.PLAY_STORE_REVIEW_PROMPT_SHOWN.ordinal()] = 304;
      CASE_NUMBERS[AnalyticsEvent.PMA_DEALER_SEARCH_ERROR.ordinal()] = 305;
      CASE_NUMBERS[AnalyticsEvent.PMA_DEALER_SEARCH_SUCCESS.ordinal()] = 306;
      CASE_NUMBERS[AnalyticsEvent.POI_SEARCH_RESULT_OPENED.ordinal()] = 307;
      // Cases 308 to 328 form the 21-entry PRECON block. The RES sub-run (317 to 325) repeats the
      // CONFIRMATION_TAP, ERROR, SUCCESS pattern for aircondition, heat and ventilate, three
      // numbers each.
      CASE_NUMBERS[AnalyticsEvent.PRECON_ACTIVITY_TAP.ordinal()] = 308;
      CASE_NUMBERS[AnalyticsEvent.PRECON_AIRCONDITION_NOW_ERROR.ordinal()] = 309;
      CASE_NUMBERS[AnalyticsEvent.PRECON_AIRCONDITION_NOW_SUCCESS.ordinal()] = 310;
      CASE_NUMBERS[AnalyticsEvent.PRECON_AIRCONDITION_NOW_TAP.ordinal()] = 311;
      CASE_NUMBERS[AnalyticsEvent.PRECON_HEAT_NOW_ERROR.ordinal()] = 312;
      CASE_NUMBERS[AnalyticsEvent.PRECON_HEAT_NOW_SUCCESS.ordinal()] = 313;
      CASE_NUMBERS[AnalyticsEvent.PRECON_HEAT_NOW_TAP.ordinal()] = 314;
      CASE_NUMBERS[AnalyticsEvent.PRECON_NOTIFICATION_RECEIVE.ordinal()] = 315;
      CASE_NUMBERS[AnalyticsEvent.PRECON_NOTIFICATION_TAP.ordinal()] = 316;
      CASE_NUMBERS[AnalyticsEvent.PRECON_RES_AIRCONDITION_CONFIRMATION_TAP.ordinal()] = 317;
      CASE_NUMBERS[AnalyticsEvent.PRECON_RES_AIRCONDITION_NOW_ERROR.ordinal()] = 318;
      CASE_NUMBERS[AnalyticsEvent.PRECON_RES_AIRCONDITION_NOW_SUCCESS.ordinal()] = 319;
      CASE_NUMBERS[AnalyticsEvent.PRECON_RES_HEAT_CONFIRMATION_TAP.ordinal()] = 320;
      CASE_NUMBERS[AnalyticsEvent.PRECON_RES_HEAT_NOW_ERROR.ordinal()] = 321;
      CASE_NUMBERS[AnalyticsEvent.PRECON_RES_HEAT_NOW_SUCCESS.ordinal()] = 322;
      CASE_NUMBERS[AnalyticsEvent.PRECON_RES_VENTILATE_CONFIRMATION_TAP.ordinal()] = 323;
      CASE_NUMBERS[AnalyticsEvent.PRECON_RES_VENTILATE_NOW_ERROR.ordinal()] = 324;
      CASE_NUMBERS[AnalyticsEvent.PRECON_RES_VENTILATE_NOW_SUCCESS.ordinal()] = 325;
      CASE_NUMBERS[AnalyticsEvent.PRECON_VENTILATE_NOW_ERROR.ordinal()] = 326;
      CASE_NUMBERS[AnalyticsEvent.PRECON_VENTILATE_NOW_SUCCESS.ordinal()] = 327;
      CASE_NUMBERS[AnalyticsEvent.PRECON_VENTILATE_NOW_TAP.ordinal()] = 328;
      // Cases 329 to 337 cover the preconditioning screen, the four PREPARE_VEHICLE taps (330 to
      // 333) and two push notification events.
      CASE_NUMBERS[AnalyticsEvent.PRECONDITIONING_DETAILS_SCREEN_SHOWN.ordinal()] = 329;
      CASE_NUMBERS[AnalyticsEvent.PREPARE_VEHICLE_AMH_SEAT_HEATING_TAPPED.ordinal()] = 330;
      CASE_NUMBERS[AnalyticsEvent.PREPARE_VEHICLE_AMH_SEAT_VENTILATION_TAPPED.ordinal()] = 331;
      CASE_NUMBERS[AnalyticsEvent.PREPARE_VEHICLE_AMH_STEERING_WHEEL_HEATING_TAPPED.ordinal()] = 332;
      CASE_NUMBERS[AnalyticsEvent.PREPARE_VEHICLE_BUTTON_TAPPED.ordinal()] = 333;
      CASE_NUMBERS[AnalyticsEvent.PRIVACY_AND_TERMS_OPENED.ordinal()] = 334;
      CASE_NUMBERS[AnalyticsEvent.PRIVACY_POLICY_CLICKED.ordinal()] = 335;
      CASE_NUMBERS[AnalyticsEvent.PUSH_NOTIFICATION_CLICKED.ordinal()] = 336;
      CASE_NUMBERS[AnalyticsEvent.PUSH_NOTIFICATION_RECEIVED.ordinal()] = 337;
      // Cases 338 to 345 make up the eight-entry RECALL block. Its dialog and view pager actions
      // each keep their own number.
      CASE_NUMBERS[AnalyticsEvent.RECALL_CALL_DEALER_DIALOG_DISMISSED.ordinal()] = 338;
      CASE_NUMBERS[AnalyticsEvent.RECALL_CALL_TAPPED_ON_CALL_DEALER_DIALOG.ordinal()] = 339;
      CASE_NUMBERS[AnalyticsEvent.RECALL_FIND_ANOTHER_DEALER_TAPPED_ON_CALL_DEALER_DIALOG.ordinal()] = 340;
      CASE_NUMBERS[AnalyticsEvent.RECALL_HEADER_ON_INFO_TAB_TOGGLED.ordinal()] = 341;
      CASE_NUMBERS[AnalyticsEvent.RECALL_INFO_CALL_CUSTOMER_SERVICE_TAPPED_ON_VIEW_PAGER.ordinal()] = 342;
      CASE_NUMBERS[AnalyticsEvent.RECALL_INFO_CALL_DEALER_TAPPED_ON_VIEW_PAGER.ordinal()] = 343;
      CASE_NUMBERS[AnalyticsEvent.RECALL_INFO_VIEW_PAGER_CLOSED.ordinal()] = 344;
      CASE_NUMBERS[AnalyticsEvent.RECALL_TAPPED_FROM_INFO_TAB.ordinal()] = 345;
      // Cases 346 to 349 cover refresh: a search button, then the token request (348) with its
      // FAILED (347) and SUCCEEDED (349) outcomes.
      CASE_NUMBERS[AnalyticsEvent.REFRESH_SEARCH_BUTTON_CLICKED.ordinal()] = 346;
      CASE_NUMBERS[AnalyticsEvent.REFRESH_TOKEN_FAILED.ordinal()] = 347;
      CASE_NUMBERS[AnalyticsEvent.REFRESH_TOKEN_REQUESTED.ordinal()] = 348;
      CASE_NUMBERS[AnalyticsEvent.REFRESH_TOKEN_SUCCEEDED.ordinal()] = 349;
      // Cases 350 to 362 form the thirteen-entry REMOTE360 block. Here UPLOAD_SUCCESS (357) comes
      // before UPLOAD_FAILED (358), unlike most pairs. Only uniqueness matters, not the order
      // within a pair.
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_CHECK_PUBLIC_KEY_PRESENT.ordinal()] = 350;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_EXECUTION_FAILED.ordinal()] = 351;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_EXECUTION_SUCCESSFUL.ordinal()] = 352;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_GALLERY.ordinal()] = 353;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_NOT_STARTED_NO_CONNECTION.ordinal()] = 354;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_PRESS.ordinal()] = 355;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_PUBLIC_KEY_UPLOAD_STARTED.ordinal()] = 356;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_PUBLIC_KEY_UPLOAD_SUCCESS.ordinal()] = 357;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_PUBLIC_KEY_UPLOAD_FAILED.ordinal()] = 358;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_RESET_VIEW.ordinal()] = 359;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_SHOW_STATUS.ordinal()] = 360;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_SNAPSHOT_VIEW.ordinal()] = 361;
      CASE_NUMBERS[AnalyticsEvent.REMOTE360_STARTED_SUCCESSFULLY_LAUNCHED.ordinal()] = 362;
      // Cases 363 to 374 cover a tab entry and the eleven RES entries. RES_REQUEST_ERROR (373) and
      // RES_REQUEST_SUCCESS (374) are distinct from the PRECON_RES outcomes at 317 to 325.
      CASE_NUMBERS[AnalyticsEvent.REMOTE_TAB_SELECTED.ordinal()] = 363;
      CASE_NUMBERS[AnalyticsEvent.RES_CLIMATE_TIMER_BACK.ordinal()] = 364;
      CASE_NUMBERS[AnalyticsEvent.RES_CLIMATE_TIMER_DEACTIVATE.ordinal()] = 365;
      CASE_NUMBERS[AnalyticsEvent.RES_CLIMATE_TIMER_POPUP.ordinal()] = 366;
      CASE_NUMBERS[AnalyticsEvent.RES_CLIMATE_TIMER_SET.ordinal()] = 367;
      CASE_NUMBERS[AnalyticsEvent.RES_CLIMATIZE_NOW.ordinal()] = 368;
      CASE_NUMBERS[AnalyticsEvent.RES_DEPARTURE_TIMER.ordinal()] = 369;
      CASE_NUMBERS[AnalyticsEvent.RES_DISCLAIMER_BACK.ordinal()] = 370;
      CASE_NUMBERS[AnalyticsEvent.RES_DISCLAIMER_CONFIRM.ordinal()] = 371;
      CASE_NUMBERS[AnalyticsEvent.RES_NOT_AVAILABLE_POPUP.ordinal()] = 372;
      CASE_NUMBERS[AnalyticsEvent.RES_REQUEST_ERROR.ordinal()] = 373;
      CASE_NUMBERS[AnalyticsEvent.RES_REQUEST_SUCCESS.ordinal()] = 374;
      // Cases 375 to 388 form the fourteen-entry RESET_PASSWORD block. Like account creation, it
      // has two failure numbers, 376 (CN_FAILED) and 382 (FAILED).
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_BUTTON_TAPPED.ordinal()] = 375;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_CN_FAILED.ordinal()] = 376;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_CN_SUCCEEDED.ordinal()] = 377;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_EDIT_CONFIRM_PASSWORD_FINISHED.ordinal()] = 378;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_EDIT_NEW_PASSWORD_FINISHED.ordinal()] = 379;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_EDIT_PHONE_NUMBER_FINISHED.ordinal()] = 380;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_EDIT_SMS_TOKEN_FINISHED.ordinal()] = 381;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_FAILED.ordinal()] = 382;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_SCREEN_OPENED.ordinal()] = 383;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_SCREEN_OPENED_FROM_PROFILE_SETTINGS.ordinal()] = 384;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_SCREEN_SEND_EMAIL_TAPPED.ordinal()] = 385;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_SEND_SMS_BUTTON_TAPPED.ordinal()] = 386;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_SEND_SMS_SUCCESS.ordinal()] = 387;
      CASE_NUMBERS[AnalyticsEvent.RESET_PASSWORD_VALIDATE_NEW_PASSWORD.ordinal()] = 388;
      // Cases 389 to 415 form the 27-entry RSU block. Toggles come in DISABLED/ENABLED pairs
      // (391/392, 414/415), so each setting change needs both numbers handled.
      CASE_NUMBERS[AnalyticsEvent.RSU_ACTIVITY_CARD_CLICKED.ordinal()] = 389;
      CASE_NUMBERS[AnalyticsEvent.RSU_ACTIVITY_CARD_DELETED.ordinal()] = 390;
      CASE_NUMBERS[AnalyticsEvent.RSU_AUTO_DOWNLOAD_DISABLED.ordinal()] = 391;
      CASE_NUMBERS[AnalyticsEvent.RSU_AUTO_DOWNLOAD_ENABLED.ordinal()] = 392;
      CASE_NUMBERS[AnalyticsEvent.RSU_BACK_BUTTON_DETAILS_SCREEN.ordinal()] = 393;
      CASE_NUMBERS[AnalyticsEvent.RSU_CANCEL_UPGRADE_ABORTED.ordinal()] = 394;
      CASE_NUMBERS[AnalyticsEvent.RSU_CANCEL_UPGRADE_BUTTON_CLICKED_IN_DETAIL_SCREEN.ordinal()] = 395;
      CASE_NUMBERS[AnalyticsEvent.RSU_CANCEL_UPGRADE_CONFIRMED.ordinal()] = 396;
      CASE_NUMBERS[AnalyticsEvent.RSU_DOWNLOAD_FAILED.ordinal()] = 397;
      CASE_NUMBERS[AnalyticsEvent.RSU_DOWNLOAD_FINISHED.ordinal()] = 398;
      CASE_NUMBERS[AnalyticsEvent.RSU_ENTER_DETAILS_SCREEN_VIA_VIEW_DETAILS_BUTTON.ordinal()] = 399;
      CASE_NUMBERS[AnalyticsEvent.RSU_ENTERING_RELEASE_NOTES_VIA_DETAILS_SCREEN.ordinal()] = 400;
      CASE_NUMBERS[AnalyticsEvent.RSU_ENTERING_SETTINGS_VIA_SETTINGS_MENU.ordinal()] = 401;
      CASE_NUMBERS[AnalyticsEvent.RSU_ENTERING_SETTINGS_VIEW_VIA_DETAILS_SCREEN.ordinal()] = 402;
      CASE_NUMBERS[AnalyticsEvent.RSU_FINISH_INSTALLATION_ERROR.ordinal()] = 403;
      CASE_NUMBERS[AnalyticsEvent.RSU_FINISH_INSTALLATION_SUCCESS.ordinal()] = 404;
      CASE_NUMBERS[AnalyticsEvent.RSU_FIRST_TIME_USE_NOTIFICATION_NEGATIVE_BUTTON.ordinal()] = 405;
      CASE_NUMBERS[AnalyticsEvent.RSU_FIRST_TIME_USE_NOTIFICATION_POSITIVE_BUTTON.ordinal()] = 406;
      CASE_NUMBERS[AnalyticsEvent.RSU_PAUSE_BUTTON_CLICKED_IN_DETAIL_SCREEN.ordinal()] = 407;
      CASE_NUMBERS[AnalyticsEvent.RSU_PREPARATION_COMPLETE.ordinal()] = 408;
      CASE_NUMBERS[AnalyticsEvent.RSU_RESUME_BUTTON_CLICKED_IN_DETAIL_SCREEN.ordinal()] = 409;
      CASE_NUMBERS[AnalyticsEvent.RSU_START_DOWNLOAD_MANUALLY.ordinal()] = 410;
      CASE_NUMBERS[AnalyticsEvent.RSU_UPDATE_AVAILABLE.ordinal()] = 411;
      CASE_NUMBERS[AnalyticsEvent.RSU_WIFI_OFF_WARNING_CANCEL.ordinal()] = 412;
      CASE_NUMBERS[AnalyticsEvent.RSU_WIFI_OFF_WARNING_CONFIRMED.ordinal()] = 413;
      CASE_NUMBERS[AnalyticsEvent.RSU_WIFI_ONLY_DISABLED.ordinal()] = 414;
      CASE_NUMBERS[AnalyticsEvent.RSU_WIFI_ONLY_ENABLED.ordinal()] = 415;
      // Cases 416 to 439 cover one single plus a 23-entry watch block. Each remote request (431 to
      // 435) has separate ERROR and SUCCESS results earlier in the run (418 to 428).
      CASE_NUMBERS[AnalyticsEvent.SAFETY_SCREEN_DISMISSED_BY_USER.ordinal()] = 416;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_APP_STARTED.ordinal()] = 417;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_CLIMATE_NOW_ERROR.ordinal()] = 418;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_CLIMATE_NOW_SUCCESS.ordinal()] = 419;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_DOOR_LOCK_ERROR.ordinal()] = 420;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_DOOR_LOCK_SUCCESS.ordinal()] = 421;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_DOOR_UNLOCK_ERROR.ordinal()] = 422;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_DOOR_UNLOCK_SUCCESS.ordinal()] = 423;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_FLASH_HEADLIGHTS_ERROR.ordinal()] = 424;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_FLASH_HEADLIGHTS_SUCCESS.ordinal()] = 425;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_FUEL_STATUS.ordinal()] = 426;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_HORN_BLOW_ERROR.ordinal()] = 427;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_HORN_BLOW_SUCCESS.ordinal()] = 428;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_REFRESH_FUEL_STATUS.ordinal()] = 429;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_REFRESH_VEHICLE_FINDER.ordinal()] = 430;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_REQUEST_CLIMATE_NOW.ordinal()] = 431;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_REQUEST_DOOR_LOCK.ordinal()] = 432;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_REQUEST_DOOR_UNLOCK.ordinal()] = 433;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_REQUEST_FLASH_HEADLIGHTS.ordinal()] = 434;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_REQUEST_HORN_BLOW.ordinal()] = 435;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_SEND_TO_VEHICLE.ordinal()] = 436;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_VEHICLE_FINDER.ordinal()] = 437;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_WATCH_FACE_STARTED.ordinal()] = 438;
      CASE_NUMBERS[AnalyticsEvent.SAMSUNG_GEAR_WIDGET_STARTED.ordinal()] = 439;
      // Cases 440 to 446 cover save-for-later and send-to-vehicle. The three SEND_TO_VEHICLE_INBOX
      // entries differ only by their source screen.
      CASE_NUMBERS[AnalyticsEvent.SAVE_FOR_LATER_CLICKED_FROM_LOCATION_DETAILS.ordinal()] = 440;
      CASE_NUMBERS[AnalyticsEvent.SAVE_FOR_LATER_WITH_NO_SCHEDULED_TIME_SELECTED.ordinal()] = 441;
      CASE_NUMBERS[AnalyticsEvent.SAVE_FOR_LATER_WITH_SCHEDULED_TIME_SELECTED.ordinal()] = 442;
      CASE_NUMBERS[AnalyticsEvent.SEND_FEEDBACK_OPENED.ordinal()] = 443;
      CASE_NUMBERS[AnalyticsEvent.SEND_TO_VEHICLE_INBOX_FROM_CURRENT_TRIP.ordinal()] = 444;
      CASE_NUMBERS[AnalyticsEvent.SEND_TO_VEHICLE_INBOX_FROM_LOCATION_DETAILS.ordinal()] = 445;
      CASE_NUMBERS[AnalyticsEvent.SEND_TO_VEHICLE_INBOX_FROM_TRIP_DETAILS.ordinal()] = 446;
      // Cases 447 to 456 make up the ten-entry service alert block. Four STARTED_DEALER entries
      // (453 to 456) separate the booking paths by number.
      CASE_NUMBERS[AnalyticsEvent.SERVICE_ALERT_CAR_AREA_ITEM_CLICKED.ordinal()] = 447;
      CASE_NUMBERS[AnalyticsEvent.SERVICE_ALERT_DETAIL_CLOSE_CLICKED.ordinal()] = 448;
      CASE_NUMBERS[AnalyticsEvent.SERVICE_ALERT_DETAIL_DEALER_POPUP_CANCEL_CLICKED.ordinal()] = 449;
      CASE_NUMBERS[AnalyticsEvent.SERVICE_ALERT_DETAIL_DEALER_POPUP_CONTINUE_CLICKED.ordinal()] = 450;
      CASE_NUMBERS[AnalyticsEvent.SERVICE_ALERT_DETAIL_DEALER_POPUP_FIND_OTHER_DEALER_CLICKED.ordinal()] = 451;
      CASE_NUMBERS[AnalyticsEvent.SERVICE_ALERT_DETAIL_SCHEDULE_SERVICE_CLICKED.ordinal()] = 452;
      CASE_NUMBERS[AnalyticsEvent.SERVICE_ALERT_DETAIL_STARTED_DEALER_EMAIL_BOOKING.ordinal()] = 453;
      CASE_NUMBERS[AnalyticsEvent.SERVICE_ALERT_DETAIL_STARTED_DEALER_THIRD_PARTY_BOOKING.ordinal()] = 454;
      CASE_NUMBERS[AnalyticsEvent.SERVICE_ALERT_DETAIL_STARTED_DEALER_WEB_APP_NEW_APPOINTMENT.ordinal()] = 455;
      CASE_NUMBERS[AnalyticsEvent.SERVICE_ALERT_DETAIL_STARTED_DEALER_WEB_APP_VIEW_APPOINTMENT.ordinal()] = 456;
      // Cases 457 to 467 are short groups. SHOW_LESS (464) and SHOW_MORE (465) dealers are
      // opposite actions with adjacent numbers.
      CASE_NUMBERS[AnalyticsEvent.SHARE_ARRIVAL_TIME_CLICKED_FROM_CURRENT_TRIP.ordinal()] = 457;
      CASE_NUMBERS[AnalyticsEvent.SHARE_LIVE_TRIP_DISPLAY_SHARING_OPTIONS.ordinal()] = 458;
      CASE_NUMBERS[AnalyticsEvent.SHARE_LIVE_TRIP_STOP_SHARING_CONFIRMED.ordinal()] = 459;
      CASE_NUMBERS[AnalyticsEvent.SHOULD_CREATE_ACCOUNT_DIALOG_ACCEPTED.ordinal()] = 460;
      CASE_NUMBERS[AnalyticsEvent.SHOULD_CREATE_ACCOUNT_DIALOG_DISMISSED.ordinal()] = 461;
      CASE_NUMBERS[AnalyticsEvent.SHOULD_CREATE_ACCOUNT_DIALOG_OPENED.ordinal()] = 462;
      CASE_NUMBERS[AnalyticsEvent.SHOW_LEARNED_DESTINATION_SCREEN.ordinal()] = 463;
      CASE_NUMBERS[AnalyticsEvent.SHOW_LESS_DEALERS_BUTTON_CLICKED.ordinal()] = 464;
      CASE_NUMBERS[AnalyticsEvent.SHOW_MORE_DEALERS_BUTTON_CLICKED.ordinal()] = 465;
      CASE_NUMBERS[AnalyticsEvent.SHOW_WALKING_DIRECTIONS_CLICKED_FROM_CURRENT_TRIP.ordinal()] = 466;
      CASE_NUMBERS[AnalyticsEvent.SIMPLE_TEMPLATE_CARD_CLICKED.ordinal()] = 467;
      // Cases 468 to 507 form the 40-entry SMART_ACCESS block, the largest group here. Install,
      // remove and share flows each pair an ERROR number with a SUCCESS number.
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_ACTIVATION_INSTALL_CLICKED.ordinal()] = 468;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_ACTIVATION_INSTALL_DIALOG_CANCELLED.ordinal()] = 469;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_ACTIVATION_INSTALL_MASTER_ERROR.ordinal()] = 470;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_ACTIVATION_INSTALL_MASTER_SUCCESS.ordinal()] = 471;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_ACTIVATION_INSTALL_TAPPED.ordinal()] = 472;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_BACK_PRESSED_ACTIVATION.ordinal()] = 473;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_BACK_PRESSED_INCOMPATIBLE_NOTIFICATION.ordinal()] = 474;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_BACK_PRESSED_SHARE_DIGITAL_KEY.ordinal()] = 475;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_EXPRESS_MODE_NFC_DISABLED_OR_PSP_MISSING_ON_SETTINGS_SCREEN.ordinal()] = 476;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_EXPRESS_MODE_SERVICE_DISABLED_BY_USER.ordinal()] = 477;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_EXPRESS_MODE_SERVICE_ENABLED_BY_USER.ordinal()] = 478;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_EXPRESS_MODE_SETTINGS_OPENED.ordinal()] = 479;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_INSTALL_KEY_SLAVE_POPUP_CANCEL_CLICKED.ordinal()] = 480;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_INSTALL_KEY_SLAVE_POPUP_INSTALL_CLICKED.ordinal()] = 481;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_INSTALL_KEY_SLAVE_POPUP_INSTALL_ERROR.ordinal()] = 482;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_INSTALL_KEY_SLAVE_POPUP_INSTALL_SUCCESS.ordinal()] = 483;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_PERMISSION_ACTIVATED.ordinal()] = 484;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_PURCHASE_NOW.ordinal()] = 485;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_RECEIVE_A_KEY_ACCEPT_CLICKED.ordinal()] = 486;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_RECEIVE_A_KEY_DECLINE_CLICKED.ordinal()] = 487;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_RECEIVE_A_KEY_POPUP_CANCEL_DECLINE_CLICKED.ordinal()] = 488;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_RECEIVE_A_KEY_POPUP_CONFIRM_DECLINE_CLICKED.ordinal()] = 489;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_REINVITE_FRIEND.ordinal()] = 490;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_REINVITE_FRIEND_WITH_SSK.ordinal()] = 491;
      // Cases 492 to 499 mirror each other: own key (492 to 495) and shared key (496 to 499) each
      // run CANCELED, CLICKED, COMPLETED_ERROR, COMPLETED_SUCCESS, four numbers apart.
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_REMOVE_OWN_KEY_CANCELED.ordinal()] = 492;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_REMOVE_OWN_KEY_CLICKED.ordinal()] = 493;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_REMOVE_OWN_KEY_COMPLETED_ERROR.ordinal()] = 494;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_REMOVE_OWN_KEY_COMPLETED_SUCCESS.ordinal()] = 495;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_REMOVE_SHARED_KEY_CANCELED.ordinal()] = 496;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_REMOVE_SHARED_KEY_CLICKED.ordinal()] = 497;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_REMOVE_SHARED_KEY_COMPLETED_ERROR.ordinal()] = 498;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_REMOVE_SHARED_KEY_COMPLETED_SUCCESS.ordinal()] = 499;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_SHARE_A_KEY.ordinal()] = 500;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_SHARE_ACCOUNT_CONFIRM_ERROR.ordinal()] = 501;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_SHARE_ACCOUNT_CONFIRM_SUCCESS.ordinal()] = 502;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_SHARE_DIGITAL_KEY_SHARE_KEY_CANCELLED.ordinal()] = 503;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_SHARE_DIGITAL_KEY_SHARE_KEY_CONFIRMED.ordinal()] = 504;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_SHARE_DIGITAL_KEY_SHOW_SHARE_POPUP.ordinal()] = 505;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_SHARE_DIGITAL_KEY_VIEW_COMPATIBLES_PHONES.ordinal()] = 506;
      CASE_NUMBERS[AnalyticsEvent.SMART_ACCESS_SSK_SHARE_KEY_WITH_FRIEND.ordinal()] = 507;
      // Cases 508 to 512 are singles. TRACK_ANALYTICS_DISABLED (511) and ENABLED (512) are both
      // listed, so a switch can react to either state change.
      CASE_NUMBERS[AnalyticsEvent.START_PRECONDITIONING_BUTTON_TAPPED.ordinal()] = 508;
      CASE_NUMBERS[AnalyticsEvent.SYNC_TRIP_WITH_NO_VALID_LOCATION.ordinal()] = 509;
      CASE_NUMBERS[AnalyticsEvent.TERMS_OF_USE_CLICKED.ordinal()] = 510;
      CASE_NUMBERS[AnalyticsEvent.TRACK_ANALYTICS_DISABLED.ordinal()] = 511;
      CASE_NUMBERS[AnalyticsEvent.TRACK_ANALYTICS_ENABLED.ordinal()] = 512;
      // Cases 513 to 522 make up the ten-entry TRIP block. Deletion is split by cause into 519
      // (system) and 520 (user action).
      CASE_NUMBERS[AnalyticsEvent.TRIP_CARD_CLICKED.ordinal()] = 513;
      CASE_NUMBERS[AnalyticsEvent.TRIP_CARD_GO_NOW_CLICKED.ordinal()] = 514;
      CASE_NUMBERS[AnalyticsEvent.TRIP_CLICKED_ON_HMI.ordinal()] = 515;
      CASE_NUMBERS[AnalyticsEvent.TRIP_CREATED.ordinal()] = 516;
      CASE_NUMBERS[AnalyticsEvent.TRIP_CREATED_AND_SAVED_FOR_LATER.ordinal()] = 517;
      CASE_NUMBERS[AnalyticsEvent.TRIP_CREATED_AND_SCHEDULED.ordinal()] = 518;
      CASE_NUMBERS[AnalyticsEvent.TRIP_DELETED_BY_SYSTEM.ordinal()] = 519;
      CASE_NUMBERS[AnalyticsEvent.TRIP_DELETED_BY_USER_ACTION.ordinal()] = 520;
      CASE_NUMBERS[AnalyticsEvent.TRIP_SAVE_ARRIVAL_TIME.ordinal()] = 521;
      CASE_NUMBERS[AnalyticsEvent.TRIP_SCHEDULE_TRIP.ordinal()] = 522;
      // Cases 523 to 526 are the tutorial controls.
      CASE_NUMBERS[AnalyticsEvent.TUTORIAL_DONE_BUTTON_CLICKED.ordinal()] = 523;
      CASE_NUMBERS[AnalyticsEvent.TUTORIAL_NEXT_BUTTON_CLICKED.ordinal()] = 524;
      CASE_NUMBERS[AnalyticsEvent.TUTORIAL_SKIP_BUTTON_CLICKED.ordinal()] = 525;
      CASE_NUMBERS[AnalyticsEvent.TUTORIAL_SWIPE_PAGE.ordinal()] = 526;
      // Cases 527 to 533 form the seven-entry TWO_TIMES_CHARGING block. WEEKLY_TIMER_CHARGING at
      // 574 to 580 repeats the same seven suffixes in the same order, so each entry there equals
      // its counterpart here plus 47.
      CASE_NUMBERS[AnalyticsEvent.TWO_TIMES_CHARGING_BACK.ordinal()] = 527;
      CASE_NUMBERS[AnalyticsEvent.TWO_TIMES_CHARGING_PROMPT_DISCARD_CHANGES_DISMISS.ordinal()] = 528;
      CASE_NUMBERS[AnalyticsEvent.TWO_TIMES_CHARGING_PROMPT_DISCARD_CHANGES_SAVE.ordinal()] = 529;
      CASE_NUMBERS[AnalyticsEvent.TWO_TIMES_CHARGING_TIMER_ERROR.ordinal()] = 530;
      CASE_NUMBERS[AnalyticsEvent.TWO_TIMES_CHARGING_TIMER_SEND_UPDATE.ordinal()] = 531;
      CASE_NUMBERS[AnalyticsEvent.TWO_TIMES_CHARGING_TIMER_SUCCESS.ordinal()] = 532;
      CASE_NUMBERS[AnalyticsEvent.TWO_TIMES_CHARGING_TIMER_TAP_EDIT.ordinal()] = 533;
      // Cases 534 to 543 are the unlock triplet, the four vehicle finder entries and three vehicle
      // singles.
      CASE_NUMBERS[AnalyticsEvent.UNLOCK_ERROR.ordinal()] = 534;
      CASE_NUMBERS[AnalyticsEvent.UNLOCK_LONG_PRESS.ordinal()] = 535;
      CASE_NUMBERS[AnalyticsEvent.UNLOCK_SUCCESS.ordinal()] = 536;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_FINDER_ERROR.ordinal()] = 537;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_FINDER_OPENED.ordinal()] = 538;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_FINDER_SUBMIT.ordinal()] = 539;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_FINDER_SUCCESS.ordinal()] = 540;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_INFO.ordinal()] = 541;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_LIST_BACK_PRESSED.ordinal()] = 542;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_LIST_OPENED.ordinal()] = 543;
      // Cases 544 to 569 form the 26-entry VEHICLE_MAPPING block. Nearly every verify or map step
      // pairs a FAILURE number with a SUCCESS number, for example 559/560 for the long VIN and
      // 563/564 for the short one.
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_CONTINUE_BUTTON_CLICKED.ordinal()] = 544;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_MAP_VEHICLE_FAILURE.ordinal()] = 545;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_MAP_VEHICLE_SUCCESS.ordinal()] = 546;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_SCREEN_DISPLAYED.ordinal()] = 547;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_SUGGESTED_ADDRESS_ACCEPTED.ordinal()] = 548;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_SUGGESTED_ADDRESS_DIALOG_CANCELLED.ordinal()] = 549;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_UPDATE_PROFILE_FAILURE.ordinal()] = 550;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_UPDATE_PROFILE_SUCCESS.ordinal()] = 551;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_CONFIRM_BUTTON_CLICKED.ordinal()] = 552;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_FAILURE.ordinal()] = 553;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_RESEND_BUTTON_CLICKED.ordinal()] = 554;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_RESEND_CLICKED_FROM_CODE_EXPIRED_DIALOG.ordinal()] = 555;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_SCREEN_DISPLAYED.ordinal()] = 556;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_SUCCESS.ordinal()] = 557;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_ENTER_LONG_VIN_VERIFY_BUTTON_CLICKED.ordinal()] = 558;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_ENTER_LONG_VIN_VERIFY_VIN_FAILURE.ordinal()] = 559;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_ENTER_LONG_VIN_VERIFY_VIN_SUCCESS.ordinal()] = 560;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_ENTER_VIN_FRAGMENT_DISPLAYED.ordinal()] = 561;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_ENTER_VIN_VERIFY_BUTTON_CLICKED.ordinal()] = 562;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_ENTER_VIN_VERIFY_VIN_FAILURE.ordinal()] = 563;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_ENTER_VIN_VERIFY_VIN_SUCCESS.ordinal()] = 564;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_FAILED_LOADING_VEHICLE_IMAGE.ordinal()] = 565;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_LINK_ACCOUNTS_FAILURE.ordinal()] = 566;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_LINK_ACCOUNTS_SUCCESS.ordinal()] = 567;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_MAP_VEHICLE_CONTINUE_BUTTON_CLICKED.ordinal()] = 568;
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_MAPPING_MAP_VEHICLE_DRIVER_ROLE_INFO_BUTTON_CLICKED.ordinal()] = 569;
      // Cases 570 to 573 are the vehicle selection single and the ventilate triplet.
      CASE_NUMBERS[AnalyticsEvent.VEHICLE_SELECTED.ordinal()] = 570;
      CASE_NUMBERS[AnalyticsEvent.VENTILATE_NOW_ERROR.ordinal()] = 571;
      CASE_NUMBERS[AnalyticsEvent.VENTILATE_NOW_LONG_PRESS.ordinal()] = 572;
      CASE_NUMBERS[AnalyticsEvent.VENTILATE_NOW_SUCCESS.ordinal()] = 573;
      // Cases 574 to 580 close the map, and 580 is the highest value. Giving the next new constant
      // 581 keeps every existing number unchanged. Inserting it mid-list instead would mean
      // renumbering every later line and every comparison against those numbers.
      CASE_NUMBERS[AnalyticsEvent.WEEKLY_TIMER_CHARGING_BACK.ordinal()] = 574;
      CASE_NUMBERS[AnalyticsEvent.WEEKLY_TIMER_CHARGING_PROMPT_DISCARD_CHANGES_DISMISS.ordinal()] = 575;
      CASE_NUMBERS[AnalyticsEvent.WEEKLY_TIMER_CHARGING_PROMPT_DISCARD_CHANGES_SAVE.ordinal()] = 576;
      CASE_NUMBERS[AnalyticsEvent.WEEKLY_TIMER_CHARGING_TIMER_ERROR.ordinal()] = 577;
      CASE_NUMBERS[AnalyticsEvent.WEEKLY_TIMER_CHARGING_TIMER_SEND_UPDATE.ordinal()] = 578;
      CASE_NUMBERS[AnalyticsEvent.WEEKLY_TIMER_CHARGING_TIMER_SUCCESS.ordinal()] = 579;
      CASE_NUMBERS[AnalyticsEvent.WEEKLY_TIMER_CHARGING_TIMER_TAP_EDIT.ordinal()] = 580;
   }
}
