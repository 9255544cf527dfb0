/*
 * Supplies two device identifiers through a lazily created singleton. getAndroidId finds the top
 * activity of the running task and passes it to readAndroidId. That method returns an empty string
 * on login or splash screens, or when READ_PHONE_STATE is not granted. Otherwise it reads the
 * Android ID once and keeps it in PreferenceStore. getUuid makes a random UUID on first use,
 * stores it, and mirrors it in DeviceCache.uuid.
 */
package app.device;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.UUID;

public class DeviceInfoUtils {

    public static DeviceInfoUtils instance;
    public ActivityManager activityManager;

    public static DeviceInfoUtils getInstance() {
        if (instance == null) {
            instance = new DeviceInfoUtils();
        }
        return instance;
    }

    public String getAndroidId(Context context) {

        if (activityManager == null)
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Precondition: at least one running task must come back, since list.get(0) is read
        // without a size check.
        List< ActivityManager.RunningTaskInfo > list = activityManager.getRunningTasks(1);
        ComponentName cn = list.get(0).topActivity;

        return readAndroidId(context, cn);
    }

    private String readAndroidId(Context context, ComponentName cn) {
        String androidid = "";
        android.util.Log.e("DeviceInfoUtils", cn.getClassName());
        // Substring match on the full class name, so a class such as com.x.LoginActivity also
        // counts as the login screen.
        boolean tag = cn.getClassName().contains("LoginActivity") || cn.getClassName().contains("GroMoreSplashActivity");
        //登录页和开屏页不读取
        if (tag) {
            return androidid;
        }
        boolean has = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (has) {//有权限读取
            androidid = PreferenceStore.getString("androidID", "", context);
            // An empty stored value falls through to a fresh settings read, and that result is
            // written back each time.
            if (TextUtils.isEmpty(androidid)) {
                androidid = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
                PreferenceStore.putString("androidID", androidid, context);
            }
        }
        return androidid;
    }

    public String getUuid(Context context) {
        // The static field is checked before storage, so storage is read at most once per process
        // after a value is set.
        if (TextUtils.isEmpty(DeviceCache.uuid)) {
            String uuid = PreferenceStore.getString("uuid", "", context);
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                PreferenceStore.putString("uuid", uuid, context);
                DeviceCache.uuid = uuid;
            } else {
                DeviceCache.uuid = uuid;
            }
            return uuid;
        } else {
            return DeviceCache.uuid;
        }
    }
}
