/*
 * Background request behind VehicleInfoDialog. doInBackground sets the session cookie, fetches the
 * vehicle info URL for the dialog's carId with a GET and decodes the bytes to text. onPostExecute
 * parses that JSON into VehicleInfo2Bean and, on a session error, redirects to login. Otherwise it
 * fills the dialog's labels, values and row maps in matching order and posts message 1 to the
 * dialog's handler. A request that fails for lack of network shows an error prompt.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.bravodex.check.R;
import com.bravodex.check.http.bean.VehicleInfo2Bean;
import com.bravodex.check.ui.LoginUI;
import com.tools.app.AbsLoaderUI;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;

import java.util.ArrayList;
import java.util.HashMap;

final class VehicleInfoTask extends HttpRequestTask {

	final VehicleInfoDialog dialog;

	VehicleInfoTask(VehicleInfoDialog dialog, Context context) {
		super(context);
		this.dialog = dialog;
	}

	protected final Object doInBackground(Object... params) {
		// The session cookie is attached before the GET so the request carries the logged-in
		// session.
		http.setSessionId(NetConfig.getSessionCookie());
		Logger.error(VehicleInfoDialog.TAG, "http.setSessionId");
		// The query is built by plain concatenation; with carId 101802 the base URL is followed by
		// "carId=101802".
		String url = ServiceUrls.getVehicleInfoUrl() + "carId=" + dialog.carId;
		Logger.error(VehicleInfoDialog.TAG, (new StringBuilder("url:")).append(url).toString());
		byte[] bytes = http.get(url);
		// The decoded string becomes the argument of onPostExecute.
		return CharsetUtils.decodeBytes(bytes, NetConfig.getOutputEncoding(), NetConfig.getDefaultEncoding());
	}

	protected final void onPostExecute(Object param) {
		String result = (String) param;
		VehicleInfo2Bean vehicleInfo2Bean = null;
		Logger.error(VehicleInfoDialog.TAG, (new StringBuilder("onPostExecute():result:")).append(result).toString());
		vehicleInfo2Bean = (VehicleInfo2Bean) GJson.fromJson(result, VehicleInfo2Bean.class);
		// An unparsable reply, or one without data, is logged and dropped; no message is posted,
		// so the handler never runs for this load.
		if ((vehicleInfo2Bean == null) || (vehicleInfo2Bean.getData() == null)) {
			Logger.error(VehicleInfoDialog.TAG, (new StringBuilder("json bean null oTime.")).toString());
			return;
		}
		String resultCode = vehicleInfo2Bean.getResult();
		String resultInfo = vehicleInfo2Bean.getResultInfo();
		// Any result other than success stops here; only "error" paired with the login-required
		// info also sends the user to LoginUI, as SessionErrorHandler does.
		if (!"success".equalsIgnoreCase(resultCode)) {
			if (!(isEmptyString(resultCode) || isEmptyString(resultInfo)) && ("error".equalsIgnoreCase(resultCode)) && (resultInfo.equalsIgnoreCase("请先登录"))) {
				Toast.makeText(context, "Session超时,请先登录.", Toast.LENGTH_SHORT).show();
				AbsLoaderUI.startClearTaskUI(context, LoginUI.class);
			}
			return;
		}
		// Labels are positional: labels[i] names infoValues[i], so the twelve adds below must keep
		// this order, and index 7 is the colour the handler checks.
		dialog.labels = new String[] { "所属公司", "车牌号码", "通信号", "车辆类型", "车辆品牌", "当前油量", "车架号", "车辆颜色", "车辆状态", "公里数", "GPS公里数", "上牌日期" };
		dialog.infoValues = new ArrayList();
		dialog.infoValues.add(vehicleInfo2Bean.getData().getComName());
		dialog.infoValues.add(vehicleInfo2Bean.getData().getPlateNumber());
		dialog.infoValues.add(vehicleInfo2Bean.getData().getSim());
		dialog.infoValues.add(vehicleInfo2Bean.getData().getType());
		dialog.infoValues.add(vehicleInfo2Bean.getData().getModelNumber());
		// Oil, mileage and GPS mileage are appended to a StringBuilder to get strings, which the
		// String cast in the row loop requires.
		dialog.infoValues.add((new StringBuilder()).append(vehicleInfo2Bean.getData().getOil()).toString());
		dialog.infoValues.add(vehicleInfo2Bean.getData().getVin());
		dialog.infoValues.add(vehicleInfo2Bean.getData().getColor());
		dialog.infoValues.add(vehicleInfo2Bean.getData().getState());
		dialog.infoValues.add((new StringBuilder()).append(vehicleInfo2Bean.getData().getMileage()).toString());
		dialog.infoValues.add((new StringBuilder()).append(vehicleInfo2Bean.getData().getGpsMileage()).toString());
		dialog.infoValues.add(vehicleInfo2Bean.getData().getRegisterPlateTime());
		// colorValue is kept apart from the rows; the handler parses it as a colour.
		dialog.colorValue = vehicleInfo2Bean.getData().getColorValue();
		dialog.infoItems = new ArrayList();
		// The loop bound is infoValues.size(), so labels needs at least that many entries.
		for (int i = 0; i < dialog.infoValues.size(); i++) {
			HashMap hashmap = new HashMap();
			hashmap.put("key", dialog.labels[i]);
			hashmap.put("value", (String) dialog.infoValues.get(i));
			dialog.infoItems.add(hashmap);
		}
		// Message 1 hands off to VehicleInfoHandler on the dialog's looper to build the list and
		// show the dialog.
		dialog.handler.sendEmptyMessage(1);
		super.onPostExecute(param);
	}

	protected final void onRequestFailed(HttpTool.Error error, int responseCode) {
		Logger.error(VehicleInfoDialog.TAG, (new StringBuilder("onHttpFailed():error:")).append(error).append(",responseCode:").append(responseCode).toString());
		// Only the no-network error shows a prompt; other failures are just logged.
		if (error == HttpTool.Error.NotNetwork) {
			dialog.prompt.showWithIcon(R.drawable.tools_prompt_error, "无网络连接");
		}
	}
}
