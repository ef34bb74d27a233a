/*
 * Handles the confirm and cancel buttons of the logout dialog. Confirm logs an event, clears the
 * stored "groupNum" and then takes one of two paths. It either starts the connection service to
 * upload pending learning records first, or logs out at once through PersonalFragment.logout.
 * Cancel only logs an event.
 */
package com.velvora.person;

import android.content.Intent;

import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.DialogListener;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.easyofflinelib.service.ConnectionService;
import com.velvora.easyofflinelib.service.EventLogService;

final class LogoutListener extends DialogListener {

    final PersonalFragment fragment;

    LogoutListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();

        EventLogService.logEvent(fragment.getActivity(), "personCenter_personCenterHome_logoutYes");
        // When the fragment is detached, getActivity() is null and nothing below runs: no
        // preference is cleared and no logout starts.
        if (fragment.getActivity() != null) {
            // Cleared before either path, so it stays empty even if the later logout request is
            // never sent.
            PreferenceUtils.putString(fragment.getActivity(), "groupNum", "");
            int recordCount = fragment.recordStore.countRecords(fragment.getActivity());
            // With pending learning records, logout is not sent here. The service is started with
            // is_quit, and logout waits for a successful QuitEvent in PersonalFragment. With no
            // records it goes straight to logout.
            if (recordCount > 0) {
                Intent intent = new Intent(fragment.getActivity(), ConnectionService.class);
                intent.putExtra("is_quit", true);
                fragment.getActivity().startService(intent);
                ActivityUtils.showProgressDialog(fragment.getActivity());
                LogUtil.log("有学习记录，先提交");
            } else {
                fragment.logout();
            }
        }
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        EventLogService.logEvent(fragment.getActivity(), "personCenter_personCenterHome_logoutNo");
    }

}
