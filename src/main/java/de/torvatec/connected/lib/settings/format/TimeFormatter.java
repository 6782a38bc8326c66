/*
 * Joins the locale's date format, a space, and the time format. The formats are fetched from the
 * Context on every call, so a changed setting shows up in the next result.
 */
package de.torvatec.connected.lib.settings.format;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Formats times as date and time in the user's settings (locale, 12 or 24 hours).
 */
public class TimeFormatter {

    private final Context context;

    public TimeFormatter(Context context) {
        this.context = context;
    }

    public String format(long timeMillis) {
        final Date date = new Date(timeMillis);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }
}
