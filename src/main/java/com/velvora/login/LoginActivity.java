/*
 * Signs a user in from the two text fields: a click on the submit button builds a LoginApi call
 * whose type depends on the account text, and LoginCallback handles the reply. On success the
 * callback copies the reply's data object into UserInfo and into a UserDao row marked as logged
 * in, then closes the activity with RESULT_OK. On failure it only shows a toast, and the screen
 * stays open.
 */
package com.velvora.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.core.base.BaseFragmentActivity;
import com.velvora.login.api.LoginApi;
import com.velvora.login.model.UserDetail;
import com.velvora.login.session.UserDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with a mobile number, or an email when the account has an '@', and a password. A
 * successful login is kept in both user stores, UserInfo and UserDao, under the same uid, and
 * returns RESULT_OK.
 */
@ContentView(R.layout.layout_login3)
public class LoginActivity extends BaseFragmentActivity {

    @ViewInject(R.id.email)
    private EditText accountEdit;
    @ViewInject(R.id.password)
    private EditText passwordEdit;
    @ViewInject(R.id.submit_btn)
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three @ViewInject fields from the layout set by @ContentView; they are null
        // before this line, so the listener below must be set after it.
        ViewUtils.inject(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        String account = accountEdit.getText().toString().trim();
        new LoginApi(this).loginWithAccount(account.contains("@") ? 2 : 1, account,
                passwordEdit.getText().toString(), new LoginCallback());
    }

    private final class LoginCallback extends ApiCallback {

        LoginCallback() {
            super(LoginActivity.this, false);
        }

        @Override
        public void onSuccess(String result) {
            // The reply must carry a data object; every value below is read from it by key.
            JSONObject data = JSON.parseObject(result).getJSONObject("data");
            Map<String, Object> user = new HashMap<String, Object>();
            user.put("uid", data.getInteger("uid"));
            user.put("nick_name", data.getString("nick_name"));
            user.put("email", data.getString("email"));
            user.put("sex", data.getInteger("sex"));
            user.put("head_url", data.getString("head_url"));
            user.put("mobile", data.getString("mobile"));
            UserInfo.getInstance(LoginActivity.this).saveUserInfo(user, data.getString("login_key"), data.getString("is_certified"));

            UserDetail detail = new UserDetail();
            // UserDetail keeps every value as a string, so uid and sex, stored as integers in
            // UserInfo, are read again here as text.
            detail.uid = data.getString("uid");
            detail.nick_name = data.getString("nick_name");
            detail.mobile = data.getString("mobile");
            detail.email = data.getString("email");
            detail.sex = data.getString("sex");
            detail.head_url = data.getString("head_url");
            detail.login_key = data.getString("login_key");
            detail.is_certified = data.getString("is_certified");
            detail.islogin = 1;
            UserDao userDao = new UserDao(LoginActivity.this);
            // logout runs before the uid is looked up, so whatever it changes is done before this
            // user's row, with islogin 1, is written.
            userDao.logout();
            // A uid already stored is updated rather than inserted again, so a repeated login of
            // the same account reuses its row.
            if (userDao.hasUser(detail.uid)) {
                userDao.updateUser(detail);
            } else {
                userDao.insertUser(detail);
            }
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // TextUtils.isEmpty is true for both null and "", so either falls back to the
            // login_fail string.
            if (TextUtils.isEmpty(msg)) {
                ActivityUtils.showToast(LoginActivity.this, R.string.login_fail);
            } else {
                ActivityUtils.showToast(LoginActivity.this, msg);
            }
        }
    }
}
