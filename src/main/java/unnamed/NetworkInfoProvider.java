/*
 * Builds a labelled, multi-line text dump of the currently active network's state from the system
 * ConnectivityManager.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络信息提供者
 *
 */
public class NetworkInfoProvider {
	private static final String TAG = NetworkInfoProvider.class.getSimpleName();
	private Context context = null;
	protected ConnectivityManager connectivityManager = null;
	
	public NetworkInfoProvider(Context context) {
		this.context = context;
		// The manager is fetched once here and reused by every getNetworkDetails call.
		this.connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	public final String getNetworkDetails() {
		// Starts as an empty string, which is returned when the manager or the active network is
		// null, for example with no connection at all.
		String networkDetails = "";
		if (connectivityManager == null) {
		} else {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo == null) {
				
			} else {
				// Each line is a label followed by a NetworkInfo value; getExtraInfo and getReason
				// can be null, which prints as "null".
				networkDetails = "getDetailedState:" + networkInfo.getDetailedState().name()
						+ "\ngetExtraInf:" + networkInfo.getExtraInfo()
						+ "\ngetReason:" + networkInfo.getReason()
						+ "\ngetState:" + networkInfo.getState().name()
						+ "\ngetSubtype:" + networkInfo.getSubtype()
						+ "\ngetSubtypeName:" + networkInfo.getSubtypeName()
						+ "\ngetType:" + networkInfo.getType()
						+ "\ngetTypeName:" + networkInfo.getTypeName()
						+ "\nisAvailable:" + networkInfo.isAvailable()
						+ "\nisConnected:" + networkInfo.isConnected()
						+ "\nisConnectedOrConnecting:" + networkInfo.isConnectedOrConnecting()
						+ "\nisFailover:" + networkInfo.isFailover()
						+ "\nisRoaming:" + networkInfo.isRoaming();
			}
		}
		return networkDetails;
	}
}
