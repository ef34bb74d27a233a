package com.velvora.model;

import java.io.Serializable;

/**
 * Payload of the new-word check reply; no screen reads it.
 */
@SuppressWarnings("serial")
public class WordNewCheckData implements Serializable {
}
