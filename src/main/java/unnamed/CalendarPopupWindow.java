/*
 * Shows a full-screen popup around a calendar view where the user can page between months and pick
 * a day, and keeps the picked day in selectedDate. The constructor inflates the layout, starts its
 * entry animations and shows the window at the bottom of parentView. It then wires small listener
 * objects that each hold this popup plus the calendar or the month label. The date listener writes
 * selectedDate straight back onto this window, and the month listener rewrites the label whenever
 * the calendar's month changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravodex.check.R;
import com.tools.widget.calendar.KCalendar;

import java.util.ArrayList;
import java.util.List;

public class CalendarPopupWindow extends PopupWindow {

    private String tag = CalendarPopupWindow.class.getSimpleName();

    /**
     * Stays null until a usable preset date is passed in or a day in the shown month is picked;
     * PopupDateSelectListener assigns it directly.
     */
    String selectedDate = null;

    DateSelectListener callback;

    public CalendarPopupWindow(Context context, View parentView,DateSelectListener callback, String date) {
        this.callback = callback;
        View view = View.inflate(context, R.layout.tools_popupwindow_calendar, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.tools_fade_in));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.tools_push_bottom_in_1));

        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        // An empty BitmapDrawable background, together with the focusable and outside-touchable
        // settings, lets a touch outside the content close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        update();

        TextView popupwindow_calendar_month = (TextView) view.findViewById(R.id.popupwindow_calendar_month);
        final KCalendar calendar = (KCalendar) view.findViewById(R.id.popupwindow_calendar);
        final Button bt_enter = (Button) view.findViewById(R.id.popupwindow_calendar_bt_enter);
        // Starts the label from the calendar's own year and month; a preset date below replaces
        // it.
        popupwindow_calendar_month.setText(new StringBuilder().append(calendar.getCalendarYear()).append("年").append(calendar.getCalendarMonth()).append("月").toString());

        // A preset is used only when non-empty and containing a dash. Parts 0 and 1 of the dash
        // split are parsed as year and month, which move the calendar and the label before the day
        // is selected. A null date, or non-numeric parts, throws here.
        if (!date.equals("") && date.contains("-")) {
            selectedDate = date;
            String[] dates = selectedDate.split("[-]");
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            popupwindow_calendar_month.setText(new StringBuilder().append(year).append("年").append(month).append("月").toString());
            calendar.showCalendar(year, month);
            calendar.selectDate(date);
        }

        // Passes a fixed list of date strings to the calendar as marks.
        List<String> list = new ArrayList<String>();
        list.add("2014-04-01");
        list.add("2014-04-02");
        calendar.addMarks(list);

        // Both month arrows and picked days in a neighbouring month change the month through the
        // calendar, and the month listener then keeps the label in step.
        calendar.setOnDateSelectListener(new PopupDateSelectListener(this,calendar));
        calendar.setOnMonthChangeListener(new PopupMonthChangeListener(this,popupwindow_calendar_month));

        RelativeLayout rl_last_month = (RelativeLayout) view.findViewById(R.id.popupwindow_calendar_last_month);
        rl_last_month.setOnClickListener(new LastMonthClickListener(this,calendar));
        RelativeLayout rl_next_month = (RelativeLayout) view.findViewById(R.id.popupwindow_calendar_next_month);
        rl_next_month.setOnClickListener(new NextMonthClickListener(this,calendar));
        bt_enter.setOnClickListener(new DefaultDateClickListener(this));

    }

    @Override
    public void setContentView(View contentView) {
        if(null != contentView)
            super.setContentView(contentView);
    }

}
