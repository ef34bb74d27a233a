/*
 * Calls HomeApi.loadDaily against a local BackendServer and checks both outcomes. One test sets an
 * exam date 30 days out and reads the countdown back from the reply JSON. The other points the
 * host at a closed port and expects the failure path. The shared callback stores either the reply
 * or the failure message, and answered ends TestBackend.waitFor as soon as either is set.
 */
package com.velvora.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.velvora.TestBackend;
import com.velvora.backend.BackendServer;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.core.server.ServerHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeApiTest {

    private BackendServer server;
    private String reply;
    private String failure;

    private final ApiCallback callback = new ApiCallback(RuntimeEnvironment.getApplication(), false) {
        @Override
        public void onSuccess(String result) {
            reply = result;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // String.valueOf turns a null message into the text "null", so even a failure without
            // a message ends the wait.
            failure = String.valueOf(msg);
        }
    };

    private final Callable<Boolean> answered = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return reply != null || failure != null;
        }
    };

    /**
     * Each test gets its own server, and tearDown stops it afterwards.
     */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dailyReplyCountsTheDaysToTheExam() throws Exception {
        // Example: an exam date 30 days from today must come back with days "30" and time equal to
        // today plus 30 in yyyy-MM-dd form.
        server.setExamDate(LocalDate.now().plusDays(30));
        new HomeApi(RuntimeEnvironment.getApplication()).loadDaily(callback);
        TestBackend.waitFor(answered);

        JSONObject limit = JSON.parseObject(reply).getJSONObject("data").getJSONObject("limit_time");
        assertEquals("30", limit.getString("days"));
        assertEquals(LocalDate.now().plusDays(30).toString(), limit.getString("time"));
    }

    @Test
    public void unreachableHostReachesOnFailure() throws Exception {
        // Port 1 on localhost is expected to refuse the connection, so the callback takes
        // onFailure and reply stays null.
        ServerHosts.cetHost = "localhost:1";
        new HomeApi(RuntimeEnvironment.getApplication()).loadDaily(callback);
        TestBackend.waitFor(answered);

        assertNotNull(failure);
        assertEquals(null, reply);
    }
}
