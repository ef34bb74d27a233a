/*
 * Bean for one e_word_instance row: each setter stores its value as given. Only origin and
 * translation have getters, the same two values that Instance carries.
 */
package com.velvora.model;

/**
 * A row of e_word_instance: an example sentence of a word.
 */
public class EwordInstance {

    /**
     * The id fields and is_active are ints, so each is 0 until its setter runs; lang and the times
     * stay null.
     */
    private int instance_id;
    private int word_id;
    private int source_id;
    private String lang;
    private String origin;
    private String translation;
    private int is_active;
    /**
     * The create and update times are kept as strings, unparsed.
     */
    private String create_time;
    private String update_time;

    public void setInstance_id(int instance_id) {
        this.instance_id = instance_id;
    }

    public void setWord_id(int word_id) {
        this.word_id = word_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
