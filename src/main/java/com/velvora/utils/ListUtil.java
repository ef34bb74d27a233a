/*
 * Static helpers between the word database rows and the word screens. toInstances and toMeans copy
 * row fields into new models. formatMeans and formatMeansDetail render meanings as "pos text"
 * entries joined by a space or by <br>. The id joiners produce comma-separated wid lists, and the
 * question helpers parse each question's options from JSON with fastjson.
 */
package com.velvora.utils;

import com.alibaba.fastjson.JSON;
import com.velvora.model.CadicatesBean;
import com.velvora.model.EwordInstance;
import com.velvora.model.EwordMeaning;
import com.velvora.model.EwordQuestion;
import com.velvora.model.Instance;
import com.velvora.model.Mean;
import com.velvora.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns word database rows into the models the word screens show, and word lists into text.
 */
public final class ListUtil {

    private ListUtil() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Copies only origin and translation; a null rows list throws, and an empty one gives an empty
     * list.
     */
    public static List<Instance> toInstances(List<EwordInstance> rows) {
        List<Instance> instances = new ArrayList<Instance>();
        for (EwordInstance row : rows) {
            Instance instance = new Instance();
            instance.setOrigin(row.getOrigin());
            instance.setTranslation(row.getTranslation());
            instances.add(instance);
        }
        return instances;
    }

    public static List<Mean> toMeans(List<EwordMeaning> rows) {
        List<Mean> means = new ArrayList<Mean>();
        for (EwordMeaning row : rows) {
            Mean mean = new Mean();
            mean.setPos(row.getPos());
            mean.setText(row.getText());
            means.add(mean);
        }
        return means;
    }

    /**
     * The meanings on one line, as HTML.
     */
    public static String formatMeans(List<Mean> means) {
        return join(means, " ");
    }

    /**
     * The meanings one per line, as HTML.
     */
    public static String formatMeansDetail(List<Mean> means) {
        return join(means, "<br>");
    }

    private static String join(List<Mean> means, String separator) {
        StringBuilder text = new StringBuilder();
        for (Mean mean : means) {
            if (text.length() > 0) {
                text.append(separator);
            }
            // Example: the meanings (n., book) and (v., reserve) give "n. book v. reserve" with
            // the space separator, or "n. book<br>v. reserve" with <br>.
            text.append(mean.getPos()).append(' ').append(mean.getText());
        }
        return text.toString();
    }

    /**
     * The word ids at the given positions, separated by commas.
     */
    public static String joinWordsByIndex(List<Integer> positions, List<CadicatesBean> words) {
        List<CadicatesBean> chosen = new ArrayList<CadicatesBean>();
        for (Integer position : positions) {
            // Positions index into words, so each must be in range or get throws; a position
            // listed twice yields its id twice.
            chosen.add(words.get(position));
        }
        return joinWordIds(chosen);
    }

    public static String joinWordIds(List<CadicatesBean> words) {
        StringBuilder ids = new StringBuilder();
        for (CadicatesBean word : words) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            // Example: wids 12, 7 and 30 give "12,7,30"; a comma goes only between ids.
            ids.append(word.getWid());
        }
        return ids.toString();
    }

    /**
     * The questions whose options can be asked: at least two, one of them right.
     */
    public static List<EwordQuestion> getValidQuestions(List<EwordQuestion> questions) {
        List<EwordQuestion> valid = new ArrayList<EwordQuestion>();
        for (EwordQuestion question : questions) {
            // A question whose JSON parses to null is dropped: hasRight stays false, and the &&
            // stops before options.size() is reached.
            List<Question> options = JSON.parseArray(question.getQuestions(), Question.class);
            boolean hasRight = false;
            for (int i = 0; options != null && i < options.size(); i++) {
                hasRight |= options.get(i).getIs_right();
            }
            if (hasRight && options.size() > 1) {
                valid.add(question);
            }
        }
        return valid;
    }

    /**
     * The type of the first of the questions.
     */
    public static int getQuestionType(List<EwordQuestion> questions) {
        // Only the first question is read, and an empty list throws IndexOutOfBoundsException.
        return questions.get(0).getQuestion_type();
    }

    /**
     * The options of the first of the questions.
     */
    public static List<Question> getQuestionList(List<EwordQuestion> questions) {
        return JSON.parseArray(questions.get(0).getQuestions(), Question.class);
    }
}
