/*
 * Binder interface exposing a token and a two-integer computation.
 */
package unnamed;

import android.os.IInterface;

/**
 * 自定义远程服务接口
 *
 */
public interface RemoteService extends IInterface {

	public String getToken();

	public int computeResult(int a, int b);
}
