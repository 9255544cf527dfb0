/*
 * Keeps a context and a list of package names tied to Android emulators, filled by the
 * constructor; Marker is an empty nested interface.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class EmulatorDetector {
    @SuppressLint("StaticFieldLeak")
    public static EmulatorDetector instance;

    public final Context context;

    /**
     * Public and mutable, so callers can add names beyond the three defaults.
     */
    public List< String > emulatorPackages = new ArrayList<>();

    public EmulatorDetector(Context context) {
        this.context = context;
        //安卓模拟器
        emulatorPackages.add("com.google.android.launcher.layouts.genymotion");   //genymotion模拟器
        emulatorPackages.add("com.bluestacks");                                   //bluestacks模拟器
        emulatorPackages.add("com.bignox.app");                                   //夜神模拟器
    }

    public interface Marker{

    }
}
