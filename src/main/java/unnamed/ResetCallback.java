/*
 * A single no-argument method, so implementers receive no filter state with the call.
 */
package unnamed;

/**
 * 取消筛选：筛选条件恢复默认后重新加载
 */
public interface ResetCallback {
	void onReset();
}
