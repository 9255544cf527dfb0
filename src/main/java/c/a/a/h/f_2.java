package c.a.a.h;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

public class f_2 {

    /**
     * Shows message as a toast for duration (Toast.LENGTH_SHORT or LENGTH_LONG).
     */
    public static void k0(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Makes the activity full screen (status bar hidden), as a splash ad needs.
     */
    public static void H(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
