package com.selberix.xdel.pay;

public final class R {
	public static final class string {
		/**
		 * Application name.
		 */
		public static final int app_name = 2131165324;

		/**
		 * 错误统一提示信息
		 */
		public static final int error = 2131165496;

		/**
		 * 无网络统一提示信息
		 */
		public static final int net_error = 2131165623;

		/**
		 * 参数错误提示信息。
		 */
		public static final int parameter_error = 2131165682;

		/**
		 * 系统错误提示信息。
		 */
		public static final int system_error = 2131165806;
	}
}
