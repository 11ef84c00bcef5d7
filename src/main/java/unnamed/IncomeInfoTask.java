/*
 * Fetches one day's income details over HTTP in the background and turns the JSON reply into rows
 * for IncomeInfoDialog. doInBackground sets the session cookie, sends a GET for the detail URL
 * with the dialog's day, and decodes the returned bytes to a string. onPostExecute parses that
 * string, logs each contract, appends one row per contract, and then posts message 1 to the
 * dialog's handler. An error reply asking the user to log in shows a toast and opens LoginUI, and
 * a no-network failure shows a prompt.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.DialogIncomeInfo2Bean;
import com.bravodex.check.http.bean.DialogIncomeList2Bean;
import com.bravodex.check.ui.LoginUI;
import com.tools.app.AbsLoaderUI;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class IncomeInfoTask extends HttpRequestTask {
		
		final IncomeInfoDialog dialog;
		
		IncomeInfoTask(IncomeInfoDialog dialog, Context context) {
			super(context);
			this.dialog = dialog;
		}


		@Override
		protected Object doInBackground(Object... params) {
			http.setSessionId(NetConfig.getSessionCookie());
			Logger.error(IncomeInfoDialog.TAG, "http.setSessionId");
			
			// Only the day parameter is added here, and it is appended unencoded directly after
			// whatever the detail URL prefix ends with.
			String url = ServiceUrls.getIncomeDetailUrl() + "day=" + dialog.day;
			Logger.error(IncomeInfoDialog.TAG, "url:" + url);
			byte[] data = http.get(url);
			return CharsetUtils.decodeBytes(data, NetConfig.getInputEncoding(), NetConfig.getOutputEncoding());
		}

		@Override
		protected void onPostExecute(Object result) {
			String ret = (String) result;
			Logger.error(IncomeInfoDialog.TAG, "onPostExecute():result:" + result);
			
			// If parsing yields null, the method returns without posting, so the dialog is never
			// shown for this request.
			DialogIncomeList2Bean incomeBean = (DialogIncomeList2Bean) GJson.fromJson(ret, DialogIncomeList2Bean.class);
			if (incomeBean == null) {
				Logger.error(IncomeInfoDialog.TAG, "json bean null oTime.");
				return;
			}
			String resultCode = incomeBean.getResult();
			String resultInfo = incomeBean.getResultInfo();
			// Result codes are compared ignoring case, so "SUCCESS" and "Success" also count as
			// success.
			if ("success".equalsIgnoreCase(resultCode)) {
				// Rows are appended, not replaced; showInfo clears them before each request.
				dialog.incomeList = Arrays.asList(incomeBean.getData().getRows());
				
				// 打印收入明细
				for (DialogIncomeInfo2Bean bean : (List<DialogIncomeInfo2Bean>) dialog.incomeList) {
					Logger.info(IncomeInfoDialog.TAG, "合同编号：" + bean.getContractNo());
					Logger.info(IncomeInfoDialog.TAG, "应收金额：" + bean.getReceivable());
					Logger.info(IncomeInfoDialog.TAG, "实收金额：" + bean.getReceived());
				}
				
				// 生成列表数据
				for (DialogIncomeInfo2Bean bean : (List<DialogIncomeInfo2Bean>) dialog.incomeList) {
					Map<String, String> map = new HashMap<String, String>();					
					map.put(dialog.headers[0], "编号：" + bean.getContractNo());
					map.put(dialog.headers[1], "应收：" + bean.getReceivable());
					map.put(dialog.headers[2], "实收：" + bean.getReceived());
					dialog.rows.add(map);
				}
				
				Logger.info(IncomeInfoDialog.TAG, "size:" + dialog.rows.size());
				
				// The handler builds the list view and shows the dialog, not this callback.
				dialog.handler.sendEmptyMessage(1);
				super.onPostExecute(result);
				return;
			} else if (!isEmptyString(resultCode) && !isEmptyString(resultInfo) && "error".equalsIgnoreCase(resultCode) && resultInfo.equalsIgnoreCase("请先登录")) {
				Toast.makeText(context, "Session超时,请先登录.", Toast.LENGTH_SHORT).show();
				AbsLoaderUI.startClearTaskUI(context, LoginUI.class);
				return;
			}
		}
		
		@Override
		protected void onRequestFailed(HttpTool.Error error, int responseCode) {
			Logger.error(IncomeInfoDialog.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
			// Failures other than no network are only logged.
			if (error == HttpTool.Error.NotNetwork) {
				dialog.tipHelper.showWithIcon(R.drawable.tools_prompt_error, "无网络连接");
			}
		}
	}
