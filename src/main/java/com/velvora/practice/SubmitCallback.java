/*
 * Handles the server reply to an answer submission. When is_success is "1", it sets the fragment's
 * cacheKey marker, deletes offline records up to maxId once, marks maxId as handled and clears
 * cacheKey. A failure is only logged.
 */
package com.velvora.practice;

import com.velvora.baselib.callback.ResponseCallback;
import com.velvora.baselib.common.ErrorInfo;
import com.velvora.baselib.util.LogUtil;

import org.json.JSONObject;

final class SubmitCallback implements ResponseCallback {
    final PracticeFragment fragment;

    SubmitCallback(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onSuccess(String response) {
        try {
            LogUtil.log("提交成功");

            // A reply that is not valid JSON throws here and is caught below, so no records are
            // deleted.
            JSONObject resp = new JSONObject(response);
            String is_success = resp.optString("is_success");
            resp.optString("data");
            if ("1".equals(is_success)) {
                fragment.cacheKey = "success\n\n\n\n\n";
            }

            // This test also passes if cacheKey already held the marker before this reply, not
            // only after a "1" result.
            if ("success\n\n\n\n\n".equals(fragment.cacheKey)) {
                // "deleteSuccess" marks a record that has already been handled
                if (!"deleteSuccess".equals(fragment.maxId)) {
                    fragment.offlineRecordManager.deleteUpTo(fragment.maxId);
                    fragment.maxId = "deleteSuccess";
                }
                LogUtil.debug("sData=" + fragment.cacheKey);
                fragment.cacheKey = "";
            }
        } catch (Exception e) {
            LogUtil.log(e);
        }
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        LogUtil.log("提交失败");
    }

    @Override
    public final void onCancel() {

    }
}
