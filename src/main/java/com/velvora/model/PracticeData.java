/*
 * One progress entry; PracticeInfoLoadCallback saves its finish_num and position into the slot
 * chosen by question_type.
 */
package com.velvora.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PracticeData implements Serializable {
    public String question_type;
    public int finish_num;
    public int position;
}
