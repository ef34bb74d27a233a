/*
 * All three values, is_right included, are public strings.
 */
package com.velvora.model;

/**
 * The answer given to one question, and whether it was right.
 */
public class SubmitQuestionInfo {
    public String question_id;
    public String answer;
    public String is_right;
}
