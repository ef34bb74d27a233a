/*
 * Chooses the API host once, when the class is first loaded, based on whether AnalyticsHelper
 * reports a test environment, then derives registerUrl from it.
 */
package com.velvora.login.config;

import com.velvora.baselib.analytics.AnalyticsHelper;

public final class ServerConfig
{

    /**
     * Field initializers and static blocks run in textual order, so this value is set first and
     * then always overwritten by the block below.
     */
    public static String apiHost = "userapi.examprep.example";
    /** 注册接口 */
    public static final String registerUrl;


    /**
     * Chooses the host, then builds registerUrl from it.
     */
    static
    {
        /**是否是测试环境*/
        if (AnalyticsHelper.isTestEnvironment())
        {
            apiHost = "userapi-test.examprep.example:81";
        }
        else
        {
            apiHost = "userapi.examprep.example";
        }
        // registerUrl is final and built after the host is chosen; later writes to the public
        // apiHost do not change it.
        registerUrl = apiHost + "/register";
    }


}
