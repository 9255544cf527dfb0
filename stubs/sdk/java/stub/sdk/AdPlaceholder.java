// Part of the ad SDK stand-ins (no SDK class): the placeholder view every stand-in ad shows.
package stub.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A dark block with the word 广告 in the middle and, when onSkip is given, a 跳过 control at the
 * top right. A click on the block goes to onClick, a click on 跳过 to onSkip (with that TextView).
 */
public class AdPlaceholder {

    public static FrameLayout create(Context context, View.OnClickListener onClick, View.OnClickListener onSkip) {
        FrameLayout block = new FrameLayout(context);
        block.setBackgroundColor(Color.DKGRAY);
        block.setOnClickListener(onClick);

        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        block.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (onSkip != null) {
            TextView skip = new TextView(context);
            skip.setText("跳过");
            skip.setTextColor(Color.WHITE);
            skip.setBackgroundColor(0x80000000);
            skip.setPadding(24, 12, 24, 12);
            skip.setOnClickListener(onSkip);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            params.setMargins(24, 24, 24, 24);
            block.addView(skip, params);
        }
        return block;
    }
}
