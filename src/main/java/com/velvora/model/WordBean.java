/*
 * Bean with getters and setters for everything shown of one word: spelling, phonetic, meanings,
 * example sentences and a question with its options. It carries the same question_type and options
 * as EwordQuestion, but here the options are a parsed list of Question.
 */
package com.velvora.model;

import java.util.List;

/**
 * A word of a group. wid and is_passed come from the study store; the rest is filled from the
 * word database.
 */
public class WordBean {

    private int wid;
    /**
     * false until setIs_passed is called; read through isIs_passed.
     */
    private boolean is_passed;
    private String word;
    private String phonetic;
    /**
     * The list getters return the lists held, not copies, so changes made through them change this
     * bean; each list is null until set.
     */
    private List<Mean> means;
    private List<Instance> instances;
    private int question_type;
    private List<Question> questions;

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public boolean isIs_passed() {
        return is_passed;
    }

    public void setIs_passed(boolean is_passed) {
        this.is_passed = is_passed;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public List<Mean> getMeans() {
        return means;
    }

    public void setMeans(List<Mean> means) {
        this.means = means;
    }

    public List<Instance> getInstances() {
        return instances;
    }

    public void setInstances(List<Instance> instances) {
        this.instances = instances;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }
}
