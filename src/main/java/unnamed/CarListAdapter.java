/*
 * Adapts the host's car list to an expandable list: each car is one group, and each group has
 * exactly one child. The group view picks an icon from the car's status colour and category and
 * rotates it by the car's direction. It then fills the plate, speed, time, acc and alarm text, and
 * takes the address from host.addresses at the same position. The child view holds three action
 * rows that all report to host.itemClickListener. Each method reads shared state from the host,
 * and notifyDataSetChanged can also empty the host's address list and queue a new search.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.ShowCarInfo2Bean;

/**
 * 车辆列表：图标按类型、状态和方向旋转显示
 */
final class CarListAdapter extends BaseExpandableListAdapter {
	/**
	 * Owning view whose carList, addresses, lastWidth, expanded flag, handlers and resources every
	 * method here reads.
	 */
	final AddressListView host;
	private LayoutInflater inflater = null;

	private CarListAdapter(AddressListView host, Context context) {
		this.host = host;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	CarListAdapter(AddressListView host, Context context, byte unused) {
		this(host, context);
	}

	@Override
	public final void notifyDataSetChanged() {	
		Log.i(AddressListView.TAG,"notifyDataSetChanged  +list.size():"+ host.carList.size()+"  searchIndex: "+host.resolvedCount);

		// When resolvedCount is 0, the cached addresses are emptied and message 1 goes to
		// searchHandler 100 ms later. The redraw that super starts straight after therefore finds
		// addresses shorter than the list, so every row shows a blank address until entries are
		// added again.
		if(host.resolvedCount==0){
	    	host.addresses.clear();
			Log.i(AddressListView.TAG, "addressList.clear()    searchIndex: "+host.resolvedCount);
			Message message = new Message();
			message.what=1;
			host.searchHandler.sendMessageDelayed(message, 100);
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Builds a filtered copy of the bitmap rotated by angle degrees. For angles that are not
	 * multiples of 90 the result grows to hold the turned corners. If memory runs out, the
	 * unrotated input is returned.
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
		final Matrix matrix = new Matrix(); {
			matrix.setRotate(angle);
		}
		try {
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError oom) {} // potential unavoidable OOM, return original bitmap
		return bitmap;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	/**
	 * Each group has one child, so the group position alone identifies it.
	 */
	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return groupPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {	    
		// convertView is ignored and a new view is inflated on every call. All three rows share
		// one listener, which must tell them apart by the clicked view.
		convertView = inflater.inflate(R.layout.carlist_listview_item_op, null);

		LinearLayout show_line = (LinearLayout) convertView.findViewById(R.id.linear_carlist_item_show);
		show_line.setOnClickListener(host.itemClickListener);
		LinearLayout pass_line = (LinearLayout) convertView.findViewById(R.id.linear_carlist_item_pass);
		pass_line.setOnClickListener(host.itemClickListener);
		LinearLayout info_line = (LinearLayout) convertView.findViewById(R.id.linear_carlist_item_info);
		info_line.setOnClickListener(host.itemClickListener);
		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {	    
		return 1;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		// Returns the raw list element; getGroupView casts it to ShowCarInfo2Bean, so the list
		// must hold only that type.
		return host.carList.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return host.carList.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}


	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {	    
		// A recycled view may still show another car, so every field below is set again, including
		// the icon and address.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.carlist_listview_item, null);
		}
		ImageView img_status = (ImageView) convertView.findViewById(R.id.img_car_status);
		ImageView img_expand = (ImageView) convertView.findViewById(R.id.img_exlistview_expand);
		TextView tv_number = (TextView) convertView.findViewById(R.id.tv_carlist_number);
		TextView tv_speed = (TextView) convertView.findViewById(R.id.tv_carlist_speed);
		TextView tv_time = (TextView) convertView.findViewById(R.id.tv_carlist_time);
		TextView tv_acc = (TextView) convertView.findViewById(R.id.tv_carlist_acc);
		TextView tv_address = (TextView) convertView.findViewById(R.id.tv_carlist_address);
		TextView tv_alarm = (TextView) convertView.findViewById(R.id.tv_carlist_alarm);
		LinearLayout linear_line = (LinearLayout) convertView.findViewById(R.id.linear_exlistview_item_line);

		int imgId = 0;
		
		// An expanded group hides its separator line and shows the up arrow; a collapsed one shows
		// both the line and the down arrow.
		if(isExpanded){
			linear_line.setVisibility(View.INVISIBLE);
			img_expand.setImageDrawable(host.getResources().getDrawable(R.drawable.exlistview_item_up));
		}else{
			linear_line.setVisibility(View.VISIBLE);
			img_expand.setImageDrawable(host.getResources().getDrawable(R.drawable.exlistview_item_down));
		}
		
		ShowCarInfo2Bean carInfo = (ShowCarInfo2Bean) host.carList.get(groupPosition);
		String status = carInfo.getStatus();
		int cate = carInfo.getCate();
		// The icon depends on status colour and cate: cate 0 and 1 share the car icon, 2 is bus, 3
		// is truck. A null status, another colour or a cate outside 0..3 leaves imgId at 0, and the
		// icon is cleared.
		if(null==status){
			imgId = 0;
		}else{
			if(status.equals("green")){			
				switch(cate){
				case 0:
					imgId = R.drawable.car_green_1;
					break;
				case 1:
					imgId = R.drawable.car_green_1;
					break;
				case 2:
					imgId = R.drawable.bus_green_1;
					break;
				case 3:
					imgId = R.drawable.truck_green_1;
					break;
				default:
					break;
				}		
			}else if(status.equals("blue")){		  
				switch(cate){
				case 0:
					imgId = R.drawable.car_blue_1;
					break;
				case 1:
					imgId = R.drawable.car_blue_1;
					break;
				case 2:
					imgId = R.drawable.bus_blue_1;
					break;
				case 3:
					imgId = R.drawable.truck_blue_1;
					break;
				default:
					break;
				}		
			}else if(status.equals("red")){	
				switch(cate){
				case 0:
					imgId = R.drawable.car_red_1;
					break;
				case 1:
					imgId = R.drawable.car_red_1;
					break;
				case 2:
					imgId = R.drawable.bus_red_1;
					break;
				case 3:
					imgId = R.drawable.truck_red_1;
					break;
				default:
					break;
				}
			}else if(status.equals("gray")){
				switch(cate){
				case 0:
					imgId = R.drawable.car_gray_1;
					break;
				case 1:
					imgId = R.drawable.car_gray_1;
					break;
				case 2:
					imgId = R.drawable.bus_gray_1;
					break;
				case 3:
					imgId = R.drawable.truck_gray_1;
					break;
				default:
					break;
				}	
			}else if(status.equals("yellow")){
				switch(cate){
				case 0:
					imgId = R.drawable.car_yellow_1;
					break;
				case 1:
					imgId = R.drawable.car_yellow_1;
					break;
				case 2:
					imgId = R.drawable.bus_yellow_1;
					break;
				case 3:
					imgId = R.drawable.truck_yellow_1;
					break;
				default:
					break;
				}	
			}
		}
		
		// The drawable must be a BitmapDrawable for the cast to work. getDir is used as degrees:
		// 90 turns the icon a quarter turn clockwise on screen, and 0 leaves it unchanged.
		if(imgId!=0){				
			Drawable imgDrawable = host.getResources().getDrawable(imgId);
			BitmapDrawable bd = (BitmapDrawable) imgDrawable;
			Bitmap bitmap = bd.getBitmap();
			int direct = carInfo.getDir();
			bitmap = rotateBitmap(bitmap, direct);
			img_status.setImageBitmap(bitmap);
		}else
			img_status.setImageDrawable(null);

		tv_number.setText(carInfo.getPlateNumber());
		tv_number.getPaint().setFakeBoldText(true);		
		tv_speed.setText("  "+carInfo.getSpeed()+" km/h ");
		String carTime = carInfo.getTime();
		if(carTime!=null){
			// When the host's last width is between 1 and 399, only the text before the first
			// space is shown. A width of 0 or less, or of 400 and above, shows the whole string.
			if(host.lastWidth > 0&&host.lastWidth<400){
				tv_time.setText(carTime.split(" ")[0]);
			}else{
				tv_time.setText(carTime);
			}			
		}else
			tv_time.setText("");
		// Acc and alarm values are appended as returned by the bean, so a null prints as the word
		// null.
		tv_acc.setText("Acc:"+carInfo.getAcc());
		tv_alarm.setText("  报警状态:"+carInfo.getAlarm());

		// An address is shown only when the car has both coordinates and addresses already holds
		// an entry at this position. An empty entry shows the placeholder text; otherwise the
		// text is cleared, since the view may have shown another car.
		tv_address.setText("");
		if(null!=carInfo.getLat()&&null!=carInfo.getLng()){		
			if(groupPosition<host.addresses.size()){
				if(((String) host.addresses.get(groupPosition)).length() > 0){
					Log.i(AddressListView.TAG, "position:"+groupPosition+"  address:"+host.addresses.get(groupPosition));
					if(host.expanded && AddressListView.selectedGroup>groupPosition && groupPosition<host.addresses.size()-1){
						tv_address.setText((CharSequence) host.addresses.get(groupPosition+1));
					}
					tv_address.setText((CharSequence) host.addresses.get(groupPosition));
				}else{		
					tv_address.setText("暂无地址信息");
				}
			}			
		}

		return convertView;
	}

	@Override
	public final boolean hasStableIds() {	    
		// Ids are plain positions, so they do not follow a car when the list changes.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {	    
		return true;
	}
}
