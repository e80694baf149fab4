package coop.nisc.android.core.util;

import android.content.Context;

import coop.nisc.android.core.graph.view.ViewType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers. Readings are dated in the server's time zone, the one in which the server's
 * unbilled date, 1 December 9999, starts at 05:00 UTC.
 */
public final class UtilDate {

    private static final TimeZone SERVER_TIME_ZONE = TimeZone.getTimeZone("America/New_York");

    private UtilDate() {
    }

    public static TimeZone getServerTimeZone() {
        return SERVER_TIME_ZONE;
    }

    /**
     * @return a new calendar in the server time zone, at now
     */
    public static Calendar getServerCalendarInstance() {
        return Calendar.getInstance(SERVER_TIME_ZONE, Locale.US);
    }

    public static Calendar getServerCalendarInstance(long millis) {
        Calendar calendar = getServerCalendarInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static long getServerTimeInMillis() {
        return getServerCalendarInstance().getTimeInMillis();
    }

    public static Calendar getServerTodayBegin() {
        Calendar calendar = getServerCalendarInstance();
        setCalendarToStartOfDay(calendar);
        return calendar;
    }

    public static Calendar getServerTodayEnd() {
        Calendar calendar = getServerCalendarInstance();
        setCalendarToEndOfDay(calendar);
        return calendar;
    }

    public static void setCalendarToStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void setCalendarToEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static void setCalendarToStartOfMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        setCalendarToStartOfDay(calendar);
    }

    public static void setCalendarToEndOfMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        setCalendarToEndOfDay(calendar);
    }

    public static void setCalendarToStartOfYear(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        setCalendarToStartOfDay(calendar);
    }

    public static void setCalendarToEndOfYear(Calendar calendar) {
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        setCalendarToEndOfDay(calendar);
    }

    /**
     * @return how many whole units of calendarField have passed from start to end; negative when
     * end is before start
     */
    public static int getUnitDiff(Calendar start, Calendar end, int calendarField) {
        Calendar from = start.before(end) ? start : end;
        Calendar to = start.before(end) ? end : start;
        int units = 0;
        Calendar next = (Calendar) from.clone();
        next.add(calendarField, 1);
        while (!next.after(to)) {
            units++;
            // Each step adds to the start itself, so month ends do not drift.
            next = (Calendar) from.clone();
            next.add(calendarField, units + 1);
        }
        return start.before(end) ? units : -units;
    }

    /**
     * @return a new date format, e.g. Jan 5, 2024; its time zone is the caller's to set
     */
    public static DateFormat getDateTimeFormatInstance() {
        return new SimpleDateFormat("MMM d, yyyy", Locale.US);
    }

    /**
     * @return the interval of the view that starts at start: its hours for a day, its date for a
     * week or month, its month for a year
     */
    public static String oldGetFormattedDateRange(Context context, ViewType viewType, long start) {
        if (viewType == ViewType.Day) {
            DateFormat hours = serverFormat("h a");
            return hours.format(start) + " - " + hours.format(start + TimeUnit.HOURS.toMillis(1));
        }
        return serverFormat(viewType == ViewType.Year ? "MMM yyyy" : "EEE, MMM d").format(start);
    }

    private static DateFormat serverFormat(String pattern) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(SERVER_TIME_ZONE);
        return format;
    }

    public static boolean isInFuture(Calendar calendar) {
        return isInFuture(calendar.getTimeInMillis());
    }

    public static boolean isInFuture(long millis) {
        return millis > System.currentTimeMillis();
    }

    public static long toMinutes(long millis) {
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    public static int hoursToMinutes(int hours) {
        return hours * 60;
    }

    public static int hoursToSeconds(int hours) {
        return hours * 3600;
    }

    public static long secondsToMilliseconds(long seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }
}
