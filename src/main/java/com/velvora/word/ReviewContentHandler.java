/*
 * Handler that, on message code 1, shows the fragment's keywords in its words view, but only once
 * at least four keywords are collected; any other message code is ignored.
 */
package com.velvora.word;

import android.os.Handler;
import android.os.Message;

final class ReviewContentHandler extends Handler {
    final ReviewContentFragment fragment;

    ReviewContentHandler(final ReviewContentFragment reviewContentFragment) {
        this.fragment = reviewContentFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (fragment.keywords.size() >= 4) {
                    fragment.wordsView.show(fragment.keywords);
                }
                break;
        }
    }
}
