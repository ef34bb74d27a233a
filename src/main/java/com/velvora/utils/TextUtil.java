/*
 * Parses option JSON into AnswerInfo objects with fastjson, then into (text, isRight) pairs. The
 * answer helpers build on parseOptions, and join and the format helpers trim and combine the
 * texts.
 */
package com.velvora.utils;

import com.alibaba.fastjson.JSON;
import com.velvora.baselib.util.Pair;
import com.velvora.model.AnswerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the options of a practice question, a JSON array of {text, is_right}, and writes answers
 * as text.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * The last segment of a path or URL.
     */
    public static String fileNameOf(String path) {
        // lastIndexOf returns -1 when there is no slash, so the whole text comes back: "a/b.apk"
        // gives "b.apk", and "b.apk" gives itself.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Each option's text, and whether it is right.
     */
    public static ArrayList<Pair<String, Boolean>> parseOptions(String answerJson) {
        ArrayList<Pair<String, Boolean>> options = new ArrayList<Pair<String, Boolean>>();
        for (AnswerInfo option : JSON.parseArray(answerJson, AnswerInfo.class)) {
            // is_right counts as right only when it is exactly the string "true"; "True", "1" or a
            // missing value count as wrong.
            options.add(new Pair<String, Boolean>(option.text, "true".equals(option.is_right)));
        }
        return options;
    }

    /**
     * The texts of the right options.
     */
    public static List<String> parseAnswers(String answerJson) {
        List<String> answers = new ArrayList<String>();
        for (Pair<String, Boolean> option : parseOptions(answerJson)) {
            if (option.second) {
                // The right texts are trimmed here, and containsAnswer trims the given answer too,
                // so stray spaces on either side do not cause a mismatch.
                answers.add(option.first.trim());
            }
        }
        return answers;
    }

    /**
     * The right answers of a question as one text.
     */
    public static String cleanAnswer(String answerJson) {
        return join(parseAnswers(answerJson));
    }

    public static String join(List<String> answers) {
        StringBuilder text = new StringBuilder();
        for (String answer : answers) {
            if (text.length() > 0) {
                // Example: the answers "a" and "b" give "a, b"; the comma and space go only
                // between entries.
                text.append(", ");
            }
            text.append(answer);
        }
        return text.toString();
    }

    public static boolean containsAnswer(List<String> rightAnswers, String answer) {
        return rightAnswers.contains(answer.trim());
    }

    /**
     * An option as it is written into a blank or answer slot.
     */
    public static String formatOption(String option) {
        return option.trim();
    }

    /**
     * An answer as it is shown in the analysis.
     */
    public static String formatAnswer(String answer) {
        return answer.trim();
    }
}
