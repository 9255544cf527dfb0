/*
 * Holds final references to a LinearLayout root, an ImageView, one RadioButton, a RadioGroup, a
 * RecyclerView, a SmartRefreshLayout and three TextViews, each taken from the constructor. Nothing
 * is inflated or looked up here. getRoot returns the LinearLayout, so code written against
 * ViewBinding can attach the whole layout through it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RadioTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RadioButton allRadio;
    @NonNull
    public final RadioGroup timeRadioGroup;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * SmartRefreshLayout comes from a pull-to-refresh library. Exposing it lets callers attach
     * refresh and load-more listeners and end the refresh state.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView withdrawMoneyText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView withdrawText;

    /**
     * Four RadioButtons and five TextViews are passed by position. allRadio is the second
     * RadioButton argument, and withdrawText is the last TextView argument. A misordered call
     * compiles but binds the wrong views.
     */
    public RadioTabsBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView image, @NonNull RelativeLayout titleBar, @NonNull RadioButton lastMonthRadio, @NonNull RadioButton allRadio, @NonNull RadioButton todayRadio, @NonNull RadioButton monthRadio, @NonNull RadioGroup timeRadioGroup, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView withdrawMoneyText, @NonNull TextView balanceText, @NonNull TextView tipText, @NonNull TextView titleText, @NonNull TextView withdrawText) {
        this.rootLayout = rootLayout;
        this.image = image;
        // allRadio is the fifth argument, between lastMonthRadio and todayRadio. Reordering the
        // four radio parameters changes which button this field refers to.
        this.allRadio = allRadio;
        this.timeRadioGroup = timeRadioGroup;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        // withdrawMoneyText and balanceText are the eleventh and twelfth arguments. withdrawText
        // is the fifteenth, after tipText and titleText, so it is not adjacent to balanceText in a
        // call.
        this.withdrawMoneyText = withdrawMoneyText;
        this.balanceText = balanceText;
        this.withdrawText = withdrawText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
