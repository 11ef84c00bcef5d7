package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a fixed list of prebuilt views, where each view is its own page key.
 */
public final class TabPagerAdapter extends PagerAdapter
{
  public List pages;
  final CarListFragment panel;

  public TabPagerAdapter(CarListFragment paramCarListFragment, List paramList)
  {
    this.panel = paramCarListFragment;
    this.pages = paramList;
  }

  @Override
  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    // Removes by position, so pages must not be reordered while shown.
    paramViewGroup.removeView((View)this.pages.get(paramInt));
  }

  @Override
  public final int getCount()
  {
    return this.pages.size();
  }

  @Override
  public final int getItemPosition(Object paramObject)
  {
    // Keeps the default, so notifyDataSetChanged never moves or drops existing pages.
    return super.getItemPosition(paramObject);
  }

  @Override
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    // Identity compare works because instantiateItem returns the view itself as the key.
    return paramView == paramObject;
  }

  @Override
  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    paramViewGroup.addView((View)this.pages.get(paramInt), 0);
    return this.pages.get(paramInt);
  }
}
