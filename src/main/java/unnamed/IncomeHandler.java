/*
 * Runs IncomeFragment's queued work: what 3 reloads the data only while the fragment is not
 * hidden, what 5 starts the loader, and what 6 opens the detail dialog for the row at
 * selectedIndex. Other codes do nothing here beyond the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bravodex.check.http.bean.IncomeInfo2Bean;

final class IncomeHandler extends Handler {
	final IncomeFragment fragment;

	IncomeHandler(IncomeFragment incomeFragment) {
		fragment = incomeFragment;
	}

	@Override
	public final void handleMessage(Message message) {
        switch (message.what) {
            case 3:
            	if(!fragment.isHidden()) fragment.restartLoader(IncomeFragment.loadId);//刷新数据
            	break;
            case 5: //查询数据
        		fragment.startLoader(IncomeFragment.loadId);
            	break;
            case 6: //显示收入统计的点击item时的收入信息
            	
            	// The dialog is created once on first use and then reused; it is only shown when
            	// not already showing, so repeated taps do not stack dialogs.
            	if(fragment.incomeInfoDialog==null)
            		fragment.incomeInfoDialog = new IncomeInfoDialog(fragment.activity);
                
                if (!fragment.incomeInfoDialog.isShowing()) { 	//收入统计的对话框
                	// selectedIndex must lie within incomeRows, which must already be filled by a
                	// successful load.
                	Log.i(IncomeFragment.TAG, "收入统计点击item时的day"+((IncomeInfo2Bean) fragment.incomeRows.get(fragment.selectedIndex)).getDay());
                	 fragment.incomeInfoDialog.showInfo(fragment.appContext, ((IncomeInfo2Bean) fragment.incomeRows.get(fragment.selectedIndex)).getDay());	
                }
            	 break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
