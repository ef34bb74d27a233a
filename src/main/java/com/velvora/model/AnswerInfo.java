/*
 * Holds one option as two public strings; is_right is text, not a boolean.
 */
package com.velvora.model;

/**
 * One option of a practice question; is_right is "true" for the right one.
 */
public class AnswerInfo {
    public String text;
    public String is_right;
}
