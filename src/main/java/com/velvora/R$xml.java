package com.velvora;

/**
 * XML resource ID 2131034112 is 0x7F050000: package 0x7F, type 0x05, entry 0.
 */
public final class R$xml {
    public static final int tts_setting = 2131034112;
}
