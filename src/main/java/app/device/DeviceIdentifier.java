package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Works out the device's identifier and stores it under "deviceId".
 */
public class DeviceIdentifier {
    public final Context context;

    public DeviceIdentifier(Context context) {
        this.context = context;
    }

    /**
     * The identifier is the phone-state one when usePhoneState is set and Android still gives it
     * to apps (below Android 10, with READ_PHONE_STATE held), else DeviceInfoUtils' ANDROID_ID,
     * else its uuid. A stored identifier stays unless overwrite is set. It is always kept in
     * DeviceCache.deviceId; with cacheOnly it is not written to the preferences.
     */
    public void identify(Callback callback, boolean usePhoneState, boolean overwrite, boolean cacheOnly) {
        Context store = callback.getContext();
        if (!overwrite && !TextUtils.isEmpty(PreferenceStore.getString("deviceId", "", store))) {
            return;
        }
        String id = null;
        if (usePhoneState && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                id = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephony.getImei() : telephony.getDeviceId();
            } catch (SecurityException e) {
                id = null;
            }
        }
        DeviceInfoUtils deviceInfo = DeviceInfoUtils.getInstance();
        if (TextUtils.isEmpty(id)) {
            id = deviceInfo.getAndroidId(context);
        }
        if (TextUtils.isEmpty(id)) {
            id = deviceInfo.getUuid(context);
        }
        DeviceCache.deviceId = id;
        if (!cacheOnly) {
            PreferenceStore.putString("deviceId", id, store);
        }
    }

    /**
     * Whoever asks for the identifier; its context stores it.
     */
    public interface Callback {
        Context getContext();
    }
}
