/*
 * Item click on the example list plays the tapped example's pronunciation. A speaking animation
 * that is still running is reset to its first frame and stopped. A new one is then put on the
 * row's play icon and started, and the example's origin URL, when not empty, is passed with that
 * animation to the image loader's speak call.
 */
package com.velvora.word;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.velvora.cet6.R;
import com.velvora.model.Instance;
import com.velvora.utils.AnimationDrawableUtils;
import com.velvora.utils.ImageLoaderHelper;

final class WordParaphraseItemClickListener implements AdapterView.OnItemClickListener {
    final WordParaphraseFragment fragment;

    WordParaphraseItemClickListener(final WordParaphraseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final ImageView pignoceImage = (ImageView) view.findViewById(R.id.play_img);
        if (fragment.pronounceAnimation != null && fragment.pronounceAnimation.isRunning()) {
            fragment.pronounceAnimation.selectDrawable(0);
            fragment.pronounceAnimation.stop();
        }

        // Kept on the fragment, so the next click on any row can stop this animation first.
        fragment.pronounceAnimation = AnimationDrawableUtils.createSpeakAnimation(fragment.getActivity());
        pignoceImage.setImageDrawable(fragment.pronounceAnimation);
        fragment.pronounceAnimation.start();
        final String originUrl = fragment.instances.get(position).getOrigin();

        if (!TextUtils.isEmpty(originUrl)) {
            ImageLoaderHelper.getInstance(fragment.getActivity()).speak(originUrl, fragment.pronounceAnimation);
        }
    }
}
