package com.valritor.sweets3;

/**
 * Calendar date-time held as plain integer fields. Month and day are 1-based after reset, but the
 * constructor leaves them at 0.
 */
class Timestamp implements Orderable {

    int year;
    int month;
    int day;
    int hour;
    int minute;
    int second;
    int millisecond;

    /**
     *
     * Constructor.
     *
     */
    public Timestamp() {
        year = 0;
        month = 0;
        day = 0;
        hour = 0;
        minute = 0;
        second = 0;
        millisecond = 0;
    }

    /**
     * Returns 0 for a month outside 1..12. February takes its length from the year.
     */
    public static int daysInMonth(int month, int year) {

        /*
         * Returns the number of days in a month.
         *
         */

        int[] monthDays;
        // Index 0 is padding so that month numbers index the table directly. The February entry is
        // never read, because month 2 returns before the lookup.
        monthDays = new int[] { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };


        if (month == 2) {

            if (isLeapYear(year) == true) {
                return 29;
            }
            else {
                return 28;
            }

        }

        else {

            if (month < 1 || month > 12) {
                return 0;
            }

            return monthDays[month];

        }


    }

    /**
     * Gregorian rule, checked from the most specific case down. For example, 2000 is a leap year
     * (divisible by 400), 1900 is not (divisible by 100), and 2024 is (divisible by 4).
     */
    public static boolean isLeapYear(int year) {

        /*
         * Determines whether a year is a leap year.
         *
         */

        if (year % 400 == 0) {
            return true;
        }
        else {
            if (year % 100 == 0) {
                return false;
            }
            else {
                if (year % 4 == 0) {
                    return true;
                }
                else {
                    return false;
                }
            }
        }

    }

    /**
     * Returns only -1, 0 or 1, comparing fields from most to least significant.
     */
    @Override
    public final int compareTo(Object other) {

        Timestamp o;

        /*
         * Compares this Timestamp to another, and returns a value that is 1, 0 or -1
         * depending on whether it is later than, equal, or before the given Timestamp.
         *
         */

        o = (Timestamp) Helpers.safeCast(Timestamp.class, other);


        // A null or non-Timestamp argument sorts before this one.
        if (o == null) {
            return 1;
        }

        if (year > o.year) {
            return 1;
        }
        if (year < o.year) {
            return -1;
        }

        if (month > o.month) {
            return 1;
        }
        if (month < o.month) {
            return -1;
        }

        if (day > o.day) {
            return 1;
        }
        if (day < o.day) {
            return -1;
        }

        if (hour > o.hour) {
            return 1;
        }
        if (hour < o.hour) {
            return -1;
        }

        if (minute > o.minute) {
            return 1;
        }
        if (minute < o.minute) {
            return -1;
        }

        if (second > o.second) {
            return 1;
        }
        if (second < o.second) {
            return -1;
        }

        if (millisecond > o.millisecond) {
            return 1;
        }
        if (millisecond < o.millisecond) {
            return -1;
        }

        return 0;


    }

    /**
     * A null or short array leaves the remaining fields at the reset values, year 0 and 1-01
     * 00:00:00.000.
     */
    public final Timestamp setFromArray(int[] array) {

        /*
         * Initializes a Timestamp from the given time values.
         *
         * The array should contain the following values in order:
         * year, month, day, hour, minute, second, millisecond
         *
         * Only the given values are initialized from the array, all others
         * keep their reset defaults and no validation is performed on the values given.
         *
         */

        reset();

        if (Helpers.length(array) > 0) {
            year = array[0];
        }

        if (Helpers.length(array) > 1) {
            month = array[1];
        }

        if (Helpers.length(array) > 2) {
            day = array[2];
        }

        if (Helpers.length(array) > 3) {
            hour = array[3];
        }

        if (Helpers.length(array) > 4) {
            minute = array[4];
        }

        if (Helpers.length(array) > 5) {
            second = array[5];
        }

        if (Helpers.length(array) > 6) {
            millisecond = array[6];
        }

        return this;

    }

    /**
     * Fields are read from fixed character positions, and separators are never checked. A
     * non-numeric slice throws NumberFormatException from Integer.parseInt. "2024-03" sets only
     * the year and month.
     */
    public final Timestamp parse(String s) {

        /*
         * Initializes a Timestamp from a "YYYY-MM-DDThh:mm:ss.xxx" formatted string.
         *
         * If the string is too short, only the given values are initialized, all
         * others keep their reset defaults and no validation is performed on the values given.
         *
         */

        reset();

        if (s.length() >= 4) {
            year = Integer.parseInt(Helpers.slice(s, 0, 4).trim());
        }

        if (s.length() >= 7) {
            month = Integer.parseInt(Helpers.slice(s, 5, 7).trim());
        }

        if (s.length() >= 10) {
            day = Integer.parseInt(Helpers.slice(s, 8, 10).trim());
        }

        if (s.length() >= 13) {
            hour = Integer.parseInt(Helpers.slice(s, 11, 13).trim());
        }

        if (s.length() >= 16) {
            minute = Integer.parseInt(Helpers.slice(s, 14, 16).trim());
        }

        if (s.length() >= 19) {
            second = Integer.parseInt(Helpers.slice(s, 17, 19).trim());
        }

        // Milliseconds need all 23 characters, so a shorter fraction such as ".5" leaves
        // millisecond at 0.
        if (s.length() >= 23) {
            millisecond = Integer.parseInt(Helpers.slice(s, 20, 23).trim());
        }

        return this;

    }

