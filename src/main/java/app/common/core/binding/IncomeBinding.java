/*
 * Holds the income screen's views as non-null final fields, each set once by the constructor.
 * Callers reach a view only through these fields. The constructor takes twenty-six views in a
 * fixed order and keeps seventeen of them.
 */
package app.common.core.binding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of fragment_income. commissionText is the allUpText view: the settled total
 * ("¥" + the user's commission) beside the estimated total in allText. Views no caller reads are
 * taken but not kept.
 */
public final class IncomeBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout userInfoLayout;
    @NonNull
    public final LinearLayout userDetailsLayout;
    @NonNull
    public final LinearLayout friendsLayout;
    @NonNull
    public final LinearLayout logoutLayout;
    @NonNull
    public final LinearLayout teamLayout;
    /**
     * The only radio button kept; todayRadio, monthRadio, upMonthRadio and their radioGroup are
     * passed in but dropped.
     */
    @NonNull
    public final RadioButton defaultRadio;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView allText;
    @NonNull
    public final TextView commissionText;
    @NonNull
    public final TextView directTeamText;
    @NonNull
    public final TextView friendTeamText;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final TextView teamRewardText;
    /**
     * todayText, monthText and upMonthText are kept, while monthUpText, phoneText and withdrawText
     * are dropped; upMonthText and monthUpText differ only in word order, so check which one a
     * caller means.
     */
    @NonNull
    public final TextView todayText;
    @NonNull
    public final TextView upMonthText;
    @NonNull
    public final TextView integralText;

    /**
     * Arguments are matched by position only: eight LinearLayouts, four RadioButtons and twelve
     * TextViews share types, so a call that swaps two neighbours still compiles but silently binds
     * the wrong view. For example, swapping monthText and monthUpText would make monthText point
     * at the dropped view.
     */
    public IncomeBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout userInfoLayout, @NonNull LinearLayout userDetailsLayout, @NonNull LinearLayout friendsLayout, @NonNull LinearLayout logoutLayout, @NonNull LinearLayout teamLayout, @NonNull LinearLayout phoneLayout, @NonNull LinearLayout moreLayout, @NonNull RadioButton todayRadio, @NonNull RadioButton monthRadio, @NonNull RadioButton upMonthRadio, @NonNull RadioButton defaultRadio, @NonNull RadioGroup radioGroup, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView allText, @NonNull TextView allUpText, @NonNull TextView directTeamText, @NonNull TextView friendTeamText, @NonNull TextView monthText, @NonNull TextView monthUpText, @NonNull TextView phoneText, @NonNull TextView teamRewardText, @NonNull TextView todayText, @NonNull TextView upMonthText, @NonNull TextView integralText, @NonNull TextView withdrawText) {
        this.rootLayout = rootLayout;
        this.userInfoLayout = userInfoLayout;
        this.userDetailsLayout = userDetailsLayout;
        this.friendsLayout = friendsLayout;
        this.logoutLayout = logoutLayout;
        this.teamLayout = teamLayout;
        this.defaultRadio = defaultRadio;
        this.refreshLayout = refreshLayout;
        this.allText = allText;
        // The one field whose name differs from its parameter, so a search for allUpText does not
        // find its reader.
        this.commissionText = allUpText;
        this.directTeamText = directTeamText;
        this.friendTeamText = friendTeamText;
        this.monthText = monthText;
        this.teamRewardText = teamRewardText;
        this.todayText = todayText;
        this.upMonthText = upMonthText;
        this.integralText = integralText;
    }
}
