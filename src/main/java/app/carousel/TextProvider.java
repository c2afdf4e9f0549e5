package app.carousel;

import java.util.Calendar;

/**
 * Source of date and time text. Listeners receive onTimeChanged from when they are added until
 * they are removed.
 */
public interface TextProvider {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    CharSequence getDateText();

    CharSequence getCurrentTimeText();

    CharSequence formatDate(Calendar calendar);

    CharSequence formatDate(long time);

    CharSequence formatTime(long time);

    CharSequence formatCompactTime(Calendar calendar);

    int getTimeZoneOffset();

    void updateFixedHour();

    interface Listener {
        void onTimeChanged(long time);
    }
}
