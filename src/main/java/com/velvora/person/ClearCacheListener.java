/*
 * Runs when the user confirms the clear-cache dialog opened by PersonalFragment. It empties every
 * value held in the project preferences and deletes all stored audio file records, in that order,
 * then shows a success toast on the fragment's activity.
 */
package com.velvora.person;

import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.DialogListener;
import com.velvora.cet6.R;
import com.velvora.core.prefs.ProjectPreferences;
import com.velvora.db.dao.AudioFileDao;

final class ClearCacheListener extends DialogListener {

    final PersonalFragment fragment;

    ClearCacheListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();

        ProjectPreferences.getInstance().clearAll();
        //清空本地所有音频文件记录
        AudioFileDao audioFileDao = new AudioFileDao();
        audioFileDao.clearAll();

        ActivityUtils.showToast(fragment.getActivity(), R.string.set_clear_cache_success);
    }

}
