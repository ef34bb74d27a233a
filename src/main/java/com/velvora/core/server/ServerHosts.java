/*
 * Holds the app, user and data API hosts, chosen once when the class loads. The static block keeps
 * the port-81 test hosts when AnalyticsHelper reports a test environment, and otherwise replaces
 * them with the production hosts.
 */
package com.velvora.core.server;

import com.velvora.baselib.analytics.AnalyticsHelper;

public final class ServerHosts {

	/**
	 * 应用API地址
	 */
	public static String cetHost = "cetapi.test.example:81";

	/**
	 * 用户API地址
	 */
	public static String userHost = "userapi.test.example:81";

	/**
	 * 数据API地址
	 */
	public static String dataHost = "data.test.example:81";

	static {
		if (AnalyticsHelper.isTestEnvironment()) {
			cetHost = "cetapi.test.example:81";
			userHost = "userapi.test.example:81";
			dataHost = "data.test.example:81";

		} else {
			cetHost = "cetapi.example";
			userHost = "userapi.example";
			dataHost = "data.example";
		}
	}

}
