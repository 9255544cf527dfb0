/*
 * Stand-in for the Android host (the system's activity manager and window manager) on Robolectric.
 * It does the host's part and no more: starts the launcher activity, follows each activity the app
 * starts (single-task activities get onNewIntent), delivers activity results, finishes what the app
 * finishes, reports the running task to the ActivityManager, and reads the screen back as texts or PNG.
 */
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /** The activity stack, bottom first. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents that no activity of the app handles (browser, settings, WeChat): what the user would see leave the app. */
    public final List<Intent> outside = new ArrayList<>();
    private final List<Object[]> forResult = new ArrayList<>(); // {caller, intent, callee}

    /** Starts the manifest's launcher activity and follows it for up to the given simulated time. */
    public Activity launch(long millis) {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        run(millis);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts an activity of the app as the system would for this intent. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < stack.size(); i++) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().getClass() == type && launchMode(type) == ActivityInfo.LAUNCH_SINGLE_TASK) {
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).get().finish();
                    settle();
                }
                c.pause().newIntent(intent).resume();
                reportTask();
                return (T) c.get();
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        reportTask();
        controller.setup();
        for (int i = 0; i < stack.size() - 1; i++) {
            if (!stack.get(i).get().isFinishing()) {
                stack.get(i).stop();
            }
        }
        settle();
        return (T) controller.get();
    }

    /** Runs the main looper for the given simulated time, letting background work land and following the app. */
    public void run(long millis) {
        for (long t = 0; t <= millis; t += 100) {
            step();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        step();
    }

    /** Waits (real time, up to 10 s) until the condition holds, running the app meanwhile. */
    public void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen: " + texts());
            }
            step();
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Follows started activities and finishes, until nothing changes. */
    private void settle() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = next.getComponent();
            if (component == null) {
                component = next.resolveActivity(app.getPackageManager());
                if (component != null && component.getPackageName().equals(app.getPackageName())) {
                    next.setComponent(component);
                }
            }
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                outside.add(next);
                continue;
            }
            Activity caller = top();
            Activity callee = start(next);
            if (caller != null) {
                forResult.add(new Object[]{caller, next, callee});
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity activity = c.get();
            if (activity.isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                c.pause().stop().destroy();
                deliverResult(activity);
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).start().resume();
                }
                reportTask();
                settle();
                return;
            }
        }
    }

    private void deliverResult(Activity callee) {
        for (Object[] record : new ArrayList<>(forResult)) {
            if (record[2] == callee) {
                forResult.remove(record);
                try {
                    shadowOf((Activity) record[0]).receiveResult((Intent) record[1],
                            shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // the caller did not ask for a result
                }
            }
        }
    }

    private int launchMode(Class<?> type) {
        try {
            return app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).launchMode;
        } catch (Exception e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    /** What ActivityManager.getRunningTasks reports: the top activity of the app's task. */
    private void reportTask() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        Activity top = top();
        if (top != null) {
            task.topActivity = new ComponentName(app, top.getClass());
            task.baseActivity = new ComponentName(app, stack.get(0).get().getClass());
        }
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(top == null ? Collections.emptyList() : Collections.singletonList(task));
    }

    /** The visible windows, bottom first (the activity, then its dialogs). */
    public static List<View> windows() {
        List<View> views = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                views.add(root);
            }
        }
        // the activity's window below its dialogs
        views.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        return views;
    }

    /** The texts of every visible view on screen, one per line. */
    public static String texts() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            collect(root, out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the visible windows (or the activity's alone) into one PNG the size of the screen. */
    public static void screenshot(Activity activity, boolean dialogs, File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : dialogs ? windows() : Collections.singletonList(decor)) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            int gravity = params.gravity;
            float x = (bitmap.getWidth() - root.getWidth()) / 2f;
            float y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                    ? bitmap.getHeight() - root.getHeight() : (bitmap.getHeight() - root.getHeight()) / 2f;
            if (root == decor) {
                x = 0;
                y = 0;
            }
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
