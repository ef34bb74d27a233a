/*
 * Plays the audio of the tapped item of the current word's instances. Both speaking animations are
 * stopped and reset, a fresh speaking animation is put on the row's iv_speak icon and started, and
 * the item's origin URL is passed with it to ImageLoaderHelper.speak.
 */
package com.velvora.word;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.velvora.cet6.R;
import com.velvora.utils.AnimationDrawableUtils;
import com.velvora.utils.ImageLoaderHelper;

final class StudyDetailPronounceListener implements AdapterView.OnItemClickListener {

    final WordFirstStudyDetailFragment fragment;

    StudyDetailPronounceListener(WordFirstStudyDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (this.fragment.wordBean != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_speak);
            // selectDrawable(0) before stop leaves the icon on its first frame rather than
            // mid-animation.
            if ((this.fragment.speakExampleAnimation != null) && (this.fragment.speakExampleAnimation.isRunning())) {
                this.fragment.speakExampleAnimation.selectDrawable(0);
                this.fragment.speakExampleAnimation.stop();
            }
            if ((this.fragment.speakAnimation != null) && (this.fragment.speakAnimation.isRunning())) {
                this.fragment.speakAnimation.selectDrawable(0);
                this.fragment.speakAnimation.stop();
            }
            this.fragment.speakExampleAnimation = AnimationDrawableUtils.createSpeakAnimation(this.fragment.getActivity());
            imageView.setImageDrawable(this.fragment.speakExampleAnimation);
            this.fragment.speakExampleAnimation.start();
            // The tapped row position indexes getInstances directly, so rows must line up with
            // that list.
            String url = this.fragment.wordBean.getInstances().get(index).getOrigin();
            // With an empty URL the animation still starts but nothing is played.
            if (!TextUtils.isEmpty(url))
                ImageLoaderHelper.getInstance(this.fragment.getActivity()).speak(url, this.fragment.speakExampleAnimation);
        }
    }
}
