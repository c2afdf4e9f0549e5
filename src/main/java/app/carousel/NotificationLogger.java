/*
 * Keeps four untyped fields whose runtime types depend on which constructor ran. Each method casts
 * the fields to the types it needs, so it works only on instances built by the matching
 * constructor. The fragment methods read a list in primary and a who-keyed map in fragmentMap. The
 * notification report reads a Context and a listener. evaluate reads an interpreter and
 * environment. clear and saveState treat the fields as registry, state and chained holders. A
 * method called on an instance built another way fails with ClassCastException.
 */
package app.carousel;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import androidx.fragment.app.Fragment;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Holds four values whose meaning depends on the constructor that created the instance.
 */
public class NotificationLogger implements Clearable, StateHolder {
    /**
     * Filled lazily by getInstance; after that, every call returns this same object.
     */
    public static NotificationLogger sInstance;

    /**
     * The four fields are typed Object and hold different types per constructor. The matching
     * method casts them back, so a field must keep its constructor's type for as long as any
     * method may read it.
     */
    public Object primary;
    public Object fragmentMap;
    public Object auxiliary;
    public Object extra;

    /**
     * Variant 2 sets up map and pool storage, variant 4 sets up a script environment,
     * any other value sets up fragment storage.
     */
    public NotificationLogger(int variant) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // Variant 2 takes the map-and-pool branch below, 4 builds the script environment, and
        // every other int fills the fragment-storage fields.
        if (variant != 2) {
            if (variant != 4) {
                // The list backs getFragments, addFragment and removeFragment, the first map holds
                // fragment state managers keyed by who, and the second map backs putAuxiliary;
                // extra stays null.
                primary = new ArrayList<>();
                fragmentMap = new HashMap<>();
                auxiliary = new HashMap<>();
                return;
            }
            // The interpreter stays in primary for evaluate, the root environment in auxiliary,
            // and a scope created from that environment in fragmentMap.
            Interpreter interpreter = new Interpreter(4);
            primary = interpreter;
            Environment environment = new Environment(null, interpreter);
            auxiliary = environment;
            fragmentMap = environment.newScope();
            // The same registry object kept in extra is handed to the "require" function, so the
            // loader registered under "internal.platform" just after is in the registry that
            // function was given.
            ModuleRegistry modules = new ModuleRegistry(8);
            this.extra = modules;
            ((Environment) auxiliary).define("require", new RequireFunction(modules));
            ModuleRegistry registry = (ModuleRegistry) this.extra;
            Callable callable = PlatformModule.LOADER;
            ((Map) registry.modules).put("internal.platform", callable);
            ((Environment) auxiliary).define("runtime.counter", new NumberValue(0.0));
            return;
        }
        // Storage for variant 2; the pool keeps at most 10 released objects.
        primary = new SimpleArrayMap<>();
        fragmentMap = new SparseArray<>();
        auxiliary = new Pools.SimplePool<>(10);
        this.extra = new SimpleArrayMap<>();
    }

    /**
     * Returns the singleton logger instance for the application. If one does not exist it
     * will create a new instance.
     *
     * @param context Context
     * @param settings Settings instance
     * @return logger instance.
     */
    public static synchronized NotificationLogger getInstance(
            Context context,
            Settings settings) {
        // The check runs under the class lock, so only the first caller's context and settings are
        // used; later arguments are ignored once the instance exists.
        if (sInstance == null) {
            sInstance = new NotificationLogger(context, settings);
        }
        return sInstance;
    }

    public NotificationLogger(Context context, Settings settings) {
        // Each of the four stores receives the application context rather than the context passed
        // in.
        Context localContext = context.getApplicationContext();
        primary = new PrimaryStore(localContext, settings);
        fragmentMap = new ReportState(localContext, settings);
        auxiliary = new AuxiliaryStore(localContext, settings);
        extra = new ExtraStore(localContext, settings);
    }

    public NotificationLogger(Context context, NotificationListener listener) {
        // primary and fragmentMap must be set before buildReport runs, because it reads the
        // context and listener from them; the report text is produced once and kept in extra.
        primary = context;
        fragmentMap = listener;
        // One Ranking object is reused as the output argument of getRanking for every notification
        // in appendNotification.
        auxiliary = new NotificationListenerService.Ranking();
        extra = buildReport();
    }

    public NotificationLogger(Object primary, Object fragmentMap, Object auxiliary, Object extra) {
        this.primary = primary;
        this.fragmentMap = fragmentMap;
        this.auxiliary = auxiliary;
        this.extra = extra;
    }

    public List<Fragment> getFragments() {
        ArrayList<Fragment> fragments = (ArrayList<Fragment>) primary;
        // An empty list returns an immutable empty list without taking the lock. Otherwise a copy
        // is taken under the lock, so callers can iterate it while fragments change.
        if (fragments.isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (fragments) {
            return new ArrayList<>(fragments);
        }
    }

    public void addFragment(Fragment fragment) {
        ArrayList<Fragment> fragments = (ArrayList<Fragment>) primary;
        // Duplicates are detected with equals and rejected with IllegalStateException before
        // anything is added.
        if (fragments.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (fragments) {
            fragments.add(fragment);
        }
        // mAdded is package-private in androidx; FragmentManager sets it itself.
    }

    public void removeFragment(Fragment fragment) {
        ArrayList<Fragment> fragments = (ArrayList<Fragment>) primary;
        synchronized (fragments) {
            // Removes the first equal element; a fragment that is not present leaves the list
            // unchanged.
            fragments.remove(fragment);
        }
    }

    public Fragment findFragment(String who) {
        HashMap<String, FragmentStateManager> fragmentMap = (HashMap<String, FragmentStateManager>) this.fragmentMap;
        // Returns null both for an unknown who and for one left as a null slot by makeInactive.
        FragmentStateManager holder = fragmentMap.get(who);
        return holder != null ? holder.mFragment : null;
    }

    public FragmentStateManager getFragmentStateManager(String who) {
        HashMap<String, FragmentStateManager> fragmentMap = (HashMap<String, FragmentStateManager>) this.fragmentMap;
        return fragmentMap.get(who);
    }

    public Fragment findFragmentRecursive(String who) {
        HashMap<String, FragmentStateManager> fragmentMap = (HashMap<String, FragmentStateManager>) this.fragmentMap;
        // Scans every stored manager instead of looking up the key, and returns the first whose
        // mWho equals who. Null slots are skipped, and null is returned when none matches.
        for (FragmentStateManager holder : fragmentMap.values()) {
            if (holder == null) {
                continue;
            }
            Fragment fragment = holder.mFragment;
            if (!who.equals(holder.mWho)) {
                // The child manager's store is package-private in androidx: only this store is searched.
                fragment = null;
            }
            if (fragment != null) {
                return fragment;
            }
        }
        return null;

    }

    public List<FragmentStateManager> getActiveFragments() {
        HashMap<String, FragmentStateManager> fragmentMap = (HashMap<String, FragmentStateManager>) this.fragmentMap;
        ArrayList<FragmentStateManager> active = new ArrayList<>();
        // Inactive null slots are left out; the order is the HashMap's iteration order.
        for (FragmentStateManager holder : fragmentMap.values()) {
            if (holder != null) {
                active.add(holder);
            }
        }
        return active;
    }

    public List<Fragment> getFragmentList() {
        HashMap<String, FragmentStateManager> fragmentMap = (HashMap<String, FragmentStateManager>) this.fragmentMap;
        ArrayList<Fragment> list = new ArrayList<>();
        // Null slots are kept as null elements, so the list size always equals the map size.
        for (FragmentStateManager holder : fragmentMap.values()) {
            if (holder != null) {
                list.add(holder.mFragment);
            } else {
                list.add(null);
            }
        }
        return list;
    }

    public void addActive(FragmentStateManager holder) {
        HashMap<String, FragmentStateManager> fragmentMap = (HashMap<String, FragmentStateManager>) this.fragmentMap;
        Fragment fragment = holder.mFragment;
        // An existing non-null entry means the fragment is already active, so nothing is replaced.
        // A null slot left by makeInactive counts as absent and is overwritten.
        if (fragmentMap.get(holder.mWho) != null) {
            return;
        }
        fragmentMap.put(holder.mWho, holder);
        if (DebugLog.isEnabled(Log.VERBOSE)) {
            fragment.toString();
        }
    }

    public void removeNullEntries() {
        HashMap<String, FragmentStateManager> fragmentMap = (HashMap<String, FragmentStateManager>) this.fragmentMap;
        Collection<FragmentStateManager> values = fragmentMap.values();
        // removeAll on the values view deletes every mapping whose value is null, clearing the
        // slots left by makeInactive.
        Set<FragmentStateManager> singleton = Collections.singleton(null);
        values.removeAll(singleton);
    }

    public void makeInactive(FragmentStateManager holder) {
        HashMap<String, FragmentStateManager> fragmentMap = (HashMap<String, FragmentStateManager>) this.fragmentMap;
        Fragment fragment = holder.mFragment;
        // Retained fragments are dropped from the retained set held in extra before the slot is
        // cleared.
        if (fragment.getRetainInstance()) {
            ((RetainedFragments) extra).removeRetained(fragment);
        }
        // The key stays in the map with a null value as an inactive slot. If no manager was stored
        // under it before, the method ends here.
        FragmentStateManager holderNull = fragmentMap.put(holder.mWho, null);
        if (holderNull == null) {
            return;
        }
        if (DebugLog.isEnabled(Log.VERBOSE)) {
            fragment.toString();
        }
    }

    @Override
    public void clear() {
        // Here the fields act as a listener registry, an active flag, the entry to remove, and an
        // optional next Clearable. Marking inactive comes before removing the entry. Clearing then
        // passes down the chain through extra until a null link ends it.
        ListenerRegistry registry = (ListenerRegistry) this.primary;
        ActiveState activeState = (ActiveState) this.fragmentMap;
        RegisteredListener entry = (RegisteredListener) this.auxiliary;
        Clearable next = (Clearable) this.extra;

        activeState.active = false;
        registry.removeEntries(entry);
        if (next != null) {
            next.clear();
        }
    }

    public void appendNotification(StringBuilder sb, StatusBarNotification sbn) {
        Notification notif = sbn.getNotification();
        // With no Notification nothing is appended, not even the closing blank line. With null
        // extras only that message is written.
        if (notif == null) {
            return;
        }
        Bundle extras = notif.extras;
        if (extras == null) {
            sb.append("extras are null").append('\n');
            return;
        }

        // Title and text each follow a " - " separator, and only when non-empty.
        sb.append(sbn.getPackageName());

        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            sb.append(" - ").append(title);
        }
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            sb.append(" - ").append(text);
        }
        sb.append('\n');
        sb.append("prio: ").append(notif.priority).append('\n');
        int prio = notif.priority;
        // Only PRIORITY_MIN and PRIORITY_LOW count as low. DEFAULT or higher prints false.
        boolean lowPrio = prio == Notification.PRIORITY_MIN || prio == Notification.PRIORITY_LOW;
        sb.append("has low priority: ").append(lowPrio).append('\n');
        sb.append("cat: ").append(notif.category).append('\n');

        // The key set is copied into a list before iterating. Each value is printed with
        // Objects.toString, so a null value appears as "null".
        List<String> keys = CollectionsKt.toList(extras.keySet());
        for (String key : keys) {
            sb.append(key).append(": ");
            Object value = extras.get(key);
            sb.append(Objects.toString(value)).append('\n');
        }

        // Each flag set in the bitmask adds its own line, always in this fixed order.
        int flags = notif.flags;
        if ((flags & Notification.FLAG_SHOW_LIGHTS) != 0) {
            sb.append("show_lights").append('\n');
        }
        if ((flags & Notification.FLAG_ONGOING_EVENT) != 0) {
            sb.append("ongoing_event").append('\n');
        }
        if ((flags & Notification.FLAG_INSISTENT) != 0) {
            sb.append("insistent").append('\n');
        }
        if ((flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0) {
            sb.append("only_alert_once").append('\n');
        }
        if ((flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            sb.append("auto_cancel").append('\n');
        }
        if ((flags & Notification.FLAG_NO_CLEAR) != 0) {
            sb.append("no_clear").append('\n');
        }
        if ((flags & Notification.FLAG_FOREGROUND_SERVICE) != 0) {
            sb.append("foreground_service").append('\n');
        }
        if ((flags & Notification.FLAG_HIGH_PRIORITY) != 0) {
            sb.append("high_priority").append('\n');
        }
        if ((flags & Notification.FLAG_LOCAL_ONLY) != 0) {
            sb.append("local_only").append('\n');
        }
        if ((flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            sb.append("group_summary").append('\n');
        }

        // Ranking details need Android O or later. They use the listener's current ranking map and
        // the shared Ranking object, which getRanking fills for this key. When the map is null or
        // the key is not found, the section is skipped.
        if (SdkVersions.atLeastO) {

            NotificationListenerService listener = (NotificationListener) this.fragmentMap;
            NotificationListenerService.Ranking ranking = (NotificationListenerService.Ranking) this.auxiliary;
            NotificationListener.Companion companion = NotificationListener.Companion;
            NotificationListenerService.RankingMap currentRanking = listener.getCurrentRanking();
            Objects.requireNonNull(companion);

            if (currentRanking != null && currentRanking.getRanking(sbn.getKey(), ranking)) {
                sb.append("show: ").append(ranking.canShowBadge()).append('\n');
                sb.append("filter: ").append(ranking.matchesInterruptionFilter()).append('\n');
                sb.append("imp. expl.: ").append(ranking.getImportanceExplanation()).append('\n');
                int importance = ranking.getImportance();
                sb.append("importance: ").append(importance).append('\n');
                // Importance 0 (NONE) and 1 (MIN) print true; 2 (LOW) prints false.
                sb.append("low importance: ")
                        .append(importance <= 1)
                        .append('\n');
                // User sentiment needs Android Q or later; values other than the three named ones
                // are printed as the raw int.
                if (SdkVersions.atLeastQ) {
                    int sentimentInt = ranking.getUserSentiment();
                    sb.append("sentiment: ");
                    switch (sentimentInt) {
                        case NotificationListenerService.Ranking.USER_SENTIMENT_POSITIVE:
                            sb.append("positive").append('\n');
                            break;
                        case NotificationListenerService.Ranking.USER_SENTIMENT_NEUTRAL:
                            sb.append("neutral").append('\n');
                            break;
                        case NotificationListenerService.Ranking.USER_SENTIMENT_NEGATIVE:
                            sb.append("negative").append('\n');
                            break;
                        default:
                            sb.append(sentimentInt).append('\n');
                            break;
                    }
                }
            }
        }
        // A blank line ends each notification's block and separates it from the next.
        sb.append('\n');
    }

    public String buildReport() {
        StringBuilder sb = new StringBuilder();
        StatusBarNotification[] notifications;
        // Any exception from the listener is treated as having no notifications, so the report
        // still builds with a count of 0.
        try {
            NotificationListener listener = (NotificationListener) this.fragmentMap;
            notifications = listener.getActiveNotifications();
        } catch (Exception e) {
            notifications = new StatusBarNotification[0];
        }
        // Not yet bound, the listener gives null.
        if (notifications == null) {
            notifications = new StatusBarNotification[0];
        }

        // The header is the disclaimer string, a blank line, device and OS lines and the
        // notification count. The count is the array length, so null entries skipped below are
        // still counted.
        Context context = (Context) this.primary;
        String disclaimer = context.getString(R.string.dialog_notif_log_disclaimer);
        sb.append(disclaimer).append('\n');
        sb.append('\n');

        sb.append("Device: ").append(Build.PRODUCT).append('\n');
        sb.append("Manufacturer: ").append(Build.BRAND).append('\n');
        sb.append("Android version: ").append(Build.VERSION.SDK_INT).append('\n');
        sb.append("No. of visible notifications: ").append(notifications.length).append('\n');
        sb.append('\n');

        for (StatusBarNotification sbn : notifications) {
            if (sbn != null) {
                appendNotification(sb, sbn);
            }
        }

        return sb.toString();
    }

    /**
     * A null item removes the key instead of storing null. Either way the previous value for the
     * key is returned, or null if there was none.
     */
    public AuxiliaryItem putAuxiliary(String item, AuxiliaryItem name) {
        HashMap<String, AuxiliaryItem> auxiliary = (HashMap<String, AuxiliaryItem>) this.auxiliary;
        if (name != null) {
            return auxiliary.put(item, name);
        }
        return auxiliary.remove(item);
    }

    /**
     * Evaluates each node in turn; function and table results are resolved against the given
     * environment. Returns the result of the last node.
     */
    public Value evaluate(Environment environment, Node... chunks) {
        // With no chunks the result is NIL.
        Value result = Value.NIL;
        for (Node chunk : chunks) {
            // Each chunk is converted, and the root environment in auxiliary is attached after it.
            // Only the last chunk's result is returned; earlier results are overwritten.
            result = Evaluator.fromNode(chunk);
            Evaluator.attach((Environment) this.auxiliary);
            if (result instanceof FunctionValue
                    || result instanceof TableValue) {
                // Function and table results are resolved against the environment argument, not
                // the root environment in auxiliary.
                result = ((Interpreter) this.primary).resolve(environment, result);
            }
        }
        return result;
    }

    @Override
    public Object saveState() {
        // primary and extra are saved through saveState, and the middle two through
        // StateUtils.snapshotAndClear. The casts to PrimaryState and ExtraState throw if those
        // holders return other types.
        Object primarySave = ((StateHolder) this.primary).saveState();
        StateUtils.Snapshot reportSave = StateUtils.snapshotAndClear((StateHolder) this.fragmentMap);
        StateUtils.Snapshot auxSave = StateUtils.snapshotAndClear((StateHolder) this.auxiliary);
        Object extraSave = ((StateHolder) this.extra).saveState();
        return new SavedState(
                (PrimaryState) primarySave,
                reportSave,
                auxSave,
                (ExtraState) extraSave);
    }
}
