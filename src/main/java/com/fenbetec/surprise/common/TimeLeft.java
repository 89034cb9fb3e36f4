/*
 * Formats a millisecond duration as a countdown label by splitting it into days, hours, minutes
 * and seconds through successive division and remainder. timeAllCount keeps minutes when at least
 * a day remains and seconds below that, while timeDayCount is one unit coarser in each case.
 */
package com.fenbetec.surprise.common;

public class TimeLeft {

    public static String timeAllCount(long diff){

        int secondsInMilli = 1000;
        int minutesInMilli = secondsInMilli * 60;
        int hoursInMilli = minutesInMilli * 60;
        int daysInMilli = hoursInMilli * 24;

        // E.g. 90,061,000 ms gives 1 day, 1 h, 1 min and 1 s, so timeAllCount returns "1 day 1h
        // 01m left"; under a day, 3,725,000 ms gives "1h 02m 05s left".
        int elapsedDays = (int) (diff / daysInMilli);
        diff = diff % daysInMilli;
        int elapsedHours = (int) (diff / hoursInMilli);
        diff = diff % hoursInMilli;
        int elapsedMinutes = (int) (diff / minutesInMilli);
        diff = diff % minutesInMilli;
        int elapsedSeconds = (int) (diff / secondsInMilli);

        if (elapsedDays >= 1 ){
            if (elapsedDays == 1){
                return elapsedDays+" day " + elapsedHours + "h " +
                        twoDigitString(elapsedMinutes) + "m left";
            }
            else {
                return elapsedDays + " days " + elapsedHours + "h " +
                        twoDigitString(elapsedMinutes) + "m left";
            }
        }
        else {
            return elapsedHours + "h " +
                    twoDigitString(elapsedMinutes) + "m " + twoDigitString(elapsedSeconds) + "s left";
        }
    }

    public static String timeDayCount(long diff){

        int secondsInMilli = 1000;
        int minutesInMilli = secondsInMilli * 60;
        int hoursInMilli = minutesInMilli * 60;
        int daysInMilli = hoursInMilli * 24;

        int elapsedDays = (int) (diff / daysInMilli);
        diff = diff % daysInMilli;
        int elapsedHours = (int) (diff / hoursInMilli);
        diff = diff % hoursInMilli;
        int elapsedMinutes = (int) (diff / minutesInMilli);
        diff = diff % minutesInMilli;
        int elapsedSeconds = (int) (diff / secondsInMilli);

        if (elapsedDays >= 1 ){
            if (elapsedDays == 1){
                // The same 90,061,000 ms gives "1 day 1h left" here.
                return elapsedDays+" day " + elapsedHours + "h left";
            }
            else {
                return elapsedDays + " days " + elapsedHours + "h left";
            }
        }
        else {
            return elapsedHours + "h " +
                    twoDigitString(elapsedMinutes) + "m left";
        }
    }

    /**
     * Pads single digits with a zero: 0 gives "00" and 7 gives "07", while 42 and larger numbers
     * stay unchanged.
     */
    public static String twoDigitString(long number){

        if (number == 0)
            return "00";

        if (number / 10 == 0)
            return "0" + number;

        return String.valueOf(number);
    }
}
