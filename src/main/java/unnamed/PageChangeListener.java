/*
 * When the pager settles on a page, this slides the tab indicator from the old page's offset to
 * the new one. A real page change also collapses the group expanded on the page being left,
 * records the new page, and sends message 3 to the fragment's handler with waitingForLoad set.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final CarListFragment fragment;

  int tabWidth;

  int doubleTabWidth;

  public PageChangeListener(CarListFragment fragment)
  {
    this.fragment = fragment;
    // Read once at construction, so a later change to indicatorOffset is not picked up here.
    this.tabWidth = fragment.indicatorOffset;
    this.doubleTabWidth = (this.tabWidth * 2);
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public final void onPageSelected(int position)
  {
    // currentPage still holds the old page here; e.g. with a tab width of 120, going from page 0
    // to 2 moves the image from x 0 to 240.
    Animation  animation = new TranslateAnimation(this.tabWidth * this.fragment.currentPage, this.tabWidth * position, 0.0F, 0.0F);
    // Keeps the image at its end position after the animation.
    animation.setFillAfter(true);
    animation.setDuration(300L);
    this.fragment.pageSelectImage.startAnimation(animation);
    Logger.error(CarListFragment.logTag, "您选择了 " + this.fragment.viewPager.getCurrentItem() + "页卡");
    // Selecting the same page again skips the collapse and reload but still counts as a user action.
    if (this.fragment.currentPage != position)
    {
      ((AddressListView)this.fragment.pageViews.get(this.fragment.currentPage)).collapseSelectedGroup();
      this.fragment.currentPage = position;
      Logger.info(CarListFragment.logTag, "onPageSelected currIndex:" + this.fragment.currentPage);
      this.fragment.waitingForLoad = true;
      this.fragment.handler.sendEmptyMessage(3);
    }
    this.fragment.updateLastOperateTime();
  }
}
