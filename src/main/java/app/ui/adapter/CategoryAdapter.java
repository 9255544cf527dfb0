/*
 * Binds a list of top-level goods categories to an adapter-backed list view. Each row shows the
 * category name above a two-column grid of that category's children, and every getView call builds
 * a fresh ChildCategoryAdapter for that grid. A tap in a nested grid comes back through
 * ChildCategoryAdapter's callback. This adapter then looks up the tapped child's id and name from
 * the row position and passes them to its own callback field. That field is read without a null
 * check, so it must be set before any child can be tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetra.chzx.R;
import com.bratetra.chzx.bean.GoodsCategoryEntity;
import com.bratetra.chzx.custom.NoScrollGridLayoutManager;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
  public Context context;
  public List<GoodsCategoryEntity.DataBean.ItemsBean> items;
  public CategoryCallback callback;

  public interface CategoryCallback {
    void onCategoryClick(int categoryId, String title);
  }

  public class CategoryViewHolder {
    public TextView title;
    public RecyclerView list;
  }

  public CategoryAdapter(Context context, List<GoodsCategoryEntity.DataBean.ItemsBean> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CategoryViewHolder vh;
    if (convertView == null) {
      // Passing a null parent to inflate means the row root's XML layout parameters are not
      // applied.
      convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_category, null);
      vh = new CategoryViewHolder();

      vh.title = convertView.findViewById(R.id.text);
      vh.list = convertView.findViewById(R.id.list);

      // Storing the holder as the view's tag lets a recycled convertView skip the findViewById
      // lookups in the else branch.
      convertView.setTag(vh);
    } else {
      vh = (CategoryViewHolder) convertView.getTag();
    }

    vh.title.setText(items.get(position).getName());

    // A new layout manager and child adapter are attached on every bind, recycled rows included,
    // so the grid always shows this position's children and not those of the row it was last used
    // for.
    vh.list.setLayoutManager(new NoScrollGridLayoutManager(context, 2));
    ChildCategoryAdapter adapter = new ChildCategoryAdapter(context, items.get(position).getChildren());
    adapter.callback = new ChildCategoryAdapter.ChildCategoryCallback() {
      @Override
      public void onItemClick(int childPosition) {
        // The row position is captured from getView, but the child list is read again when the
        // click happens, so the id and name come from the list as it is at that moment.
        int categoryId = items.get(position).getChildren().get(childPosition).getId();
        String name = items.get(position).getChildren().get(childPosition).getName();
        callback.onCategoryClick(categoryId, name);
      }
    };
    vh.list.setAdapter(adapter);

    return convertView;
  }
}
