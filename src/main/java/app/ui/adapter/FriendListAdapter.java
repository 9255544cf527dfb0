/*
 * Shows invited friends as grid cells. Each cell has a circular avatar, the nickname, a count of
 * upper-level friends, the gold contributed and the inviter's nickname. onCreateViewHolder
 * inflates the cell and checks that each of its five child views exists, in order. It throws with
 * the first missing view's resource name, or wraps all five in an InfoGridBinding.
 * onBindViewHolder then fills those views from the item at the bound position.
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

import app.ui.binding.InfoGridBinding;

import com.bumptech.glide.Glide;

import com.bratetra.chzx.R;
import com.bratetra.chzx.bean.FriendListEntity;

import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter {

  public Context context;
  public List<FriendListEntity.DataBean.ItemsBean> items;

  public FriendListAdapter(Context context, List<FriendListEntity.DataBean.ItemsBean> items) {
    this.context = context;
    this.items = items;
  }

  public class FriendViewHolder extends RecyclerView.ViewHolder {
    public InfoGridBinding binding;

    public FriendViewHolder(@NonNull InfoGridBinding binding) {
      super(binding.rootLayout);
      this.binding = binding;
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflating with the parent but attachToRoot false gives the view layout parameters suited to
    // the RecyclerView without adding it. RecyclerView adds the view itself later.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_grid, parent, false);
    // The first view that is not found is reported by its resource name
    int missingId = R.id.item_avatar;
    ImageView image = (ImageView) view.findViewById(R.id.item_avatar);
    if (image != null) {
      missingId = R.id.friend_inviter_text;
      TextView firstText = (TextView) view.findViewById(R.id.friend_inviter_text);
      if (firstText != null) {
        missingId = R.id.nickname_text;
        TextView secondText = (TextView) view.findViewById(R.id.nickname_text);
        if (secondText != null) {
          missingId = R.id.reward_text;
          TextView thirdText = (TextView) view.findViewById(R.id.reward_text);
          if (thirdText != null) {
            missingId = R.id.up_count_text;
            TextView fourthText = (TextView) view.findViewById(R.id.up_count_text);
            if (fourthText != null) {
              // This cast needs the layout's root to be a ConstraintLayout.
              InfoGridBinding binding = new InfoGridBinding((ConstraintLayout) view, image, firstText, secondText, thirdText, fourthText);
              return new FriendViewHolder(binding);
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    FriendViewHolder vh = (FriendViewHolder) holder;
    FriendListEntity.DataBean.ItemsBean item = items.get(position);

    // The avatar is cropped to a circle, and the default avatar drawable shows while it loads or
    // if no URL is given.
    Glide.with(context)
        .load(item.getHeadimgurl())
        .placeholder(R.mipmap.ic_default_avatar)
        .circleCrop()
        .into(vh.binding.image);

    vh.binding.nicknameText.setText(item.getNickName());
    // A null count is shown as "0" instead of the text "null". For example, a null upInvitationNum
    // gives "上级好友人数：0", and 5 gives "上级好友人数：5". The reward line below follows the same rule.
    vh.binding.upCountText.setText("上级好友人数：" + (item.getUpInvitationNum() == null ? "0" : String.valueOf(item.getUpInvitationNum())));
    vh.binding.rewardText.setText("贡献金币：" + (item.getRewardAmount() == null ? "0" : String.valueOf(item.getRewardAmount())));
    // The inviter nickname is not checked for null, and Java string concatenation turns a null
    // into the text "null".
    vh.binding.inviterText.setText("邀请人：" + item.getInviteOfficerNickName());
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
