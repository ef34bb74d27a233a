/*
 * Bean for one e_word_question row; questions is kept as raw JSON text, and getQuestions returns
 * it unparsed.
 */
package com.velvora.model;

/**
 * A row of e_word_question. questions is a JSON array of the options, each {select_num, is_right,
 * selection_text:[{pos, text}]}.
 */
public class EwordQuestion {

    private int word_id;
    private int question_type;
    private int question_id;
    /**
     * The option keys select_num, is_right and selection_text match Question's fields, and each
     * pos and text item matches Mean, so the text lines up with a list of Question.
     */
    private String questions;
    private String create_time;
    private String update_time;

    public void setWord_id(int word_id) {
        this.word_id = word_id;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
