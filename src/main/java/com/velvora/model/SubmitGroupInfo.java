/*
 * Public fields; the start and finish times are strings, and questions holds SubmitQuestionInfo.
 */
package com.velvora.model;

import java.util.ArrayList;

/**
 * The answers given to one question group.
 */
public class SubmitGroupInfo {
    public String g_id;
    public String start_time;
    public String finish_time;
    public ArrayList<SubmitQuestionInfo> questions;
}
