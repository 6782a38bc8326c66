/*
 * Builds a lookup table, once, that turns each analytics event constant into a small positive case
 * number, so a switch can branch on a plain int instead of on the enum itself. The table is one
 * public int array. It is indexed by each constant's ordinal() and sized to the enum's value
 * count. One static block fills it with the numbers 1 through 580, in the order its statements
 * appear. Slots for constants the block never names keep Java's default of 0, which no statement
 * stores, so 0 marks an event with no case. Readers need no setup call: the first access to the
 * class runs the fill before any read can happen.
 */
package de.torvatec.connected.lib.analytics;

import de.torvatec.connected.lib.analytics.model.AnalyticsEvent;

/**
 * Maps every {@link AnalyticsEvent} to its case index for switch statements over analytics events.
 */
public final class AnalyticsEventSwitchMap {
   /**
    * The length comes from AnalyticsEvent.values().length, so the array has exactly one slot per
    * enum constant, and any index that ordinal() returns is in range. An enum of 600 constants
    * would give a 600-int array. New int arrays start as all zeros, so each slot the static block
    * leaves alone reads 0. The final modifier fixes only the array reference, not its slots, so
    * the case numbers below hold only while no other code stores into the array. Callers read it
    * as array[event.ordinal()] and switch on the int they get back.
    */
   public static final int[] $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent = new int[AnalyticsEvent.values().length];

