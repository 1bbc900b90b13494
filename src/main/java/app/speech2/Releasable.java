package app.speech2;

/**
 * 轮廓：资源管理。
 * 功能：Releasable 接口定义了释放资源的 release 方法。
 */
public interface Releasable {
	/**
	 * Called when the object is no longer needed, to free what it holds.
	 */
	void release();
}
