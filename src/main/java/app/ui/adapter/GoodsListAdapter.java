/*
 * Shows goods products as cards with a picture and a name. onCreateViewHolder inflates the product
 * layout and finds five views in a fixed order: badge, image, label, title and description. If one
 * is missing it throws with that view's resource name. Otherwise it builds a GoodsItemBinding that
 * also receives the root as its content area. onBindViewHolder loads the first album picture and
 * sets the name. It then attaches a GoodsItemClickListener, which sends taps to the callback
 * field. The owner must set that field before any card can be tapped.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.GoodsItemBinding;

import com.bumptech.glide.Glide;
import com.bratetra.chzx.R;
import com.bratetra.chzx.bean.GoodsListEntity;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {
  public Context context;
  public List<GoodsListEntity.DataBean.ItemsBean> items;
  public GoodsListCallback callback;

  public interface GoodsListCallback {
    void onItemClick(int position);
  }

  public class GoodsViewHolder extends RecyclerView.ViewHolder {
    public GoodsItemBinding binding;

    public GoodsViewHolder(@NonNull GoodsItemBinding binding) {
      super(binding.rootLayout);
      this.binding = binding;
    }
  }

  public GoodsListAdapter(Context context, List<GoodsListEntity.DataBean.ItemsBean> items) {
    this.context = context;
    this.items = items;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_product, parent, false);
    // The cast needs the layout root to be a ConstraintLayout. Otherwise ClassCastException is
    // thrown here, before any view lookups.
    ConstraintLayout layout = (ConstraintLayout) view;
    // The first view that is not found is reported by its resource name
    int missingId = R.id.goods_badge;
    ImageView firstImage = (ImageView) view.findViewById(R.id.goods_badge);
    if (firstImage != null) {
      missingId = R.id.item_image;
      ImageView secondImage = (ImageView) view.findViewById(R.id.item_image);
      if (secondImage != null) {
        missingId = R.id.label_text;
        TextView firstText = (TextView) view.findViewById(R.id.label_text);
        if (firstText != null) {
          missingId = R.id.title_text;
          TextView secondText = (TextView) view.findViewById(R.id.title_text);
          if (secondText != null) {
            missingId = R.id.desc_text;
            TextView thirdText = (TextView) view.findViewById(R.id.desc_text);
            if (thirdText != null) {
              GoodsItemBinding binding = new GoodsItemBinding((ConstraintLayout) view, layout, firstImage, secondImage, firstText, secondText, thirdText);
              return new GoodsViewHolder(binding);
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
    GoodsViewHolder vh = (GoodsViewHolder) holder;
    // The album field is a comma-separated list, and only its first entry is loaded. For example,
    // "a.jpg,b.jpg" loads a.jpg. An empty string or null skips loading, because TextUtils.isEmpty
    // is true for both.
    String images = items.get(position).getAlbumPics();
    if (!TextUtils.isEmpty(images)) {
      String[] image = images.split(",");
      // split drops trailing empty strings, so "," gives an empty array. The length check covers
      // that case. ",b.jpg" gives an empty first entry, which the isEmpty check skips.
      if (image.length > 0 && !TextUtils.isEmpty(image[0])) {
        Glide.with(context).load(image[0]).into(vh.binding.icon);
      }
    }
    vh.binding.text.setText(items.get(position).getName());

    // The listener holds this adapter rather than the callback, so a callback set after binding is
    // still used when the card is clicked.
    vh.binding.content.setOnClickListener(new GoodsItemClickListener(this, position));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
