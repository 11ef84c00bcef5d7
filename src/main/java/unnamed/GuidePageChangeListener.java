/*
 * Keeps the guide screen's controls in step with the selected page: it refreshes the page
 * indicator and, on the last page, shows the start button in place of the pass button. The page
 * count comes from the indicator layout's child count, so it needs one indicator view per page.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravodex.check.ui.GuideUI;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	
	
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}


	public GuidePageChangeListener(GuideUI guideUI) {
		this.guideUI = guideUI;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageSelected(int position) {
		int count = this.guideUI.pointLayout.getChildCount();
		this.guideUI.updatePageIndicator(position, count);
		
		if (position == count - 1){
			this.guideUI.guideInButton.setVisibility(View.VISIBLE);
			this.guideUI.passButton.setVisibility(View.GONE);
		} 
		else{
			this.guideUI.guideInButton.setVisibility(View.GONE);
			this.guideUI.passButton.setVisibility(View.VISIBLE);
		}
	}

	final GuideUI guideUI;
	
}
