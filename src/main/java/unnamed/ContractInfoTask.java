/*
 * Fetches one contract's details for ContractInfoDialog. The background step sends a GET request
 * with the session cookie and the dialog's contractNo, then decodes the response bytes to text.
 * onPostExecute parses that text as JSON and, on success, fills the dialog's titles, infoList and
 * dataList and posts message 1 to the dialog's handler. A login error opens the login screen, and
 * a missing network shows a prompt in the dialog.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.DialogContractList2Bean;
import com.bravodex.check.ui.LoginUI;
import com.tools.app.AbsLoaderUI;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;

import java.util.ArrayList;
import java.util.HashMap;

final class ContractInfoTask extends HttpRequestTask {

	ContractInfoTask(ContractInfoDialog dialog, Context context) {
		super(context);
		this.dialog = dialog;
	}

   //发信息请求，连接服务器
	@Override
	protected final Object doInBackground(Object[] params) {
		this.http.setSessionId(NetConfig.getSessionCookie());
		Logger.info(ContractInfoDialog.TAG, "http.setSessionId");
		String url = ServiceUrls.getContractInfoUrl() + "contractNo=" + dialog.contractNo;
		Logger.info(ContractInfoDialog.TAG, "url:" + url);
		byte[] response = this.http.get(url);

		return CharsetUtils.decodeBytes(response, NetConfig.getInputEncoding(), NetConfig.getOutputEncoding());
	}


	@Override
	protected final void onPostExecute(Object resultObject) {
		String result = (String)resultObject;
		Logger.info(ContractInfoDialog.TAG, "onPostExecute():result:" + result);
		DialogContractList2Bean bean = (DialogContractList2Bean) GJson.fromJson(result, DialogContractList2Bean.class);
		if (bean == null) {
			Logger.info(ContractInfoDialog.TAG, "json bean null oTime.");
		} 
		else {
			String state = bean.getResult();
			String info = bean.getResultInfo();
			if ("success".equalsIgnoreCase(state)) {
				// The seven titles pair by index with the seven values added below, so a new field
				// needs a title and a value in the same position.
				dialog.titles = new String[]{"编号","承租方","联系人","证件类型","证件号码","联系电话","联系地址"};
				dialog.infoList = new ArrayList();
				dialog.infoList.add(bean.getData().getContractNo());
				// Empty fields are shown as 无; the contract number is added as it comes.
				dialog.infoList.add("".equals(bean.getData().getCustomerName()) ? "无" : bean.getData().getCustomerName());
				dialog.infoList.add("".equals(bean.getData().getLinkName()) ? "无" : bean.getData().getLinkName() );
				dialog.infoList.add("".equals(bean.getData().getCertificateType()) ? "无" : bean.getData().getCertificateType());
				dialog.infoList.add("".equals(bean.getData().getCertificateNo()) ? "无" : bean.getData().getCertificateNo());
				dialog.infoList.add("".equals(bean.getData().getPhone()) ? "无" : bean.getData().getPhone());
				dialog.infoList.add("".equals(bean.getData().getAddress()) ? "无" : bean.getData().getAddress());
				dialog.handler.sendEmptyMessage(1);
				dialog.dataList = new ArrayList();

				for (int i=0; i<dialog.infoList.size(); i++)
				{
					// Each map holds a "key" and a "value" entry, the names the dialog's handler
					// binds to the two text views of a list row.
					HashMap map = new HashMap();
					map.put("key", dialog.titles[i]);
					map.put("value", dialog.infoList.get(i));
					dialog.dataList.add(map);
				}

				super.onPostExecute(result);
			} 
			else if ((!isEmptyString(state)) && (!isEmptyString(info))) {
				// Only state error together with this exact message, case ignored, leads to the
				// login screen, which opens with the task stack cleared; any other reply is
				// dropped.
				if (("error".equalsIgnoreCase(state)) && (info.equalsIgnoreCase("请先登录"))) {
					Toast.makeText(context, "Session超时,请先登录.", Toast.LENGTH_SHORT).show();
					AbsLoaderUI.startClearTaskUI(context, LoginUI.class);
				}
			}
		}

	}


	@Override
	protected final void onRequestFailed(HttpTool.Error error, int code) {
		Logger.info(ContractInfoDialog.TAG, "onHttpFailed():error:" + error + ",responseCode:" + code);
		// Errors other than NotNetwork are only logged.
		if (error == HttpTool.Error.NotNetwork){
		     dialog.tipView.showWithIcon(R.drawable.tools_prompt_error, "无网络连接");
		}


	}

	final ContractInfoDialog dialog;
}
