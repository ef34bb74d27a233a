/*
 * Pairs one QuestionGroupBean with an ArrayList of QuestionsBean, both public and null until set.
 */
package com.velvora.model;

import com.velvora.db.bean.QuestionGroupBean;
import com.velvora.db.bean.QuestionsBean;

import java.util.ArrayList;

/**
 * A question group with its questions in order.
 */
public class QuestionGroupData {
    public QuestionGroupBean group;
    public ArrayList<QuestionsBean> questions;
}