    /**
     * Assumes month is already in 1..12. With month 0, daysInMonth returns 0, so the day resets to
     * 1 and the month advances.
     */
    public final void nextDay() {

        /*
         * Increments the Timestamp to the next day.
         *
         */

        if (day < daysInMonth(month, year)) {
            day += 1;
        } else {

            if (month < 12) {
                month += 1;
            } else {
                year += 1;
                month = 1;
            }

            day = 1;

        }


    }

    public final void nextHour() {

        /*
         * Increments the Timestamp to the next hour.
         *
         */

        if (hour < 23) {
            hour += 1;
        } else {
            hour = 0;
            nextDay();
        }

    }

    public final void nextMinute() {

        /*
         * Increments the Timestamp to the next minute.
         *
         */

        if (minute < 59) {
            minute += 1;
        } else {
            minute = 0;
            nextHour();
        }

    }

    public final void nextSecond() {

        /*
         * Increments the Timestamp to the next second.
         *
         */

        if (second < 59) {
            second += 1;
        } else {
            second = 0;
            nextMinute();
        }

    }


    /**
     * These defaults differ from the constructor's all-zero values. Here month and day are 1, so
     * the timestamp is a valid date.
     */
    public final void reset() {

        /*
         * Resets all members to their default values.
         *
         */

        year = 0;
        month = 1;
        day = 1;
        hour = 0;
        minute = 0;
        second = 0;
        millisecond = 0;


    }

    /**
     * Each unit is normalised into the next larger one, then applied one step at a time. For
     * example, 90 seconds becomes 1 minute and 30 seconds. The cost grows with the magnitude of
     * the input.
     */
    public final void add(int days, int hours, int minutes, int seconds) {

        int ii;

        /*
         * Adds the given day, hour, minute and second values to the Timestamp.
         *
         */

        minutes += seconds / 60;
        // Java's % keeps the sign of the dividend, so negative inputs stay negative. For example,
        // -70 seconds becomes -1 minute and -10 seconds.
        seconds = seconds % 60;

        hours += minutes / 60;
        minutes = minutes % 60;

        days += hours / 24;
        hours = hours % 24;

        // Larger units are applied first. Changing this order could change which month length
        // applies when stepping across a month end.
        ii = MathUtils.abs(days);

        if (days > 0) {
            for (int i = 0; i < ii; i = i + 1) {
                nextDay();
            }
        }
        else if (days < 0) {
            for (int i = 0; i < ii; i = i + 1) {
                previousDay();
            }
        }

        ii = MathUtils.abs(hours);

        if (hours > 0) {
            for (int i = 0; i < ii; i = i + 1) {
                nextHour();
            }
        }
        else if (hours < 0) {
            for (int i = 0; i < ii; i = i + 1) {
                previousHour();
            }
        }

        ii = MathUtils.abs(minutes);

        if (minutes > 0) {
            for (int i = 0; i < ii; i = i + 1) {
                nextMinute();
            }
        }
        else if (minutes < 0) {
            for (int i = 0; i < ii; i = i + 1) {
                previousMinute();
            }
        }

        ii = MathUtils.abs(seconds);

        if (seconds > 0) {
            for (int i = 0; i < ii; i = i + 1) {
                nextSecond();
            }
        }
        else if (seconds < 0) {
            for (int i = 0; i < ii; i = i + 1) {
                previousSecond();
            }
        }

    }

    /**
     * Rolling back from January 1 sets December 31 directly, with no table lookup.
     */
    public final void previousDay() {

        /*
         * Decrements the Timestamp to the previous day.
         *
         */

        if (day > 1) {
            day -= 1;
        } else {

            if (month > 1) {
                month -= 1;
                day = daysInMonth(month, year);
            } else {
                year -= 1;
                month = 12;
                day = 31;
            }

        }


    }

    public final void previousHour() {

        /*
         * Decrements the Timestamp to the previous hour.
         *
         */

        if (hour > 0) {
            hour -= 1;
        } else {
            hour = 23;
            previousDay();
        }

    }

    public final void previousMinute() {

        /*
         * Decrements the Timestamp to the previous minute.
         *
         */

        if (minute > 0) {
            minute -= 1;
        } else {
            minute = 59;
            previousHour();
        }

    }

    public final void previousSecond() {

        /*
         * Decrements the Timestamp to the previous second.
         *
         */

        if (second > 0) {
            second -= 1;
        } else {
            second = 59;
            previousMinute();
        }

    }


    /**
     * Each field is zero-padded and its rightmost digits are kept. For example, year 5 gives
     * "0005" and millisecond 7 gives "007". A year above 9999 loses its leading digits.
     */
    public final String format() {

        /*
         * Gets the Timestamp in "YYYY-MM-DDThh:mm:ss.xxx" format.
         *
         */


        return Helpers.sliceFrom("000" + String.valueOf(year), -4) + "-" + Helpers.sliceFrom("0" + String.valueOf(month), -2) + "-" + Helpers.sliceFrom("0" + String.valueOf(day), -2) + "T" + Helpers.sliceFrom("0" + String.valueOf(hour), -2) + ":" + Helpers.sliceFrom("0" + String.valueOf(minute), -2) + ":" + Helpers.sliceFrom("0" + String.valueOf(second), -2) + "." + Helpers.sliceFrom("00" + String.valueOf(millisecond), -3);

    }
}
