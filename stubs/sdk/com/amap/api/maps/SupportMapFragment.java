// Stand-in for the AMap SDK class com.amap.api.maps.SupportMapFragment.
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a plain view (content description "地图"; support-v4 wraps it in a frame of its own) whose
 * map exists from the start, before the view does.
 */
public class SupportMapFragment extends Fragment {
	private final AMap map = new AMap();

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	public AMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(inflater.getContext());
		view.setContentDescription("地图");
		map.attach(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		map.detach();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		map.destroy();
		super.onDestroy();
	}
}
