/*
 * Shows a user's gold-detail records as cards. Each card has a circular avatar, the signed
 * commission amount, a type-and-settlement status line and a creation time. onCreateViewHolder
 * inflates the card, finds its four views in order, and throws with the resource name of the first
 * one missing. onBindViewHolder formats the fields of the item at the bound position into those
 * views. No click handling is set up.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardTextBinding;

import com.bumptech.glide.Glide;

import com.bratetra.chzx.R;
import com.bratetra.chzx.bean.UserGoldDetailsEntity;

import java.text.DecimalFormat;
import java.util.List;

public class GoldDetailsAdapter extends RecyclerView.Adapter {

  public Context context;
  public List<UserGoldDetailsEntity.DataBean.ItemsBean> items;

  public class GoldDetailsViewHolder extends RecyclerView.ViewHolder {
    public CardTextBinding binding;

    public GoldDetailsViewHolder(@NonNull CardTextBinding binding) {
      super(binding.rootLayout);
      this.binding = binding;
    }
  }

  public GoldDetailsAdapter(Context context, List<UserGoldDetailsEntity.DataBean.ItemsBean> items) {
    this.context = context;
    this.items = items;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_text, parent, false);
    // The first view that is not found is reported by its resource name
    int missingId = R.id.item_avatar;
    // missingId is moved on only after each view is found, so the exception names the first absent
    // ID. For example, a missing item_subtitle_text is reported even if item_time_text is also
    // missing.
    ImageView image = (ImageView) view.findViewById(R.id.item_avatar);
    if (image != null) {
      missingId = R.id.item_title_text;
      TextView firstText = (TextView) view.findViewById(R.id.item_title_text);
      if (firstText != null) {
        missingId = R.id.item_subtitle_text;
        TextView secondText = (TextView) view.findViewById(R.id.item_subtitle_text);
        if (secondText != null) {
          missingId = R.id.item_time_text;
          TextView thirdText = (TextView) view.findViewById(R.id.item_time_text);
          if (thirdText != null) {
            // The inflated root must be a ConstraintLayout for this cast to work.
            CardTextBinding binding = new CardTextBinding((ConstraintLayout) view, image, firstText, secondText, thirdText);
            return new GoldDetailsViewHolder(binding);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    GoldDetailsViewHolder vh = (GoldDetailsViewHolder) holder;
    UserGoldDetailsEntity.DataBean.ItemsBean item = items.get(position);

    // Unlike the friend list, no placeholder is set for the avatar. It is only circle-cropped.
    Glide.with(context)
        .load(item.getHeadimgurl())
        .circleCrop()
        .into(vh.binding.image);
    // The pattern groups thousands with commas and always prints two decimals. So 1234.5 is shown
    // as "+1,234.50" and 0 as "+0.00". A new formatter is built on each bind.
    DecimalFormat df = new DecimalFormat("#,##0.00");
    vh.binding.commissionText.setText("+" + df.format(item.getCommission()));
    // The commission type and the settlement status are joined by three spaces on one line.
    vh.binding.statusText.setText(item.getCommissionTypeStr() + "   " + item.getSettlementStatusStr());
    vh.binding.timeText.setText(item.getCreateTimeStr());
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
