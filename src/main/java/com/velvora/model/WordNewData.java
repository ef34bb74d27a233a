package com.velvora.model;

import java.io.Serializable;

/**
 * Payload of the new-word reply; no screen reads it.
 */
@SuppressWarnings("serial")
public class WordNewData implements Serializable {
}
