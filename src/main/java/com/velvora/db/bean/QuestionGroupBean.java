/*
 * A plain data row with public fields, one per column; QuestionsBean rows carry the same g_id.
 */
package com.velvora.db.bean;

/**
 * A row of question_group. group_cate is the practice section, "1" to "6".
 */
public class QuestionGroupBean {
    public int g_id;
    public String group_name;
    public String group_cate;
    public String title;
    public String title_en;
    public String origins;
    public String audio;
    public String content;
    public String add_time;
    public String update_time;
}
