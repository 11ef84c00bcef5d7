/*
 * Builds a multi-line text report of telephony state. The constructor rejects a null context, runs
 * the READ_PHONE_STATE permission check, then fetches the TelephonyManager that getPhoneInfo reads
 * on each call.
 */
package unnamed;

import android.content.Context;

public class PhoneInfo {

	private static final String TAG = PhoneInfo.class.getSimpleName();

	protected Context context = null;

	protected android.telephony.TelephonyManager telephonyManager = null;

	public PhoneInfo(final Context context) {
		if (context == null) {
			throw new java.lang.NullPointerException("context == null");
		}
		// The check comes before the manager is fetched, so it runs ahead of any telephony read.
		PermissionUtils.checkPermission(context, android.Manifest.permission.READ_PHONE_STATE);
		this.context = context;
		telephonyManager = (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
	}

	public final java.lang.String getPhoneInfo() {
		// Returns an empty string if getSystemService gave no manager. Each line has the form
		// name:value; the entries for line number, SIM serial, subscriber ID and voicemail are
		// fixed text, not read from the manager, and the last line has no trailing newline.
		return telephonyManager == null ? "" :

				"getCallState:" + telephonyManager.getCallState() + "\n" +
				"getDataActivity:" + telephonyManager.getDataActivity() + "\n" +
				"getDataState:" + telephonyManager.getDataState() + "\n" +
				"getDeviceId(IMEI):" + telephonyManager.getDeviceId() + "\n" +
				"getDeviceSoftwareVersion:" + telephonyManager.getDeviceSoftwareVersion() + "\n" +
				"getLine1Number(号码):不要乱获取别人的隐私哦。\n" +
				"getNetworkCountryIso:" + telephonyManager.getNetworkCountryIso() + "\n" +
				"getNetworkOperator:" + telephonyManager.getNetworkOperator() + "\n" +
				"getNetworkOperatorName:" + telephonyManager.getNetworkOperatorName() + "\n" +
				"getNetworkType:" + telephonyManager.getNetworkType() + "\n" +
				"getPhoneType:" + telephonyManager.getPhoneType() + "\n" +
				"getSimCountryIso:" + telephonyManager.getSimCountryIso() + "\n" +
				"getSimOperator:" + telephonyManager.getSimOperator() + "\n" +
				"getSimOperatorName:" + telephonyManager.getSimOperatorName() + "\n" +
				"getSimSerialNumber:不要乱获取别人的隐私哦。\n" +
				"getSimState:" + telephonyManager.getSimState() + "\n" +
				"getSubscriberId(IMSI):不要乱获取别人的隐私哦。\n" +
				"getVoiceMailAlphaTag:不要乱获取别人的隐私哦。\n" +
				"getVoiceMailNumber:不要乱获取别人的隐私哦。\n" +
				"hasIccCard:" + telephonyManager.hasIccCard() + "\n" +
				"isNetworkRoaming:" + telephonyManager.isNetworkRoaming();
	}
}
