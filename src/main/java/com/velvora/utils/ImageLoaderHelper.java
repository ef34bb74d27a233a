/*
 * A process-wide singleton around one TextToSpeech engine and the speaker animation tied to the
 * current utterance. speak starts the engine on demand, halts any earlier speech and animation,
 * records the new animation and queues the text. The engine's progress callbacks then stop that
 * animation on the main thread when speaking ends or fails. release shuts the engine down, and the
 * next speak builds a new one.
 */
package com.velvora.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

/**
 * Despite its name, it reads words and example sentences aloud, with the device's text-to-speech
 * engine, and animates the speaker icon meanwhile. It also frees the image loader's memory cache
 * when a study page changes.
 */
public final class ImageLoaderHelper {

    private static ImageLoaderHelper instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech textToSpeech;
    /**
     * The animation of the utterance in progress, null when nothing is animating; stopAnimation
     * clears it.
     */
    private AnimationDrawable animation;

    private ImageLoaderHelper(Context context) {
        // Keeps only the application context, so the singleton never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoaderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderHelper(context);
        }
        return instance;
    }

    /**
     * Starts the speech engine when it is not running.
     */
    public void init() {
        if (textToSpeech == null) {
            // The engine starts asynchronously, so US English is applied in onInit, and only when
            // init reported SUCCESS.
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        textToSpeech.setLanguage(Locale.US);
                    }
                }
            });
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    // Progress callbacks arrive off the main thread, so the animation is stopped
                    // through the main Handler.
                    stopAnimationLater();
                }

                @Override
                public void onError(String utteranceId) {
                    stopAnimationLater();
                }
            });
        }
    }

    /**
     * Reads text aloud; anim runs until it has been read.
     */
    public void speak(String text, AnimationDrawable anim) {
        init();
        // Stopping first ends the earlier animation before animation is replaced, and QUEUE_FLUSH
        // drops anything still queued; the text itself serves as the utterance id.
        stop();
        animation = anim;
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        stopAnimation();
    }

    /**
     * Shuts the speech engine down; the next speak starts it again.
     */
    public void release() {
        stop();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }

    public void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    private void stopAnimationLater() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stopAnimation();
            }
        });
    }

    private void stopAnimation() {
        if (animation != null) {
            // Frame 0 is selected again so that the icon rests on its first, smallest dot.
            animation.selectDrawable(0);
            animation.stop();
            animation = null;
        }
    }
}
