/*
 * Produces clock and date text for a home screen and tells registered listeners when it changes.
 * Time-tick, time-set and time-zone broadcasts, plus changes to the 12/24-hour setting, all lead
 * to notifyTimeChanged. That method moves the shared Calendar to now, rebuilds the compact time
 * text and calls each listener. Nothing is reported until onHomeStart sets mStarted, and
 * onHomeStop unregisters the receiver and stops reporting until the next start. Patterns come from
 * the default locale and must exist before any text is built, which the constructor's order of
 * calls ensures.
 */
package app.carousel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;

import dralalio.launcher.model.HomeActivityLifecycleCallbacks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

public final class ClockTextProvider implements HomeLifecycleListener, TextProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * Settings.System key whose changes are observed to pick up a switch between 12- and 24-hour
     * time.
     */
    private static final String KEY_TIME_FORMAT = "time_12_24";
    /**
     * Replaced by updateTimeZone and moved to the current instant only in notifyTimeChanged, so
     * getDateText shows the date as of the last notification.
     */
    public Calendar mCalendar;
    public CharSequence mCurrentTimeText;
    public String mDatePattern;
    /**
     * When non-null, the compact time text shows this hour at minute zero instead of the live
     * time; updateFixedHour toggles it.
     */
    public Integer mFixedHour;
    /**
     * True while mTimeReceiver is registered; guards against registering or unregistering it
     * twice.
     */
    public boolean mRegistered;
    public String mShortTimePattern;
    public boolean mStarted;
    public String mTimePattern;
    public int mTimeZoneOffset;
    public final BroadcastReceiver mTimeReceiver;
    public final Context context;
    public final ArrayList<TextProvider.Listener> listeners;
    public final Handler mHandler;
    public boolean mIs24HourFormat;
    public ContentObserver mSettingsObserver;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Both onChange overloads re-derive the patterns before notifying, so listeners get text in
     * the new 12/24-hour format.
     */
    public final class SettingsObserver extends ContentObserver {

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			updatePatterns();
			notifyTimeChanged();
		}

		@Override
		public void onChange(boolean selfChange) {
			updatePatterns();
			notifyTimeChanged();
		}

        public SettingsObserver(Handler handler) {
            super(handler);
        }
    }

    /**
     * Picks an hour-minute skeleton from the 12/24-hour setting and lets the locale choose the
     * best pattern for it. A pattern such as "h:mm a" gives the short pattern "h:mm", because
     * every "a" and every space is removed.
     */
    public void updatePatterns() {
        Locale locale = Locale.getDefault();
        this.mIs24HourFormat = DateFormat.is24HourFormat(this.context);
        String skeleton = "HH:mm";
        if (!this.mIs24HourFormat) {
            skeleton = "h:mm";
        }
        String bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, skeleton);
        this.mTimePattern = bestDateTimePattern;
        // Short pattern drops the AM/PM marker and spaces
        this.mShortTimePattern = StringsKt.replace(StringsKt.replace(bestDateTimePattern, "a", "", false), " ", "", false);
        this.mDatePattern = DateFormat.getBestDateTimePattern(locale, "EEE, MMMd");
    }

    @Override
    public void removeListener(TextProvider.Listener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onHomeStart() {
        // Registers first so no tick is missed; only the first start after construction or after a
        // stop pushes an immediate update.
        registerTimeReceiver();
        if (!this.mStarted) {
            this.mStarted = true;
            notifyTimeChanged();
        }
    }

    @Override
    public CharSequence getDateText() {
        return DateFormat.format(this.mDatePattern, this.mCalendar);
    }

    @Override
    public CharSequence getCurrentTimeText() {
        return this.mCurrentTimeText;
    }

    /**
     * Registers once for tick, time-set and zone broadcasts, delivered on the main-thread handler,
     * then rebuilds the calendar for the default zone in case it changed while unregistered.
     */
    public final void registerTimeReceiver() {
        if (!this.mRegistered) {
            this.mRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            this.context.registerReceiver(this.mTimeReceiver, intentFilter, null, this.mHandler);
            updateTimeZone(null);
        }
    }

    /**
     * A null id means the device default zone. The offset, in milliseconds, is taken for the
     * current instant, so it includes any daylight saving in force now.
     */
    public final void updateTimeZone(String timeZoneId) {
        TimeZone timeZone;
        if (timeZoneId != null) {
            timeZone = TimeZone.getTimeZone(timeZoneId);
        } else {
            timeZone = TimeZone.getDefault();
        }
        this.mCalendar = Calendar.getInstance(timeZone);
        this.mTimeZoneOffset = timeZone.getOffset(System.currentTimeMillis());
    }

    /**
     * With mFixedHour 9 and the "HH:mm" pattern the result is "09:00", built from a fresh
     * default-zone Calendar; otherwise the shared calendar is formatted as it stands.
     */
    public final CharSequence buildCurrentTimeText() {
        Calendar calendar;
        Integer fixedHour = this.mFixedHour;
        if (fixedHour == null) {
            calendar = null;
        } else {
            calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, fixedHour.intValue());
            calendar.set(Calendar.MINUTE, 0);
        }
        if (calendar == null) {
            calendar = this.mCalendar;
        }
        return formatCompactTime(calendar);
    }

    @Override
    public void addListener(TextProvider.Listener listener) {
        // Adding the same listener twice is ignored, so each listener is called once per change.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public CharSequence formatDate(Calendar calendar) {
        return DateFormat.format(this.mDatePattern, calendar);
    }

    @Override
    public int getTimeZoneOffset() {
        return this.mTimeZoneOffset;
    }

    @Override
    public CharSequence formatTime(long millis) {
        return DateFormat.format(this.mTimePattern, millis);
    }

    @Override
    public CharSequence formatDate(long millis) {
        return DateFormat.format(this.mDatePattern, millis);
    }

    // Toggles between the live time and a fixed hour on the hour
    @Override
    public void updateFixedHour() {
        // The hour comes from the highest SdkVersions flag that is set, e.g. atLeastS gives 12 and
        // no flag gives 5; a second call clears it again.
        this.mFixedHour = this.mFixedHour != null ? null : Integer.valueOf(SdkVersions.atLeastS ? 12 : SdkVersions.atLeastR ? 11 : SdkVersions.atLeastQ ? 10 : SdkVersions.atLeastP ? 9 : (SdkVersions.atLeastOMr1 || SdkVersions.atLeastO) ? 8 : (SdkVersions.atLeastNMr1 || SdkVersions.atLeastN) ? 7 : SdkVersions.atLeastM ? 6 : 5);
        notifyTimeChanged();
    }

    /**
     * Text is rebuilt before listeners run, so getCurrentTimeText already returns the new value
     * inside onTimeChanged. Listeners must not be added or removed during that callback, since the
     * list's iterator fails on concurrent change.
     */
    public final void notifyTimeChanged() {
        if (this.mStarted) {
            long currentTimeMillis = System.currentTimeMillis();
            this.mCalendar.setTimeInMillis(currentTimeMillis);
            this.mCurrentTimeText = buildCurrentTimeText();
            Iterator<TextProvider.Listener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onTimeChanged(currentTimeMillis);
            }
        }
    }

    @Override
    public void onHomeStop() {
        // Unregistering only when registered avoids the exception unregisterReceiver throws for an
        // unknown receiver.
        if (this.mRegistered) {
            this.context.unregisterReceiver(this.mTimeReceiver);
            this.mRegistered = false;
        }
        // Clearing mStarted turns later broadcasts and settings changes into no-ops and lets
        // onHomeStart notify again.
        if (this.mStarted) {
            this.mStarted = false;
        }
    }

    @Override
    public CharSequence formatCompactTime(Calendar calendar) {
        return DateFormat.format(this.mShortTimePattern, calendar);
    }

    public ClockTextProvider(Context context, HomeLifecycle homeLifecycle) {
        this.context = context;
        this.listeners = new ArrayList<>();
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mSettingsObserver = new SettingsObserver(this.mHandler);
        this.mTimeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For a zone change the new zone id arrives as the "time-zone" extra, and the
                // calendar is rebuilt for it before notifying.
                if (Intrinsics.areEqual(Intent.ACTION_TIMEZONE_CHANGED, intent.getAction())) {
                    ClockTextProvider.this.updateTimeZone(intent.getStringExtra("time-zone"));
                }
                ClockTextProvider.this.notifyTimeChanged();
            }
        };
        // updatePatterns must run before buildCurrentTimeText, which formats with
        // mShortTimePattern. Because mStarted is still false, notifyTimeChanged does nothing until
        // onHomeStart.
        updateTimeZone(null);
        updatePatterns();
        registerTimeReceiver();
        this.mCurrentTimeText = buildCurrentTimeText();
        HomeActivityLifecycleCallbacks homeActivityLifecycleCallbacks = homeLifecycle.lifecycleCallbacks;
        // Joins the home lifecycle listeners only once, so start and stop callbacks arrive once
        // each.
        if (!homeActivityLifecycleCallbacks.listeners.contains(this)) {
            homeActivityLifecycleCallbacks.listeners.add(this);
        }
        if (this.mRegistered) {
            // Observes the 12/24-hour setting, including descendant URIs; the observer's callbacks
            // run on the main-thread handler.
            this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor(KEY_TIME_FORMAT), true, this.mSettingsObserver);
        }
    }
}
