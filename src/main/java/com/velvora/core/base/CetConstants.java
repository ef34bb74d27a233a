/*
 * Holds shared keys, text markers and category names for the practice screens, and maps a numeric
 * category index to its category string. getCateType is the only method, and its result for index
 * 1 also depends on MyApplication.examType, so it can change at run time while the constants stay
 * fixed.
 */
package com.velvora.core.base;

import com.velvora.application.MyApplication;

public class CetConstants {

	public static final String READ_GID = "g_id";
	public static final String READ_FROM = "from";
	public static final String TYPE_LISTEN = "type_listen";
	public static final String TYPE_READING = "type_reading";

	public static final String WARN_MESSAGE_EN = "warn_message_en";
	public static final String WARN_MESSAGE_CH = "warn_message_ch";
	
	public static final String READ_EDIT_MERGE = "{##}";
	public static final String READ_EDIT_LINE = "{#}";

	public static final String FROM_CATEA = "cet_listening_news";
	public static final String FROM_CATEB = "cet_listening_dialogue";
	public static final String FROM_CATEC = "cet_listening_chapter";
	public static final String FROM_CATED = "cet_reading_filling";
	public static final String FROM_CATEE = "cet_reading_matching";
	public static final String FROM_CATEF = "cet_reading_choice";
	public static final String FROM_CATEG = "cet_listening_lecture";

	public static final String PRACTICE_TYPE = "practice_type";

	public static final int FROM_CATE1 = 1;
	public static final int FROM_CATE2 = 2;
	public static final int FROM_CATE3 = 3;
	public static final int FROM_CATE4 = 4;
	public static final int FROM_CATE5 = 5;
	public static final int FROM_CATE6 = 6;

	/**
	 * 通过cateIndex得到类型
	 * 
	 * @param cateIndex
	 */
	public static String getCateType(int cateIndex) {
		String cateType;
		// Indexes 1 to 6 map to the FROM_CATE strings, so 4 gives "cet_reading_filling". Any other
		// value, including 0 or 7, gives "" rather than null.
		switch (cateIndex) {
		case FROM_CATE1:
			// Only index 1 depends on the exam type: examType 2 yields the lecture category, and
			// every other value yields the news category.
			if (MyApplication.examType == 2) {
				cateType = FROM_CATEG;
			} else {
				cateType = FROM_CATEA;
			}
			break;
		case FROM_CATE2:
			cateType = FROM_CATEB;
			break;
		case FROM_CATE3:
			cateType = FROM_CATEC;
			break;
		case FROM_CATE4:
			cateType = FROM_CATED;
			break;
		case FROM_CATE5:
			cateType = FROM_CATEE;
			break;
		case FROM_CATE6:
			cateType = FROM_CATEF;
			break;
		default:
			cateType = "";
			break;
		}

		return cateType;
	}

}
