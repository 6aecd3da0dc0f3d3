/*
 * Turns year-month texts into display text using a fixed table of month names.
 */
package com.sybebex.projects.sbstipodecambio.utils;

/**
 * Date texts for the screens.
 */
public class DateHelper {

    /**
     * Lowercase names, with index 0 for January. StaticData.getMonthName capitalises names taken
     * from this same array.
     */
    static final String[] MONTHS = {"enero", "febrero", "marzo", "abril", "mayo", "junio",
            "julio", "agosto", "septiembre", "octubre", "noviembre", "diciembre"};

    /**
     * "yyyy-MM" to the Spanish month name and the year: "2021-03" gives "marzo 2021". A text that is
     * not a year and a month is returned as it is.
     */
    public static String convertToMonthYearString(String date) {
        String[] parts = date.split("-");
        try {
            // parts[1] must be a month from 1 to 12. A missing part, a non-number or a month out
            // of range throws, and the catch returns the input unchanged, so "2021-13" gives
            // "2021-13".
            return MONTHS[Integer.parseInt(parts[1].trim()) - 1] + " " + parts[0].trim();
        } catch (RuntimeException e) {
            return date;
        }
    }
}
