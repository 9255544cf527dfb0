/*
 * Shows withdrawal records as text-only rows with a withdrawal number, time, amount in yuan and
 * status. onCreateViewHolder inflates the row and finds its four text views in order. It throws
 * with the first missing view's resource name, or wraps the views in a TextGridBinding.
 * onBindViewHolder labels and formats each field of the item at the bound position. It maps
 * numeric status codes to fixed status strings. No Glide loading or click handling is involved, so
 * no context is needed when binding.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TextGridBinding;

import com.bratetra.chzx.R;
import com.bratetra.chzx.bean.WithdrawHistoryEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter {
  public List<WithdrawHistoryEntity.DataBean.ItemsBean> items;

  public class WithdrawViewHolder extends RecyclerView.ViewHolder {
    public TextGridBinding binding;

    public WithdrawViewHolder(@NonNull TextGridBinding binding) {
      super(binding.rootLayout);
      this.binding = binding;
    }
  }

  public WithdrawHistoryAdapter(Context context, List<WithdrawHistoryEntity.DataBean.ItemsBean> items) {
    this.items = items;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // With attachToRoot false the row gets the parent's layout parameters, and RecyclerView
    // attaches it itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_grid, parent, false);
    // The first view that is not found is reported by its resource name
    int missingId = R.id.label_text;
    TextView firstText = (TextView) view.findViewById(R.id.label_text);
    if (firstText != null) {
      missingId = R.id.item_title_text;
      TextView secondText = (TextView) view.findViewById(R.id.item_title_text);
      if (secondText != null) {
        missingId = R.id.status_text;
        TextView thirdText = (TextView) view.findViewById(R.id.status_text);
        if (thirdText != null) {
          missingId = R.id.item_time_text;
          TextView fourthText = (TextView) view.findViewById(R.id.item_time_text);
          if (fourthText != null) {
            // The cast needs the root of item_text_grid to be a ConstraintLayout.
            TextGridBinding binding = new TextGridBinding((ConstraintLayout) view, firstText, secondText, thirdText, fourthText);
            return new WithdrawViewHolder(binding);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    WithdrawViewHolder vh = (WithdrawViewHolder) holder;
    WithdrawHistoryEntity.DataBean.ItemsBean item = items.get(position);

    vh.binding.withdrawNoText.setText("提现编号：" + item.getWithdrawNo());
    // The time is treated as milliseconds since the epoch and formatted in the device's default
    // time zone, with a new formatter on each bind. For example, 0 in a UTC zone gives "1970-01-01
    // 00:00:00".
    vh.binding.timeText.setText("提现时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getWithdrawTime())));
    // The amount is concatenated as it is, with no grouping or fixed decimals, unlike the
    // commission in the gold details list.
    vh.binding.moneyText.setText(item.getMoney() + "元");
    // Only codes 1 to 4 set the status text (accepted, in progress, succeeded, failed); null or
    // any other code leaves the field empty.
    vh.binding.statusText.setText("");
    // The blank set just above matters because holders are reused. Without it, an unknown code
    // would leave the status of the row this holder was last bound to.
    if (item.getStatus() != null) {
      // The null check above is needed because a switch on a null Integer throws
      // NullPointerException when the value is unboxed.
      switch (item.getStatus()) {
        case 1:
          vh.binding.statusText.setText("已受理");
          break;
        case 2:
          vh.binding.statusText.setText("提现中");
          break;
        case 3:
          vh.binding.statusText.setText("提现成功");
          break;
        case 4:
          vh.binding.statusText.setText("提现失败");
          break;
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
