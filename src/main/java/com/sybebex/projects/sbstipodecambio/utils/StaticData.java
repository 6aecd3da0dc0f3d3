/*
 * Maps the app's integer screen codes to their resources through parallel switches, and gives the
 * fixed menu order. getOptionStringTitle falls back to getOptionString, getOptionBackgroundColor
 * resolves getLineColor, and getMonthName reuses DateHelper's month table. A new screen code
 * therefore needs a case in each switch that should know it; a code missing from a switch gets
 * that switch's default.
 */
package com.sybebex.projects.sbstipodecambio.utils;

import android.content.Context;

import com.sybebex.projects.sbstipodecambio.R;

import java.util.Arrays;
import java.util.List;

/**
 * The menu options and what belongs to each screen code: its text, title, icon, colour and the
 * bundle key of its result. Codes: 0 debt report, 1 exchange rate, 2 commissions, 3 compare
 * interest rates, 4 other apps, 5 contact us, 9 debt report detail, 10 rectification detail,
 * 20 pension-affiliation lookup, 22 offices map, 26 interest rates.
 */
public class StaticData {

    /**
     * The nine menu codes in menu order. Codes 0 to 5 sit at the list index equal to the code,
     * because InputDataActivity.closeDrawer maps codes below 9 through this list for the title.
     */
    public static List<Integer> getOptions(int rotation) {
        // The order is the same in every rotation.
        return Arrays.asList(0, 1, 2, 3, 4, 5, 20, 22, 26);
    }

    /**
     * The option's text in menus and on result screens; app_name for a code with no screen.
     */
    public static int getOptionString(int code) {
        // Codes 9 and 10 have no case here, so they get app_name; their titles come from
        // getOptionStringTitle.
        switch (code) {
            case 0:
                return R.string.opt_debt_report;
            case 1:
                return R.string.opt_exchange_rate;
            case 2:
                return R.string.opt_commissiones_bonuses;
            case 3:
                return R.string.opt_compare_interest_rates;
            case 4:
                return R.string.opt_other_apps;
            case 5:
                return R.string.opt_contact_us;
            case 20:
                return R.string.opt_im_affiliated;
            case 22:
                return R.string.opt_location_offices;
            case 26:
                return R.string.opt_interest_rate;
            default:
                return R.string.app_name;
        }
    }

    /**
     * The screen title: the option's text, or the title of the detail screens 9 and 10.
     */
    public static int getOptionStringTitle(int code) {
        // Only the two detail codes differ from the menu text. Every other code, known or not,
        // goes through getOptionString.
        switch (code) {
            case 9:
                return R.string.title_debt_report_detail;
            case 10:
                return R.string.title_rectification_detail;
            default:
                return getOptionString(code);
        }
    }

    /**
     * The option's menu icon; the launcher icon for a code with no screen.
     */
    public static int getOptionImage(int code) {
        switch (code) {
            case 0:
                return R.drawable.ic_opt_debt_report;
            case 1:
                return R.drawable.ic_opt_exchange_rate;
            case 2:
                return R.drawable.ic_opt_commissions;
            case 3:
                return R.drawable.ic_opt_compare_rates;
            case 4:
                return R.drawable.ic_opt_other_apps;
            case 5:
                return R.drawable.ic_opt_contact_us;
            case 20:
                return R.drawable.ic_opt_affiliation;
            case 22:
                return R.drawable.ic_opt_offices;
            case 26:
                return R.drawable.ic_opt_interest_rate;
            default:
                return R.drawable.ic_launcher;
        }
    }

    /**
     * The colour resource of the option (its line on result screens). The detail screens 9 and 10
     * take the debt report's colour; other unknown codes the app's blue.
     */
    public static int getLineColor(int code) {
        switch (code) {
            case 0:
            // Falls through, so 0, 9 and 10 all return the same colour resource.
            case 9:
            case 10:
                return R.color.opt_debt_report;
            case 1:
                return R.color.opt_exchange_rate;
            case 2:
                return R.color.opt_commissions;
            case 3:
                return R.color.opt_compare_rates;
            case 4:
                return R.color.opt_other_apps;
            case 5:
                return R.color.opt_contact_us;
            case 20:
                return R.color.opt_affiliation;
            case 22:
                return R.color.opt_offices;
            case 26:
                return R.color.opt_interest_rate;
            default:
                return R.color.color_blue;
        }
    }

    /**
     * The option's colour as a colour value, for setBackgroundColor.
     */
    public static int getOptionBackgroundColor(int code, Context context) {
        // Resources.getColor(int) takes no theme, so the colour is resolved from the app resources
        // alone.
        return context.getResources().getColor(getLineColor(code));
    }

    /**
     * The key under which a screen's result travels in a bundle; null for a code with no result.
     */
    public static String getBundleSerializableKey(int code) {
        // Codes 0, 4, 5, 22, 9 and 10 return null, so callers check before using the key. The
        // screen that puts a result and the screen that reads it must use the same key.
        switch (code) {
            case 1:
                return "responseExchangeRate";
            case 2:
                return "responseCommissionesBonuses";
            case 3:
                return "responseComIntRate";
            case 20:
                return "responseImAffiliated";
            case 26:
                return "responseInterestRate";
            default:
                return null;
        }
    }

    /**
     * The Spanish name of a month numbered 1 (January) to 12, e.g. 3 gives "Marzo"; the number
     * itself for any other value.
     */
    public static String getMonthName(int month, Context context) {
        // Example: 0 gives "0" and 13 gives "13". The range check keeps the array index within 0
        // to 11.
        if (month < 1 || month > 12) {
            return String.valueOf(month);
        }
        String name = DateHelper.MONTHS[month - 1];
        // Only the first character is upper-cased, using the default locale; the rest stays as
        // stored.
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }
}
