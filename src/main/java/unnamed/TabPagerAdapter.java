/*
 * A pager adapter over a fixed list of pre-built views, where each page's key object is its view.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class TabPagerAdapter extends PagerAdapter
{
  public List pages;
  final CarListFragment panel;

  public TabPagerAdapter(CarListFragment fragment, List pages)
  {
    this.panel = fragment;
    this.pages = pages;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    // The view is removed from the container but stays in the list, so it can be added again when
    // the page comes back.
    container.removeView((View)this.pages.get(position));
  }

  @Override
  public final int getCount()
  {
    return this.pages.size();
  }

  @Override
  public final int getItemPosition(Object object)
  {
    // The default result is POSITION_UNCHANGED, so notifyDataSetChanged never rebuilds existing
    // pages.
    return super.getItemPosition(object);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    // Keys are the views themselves, so identity is enough.
    return view == object;
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    // Inserted at child index 0; the same view is returned as the page's key.
    container.addView((View)this.pages.get(position), 0);
    return this.pages.get(position);
  }
}
