/*
 * Both fields are strings, praise_num included; the class is Serializable, like HomeData that
 * holds it.
 */
package com.velvora.model;

import java.io.Serializable;

/**
 * The message of the day: English, Chinese and author joined by "<br>", and how often it was
 * praised.
 */
@SuppressWarnings("serial")
public class HomeDailyMessage implements Serializable {
    public String praise_num;
    public String message;
}
