package share.util;

/**
 * ShareManager passes an empty string to onSuccess and onCancel. Only onFail carries a message.
 */
public interface IShareResultListener {
	/**
	 * 分享成功回调
	 * @param result 结果
	 */
	void onSuccess(String result);

	/**
	 * 分享取消回调
	 * @param result 结果
	 */
	void onCancel(String result);

	/**
	 * 分享失败回调
	 * @param result 错误提示
	 */
	void onFail(String result);
}
