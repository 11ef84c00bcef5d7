/*
 * Serves a fixed list of guide page views to a ViewPager. Each page object is the view itself,
 * which is why isViewFromObject compares by identity. instantiateItem adds the view at full size
 * and destroyItem removes that same view, so the pager can add it again later.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravodex.check.ui.GuideUI;

import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {

	public GuidePagerAdapter(GuideUI guideUI, List pageViews) {
		this.guideUI = guideUI;
		this.pageViews = pageViews;
	}

	// 引导页面总数
	public final int getCount() {
		return this.pageViews.size();
	}

	public final boolean isViewFromObject(View view,
			Object object) {
		return view == object;
	}

	// 销毁引导页面
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		// Without this removal, a later instantiateItem would add a view that still has a parent,
		// which Android rejects.
		container.removeView((View) this.pageViews.get(position));
	}

	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	// 加载并初始化指定位置的引导页面
	public final Object instantiateItem(ViewGroup container,
			int position) {
		View view = (View) this.pageViews.get(position);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		container.addView(view);
		return view;
	}
	
	// 引导页面集合
	List pageViews;
	
	final GuideUI guideUI;

}
