/*
 * Click listener that passes a fixed position to a GoodsListAdapter's callback, which is read only
 * when the click happens.
 */
package app.ui.adapter;

import android.view.View;

public class GoodsItemClickListener implements View.OnClickListener {
  public final GoodsListAdapter adapter;
  public final int position;

  public GoodsItemClickListener(GoodsListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.callback.onItemClick(position);
  }
}