   static {
      // The JVM runs this block once, when the class is first initialized, and does so under its
      // class-initialization lock. Any thread that reads the array after that therefore sees all
      // 580 stores. Each statement looks up the constant's ordinal() when it runs, rather than
      // using a fixed index. Reordering the enum's declarations therefore moves which slot is
      // written, but the constant keeps its case number. The constant on this line gets case 1: a
      // switch given this event reads slot ordinal() and jumps to case 1.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_CALENDAR_APPLICATION_DAY_SELECTED.ordinal()] = 1;
      // The four calendar-application constants take cases 1 to 4 purely because of the order of
      // these statements, not because of any property of the enum. The number written here is the
      // only link between an event and a switch branch keyed on this array. Changing 2 to some
      // other value would send this event down whatever branch carries that other label.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_CALENDAR_APPLICATION_EVENT_DETAILS_SHOWN.ordinal()] = 2;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_CALENDAR_APPLICATION_NO_ACCESS_GIVEN_SHOWN.ordinal()] = 3;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_CALENDAR_APPLICATION_STARTED.ordinal()] = 4;
      // Three connection constants get the consecutive cases 5, 6 and 7. Every value stored in
      // this block is distinct, so a case label such as 6 matches exactly one event, the one
      // assigned it here. If two constants shared a number, a switch keyed on this array could not
      // tell them apart.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_CONNECTION_DETECTED.ordinal()] = 5;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_CONNECTION_STARTED.ordinal()] = 6;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_CONNECTION_STOPPED.ordinal()] = 7;
      // Cases 8 and 9 go to two constants whose names differ only in RECENT versus SEARCH. Because
      // the numbers differ, a switch can give each of them its own branch; without separate
      // entries, the second would fall to the default with slot value 0.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_NOTIFY_OTHERS_RECENT_CONTACT_SELECTED.ordinal()] = 8;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_NOTIFY_OTHERS_SEARCH_CONTACT_SELECTED.ordinal()] = 9;
      // Cases 10 to 12 continue the run with no gaps. The numbering climbs by exactly one per
      // statement from 1 upward. The last value written, 580, therefore also equals the number of
      // constants that get a non-zero slot.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_VEHICLE_CONNECTION_STARTED.ordinal()] = 10;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_VEHICLE_STATUS_ERROR.ordinal()] = 11;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.A4A_VEHICLE_STATUS_SUCCESS.ordinal()] = 12;
      // Case 13. Where a constant sits in this block is only a matter of statement order. The
      // enum's own declaration order can differ, because the slot is located through ordinal() at
      // run time and not taken from position here.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ABOUT_OPENED.ordinal()] = 13;
      // Five account-activation constants hold cases 14 to 18. To add a sixth without disturbing
      // existing numbers, it would need a fresh value above the current maximum, such as 581.
      // Inserting it here as 19 would shift every later value by one, and with it every switch
      // label written against those values.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ACTIVATE_ACCOUNT_BUTTON_TAPPED.ordinal()] = 14;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ACTIVATE_ACCOUNT_EDIT_SMS_TOKEN_FINISHED.ordinal()] = 15;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ACTIVATE_ACCOUNT_FAILED.ordinal()] = 16;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ACTIVATE_ACCOUNT_RESEND_BUTTON_TAPPED.ordinal()] = 17;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ACTIVATE_ACCOUNT_SUCCEEDED.ordinal()] = 18;
      // Case 19 stands alone between groups. Even a lone entry needs its own statement. A constant
      // this block never names keeps slot value 0, and a Java switch with no matching label goes
      // to its default label, or skips the whole switch if there is none.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ADD_LOCATION_FROM_CALENDAR.ordinal()] = 19;
      // Cases 20, 21 and 22 cover an ERROR, LONG_PRESS and SUCCESS triple. The same three suffixes
      // recur later for HEADLIGHTS (236 to 238), HEAT_NOW (239 to 241), HORN (242 to 244), LOCK
      // (267 to 269), UNLOCK (534 to 536) and VENTILATE_NOW (571 to 573). Each triple again takes
      // three consecutive numbers in the same suffix order.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AIR_CONDITION_NOW_ERROR.ordinal()] = 20;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AIR_CONDITION_NOW_LONG_PRESS.ordinal()] = 21;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AIR_CONDITION_NOW_SUCCESS.ordinal()] = 22;
      // The ten constants that share the prefix on this line take cases 23 to 32. Running this
      // block resolves every AnalyticsEvent constant it names. Each of them must therefore exist
      // in the enum at run time. If one is missing, the class fails to initialize and later
      // accesses to it throw NoClassDefFoundError.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ALEXA_IN_CAR_EXECUTE_DIRECTIVE_FAILED.ordinal()] = 23;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ALEXA_IN_CAR_EXECUTE_DIRECTIVE_SUCCESSFUL.ordinal()] = 24;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ALEXA_IN_CAR_PLAYBACK_CONTROL_NEXT.ordinal()] = 25;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ALEXA_IN_CAR_PLAYBACK_CONTROL_PREVIOUS.ordinal()] = 26;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ALEXA_IN_CAR_PLAYBACK_ERROR.ordinal()] = 27;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ALEXA_IN_CAR_RECEIVED_PAYLOAD_ID.ordinal()] = 28;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ALEXA_IN_CAR_RECEIVED_PAYLOAD_INVALID.ordinal()] = 29;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ALEXA_IN_CAR_RECEIVED_PAYLOAD_VALID.ordinal()] = 30;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ALEXA_IN_CAR_SEND_EVENT_FAILED.ordinal()] = 31;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.ALEXA_IN_CAR_SEND_EVENT_SUCCESSFUL.ordinal()] = 32;
      // Case 33 opens the AMH entries, which run to 64: one info-section constant, then seat
      // heating (34 to 44), seat ventilation (45 to 55) and steering-wheel heating (56 to 64). The
      // three sub-groups use largely the same suffixes, such as BACK_TAPPED, POPUP_SEND_TAPPED,
      // SEND_ERROR and TOGGLE_ON, and each keeps those suffixes in the same relative order.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_INFO_SECTION_TAPPED.ordinal()] = 33;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_BACK_TAPPED.ordinal()] = 34;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_INTELLIGENT_TOGGLE_OFF.ordinal()] = 35;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_INTELLIGENT_TOGGLE_ON.ordinal()] = 36;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_POPUP_CANCEL_TAPPED.ordinal()] = 37;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_POPUP_SEND_TAPPED.ordinal()] = 38;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_SEND_ERROR.ordinal()] = 39;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_SEND_SUCCESS.ordinal()] = 40;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_SEND_TAPPED.ordinal()] = 41;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_TAPPED.ordinal()] = 42;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_TOGGLE_OFF.ordinal()] = 43;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_HEATING_TOGGLE_ON.ordinal()] = 44;
      // Seat ventilation repeats the seat-heating suffixes in the same order, so each ventilation
      // case equals its heating counterpart plus 11. For example, BACK_TAPPED is 34 for heating
      // and 45 for ventilation, and SEND_ERROR is 39 and 50. The offset holds only because both
      // sub-groups have the same eleven members in the same order. Adding a member to one of them
      // breaks the pattern for every entry after it.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_BACK_TAPPED.ordinal()] = 45;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_INTELLIGENT_TOGGLE_OFF.ordinal()] = 46;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_INTELLIGENT_TOGGLE_ON.ordinal()] = 47;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_POPUP_CANCEL_TAPPED.ordinal()] = 48;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_POPUP_SEND_TAPPED.ordinal()] = 49;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_SEND_ERROR.ordinal()] = 50;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_SEND_SUCCESS.ordinal()] = 51;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_SEND_TAPPED.ordinal()] = 52;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_TAPPED.ordinal()] = 53;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_TOGGLE_OFF.ordinal()] = 54;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_SEAT_VENTILATION_TOGGLE_ON.ordinal()] = 55;
      // Steering-wheel heating has nine entries, 56 to 64. That is two fewer than the seat groups,
      // because it has no INTELLIGENT_TOGGLE pair. The plus-11 step from the seat groups does not
      // carry over here: following it twice from heating would predict 61 for SEND_ERROR, but this
      // block stores 59.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_BACK_TAPPED.ordinal()] = 56;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_POPUP_CANCEL_TAPPED.ordinal()] = 57;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_POPUP_SEND_TAPPED.ordinal()] = 58;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_SEND_ERROR.ordinal()] = 59;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_SEND_SUCCESS.ordinal()] = 60;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_SEND_TAPPED.ordinal()] = 61;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_TAPPED.ordinal()] = 62;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_TOGGLE_OFF.ordinal()] = 63;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AMH_STEERING_WHEEL_HEATING_TOGGLE_ON.ordinal()] = 64;
      // Eight APP_HUB constants take cases 65 to 72, and its SEARCH_ERROR and SEARCH_SUCCESS pair
      // lands on 71 and 72. Unlike the three-suffix triples, this pair has no LONG_PRESS member,
      // so it uses only two consecutive numbers.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APP_HUB_AMAZON_ALEXA_TAPPED.ordinal()] = 65;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APP_HUB_APP_SELECTED_FROM_LIST.ordinal()] = 66;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APP_HUB_BMW_WATCHFACES_TAPPED.ordinal()] = 67;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APP_HUB_GOOGLE_HOME_TAPPED.ordinal()] = 68;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APP_HUB_PARTNER_APP_OR_PLAY_STORE_OPENED.ordinal()] = 69;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APP_HUB_SAMSUNG_GEAR_TAPPED.ordinal()] = 70;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APP_HUB_SEARCH_ERROR.ordinal()] = 71;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APP_HUB_SEARCH_SUCCESS.ordinal()] = 72;
      // Four APPLICATION constants take cases 73 to 76. The two install constants at 74 and 75
      // differ in name only by WITH versus WITHOUT referrer information. Their separate numbers
      // keep the two apart in any switch on this array.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APPLICATION_FOREGROUND.ordinal()] = 73;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APPLICATION_INSTALLED_WITH_REFERRER_INFORMATION.ordinal()] = 74;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APPLICATION_INSTALLED_WITHOUT_REFERRER_INFORMATION.ordinal()] = 75;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.APPLICATION_STARTED.ordinal()] = 76;
      // Case 77. An ordinal() value cannot change once the enum class is loaded, so the slot
      // written here stays the right one for as long as the process runs, and repeated lookups for
      // this event always return 77.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AUTHENTICATION_FAILED.ordinal()] = 77;
      // Five AUTO_NAV constants hold cases 78 to 82. Three of them (78, 79 and 82) carry
      // NOT_STARTED in their names, and two (80 and 81) do not. A switch that needs to separate
      // those outcomes can tell them apart only through these five distinct values.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AUTO_NAV_NOT_STARTED.ordinal()] = 78;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AUTO_NAV_NOT_STARTED_NO_ACTIVE_TRIP.ordinal()] = 79;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AUTO_NAV_STARTED.ordinal()] = 80;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AUTO_NAV_TRIP_IS_SET_AS_CURRENT_TRIP.ordinal()] = 81;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.AUTO_NAV_TRIP_NOT_STARTED_ALL_SCHEDULED_TRIPS_OUTSIDE_WINDOW.ordinal()] = 82;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BACK_TO_DESTINATIONS_FROM_CURRENT_TRIP_CLICKED.ordinal()] = 83;
      // As a traced example, suppose BACKGROUND_SYNC has ordinal 7. This statement writes 84 into
      // slot 7. Later, a switch on array[BACKGROUND_SYNC.ordinal()] evaluates array[7], gets 84,
      // and jumps to case 84. The next statement gives the INTERRUPTED variant 85 in its own slot.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BACKGROUND_SYNC.ordinal()] = 84;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BACKGROUND_SYNC_INTERRUPTED.ordinal()] = 85;
      // The fifteen constants starting here take cases 86 to 100, the longest single-prefix run up
      // to this point. A case number is stored as a value and never used as an index. It therefore
      // has no need to be smaller than the array length, which depends only on how many constants
      // the enum declares.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_APPLICATION_STARTED.ordinal()] = 86;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_DESTINATION_DETAIL_CALL_PARTICIPANT.ordinal()] = 87;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_DESTINATION_DETAIL_NAVIGATION_STARTED.ordinal()] = 88;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_DESTINATION_DETAIL_RECOMMENDATION.ordinal()] = 89;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_DESTINATION_DETAIL_SEND_MESSAGE.ordinal()] = 90;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_DESTINATION_DETAIL_SHARE_ARRIVAL_TIME.ordinal()] = 91;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_FREQUENT_DESTINATION_EXECUTED.ordinal()] = 92;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_FREQUENT_DESTINATION_RESULT_DETAIL_WATCHED.ordinal()] = 93;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_FUEL_SEARCH_EXECUTED.ordinal()] = 94;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_FUEL_SEARCH_RESULT_DETAIL_WATCHED.ordinal()] = 95;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_PARKING_STATION_SEARCH_EXECUTED.ordinal()] = 96;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_PARKING_STATION_SEARCH_RESULT_DETAIL_WATCHED.ordinal()] = 97;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_PSS_POPUP_SHOWN.ordinal()] = 98;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_RECENT_DESTINATION_EXECUTED.ordinal()] = 99;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMW_ONE_A4A_RECENT_DESTINATION_RESULT_DETAIL_WATCHED.ordinal()] = 100;
      // Cases 101 to 105 fall to a handful of small groups and single constants between the larger
      // blocks. The numbering does not reset at group boundaries: 101 follows straight on from 100
      // even though the prefix changes.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.BMWONE_APP_CLICKED.ordinal()] = 101;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CALENDAR_BACKGROUND_SYNC_INTERRUPTED.ordinal()] = 102;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CAR_AREA_WARNING_CLICKED.ordinal()] = 103;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CHANGE_PIN_SCREEN_OPENED.ordinal()] = 104;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CHANGE_PIN_SUCCESSFUL.ordinal()] = 105;
      // Cases 106 and 107 cover two charging-filter constants. Like every pair here, they get
      // adjacent numbers only because their statements are adjacent; nothing in the array ties
      // them to each other.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CHARGING_FILTERS_BACK_TO_SEARCH_RESULTS.ordinal()] = 106;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CHARGING_FILTERS_TOGGLED.ordinal()] = 107;
      // Cases 108 to 113 hold two ERROR, SUCCESS and TAP triples, one for the departure timer and
      // one for the start timer. Within each triple the suffixes follow the same order, so the
      // start-timer case is always the departure-timer case plus 3: 108 to 111 for ERROR, 110 to
      // 113 for TAP.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CLIMATE_DEPARTURE_TIMER_ERROR.ordinal()] = 108;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CLIMATE_DEPARTURE_TIMER_SUCCESS.ordinal()] = 109;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CLIMATE_DEPARTURE_TIMER_TAP.ordinal()] = 110;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CLIMATE_START_TIMER_ERROR.ordinal()] = 111;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CLIMATE_START_TIMER_SUCCESS.ordinal()] = 112;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CLIMATE_START_TIMER_TAP.ordinal()] = 113;
      // Five constants that share a terms prefix take cases 114 to 118.
      // EULA_CONNECTED_DRIVE_TERMS_CLICKED has its own number, 196, and is handled as a separate
      // constant, since slots are keyed by constant rather than by a name fragment.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CONNECTED_DRIVE_TERMS_CLICKED.ordinal()] = 114;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CONNECTED_DRIVE_TERMS_SCREEN_ACCEPT_CLICKED.ordinal()] = 115;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CONNECTED_DRIVE_TERMS_SCREEN_READ_TERMS_CHECKED.ordinal()] = 116;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CONNECTED_DRIVE_TERMS_SCREEN_SHOWN_AFTER_LOGIN.ordinal()] = 117;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CONNECTED_DRIVE_TERMS_SCREEN_SHOWN_DURING_VEHICLE_MAPPING.ordinal()] = 118;
      // Four contact-search constants take cases 119 to 122. The two results constants, 121 and
      // 122, differ only in AFTER versus BEFORE filtering, and each keeps its own branch number.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CONTACT_SEARCH_ADDRESS_NOT_RESOLVED.ordinal()] = 119;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CONTACT_SEARCH_RESULT_SELECTED.ordinal()] = 120;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CONTACT_SEARCH_RESULTS_AFTER_FILTERING.ordinal()] = 121;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CONTACT_SEARCH_RESULTS_BEFORE_FILTERING.ordinal()] = 122;
      // Thirteen CREATE_ACCOUNT constants hold cases 123 to 135. Their statements are ordered by
      // name within the prefix, so CN_FAILED (125) comes before CN_SUCCEEDED (126), and the EDIT_*
      // steps fill 127 to 132.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_BUTTON_TAPPED.ordinal()] = 123;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_CANCELLED.ordinal()] = 124;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_CN_FAILED.ordinal()] = 125;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_CN_SUCCEEDED.ordinal()] = 126;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_EDIT_CONFIRM_PASSWORD_FINISHED.ordinal()] = 127;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_EDIT_FIRST_NAME_FINISHED.ordinal()] = 128;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_EDIT_LAST_NAME_FINISHED.ordinal()] = 129;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_EDIT_PASSWORD_FINISHED.ordinal()] = 130;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_EDIT_PHONE_NUMBER_FINISHED.ordinal()] = 131;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_EDIT_TITLE.ordinal()] = 132;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_FAILED.ordinal()] = 133;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_SCREEN_OPENED.ordinal()] = 134;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CREATE_ACCOUNT_SUCCESS.ordinal()] = 135;
      // Cases 136 and 137 go to two current-trip button constants. Any slot left at 0 by an enum
      // constant absent from this block would never collide with these, because 0 is never stored.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CURRENT_TRIP_MESSAGE_BUTTON_CLICKED.ordinal()] = 136;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.CURRENT_TRIP_NAVIGATE_BUTTON_CLICKED.ordinal()] = 137;
      // Four DEALER constants hold cases 138 to 141. The PMA dealer-search pair later in the block
      // takes its own numbers, 305 and 306, because it uses different constants.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DEALER_INVALID_PHONE_NUMBER.ordinal()] = 138;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DEALER_PHONE_NUMBER_TAPPED.ordinal()] = 139;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DEALER_SEARCH_ERROR.ordinal()] = 140;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DEALER_SEARCH_SUCCESS.ordinal()] = 141;
      // Five DELETE_ALL_DATA constants take cases 142 to 146: one click, an approved and a
      // cancelled dialog outcome, then error and success. Each outcome keeps a separate number so
      // a switch can branch on it.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DELETE_ALL_DATA_CLICKED.ordinal()] = 142;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DELETE_ALL_DATA_DIALOG_APPROVED.ordinal()] = 143;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DELETE_ALL_DATA_DIALOG_CANCELLED.ordinal()] = 144;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DELETE_ALL_DATA_ERROR.ordinal()] = 145;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DELETE_ALL_DATA_SUCCESS.ordinal()] = 146;
      // Thirteen DESTINATION constants fill cases 147 to 159. DESTINATION_FAVORITED at 153 and
      // DESTINATION_UNFAVORITED at 159 are separate constants with separate numbers. A switch that
      // treats them as opposites must name both labels.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_ADDED.ordinal()] = 147;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_CARD_CLICKED.ordinal()] = 148;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_CHARGING_STATIONS_BUTTON_CLICKED.ordinal()] = 149;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_CLICKED_ON_HMI.ordinal()] = 150;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_DEALERS_BUTTON_CLICKED.ordinal()] = 151;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_DELETED.ordinal()] = 152;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_FAVORITED.ordinal()] = 153;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_FUEL_BUTTON_CLICKED.ordinal()] = 154;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_NAME_EDITED.ordinal()] = 155;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_PARKING_BUTTON_CLICKED.ordinal()] = 156;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_REMOVED_FROM_FAVORITES_LIST.ordinal()] = 157;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_SEARCH_BUTTON_CLICKED.ordinal()] = 158;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.DESTINATION_UNFAVORITED.ordinal()] = 159;
      // Cases 160 and 161 give the approved and cancelled outcomes of the edit-location dialog
      // their own numbers, in the same approved-then-cancelled order used by the earlier
      // delete-data dialog.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDIT_LOCATION_DIALOG_APPROVED.ordinal()] = 160;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDIT_LOCATION_DIALOG_CANCELLED.ordinal()] = 161;
      // Thirty-two EDRIVE constants span cases 162 to 193. The DETAILS_ABOUT, DETAILS_CLOSE and
      // DETAILS_SWIPE sets each list the same five suffixes in the same order. Their cases
      // therefore step by 5: ABOUT_CLICKED_EFFICIENCY is 164, CLOSE_CLICKED_EFFICIENCY is 169 and
      // SWIPE_EFFICIENCY is 174.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_COMBINED_CONSUMPTION_CARD_CLICKED.ordinal()] = 162;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_ABOUT_CLICKED_COMBINED_CONSUMPTION.ordinal()] = 163;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_ABOUT_CLICKED_EFFICIENCY.ordinal()] = 164;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_ABOUT_CLICKED_ELECTRIC_CONSUMPTION.ordinal()] = 165;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_ABOUT_CLICKED_ELECTRIC_DISTANCE.ordinal()] = 166;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_ABOUT_CLICKED_RECUPERATION.ordinal()] = 167;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_CLOSE_CLICKED_COMBINED_CONSUMPTION.ordinal()] = 168;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_CLOSE_CLICKED_EFFICIENCY.ordinal()] = 169;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_CLOSE_CLICKED_ELECTRIC_CONSUMPTION.ordinal()] = 170;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_CLOSE_CLICKED_ELECTRIC_DISTANCE.ordinal()] = 171;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_CLOSE_CLICKED_RECUPERATION.ordinal()] = 172;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_SWIPE_COMBINED_CONSUMPTION.ordinal()] = 173;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_SWIPE_EFFICIENCY.ordinal()] = 174;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_SWIPE_ELECTRIC_CONSUMPTION.ordinal()] = 175;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_SWIPE_ELECTRIC_DISTANCE.ordinal()] = 176;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_DETAILS_SWIPE_RECUPERATION.ordinal()] = 177;
      // The EDRIVE_EFFICIENCY constants take cases 178 to 183, and the remaining EDRIVE card,
      // settings, tab, tutorial and vehicle-type constants run on to 193. The step-of-5 pattern
      // above ends here, because these names do not share those suffixes.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_EFFICIENCY_ACCELERATION_CLICKED.ordinal()] = 178;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_EFFICIENCY_ANTICIPATION_CLICKED.ordinal()] = 179;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_EFFICIENCY_AUX_CONSUMPTION_CLICKED.ordinal()] = 180;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_EFFICIENCY_CARD_CLICKED.ordinal()] = 181;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_EFFICIENCY_DRIVING_MODE_CLICKED.ordinal()] = 182;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_EFFICIENCY_TOTAL_CONSUMPTION_CLICKED.ordinal()] = 183;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_ELECTRIC_CONSUMPTION_CARD_CLICKED.ordinal()] = 184;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_ELECTRIC_DISTANCE_CARD_CLICKED.ordinal()] = 185;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_RECUPERATION_CARD_CLICKED.ordinal()] = 186;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_SETTINGS_COMMUNITY_DATA_TOGGLED.ordinal()] = 187;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_SETTINGS_RESET_STATISTICS_CLICKED.ordinal()] = 188;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_SETTINGS_RESET_STATISTICS_POP_UP_CANCELLED.ordinal()] = 189;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_SETTINGS_RESET_STATISTICS_POP_UP_CONFIRMED.ordinal()] = 190;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_TAB_SELECTED.ordinal()] = 191;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_TUTORIALS_CLICKED.ordinal()] = 192;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EDRIVE_VEHICLE_TYPE.ordinal()] = 193;
      // Case 194. The statement order stays roughly grouped by name prefix here, but lookups do
      // not rely on that order at all: only the ordinal index and the stored number matter.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.END_TRIP_CLICKED_FROM_CURRENT_TRIP.ordinal()] = 194;
      // Six EULA constants take cases 195 to 200. Each is a distinct enum constant, and none
      // shares a number with the similarly named terms and privacy constants elsewhere, such as
      // 114 and 335.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EULA_AGREE_BUTTON_CLICKED.ordinal()] = 195;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EULA_CONNECTED_DRIVE_TERMS_CLICKED.ordinal()] = 196;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EULA_CONSENT_CHECKBOX_CLICKED.ordinal()] = 197;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EULA_ERROR_SCREEN_SHOWN.ordinal()] = 198;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EULA_PRIVACY_POLICY_CLICKED.ordinal()] = 199;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EULA_TERMS_OF_USE_CLICKED.ordinal()] = 200;
      // Cases 201 to 208 cover single constants and short pairs, including the feedback-prompt
      // shown and skipped constants at 206 and 207. Because the numbers are contiguous, a switch
      // written with ranges in mind can rely on no gap here, though Java case labels still have to
      // name each value on its own.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.EXIT_VEHICLE_MAPPING.ordinal()] = 201;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FAQ_OPENED.ordinal()] = 202;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FAVORITE_STATUS_UPDATE_ERROR.ordinal()] = 203;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FAVORITE_STATUS_UPDATE_SUCCESS.ordinal()] = 204;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FAVORITES_TAB_SELECTED.ordinal()] = 205;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FEEDBACK_PROMPT_SHOWN.ordinal()] = 206;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FEEDBACK_PROMPT_SKIPPED.ordinal()] = 207;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FEEDBACK_SUBMIT_WITH_DETAILS.ordinal()] = 208;
      // Case 209. Like every other slot in the array, it is written exactly once, during class
      // initialization; the block contains no loops or branches, just a straight sequence of 580
      // stores.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINANCIAL_SERVICES_OPENED.ordinal()] = 209;
      // Eighteen FINDMATE constants hold cases 210 to 227. The TAG_RECONNECTION and TAG_REGISTERED
      // constants each come as a FAILURE and SUCCESS pair (223 with 224, 225 with 226), with
      // FAILURE listed first in both.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_BLUETOOTH_NOT_ACTIVE_NOTIFICATION.ordinal()] = 210;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_ONBOARD_NOTIFICATION_SETTINGS_CHANGED.ordinal()] = 211;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_PHONE_NOTIFICATION_SETTINGS_CHANGED.ordinal()] = 212;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_PHONE_NOTIFICATION_SOUND_SETTINGS_CHANGED.ordinal()] = 213;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_PHONEFINDER_SETTINGS_CHANGED.ordinal()] = 214;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_PHONEFINDER_STARTED.ordinal()] = 215;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_ALARM_STARTED.ordinal()] = 216;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_CHANGED.ordinal()] = 217;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_DEREGISTERED.ordinal()] = 218;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_DETAILS_SHOW.ordinal()] = 219;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_ICONTYPE_CHANGED.ordinal()] = 220;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_LIST_SHOW.ordinal()] = 221;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_NAME_CHANGED.ordinal()] = 222;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_RECONNECTION_FAILURE.ordinal()] = 223;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_RECONNECTION_SUCCESS.ordinal()] = 224;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_REGISTERED_FAILURE.ordinal()] = 225;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_REGISTERED_SUCCESS.ordinal()] = 226;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FINDMATE_TAG_SETTINGS_SHOW.ordinal()] = 227;
      // Cases 228 to 231 cover a forgot-password screen constant, the GCDM login failure and a
      // GDPR screen pair. The names are kept as they stand; only their numbers matter to the
      // table.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.FORGOT_PASSWORD_SCREEN_OPENED.ordinal()] = 228;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.GCDM_LOGIN_FAILED.ordinal()] = 229;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.GDPR_SCREEN_EXITED.ordinal()] = 230;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.GDPR_SCREEN_OPENED.ordinal()] = 231;
      // Cases 232 to 235 cover two GO_NOW constants and a place-search FAILURE and SUCCESS pair.
      // This pair lists FAILURE before SUCCESS, while the ERROR and SUCCESS triples list ERROR
      // first. In both cases the failing outcome gets the lower number.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.GO_NOW_CLICKED_FROM_LOCATION_DETAILS.ordinal()] = 232;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.GO_NOW_CLICKED_FROM_TRIP_DETAILS.ordinal()] = 233;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.GOOGLE_PLACE_SEARCH_FAILURE.ordinal()] = 234;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.GOOGLE_PLACE_SEARCH_SUCCESS.ordinal()] = 235;
      // Cases 236 to 244 hold three ERROR, LONG_PRESS and SUCCESS triples in a row. For example,
      // HEAT_NOW_LONG_PRESS is 240: the headlight triple's 237 plus the triple width of 3.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.HEADLIGHTS_ERROR.ordinal()] = 236;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.HEADLIGHTS_LONG_PRESS.ordinal()] = 237;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.HEADLIGHTS_SUCCESS.ordinal()] = 238;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.HEAT_NOW_ERROR.ordinal()] = 239;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.HEAT_NOW_LONG_PRESS.ordinal()] = 240;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.HEAT_NOW_SUCCESS.ordinal()] = 241;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.HORN_ERROR.ordinal()] = 242;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.HORN_LONG_PRESS.ordinal()] = 243;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.HORN_SUCCESS.ordinal()] = 244;
      // Cases 245 and 246 are single constants placed between the triples and the LAVOKO group;
      // each still claims its own unique number.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.IMPRINT_CLICKED.ordinal()] = 245;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.INFO_TAB_SELECTED.ordinal()] = 246;
      // Sixteen LAVOKO constants take cases 247 to 262. The SEND_CONFIRMATION_DIALOG and
      // SEND_TIMER_BUTTON sets share ERROR, INVALID_TIME and SUCCESS suffixes, four apart: ERROR
      // is 256 and 260, INVALID_TIME 257 and 261, SUCCESS 258 and 262.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_ACTIVITY_CARD_TAP.ordinal()] = 247;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_BACK_TAP.ordinal()] = 248;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_DEPARTURE_TIME_PICKER_CANCEL.ordinal()] = 249;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_DEPARTURE_TIME_PICKER_OK.ordinal()] = 250;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_EDIT_DEPARTURE_TIME_TAP.ordinal()] = 251;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_NOTIFICATION_RECEIVE.ordinal()] = 252;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_NOTIFICATION_TAP.ordinal()] = 253;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_SEND_CONFIRMATION_DIALOG_CANCEL.ordinal()] = 254;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_SEND_CONFIRMATION_DIALOG_CONFIRM.ordinal()] = 255;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_SEND_CONFIRMATION_DIALOG_ERROR.ordinal()] = 256;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_SEND_CONFIRMATION_DIALOG_INVALID_TIME.ordinal()] = 257;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_SEND_CONFIRMATION_DIALOG_SUCCESS.ordinal()] = 258;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_SEND_TIMER_BUTTON_CONFIRM.ordinal()] = 259;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_SEND_TIMER_BUTTON_ERROR.ordinal()] = 260;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_SEND_TIMER_BUTTON_INVALID_TIME.ordinal()] = 261;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LAVOKO_SEND_TIMER_BUTTON_SUCCESS.ordinal()] = 262;
      // Cases 263 to 266 cover two clicked constants and a vehicle-info COMPLETED and ERROR pair.
      // Here the success-like constant comes first, unlike the FAILURE-first pairs above, because
      // the statements follow name order.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LEARNED_DESTINATIONS_CLICKED.ordinal()] = 263;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LICENSE_INFORMATION_CLICKED.ordinal()] = 264;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOAD_VEHICLE_INFO_COMPLETED.ordinal()] = 265;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOAD_VEHICLE_INFO_ERROR.ordinal()] = 266;
      // Cases 267 to 269 form the LOCK triple, and its counterpart UNLOCK takes 534 to 536. The
      // numbers 267 and 534 are unrelated values; nothing derives one from the other.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOCK_ERROR.ordinal()] = 267;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOCK_LONG_PRESS.ordinal()] = 268;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOCK_SUCCESS.ordinal()] = 269;
      // Seven login and logout constants take cases 270 to 276. The two LOGIN_VALIDATED constants,
      // 272 and 273, have separate numbers for the GATEWAY and GCDM suffixes.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOGIN_BUTTON_TAPPED.ordinal()] = 270;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOGIN_SCREEN_SHOWN.ordinal()] = 271;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOGIN_VALIDATED_BY_GATEWAY.ordinal()] = 272;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOGIN_VALIDATED_BY_GCDM.ordinal()] = 273;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOGOUT_BUTTON_TAPPED_FROM_PROFILE_SETTINGS.ordinal()] = 274;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOGOUT_DIALOG_FROM_PROFILE_SETTINGS_APPROVED.ordinal()] = 275;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.LOGOUT_DIALOG_FROM_PROFILE_SETTINGS_CANCELLED.ordinal()] = 276;
      // Cases 277 to 286 cover the market-change warning, messaging-for-meetings and
      // legacy-account-migration groups. Each group's dialog outcomes, such as accepted, cancelled
      // and shown, have their own values.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.MARKET_CHANGE_WARNING_ACCEPTED.ordinal()] = 277;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.MARKET_CHANGE_WARNING_CANCELLED.ordinal()] = 278;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.MARKET_CHANGE_WARNING_SHOWN.ordinal()] = 279;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.MESSAGING_FOR_MEETINGS_BUTTON_CLICKED.ordinal()] = 280;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.MESSAGING_FOR_MEETINGS_EMAIL_SENT_ERROR.ordinal()] = 281;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.MESSAGING_FOR_MEETINGS_EMAIL_SENT_SUCCESS.ordinal()] = 282;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.MESSAGING_FOR_MEETINGS_SEND_EMAIL_BUTTON_CLICKED.ordinal()] = 283;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.MINI_LEGACY_ACCOUNT_MIGRATION_DIALOG_CANCELLED.ordinal()] = 284;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.MINI_LEGACY_ACCOUNT_MIGRATION_DIALOG_CREATE_ACCOUNT_SELECTED.ordinal()] = 285;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.MINI_LEGACY_ACCOUNT_MIGRATION_DIALOG_SHOWN.ordinal()] = 286;
      // Eight NAV_DRAWER constants hold cases 287 to 294. The generic NAV_DRAWER_OPENED at 290 is
      // a separate constant from the more specific drawer entries; a switch will not match it for
      // them.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.NAV_DRAWER_APP_HUB_OPENED.ordinal()] = 287;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.NAV_DRAWER_DESTINATIONS_OPENED.ordinal()] = 288;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.NAV_DRAWER_MY_CAR_BRAND_OPENED.ordinal()] = 289;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.NAV_DRAWER_OPENED.ordinal()] = 290;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.NAV_DRAWER_PROFILE_OPENED.ordinal()] = 291;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.NAV_DRAWER_REMOTE_OPENED.ordinal()] = 292;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.NAV_DRAWER_SETTINGS_OPENED.ordinal()] = 293;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.NAV_DRAWER_SMART_ACCESS_OPENED.ordinal()] = 294;
      // Cases 295 to 307 cover dealer-result, remote-screen, permission, PIN, review-prompt and
      // search constants. PERMISSION_ALLOWED (297), PERMISSION_DENIED (298) and PERMISSIONS_SHOWN
      // (299) are three distinct constants despite their similar names.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.OPEN_DEALER_SEARCH_RESULT.ordinal()] = 295;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.OPEN_REMOTE_SCREEN.ordinal()] = 296;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PERMISSION_ALLOWED.ordinal()] = 297;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PERMISSION_DENIED.ordinal()] = 298;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PERMISSIONS_SHOWN.ordinal()] = 299;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PIN_FAILED_AFTER_THREE_ATTEMPTS.ordinal()] = 300;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PIN_SCREEN_NOT_SHOWN_BECAUSE_IS_LESS_THAN_FIVE_MINUTES.ordinal()] = 301;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PLAY_STORE_REVIEW_PROMPT_ACCEPTED.ordinal()] = 302;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PLAY_STORE_REVIEW_PROMPT_DISMISSED.ordinal()] = 303;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PLAY_STORE_REVIEW_PROMPT_SHOWN.ordinal()] = 304;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PMA_DEALER_SEARCH_ERROR.ordinal()] = 305;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PMA_DEALER_SEARCH_SUCCESS.ordinal()] = 306;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.POI_SEARCH_RESULT_OPENED.ordinal()] = 307;
      // Twenty-one PRECON constants span cases 308 to 328. For the plain heat-now and
      // ventilate-now actions, each has an ERROR, SUCCESS and TAP triple: heat is 312 to 314 and
      // ventilate is 326 to 328. Their RES variants hold CONFIRMATION_TAP, NOW_ERROR and
      // NOW_SUCCESS between them, from 317 to 325.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_ACTIVITY_TAP.ordinal()] = 308;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_AIRCONDITION_NOW_ERROR.ordinal()] = 309;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_AIRCONDITION_NOW_SUCCESS.ordinal()] = 310;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_AIRCONDITION_NOW_TAP.ordinal()] = 311;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_HEAT_NOW_ERROR.ordinal()] = 312;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_HEAT_NOW_SUCCESS.ordinal()] = 313;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_HEAT_NOW_TAP.ordinal()] = 314;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_NOTIFICATION_RECEIVE.ordinal()] = 315;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_NOTIFICATION_TAP.ordinal()] = 316;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_RES_AIRCONDITION_CONFIRMATION_TAP.ordinal()] = 317;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_RES_AIRCONDITION_NOW_ERROR.ordinal()] = 318;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_RES_AIRCONDITION_NOW_SUCCESS.ordinal()] = 319;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_RES_HEAT_CONFIRMATION_TAP.ordinal()] = 320;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_RES_HEAT_NOW_ERROR.ordinal()] = 321;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_RES_HEAT_NOW_SUCCESS.ordinal()] = 322;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_RES_VENTILATE_CONFIRMATION_TAP.ordinal()] = 323;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_RES_VENTILATE_NOW_ERROR.ordinal()] = 324;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_RES_VENTILATE_NOW_SUCCESS.ordinal()] = 325;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_VENTILATE_NOW_ERROR.ordinal()] = 326;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_VENTILATE_NOW_SUCCESS.ordinal()] = 327;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECON_VENTILATE_NOW_TAP.ordinal()] = 328;
      // Cases 329 to 333 cover a details screen and four PREPARE_VEHICLE constants. The three
      // AMH-named ones here (330 to 332) are separate from the AMH group at 33 to 64 and share no
      // numbers with it.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRECONDITIONING_DETAILS_SCREEN_SHOWN.ordinal()] = 329;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PREPARE_VEHICLE_AMH_SEAT_HEATING_TAPPED.ordinal()] = 330;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PREPARE_VEHICLE_AMH_SEAT_VENTILATION_TAPPED.ordinal()] = 331;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PREPARE_VEHICLE_AMH_STEERING_WHEEL_HEATING_TAPPED.ordinal()] = 332;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PREPARE_VEHICLE_BUTTON_TAPPED.ordinal()] = 333;
      // Cases 334 to 337 cover privacy, terms and push-notification constants.
      // PUSH_NOTIFICATION_CLICKED at 336 precedes RECEIVED at 337 only because of statement order.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRIVACY_AND_TERMS_OPENED.ordinal()] = 334;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PRIVACY_POLICY_CLICKED.ordinal()] = 335;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PUSH_NOTIFICATION_CLICKED.ordinal()] = 336;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.PUSH_NOTIFICATION_RECEIVED.ordinal()] = 337;
      // Eight RECALL constants take cases 338 to 345, and three REFRESH_TOKEN constants follow at
      // 347 to 349. Within that token group the order is FAILED, REQUESTED, SUCCEEDED, so the
      // numbers do not follow the order in which those steps would occur.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RECALL_CALL_DEALER_DIALOG_DISMISSED.ordinal()] = 338;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RECALL_CALL_TAPPED_ON_CALL_DEALER_DIALOG.ordinal()] = 339;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RECALL_FIND_ANOTHER_DEALER_TAPPED_ON_CALL_DEALER_DIALOG.ordinal()] = 340;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RECALL_HEADER_ON_INFO_TAB_TOGGLED.ordinal()] = 341;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RECALL_INFO_CALL_CUSTOMER_SERVICE_TAPPED_ON_VIEW_PAGER.ordinal()] = 342;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RECALL_INFO_CALL_DEALER_TAPPED_ON_VIEW_PAGER.ordinal()] = 343;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RECALL_INFO_VIEW_PAGER_CLOSED.ordinal()] = 344;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RECALL_TAPPED_FROM_INFO_TAB.ordinal()] = 345;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REFRESH_SEARCH_BUTTON_CLICKED.ordinal()] = 346;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REFRESH_TOKEN_FAILED.ordinal()] = 347;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REFRESH_TOKEN_REQUESTED.ordinal()] = 348;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REFRESH_TOKEN_SUCCEEDED.ordinal()] = 349;
      // Thirteen REMOTE360 constants hold cases 350 to 362. In this group
      // PUBLIC_KEY_UPLOAD_SUCCESS (357) is written before PUBLIC_KEY_UPLOAD_FAILED (358), which
      // shows that the stored numbers simply follow the order of the statements.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_CHECK_PUBLIC_KEY_PRESENT.ordinal()] = 350;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_EXECUTION_FAILED.ordinal()] = 351;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_EXECUTION_SUCCESSFUL.ordinal()] = 352;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_GALLERY.ordinal()] = 353;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_NOT_STARTED_NO_CONNECTION.ordinal()] = 354;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_PRESS.ordinal()] = 355;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_PUBLIC_KEY_UPLOAD_STARTED.ordinal()] = 356;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_PUBLIC_KEY_UPLOAD_SUCCESS.ordinal()] = 357;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_PUBLIC_KEY_UPLOAD_FAILED.ordinal()] = 358;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_RESET_VIEW.ordinal()] = 359;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_SHOW_STATUS.ordinal()] = 360;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_SNAPSHOT_VIEW.ordinal()] = 361;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE360_STARTED_SUCCESSFULLY_LAUNCHED.ordinal()] = 362;
      // Case 363. Whatever switches read this array depend on its values, not on any naming rule,
      // so moving this statement elsewhere without changing its number leaves every lookup
      // unchanged.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.REMOTE_TAB_SELECTED.ordinal()] = 363;
      // Eleven RES constants take cases 364 to 374. Four CLIMATE_TIMER constants come first (364
      // to 367), and the group ends with the REQUEST_ERROR and REQUEST_SUCCESS pair at 373 and
      // 374.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_CLIMATE_TIMER_BACK.ordinal()] = 364;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_CLIMATE_TIMER_DEACTIVATE.ordinal()] = 365;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_CLIMATE_TIMER_POPUP.ordinal()] = 366;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_CLIMATE_TIMER_SET.ordinal()] = 367;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_CLIMATIZE_NOW.ordinal()] = 368;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_DEPARTURE_TIMER.ordinal()] = 369;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_DISCLAIMER_BACK.ordinal()] = 370;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_DISCLAIMER_CONFIRM.ordinal()] = 371;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_NOT_AVAILABLE_POPUP.ordinal()] = 372;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_REQUEST_ERROR.ordinal()] = 373;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RES_REQUEST_SUCCESS.ordinal()] = 374;
      // Fourteen RESET_PASSWORD constants hold cases 375 to 388. The two SCREEN_OPENED constants,
      // 383 and the PROFILE_SETTINGS variant 384, are distinct entries, so a switch keyed on this
      // array must list both labels to handle both.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_BUTTON_TAPPED.ordinal()] = 375;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_CN_FAILED.ordinal()] = 376;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_CN_SUCCEEDED.ordinal()] = 377;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_EDIT_CONFIRM_PASSWORD_FINISHED.ordinal()] = 378;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_EDIT_NEW_PASSWORD_FINISHED.ordinal()] = 379;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_EDIT_PHONE_NUMBER_FINISHED.ordinal()] = 380;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_EDIT_SMS_TOKEN_FINISHED.ordinal()] = 381;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_FAILED.ordinal()] = 382;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_SCREEN_OPENED.ordinal()] = 383;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_SCREEN_OPENED_FROM_PROFILE_SETTINGS.ordinal()] = 384;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_SCREEN_SEND_EMAIL_TAPPED.ordinal()] = 385;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_SEND_SMS_BUTTON_TAPPED.ordinal()] = 386;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_SEND_SMS_SUCCESS.ordinal()] = 387;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RESET_PASSWORD_VALIDATE_NEW_PASSWORD.ordinal()] = 388;
      // Twenty-seven RSU constants span cases 389 to 415. Several of them come as enable and
      // disable pairs, such as AUTO_DOWNLOAD at 391 and 392 and WIFI_ONLY at 414 and 415, with
      // DISABLED listed first in each pair.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_ACTIVITY_CARD_CLICKED.ordinal()] = 389;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_ACTIVITY_CARD_DELETED.ordinal()] = 390;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_AUTO_DOWNLOAD_DISABLED.ordinal()] = 391;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_AUTO_DOWNLOAD_ENABLED.ordinal()] = 392;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_BACK_BUTTON_DETAILS_SCREEN.ordinal()] = 393;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_CANCEL_UPGRADE_ABORTED.ordinal()] = 394;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_CANCEL_UPGRADE_BUTTON_CLICKED_IN_DETAIL_SCREEN.ordinal()] = 395;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_CANCEL_UPGRADE_CONFIRMED.ordinal()] = 396;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_DOWNLOAD_FAILED.ordinal()] = 397;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_DOWNLOAD_FINISHED.ordinal()] = 398;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_ENTER_DETAILS_SCREEN_VIA_VIEW_DETAILS_BUTTON.ordinal()] = 399;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_ENTERING_RELEASE_NOTES_VIA_DETAILS_SCREEN.ordinal()] = 400;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_ENTERING_SETTINGS_VIA_SETTINGS_MENU.ordinal()] = 401;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_ENTERING_SETTINGS_VIEW_VIA_DETAILS_SCREEN.ordinal()] = 402;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_FINISH_INSTALLATION_ERROR.ordinal()] = 403;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_FINISH_INSTALLATION_SUCCESS.ordinal()] = 404;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_FIRST_TIME_USE_NOTIFICATION_NEGATIVE_BUTTON.ordinal()] = 405;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_FIRST_TIME_USE_NOTIFICATION_POSITIVE_BUTTON.ordinal()] = 406;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_PAUSE_BUTTON_CLICKED_IN_DETAIL_SCREEN.ordinal()] = 407;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_PREPARATION_COMPLETE.ordinal()] = 408;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_RESUME_BUTTON_CLICKED_IN_DETAIL_SCREEN.ordinal()] = 409;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_START_DOWNLOAD_MANUALLY.ordinal()] = 410;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_UPDATE_AVAILABLE.ordinal()] = 411;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_WIFI_OFF_WARNING_CANCEL.ordinal()] = 412;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_WIFI_OFF_WARNING_CONFIRMED.ordinal()] = 413;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_WIFI_ONLY_DISABLED.ordinal()] = 414;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.RSU_WIFI_ONLY_ENABLED.ordinal()] = 415;
      // Case 416. Like every value in this block, it is an ordinary int literal, and the whole
      // table stays fixed after initialization unless other code stores into the array.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAFETY_SCREEN_DISMISSED_BY_USER.ordinal()] = 416;
      // The twenty-three constants beginning here take cases 417 to 439. Its remote actions pair
      // ERROR with SUCCESS (for example 420 and 421), and separate REQUEST constants follow at 431
      // to 435, each with its own number.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_APP_STARTED.ordinal()] = 417;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_CLIMATE_NOW_ERROR.ordinal()] = 418;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_CLIMATE_NOW_SUCCESS.ordinal()] = 419;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_DOOR_LOCK_ERROR.ordinal()] = 420;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_DOOR_LOCK_SUCCESS.ordinal()] = 421;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_DOOR_UNLOCK_ERROR.ordinal()] = 422;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_DOOR_UNLOCK_SUCCESS.ordinal()] = 423;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_FLASH_HEADLIGHTS_ERROR.ordinal()] = 424;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_FLASH_HEADLIGHTS_SUCCESS.ordinal()] = 425;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_FUEL_STATUS.ordinal()] = 426;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_HORN_BLOW_ERROR.ordinal()] = 427;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_HORN_BLOW_SUCCESS.ordinal()] = 428;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_REFRESH_FUEL_STATUS.ordinal()] = 429;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_REFRESH_VEHICLE_FINDER.ordinal()] = 430;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_REQUEST_CLIMATE_NOW.ordinal()] = 431;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_REQUEST_DOOR_LOCK.ordinal()] = 432;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_REQUEST_DOOR_UNLOCK.ordinal()] = 433;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_REQUEST_FLASH_HEADLIGHTS.ordinal()] = 434;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_REQUEST_HORN_BLOW.ordinal()] = 435;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_SEND_TO_VEHICLE.ordinal()] = 436;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_VEHICLE_FINDER.ordinal()] = 437;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_WATCH_FACE_STARTED.ordinal()] = 438;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAMSUNG_GEAR_WIDGET_STARTED.ordinal()] = 439;
      // Cases 440 to 446 cover three save-for-later constants, a feedback screen and three
      // send-to-vehicle-inbox constants. The three inbox constants differ only in their FROM
      // suffix.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAVE_FOR_LATER_CLICKED_FROM_LOCATION_DETAILS.ordinal()] = 440;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAVE_FOR_LATER_WITH_NO_SCHEDULED_TIME_SELECTED.ordinal()] = 441;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SAVE_FOR_LATER_WITH_SCHEDULED_TIME_SELECTED.ordinal()] = 442;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SEND_FEEDBACK_OPENED.ordinal()] = 443;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SEND_TO_VEHICLE_INBOX_FROM_CURRENT_TRIP.ordinal()] = 444;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SEND_TO_VEHICLE_INBOX_FROM_LOCATION_DETAILS.ordinal()] = 445;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SEND_TO_VEHICLE_INBOX_FROM_TRIP_DETAILS.ordinal()] = 446;
      // Ten SERVICE_ALERT constants hold cases 447 to 456. Four STARTED_DEALER variants take 453
      // to 456, one per booking path named in the constants.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SERVICE_ALERT_CAR_AREA_ITEM_CLICKED.ordinal()] = 447;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SERVICE_ALERT_DETAIL_CLOSE_CLICKED.ordinal()] = 448;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SERVICE_ALERT_DETAIL_DEALER_POPUP_CANCEL_CLICKED.ordinal()] = 449;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SERVICE_ALERT_DETAIL_DEALER_POPUP_CONTINUE_CLICKED.ordinal()] = 450;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SERVICE_ALERT_DETAIL_DEALER_POPUP_FIND_OTHER_DEALER_CLICKED.ordinal()] = 451;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SERVICE_ALERT_DETAIL_SCHEDULE_SERVICE_CLICKED.ordinal()] = 452;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SERVICE_ALERT_DETAIL_STARTED_DEALER_EMAIL_BOOKING.ordinal()] = 453;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SERVICE_ALERT_DETAIL_STARTED_DEALER_THIRD_PARTY_BOOKING.ordinal()] = 454;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SERVICE_ALERT_DETAIL_STARTED_DEALER_WEB_APP_NEW_APPOINTMENT.ordinal()] = 455;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SERVICE_ALERT_DETAIL_STARTED_DEALER_WEB_APP_VIEW_APPOINTMENT.ordinal()] = 456;
      // Cases 457 to 467 cover share-arrival, live-trip sharing, account-dialog,
      // learned-destination and dealer-list constants, plus a template card. SHOW_LESS and
      // SHOW_MORE dealers take 464 and 465.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SHARE_ARRIVAL_TIME_CLICKED_FROM_CURRENT_TRIP.ordinal()] = 457;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SHARE_LIVE_TRIP_DISPLAY_SHARING_OPTIONS.ordinal()] = 458;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SHARE_LIVE_TRIP_STOP_SHARING_CONFIRMED.ordinal()] = 459;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SHOULD_CREATE_ACCOUNT_DIALOG_ACCEPTED.ordinal()] = 460;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SHOULD_CREATE_ACCOUNT_DIALOG_DISMISSED.ordinal()] = 461;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SHOULD_CREATE_ACCOUNT_DIALOG_OPENED.ordinal()] = 462;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SHOW_LEARNED_DESTINATION_SCREEN.ordinal()] = 463;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SHOW_LESS_DEALERS_BUTTON_CLICKED.ordinal()] = 464;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SHOW_MORE_DEALERS_BUTTON_CLICKED.ordinal()] = 465;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SHOW_WALKING_DIRECTIONS_CLICKED_FROM_CURRENT_TRIP.ordinal()] = 466;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SIMPLE_TEMPLATE_CARD_CLICKED.ordinal()] = 467;
      // Forty SMART_ACCESS constants span cases 468 to 507, the largest single-prefix group in the
      // table. The REMOVE_OWN_KEY and REMOVE_SHARED_KEY sets list CANCELED, CLICKED,
      // COMPLETED_ERROR and COMPLETED_SUCCESS in the same order. Each shared-key case is therefore
      // its own-key counterpart plus 4, for example COMPLETED_ERROR at 494 and 498.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_ACTIVATION_INSTALL_CLICKED.ordinal()] = 468;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_ACTIVATION_INSTALL_DIALOG_CANCELLED.ordinal()] = 469;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_ACTIVATION_INSTALL_MASTER_ERROR.ordinal()] = 470;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_ACTIVATION_INSTALL_MASTER_SUCCESS.ordinal()] = 471;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_ACTIVATION_INSTALL_TAPPED.ordinal()] = 472;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_BACK_PRESSED_ACTIVATION.ordinal()] = 473;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_BACK_PRESSED_INCOMPATIBLE_NOTIFICATION.ordinal()] = 474;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_BACK_PRESSED_SHARE_DIGITAL_KEY.ordinal()] = 475;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_EXPRESS_MODE_NFC_DISABLED_OR_PSP_MISSING_ON_SETTINGS_SCREEN.ordinal()] = 476;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_EXPRESS_MODE_SERVICE_DISABLED_BY_USER.ordinal()] = 477;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_EXPRESS_MODE_SERVICE_ENABLED_BY_USER.ordinal()] = 478;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_EXPRESS_MODE_SETTINGS_OPENED.ordinal()] = 479;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_INSTALL_KEY_SLAVE_POPUP_CANCEL_CLICKED.ordinal()] = 480;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_INSTALL_KEY_SLAVE_POPUP_INSTALL_CLICKED.ordinal()] = 481;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_INSTALL_KEY_SLAVE_POPUP_INSTALL_ERROR.ordinal()] = 482;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_INSTALL_KEY_SLAVE_POPUP_INSTALL_SUCCESS.ordinal()] = 483;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_PERMISSION_ACTIVATED.ordinal()] = 484;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_PURCHASE_NOW.ordinal()] = 485;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_RECEIVE_A_KEY_ACCEPT_CLICKED.ordinal()] = 486;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_RECEIVE_A_KEY_DECLINE_CLICKED.ordinal()] = 487;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_RECEIVE_A_KEY_POPUP_CANCEL_DECLINE_CLICKED.ordinal()] = 488;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_RECEIVE_A_KEY_POPUP_CONFIRM_DECLINE_CLICKED.ordinal()] = 489;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_REINVITE_FRIEND.ordinal()] = 490;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_REINVITE_FRIEND_WITH_SSK.ordinal()] = 491;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_REMOVE_OWN_KEY_CANCELED.ordinal()] = 492;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_REMOVE_OWN_KEY_CLICKED.ordinal()] = 493;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_REMOVE_OWN_KEY_COMPLETED_ERROR.ordinal()] = 494;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_REMOVE_OWN_KEY_COMPLETED_SUCCESS.ordinal()] = 495;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_REMOVE_SHARED_KEY_CANCELED.ordinal()] = 496;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_REMOVE_SHARED_KEY_CLICKED.ordinal()] = 497;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_REMOVE_SHARED_KEY_COMPLETED_ERROR.ordinal()] = 498;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_REMOVE_SHARED_KEY_COMPLETED_SUCCESS.ordinal()] = 499;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_SHARE_A_KEY.ordinal()] = 500;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_SHARE_ACCOUNT_CONFIRM_ERROR.ordinal()] = 501;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_SHARE_ACCOUNT_CONFIRM_SUCCESS.ordinal()] = 502;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_SHARE_DIGITAL_KEY_SHARE_KEY_CANCELLED.ordinal()] = 503;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_SHARE_DIGITAL_KEY_SHARE_KEY_CONFIRMED.ordinal()] = 504;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_SHARE_DIGITAL_KEY_SHOW_SHARE_POPUP.ordinal()] = 505;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_SHARE_DIGITAL_KEY_VIEW_COMPATIBLES_PHONES.ordinal()] = 506;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SMART_ACCESS_SSK_SHARE_KEY_WITH_FRIEND.ordinal()] = 507;
      // Cases 508 to 512 cover a preconditioning button, a sync case and three terms or tracking
      // constants. TRACK_ANALYTICS_DISABLED (511) and TRACK_ANALYTICS_ENABLED (512) keep separate
      // numbers.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.START_PRECONDITIONING_BUTTON_TAPPED.ordinal()] = 508;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.SYNC_TRIP_WITH_NO_VALID_LOCATION.ordinal()] = 509;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TERMS_OF_USE_CLICKED.ordinal()] = 510;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRACK_ANALYTICS_DISABLED.ordinal()] = 511;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRACK_ANALYTICS_ENABLED.ordinal()] = 512;
      // Ten TRIP constants take cases 513 to 522. Three of them are TRIP_CREATED variants (516 to
      // 518), with the plain constant first.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRIP_CARD_CLICKED.ordinal()] = 513;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRIP_CARD_GO_NOW_CLICKED.ordinal()] = 514;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRIP_CLICKED_ON_HMI.ordinal()] = 515;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRIP_CREATED.ordinal()] = 516;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRIP_CREATED_AND_SAVED_FOR_LATER.ordinal()] = 517;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRIP_CREATED_AND_SCHEDULED.ordinal()] = 518;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRIP_DELETED_BY_SYSTEM.ordinal()] = 519;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRIP_DELETED_BY_USER_ACTION.ordinal()] = 520;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRIP_SAVE_ARRIVAL_TIME.ordinal()] = 521;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TRIP_SCHEDULE_TRIP.ordinal()] = 522;
      // Four TUTORIAL constants hold cases 523 to 526, and seven TWO_TIMES_CHARGING constants
      // follow at 527 to 533. That charging set reappears later under the WEEKLY_TIMER_CHARGING
      // prefix with the same seven suffixes in the same order.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TUTORIAL_DONE_BUTTON_CLICKED.ordinal()] = 523;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TUTORIAL_NEXT_BUTTON_CLICKED.ordinal()] = 524;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TUTORIAL_SKIP_BUTTON_CLICKED.ordinal()] = 525;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TUTORIAL_SWIPE_PAGE.ordinal()] = 526;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TWO_TIMES_CHARGING_BACK.ordinal()] = 527;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TWO_TIMES_CHARGING_PROMPT_DISCARD_CHANGES_DISMISS.ordinal()] = 528;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TWO_TIMES_CHARGING_PROMPT_DISCARD_CHANGES_SAVE.ordinal()] = 529;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TWO_TIMES_CHARGING_TIMER_ERROR.ordinal()] = 530;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TWO_TIMES_CHARGING_TIMER_SEND_UPDATE.ordinal()] = 531;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TWO_TIMES_CHARGING_TIMER_SUCCESS.ordinal()] = 532;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.TWO_TIMES_CHARGING_TIMER_TAP_EDIT.ordinal()] = 533;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.UNLOCK_ERROR.ordinal()] = 534;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.UNLOCK_LONG_PRESS.ordinal()] = 535;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.UNLOCK_SUCCESS.ordinal()] = 536;
      // Cases 537 to 543 cover four VEHICLE_FINDER constants, vehicle info and the vehicle list.
      // VEHICLE_FINDER_ERROR (537) and VEHICLE_FINDER_SUCCESS (540) sit three apart because OPENED
      // and SUBMIT fall between them in name order.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_FINDER_ERROR.ordinal()] = 537;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_FINDER_OPENED.ordinal()] = 538;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_FINDER_SUBMIT.ordinal()] = 539;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_FINDER_SUCCESS.ordinal()] = 540;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_INFO.ordinal()] = 541;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_LIST_BACK_PRESSED.ordinal()] = 542;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_LIST_OPENED.ordinal()] = 543;
      // Twenty-six VEHICLE_MAPPING constants span cases 544 to 569. The COMPLETE_PROFILE,
      // CONFIRM_CODE and ENTER_VIN subgroups each keep their FAILURE and SUCCESS outcomes as
      // separate numbers. For instance, CONFIRM_CODE_FAILURE is 553 and CONFIRM_CODE_SUCCESS is
      // 557.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_CONTINUE_BUTTON_CLICKED.ordinal()] = 544;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_MAP_VEHICLE_FAILURE.ordinal()] = 545;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_MAP_VEHICLE_SUCCESS.ordinal()] = 546;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_SCREEN_DISPLAYED.ordinal()] = 547;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_SUGGESTED_ADDRESS_ACCEPTED.ordinal()] = 548;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_SUGGESTED_ADDRESS_DIALOG_CANCELLED.ordinal()] = 549;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_UPDATE_PROFILE_FAILURE.ordinal()] = 550;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_COMPLETE_PROFILE_UPDATE_PROFILE_SUCCESS.ordinal()] = 551;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_CONFIRM_BUTTON_CLICKED.ordinal()] = 552;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_FAILURE.ordinal()] = 553;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_RESEND_BUTTON_CLICKED.ordinal()] = 554;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_RESEND_CLICKED_FROM_CODE_EXPIRED_DIALOG.ordinal()] = 555;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_SCREEN_DISPLAYED.ordinal()] = 556;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_CONFIRM_CODE_SUCCESS.ordinal()] = 557;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_ENTER_LONG_VIN_VERIFY_BUTTON_CLICKED.ordinal()] = 558;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_ENTER_LONG_VIN_VERIFY_VIN_FAILURE.ordinal()] = 559;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_ENTER_LONG_VIN_VERIFY_VIN_SUCCESS.ordinal()] = 560;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_ENTER_VIN_FRAGMENT_DISPLAYED.ordinal()] = 561;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_ENTER_VIN_VERIFY_BUTTON_CLICKED.ordinal()] = 562;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_ENTER_VIN_VERIFY_VIN_FAILURE.ordinal()] = 563;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_ENTER_VIN_VERIFY_VIN_SUCCESS.ordinal()] = 564;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_FAILED_LOADING_VEHICLE_IMAGE.ordinal()] = 565;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_LINK_ACCOUNTS_FAILURE.ordinal()] = 566;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_LINK_ACCOUNTS_SUCCESS.ordinal()] = 567;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_MAP_VEHICLE_CONTINUE_BUTTON_CLICKED.ordinal()] = 568;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_MAPPING_MAP_VEHICLE_DRIVER_ROLE_INFO_BUTTON_CLICKED.ordinal()] = 569;
      // Cases 570 to 573 go to the vehicle-selected constant and the VENTILATE_NOW ERROR,
      // LONG_PRESS and SUCCESS triple. That triple follows the same suffix order as the earlier
      // ones, so LONG_PRESS sits in the middle at 572.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VEHICLE_SELECTED.ordinal()] = 570;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VENTILATE_NOW_ERROR.ordinal()] = 571;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VENTILATE_NOW_LONG_PRESS.ordinal()] = 572;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.VENTILATE_NOW_SUCCESS.ordinal()] = 573;
      // Seven WEEKLY_TIMER_CHARGING constants take cases 574 to 580, with the same seven suffixes
      // in the same order as the TWO_TIMES_CHARGING set. Each weekly case is its two-times
      // counterpart plus 47: BACK is 527 versus 574, and TIMER_TAP_EDIT is 533 versus 580.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.WEEKLY_TIMER_CHARGING_BACK.ordinal()] = 574;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.WEEKLY_TIMER_CHARGING_PROMPT_DISCARD_CHANGES_DISMISS.ordinal()] = 575;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.WEEKLY_TIMER_CHARGING_PROMPT_DISCARD_CHANGES_SAVE.ordinal()] = 576;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.WEEKLY_TIMER_CHARGING_TIMER_ERROR.ordinal()] = 577;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.WEEKLY_TIMER_CHARGING_TIMER_SEND_UPDATE.ordinal()] = 578;
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.WEEKLY_TIMER_CHARGING_TIMER_SUCCESS.ordinal()] = 579;
      // This is the last store, so 580 is the highest case number. If the enum declares exactly
      // 580 constants, every slot is now non-zero. Each constant beyond those named in this block
      // leaves one slot at 0 and reaches a switch's default label. Giving such a constant a case
      // means adding a statement with a new number, for example 581.
      $SwitchMap$de$bmw$connected$lib$analytics$model$AnalyticsEvent[AnalyticsEvent.WEEKLY_TIMER_CHARGING_TIMER_TAP_EDIT.ordinal()] = 580;
   }
}
