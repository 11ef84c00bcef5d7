/*
 * Receives a date picked in the calendar popup as "year-month-day" text, stores its three numbers
 * in the fragment's begin fields, and shows the same text in the begin-date view.
 */
package unnamed;

import android.util.Log;

final class BeginDateListener implements DateSelectListener {
	final IncomeFragment fragment;

	BeginDateListener(IncomeFragment incomeUi) {
		fragment = incomeUi;
	}

	@Override
	public final void onDateSelected(String date) {
		String[] strArray=  date.split("[-]");  
		// Needs at least three numeric dash-separated parts; fewer parts or non-digits throw
		// before anything is stored.
		fragment.beginYear=Integer.parseInt(strArray[0]);  
		fragment.beginMonth=Integer.parseInt(strArray[1]);    
		fragment.beginDay=Integer.parseInt(strArray[2]);  

        Log.i(IncomeFragment.TAG,"date: " + date);
        fragment.beginDateText.setText(date);                                                                  
	}

}
