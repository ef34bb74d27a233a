/*
 * Handles the reply to the avatar upload started by PersonalFragment.uploadPhoto. A progress
 * dialog is shown at the start and dismissed on success or failure. After a successful reply, the
 * fragment's userDetail gets the local copy as its avatar and is saved through the fragment's
 * UserDao. The next onCreateView therefore loads that file.
 */
package com.velvora.person;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.cet6.R;
import com.velvora.model.UploadPhotoData;
import com.velvora.model.UploadPhotoResponse;
import com.lidroid.xutils.exception.HttpException;

final class PhotoUploadCallback extends ApiCallback {

    final PersonalFragment fragment;

    PhotoUploadCallback(PersonalFragment fragment, Context context) {
        super(context, true);
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();

        ActivityUtils.showProgressDialog(fragment.getActivity());
    }

    @Override
    public final void onSuccess(String result) {
        super.onSuccess(result);

        ActivityUtils.dismissProgressDialog();
        LogUtil.log(result);
        try {
            UploadPhotoResponse data = JSON.parseObject(result, UploadPhotoResponse.class);
            // Success needs a status_code of 200 and a data status of "1". Any other data status
            // shows the server's message as a toast. A missing data block or another status_code
            // ends without any message.
            if (data != null && data.getStatus_code() == 200) {
                UploadPhotoData us = data.getData();
                if (us != null) {
                    if ("1".equals(us.getStatus())) {
                        ActivityUtils.showToast(fragment.getActivity(), R.string.profile_upload_success);
                        if (fragment.userDetail != null) {
                            fragment.userDetail.head_url = "file://" + fragment.photoPath;
                            LogUtil.log("上传后头像路径：" + fragment.userDetail.head_url);
                            fragment.userManager.updateUser(fragment.userDetail);
                        }
                    } else {
                        ActivityUtils.showToast(fragment.getActivity(), us.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            // A reply that fails to parse is only logged, and the user record keeps its previous
            // avatar.
            LogUtil.log("json数据异常");
            LogUtil.log(e);
        }
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        ActivityUtils.dismissProgressDialog();
        ActivityUtils.showToast(fragment.getActivity(), R.string.load_net_data_failure);
    }

}
