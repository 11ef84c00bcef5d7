/*
 * Runs work for the contract list fragment on its handler: code 3 restarts the contract loader
 * unless the fragment is hidden, code 5 starts it, and code 6, posted by a row click, opens the
 * detail dialog for the selected contract. Other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bravodex.check.http.bean.ContractInfo2Bean;

final class ContractListHandler extends Handler {
	ContractListHandler(ContractListFragment contractFragment) {
		this.contractFragment = contractFragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 3:
			if (!this.contractFragment.isHidden())
                this.contractFragment.restartLoader(ContractListFragment.contractLoaderId);
		
			break;
		case 5:
            this.contractFragment.startLoader(ContractListFragment.contractLoaderId);
			break;
		case 6:
			// The dialog is created once and reused, and a click while it is showing is ignored.
			if (this.contractFragment.detailDialog == null)
                this.contractFragment.detailDialog = new ContractInfoDialog(this.contractFragment.activity);

			if (!this.contractFragment.detailDialog.isShowing()) {
				//带数据启动
				Log.i(ContractListFragment.logTag, "ContractNo:" + ((ContractInfo2Bean) this.contractFragment.rows.get(this.contractFragment.selectedRow - 1)).getContractNo());
                // selectedRow counts from 1, so selectedRow - 1 is the bean's index in rows.
                this.contractFragment.detailDialog.showContractInfo(this.contractFragment.appContext, ((ContractInfo2Bean) this.contractFragment.rows.get(this.contractFragment.selectedRow - 1)).getContractNo());
			}

			break;
		}
		super.handleMessage(message);
	}

	final ContractListFragment contractFragment;
}
