/*
 * Click listener that reports a fixed position to a ChildCategoryAdapter's callback, which is read
 * when the click happens rather than when the listener is built.
 */
package app.ui.adapter;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {
  public final ChildCategoryAdapter owner;
  public final int position;

  public CategoryClickListener(ChildCategoryAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    owner.callback.onItemClick(position);
  }
}
