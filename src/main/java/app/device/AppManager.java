package app.device;

import android.app.Activity;
import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live BaseActivity screens so they can all be finished at once.
 */
public class AppManager {
    /**
     * The system service ApiObserver reads the top activity from; it sets it on first use.
     */
    public static ActivityManager activityManager;

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live activity in the list.
     */
    public static void clearAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * The same operation as clearAll().
     */
    public static void finishAll() {
        clearAll();
    }
}
