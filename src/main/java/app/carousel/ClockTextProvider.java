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

/**
 * Supplies formatted time and date text, refreshed by time broadcasts and by changes to the 12/24
 * hour setting.
 */
public final class ClockTextProvider implements HomeLifecycleListener, TextProvider {
    public static final Companion Companion = new Companion(null);
    private static final String KEY_TIME_FORMAT = "time_12_24";
    public Calendar mCalendar;
    public CharSequence mCurrentTimeText;
    public String mDatePattern;
    public Integer mFixedHour;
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

    public final class SettingsObserver extends ContentObserver {

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			ClockTextProvider this$0 = ClockTextProvider.this;
			this$0.updatePatterns();
			this$0.notifyTimeChanged();
		}

		@Override
		public void onChange(boolean selfChange) {
			ClockTextProvider this$0 = ClockTextProvider.this;
			this$0.updatePatterns();
			this$0.notifyTimeChanged();
		}

        public SettingsObserver(Handler handler) {
            super(handler);
        }
    }

    /**
     * Rebuilds the time, short time and date patterns for the current locale and 12/24 hour
     * choice.
     */
    public void updatePatterns() {
        Locale locale = Locale.getDefault();
        this.mIs24HourFormat = DateFormat.is24HourFormat(this.context);
        String str2 = "HH:mm";
        if (!this.mIs24HourFormat) {
            str2 = "h:mm";
        }
        String bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, str2);
        this.mTimePattern = bestDateTimePattern;
        String str3 = "a";
        String str4 = " ";
        String str5 = "";
        boolean z = false;
        // Short pattern drops the AM/PM marker and spaces
        this.mShortTimePattern = StringsKt.replace(StringsKt.replace(bestDateTimePattern, str3, str5, z), str4, str5, z);
        this.mDatePattern = DateFormat.getBestDateTimePattern(locale, "EEE, MMMd");
    }

    @Override
    public void removeListener(TextProvider.Listener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onHomeStart() {
        registerTimeReceiver();
        if (!this.mStarted) {
            this.mStarted = true;
            notifyTimeChanged();
        }
    }

    @Override
    public CharSequence getDateText() {
        Calendar calendar = this.mCalendar;
        String str2 = this.mDatePattern;
        return DateFormat.format(str2, calendar);
    }

    @Override
    public CharSequence getCurrentTimeText() {
        return this.mCurrentTimeText;
    }

    /**
     * Registers at most once until stop, and resets the calendar to the default zone because
     * changes made while unregistered were missed.
     */
    public final void registerTimeReceiver() {
        if (!this.mRegistered) {
            this.mRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.TIME_TICK");
            intentFilter.addAction("android.intent.action.TIME_SET");
            intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
            this.context.registerReceiver(this.mTimeReceiver, intentFilter, null, this.mHandler);
            updateTimeZone(null);
        }
    }

    /**
     * A null id means the device default zone; the offset is taken for the current instant, so it
     * includes daylight saving.
     */
    public final void updateTimeZone(String str) {
        TimeZone timeZone;
        if (str != null) {
            timeZone = TimeZone.getTimeZone(str);
        } else {
            timeZone = TimeZone.getDefault();
        }
        this.mCalendar = Calendar.getInstance(timeZone);
        this.mTimeZoneOffset = timeZone.getOffset(System.currentTimeMillis());
    }

    /**
     * When a fixed hour is set, shows that hour at minute 0 of today instead of the live calendar.
     */
    public final CharSequence buildCurrentTimeText() {
        Calendar calendar;
        Integer num = this.mFixedHour;
        if (num == null) {
            calendar = null;
        } else {
            int intValue = num.intValue();
            calendar = Calendar.getInstance();
            // Field 11 is HOUR_OF_DAY and field 12 is MINUTE.
            calendar.set(11, intValue);
            calendar.set(12, 0);
        }
        if (calendar == null) {
            calendar = this.mCalendar;
            if (calendar == null) {
                calendar = null;
            }
        }
        return formatCompactTime(calendar);
    }

    @Override
    public void addListener(TextProvider.Listener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public CharSequence formatDate(Calendar calendar) {
        String str = this.mDatePattern;
        return DateFormat.format(str, calendar);
    }

    @Override
    public int getTimeZoneOffset() {
        return this.mTimeZoneOffset;
    }

    @Override
    public CharSequence formatTime(long j) {
        String str = this.mTimePattern;
        return DateFormat.format(str, j);
    }

    @Override
    public CharSequence formatDate(long j) {
        String str = this.mDatePattern;
        return DateFormat.format(str, j);
    }

    // Toggles between the live time and a fixed hour on the hour
    @Override
    public void updateFixedHour() {
        this.mFixedHour = this.mFixedHour != null ? null : Integer.valueOf(SdkVersions.atLeastS ? 12 : SdkVersions.atLeastR ? 11 : SdkVersions.atLeastQ ? 10 : SdkVersions.atLeastP ? 9 : (SdkVersions.atLeastOMr1 || SdkVersions.atLeastO) ? 8 : (SdkVersions.atLeastNMr1 || SdkVersions.atLeastN) ? 7 : SdkVersions.atLeastM ? 6 : 5);
        notifyTimeChanged();
    }

    public final void notifyTimeChanged() {
        // While stopped nothing is formatted or sent, so the cached text can be stale until start.
        if (this.mStarted) {
            long currentTimeMillis = System.currentTimeMillis();
            Calendar calendar = this.mCalendar;
            if (calendar == null) {
                calendar = null;
            }
            // The live calendar is moved to now before the text is built from it.
            calendar.setTimeInMillis(currentTimeMillis);
            this.mCurrentTimeText = buildCurrentTimeText();
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((TextProvider.Listener) it.next()).onTimeChanged(currentTimeMillis);
            }
        }
    }

    @Override
    public void onHomeStop() {
        if (this.mRegistered) {
            this.context.unregisterReceiver(this.mTimeReceiver);
            this.mRegistered = false;
        }
        if (this.mStarted) {
            this.mStarted = false;
        }
    }

    @Override
    public CharSequence formatCompactTime(Calendar calendar) {
        String str = this.mShortTimePattern;
        return DateFormat.format(str, calendar);
    }

    public ClockTextProvider(Context context, HomeLifecycle homeLifecycle) {
        this.context = context;
        this.listeners = new ArrayList<>();
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mSettingsObserver = new SettingsObserver(this.mHandler);
        this.mTimeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a time zone change carries a new zone id; ticks and time set just refresh
                // the text.
                if (Intrinsics.areEqual("android.intent.action.TIMEZONE_CHANGED", intent.getAction())) {
                    ClockTextProvider.this.updateTimeZone(intent.getStringExtra("time-zone"));
                }
                ClockTextProvider.this.notifyTimeChanged();
            }
        };
        // Calendar and patterns must exist before buildCurrentTimeText, or formatting would have
        // no calendar or pattern.
        updateTimeZone(null);
        updatePatterns();
        registerTimeReceiver();
        this.mCurrentTimeText = buildCurrentTimeText();
        HomeActivityLifecycleCallbacks homeActivityLifecycleCallbacks = homeLifecycle.lifecycleCallbacks;
        if (!homeActivityLifecycleCallbacks.listeners.contains(this)) {
            homeActivityLifecycleCallbacks.listeners.add(this);
        }
        // Always true here, because registerTimeReceiver just ran, so the settings observer is
        // registered on every construction.
        if (this.mRegistered) {
            this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor(KEY_TIME_FORMAT), true, this.mSettingsObserver);
        }
    }
}
