/*
 * A plain data row with public fields. g_id matches a QuestionGroupBean's g_id, and answer stays
 * raw JSON text for the caller to parse.
 */
package com.velvora.db.bean;

/**
 * A row of questions. answer is the JSON array of the options, each {text, is_right}.
 */
public class QuestionsBean {
    public int q_id;
    public int g_id;
    public int question_no;
    public String question;
    public String answer;
    public String describe;
    public String add_time;
    public String update_time;
}
