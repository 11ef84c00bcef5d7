/*
 * Receives a date picked in the calendar popup as "year-month-day" text, stores its three numbers
 * in the fragment's end fields, and shows the text in the end-date view.
 */
package unnamed;

import android.util.Log;

final class EndDateListener implements DateSelectListener {
	final IncomeFragment fragment;

	EndDateListener(IncomeFragment incomeUi) {
		fragment = incomeUi;
	}

	@Override
	public final void onDateSelected(String date) {
		String[] strArray=  date.split("[-]");  
		// The end fields stop being zero here, which tells the search click to skip parsing the
		// end text.
		fragment.endYear=Integer.parseInt(strArray[0]);  
		fragment.endMonth=Integer.parseInt(strArray[1]);    
		fragment.endDay=Integer.parseInt(strArray[2]);  

        Log.i(IncomeFragment.TAG,"date: " + date);
        fragment.endDateText.setText(date);  
	}

}
