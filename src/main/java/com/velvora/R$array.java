/*
 * Holds the ids of the stream_entries and stream_values array resources, consecutive at 2131361792
 * and 2131361793.
 */
package com.velvora;

public final class R$array {
    public static final int stream_entries = 2131361792;
    public static final int stream_values = 2131361793;
}
