/*
 * Shows the child categories of one category as cards, each with an icon loaded through Glide and
 * a name. onCreateViewHolder inflates the card and finds its views by hand. If a view is missing,
 * it throws with that view's resource name. onBindViewHolder fills the card and gives it a
 * CategoryClickListener that holds the bound position. A click goes through that listener to the
 * callback field, which CategoryAdapter sets before attaching this adapter.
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

import app.ui.binding.CardBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bratetra.chzx.R;
import com.bratetra.chzx.bean.GoodsCategoryEntity;

import java.util.List;

public class ChildCategoryAdapter extends RecyclerView.Adapter {
  public Context context;
  public List<GoodsCategoryEntity.DataBean.ItemsBean.ChildrenBean> items;
  public ChildCategoryCallback callback;

  public interface ChildCategoryCallback {
    void onItemClick(int position);
  }

  public class ChildCategoryViewHolder extends RecyclerView.ViewHolder {
    public CardBinding binding;

    public ChildCategoryViewHolder(@NonNull CardBinding binding) {
      super(binding.rootLayout);
      this.binding = binding;
    }
  }

  public ChildCategoryAdapter(Context context, List<GoodsCategoryEntity.DataBean.ItemsBean.ChildrenBean> items) {
    this.context = context;
    this.items = items;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
    // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
    ConstraintLayout layout = (ConstraintLayout) view;
    // The first view that is not found is reported by its resource name
    int missingId = R.id.item_image;
    // missingId moves forward only after a lookup succeeds, so at the throw it names the first
    // view not found. For example, if item_image is present but name_text is not, the message ends
    // with name_text's resource name.
    ImageView image = (ImageView) view.findViewById(R.id.item_image);
    if (image != null) {
      missingId = R.id.name_text;
      TextView text = (TextView) view.findViewById(R.id.name_text);
      if (text != null) {
        CardBinding binding = new CardBinding((ConstraintLayout) view, layout, image, text);
        return new ChildCategoryViewHolder(binding);
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    ChildCategoryViewHolder vh = (ChildCategoryViewHolder) holder;
    // Glide shows the placeholder until the icon URL has loaded, then draws the image with corners
    // rounded to a 10-pixel radius.
    Glide.with(context)
        .load(items.get(position).getIconUrl())
        .placeholder(R.mipmap.ic_placeholder)
        .transform(new RoundedCorners(10))
        .into(vh.binding.icon);
    vh.binding.text.setText(items.get(position).getName());

    // A new listener is made on each bind, so a click reports the position this holder was most
    // recently bound to.
    vh.binding.content.setOnClickListener(new CategoryClickListener(this, position));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
