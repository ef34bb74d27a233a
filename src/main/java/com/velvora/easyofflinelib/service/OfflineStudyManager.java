/*
 * Every public call reads this uid and wtid's rows of t_word_group, first moving finished rounds
 * on with roll, then builds its reply from Group objects and writes changes back through
 * Group.save. A manager holds only the context and the two ids, so the table is the only shared
 * state and any number of managers may exist. EwordDao supplies the words: its active ids feed the
 * filter candidates and its count feeds the home totals. Calls that take a day or a timezone use
 * it; the others take today in the device's default zone.
 */
package com.velvora.easyofflinelib.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvora.cet6.R;
import com.velvora.db.EwordDao;
import com.velvora.easyofflinelib.db.OfflineDbHelper;
import com.velvora.model.WordHomeData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * The word-study engine of one user and word type. A word the user has met belongs to a group: a
 * known word counts as mastered at once; the new words are first learned (status 1), then reviewed
 * in six rounds (status 2 to 7) on a widening schedule, and are mastered when the sixth round is
 * done (status 8). temp_status is the state of the round due today: 0 not started, 1 started,
 * 2 done. A round done today moves on to the next one on a later day (sync). Days are yyyyMMdd
 * numbers; replies are JSON texts, "" when there is nothing.
 */
public final class OfflineStudyManager {

    /**
     * Statuses are compared as ranges, where status > FIRST_STUDY && status <= LAST_ROUND means a
     * review round, so these three values must stay consecutive.
     */
    static final int FIRST_STUDY = 1;
    static final int LAST_ROUND = 7;
    static final int COMPLETE = 8;
    /**
     * Days after finishing status n until the next round is due: round 1 is due on the day of the
     * first study, the later ones 1, 2, 4, 7 and 15 days after it.
     */
    private static final int[] GAP_AFTER = {0, 0, 1, 1, 2, 3, 8};
    /**
     * CANDIDATES is the most words one candidates reply lists.
     */
    private static final int CANDIDATES = 30;
    /**
     * NEW_WORDS_PER_DAY is used only for the days_future forecast in getHomeData, which assumes 20
     * new words a day.
     */
    private static final int NEW_WORDS_PER_DAY = 20;

    private final Context context;
    private final int wtid;
    private final String uid;

    private OfflineStudyManager(Context context, int wtid, String uid) {
        // Holding the application context means a kept manager holds no Activity.
        this.context = context.getApplicationContext();
        this.wtid = wtid;
        this.uid = uid;
    }

    public static OfflineStudyManager getInstance(Context context, int wtid, String userKey) {
        // getInstance makes a new manager on every call. userKey is kept as the uid text used in
        // queries, and parseUid turns it into a number for replies.
        return new OfflineStudyManager(context, wtid, userKey);
    }

    /**
     * Moves every group whose round was done before today on to its next round.
     */
    public void sync() {
        // sync takes today in the device's default timezone.
        roll(today(TimeZone.getDefault()));
    }

    /**
     * Builds the home summary for a day given as yyyyMMdd text and returns it as WordHomeData
     * JSON. Each group adds its known words to complete, its new words to complete or studying,
     * and its share of the due, started and today counts. The day counts and forecasts are then
     * derived from those totals.
     */
    public String getHomeData(String today) {
        // A text that is not a number throws NumberFormatException here, before anything is
        // rolled.
        int day = Integer.parseInt(today);
        // Rolling first makes rounds done before this day count in their new status.
        roll(day);
        List<Group> groups = groups();
        WordHomeData home = new WordHomeData();
        home.uid = parseUid();
        home.wtid = wtid;
        home.total = new EwordDao(context).countActiveWords();
        Set<Integer> studyDays = new HashSet<Integer>();
        // firstDay ends as the earliest created_day and is read only when there is at least one
        // group.
        int firstDay = day;
        int lastDue = 0;
        for (Group group : groups) {
            // Known words count as mastered even while their group is still being studied.
            home.complete += group.known.size();
            if (group.isComplete(day)) {
                home.complete += group.newWords.size();
            } else {
                home.studying += group.newWords.size();
                // This is the number of days from today to this group's last round; the largest of
                // them bounds days_future. A group in first study gives 15.
                lastDue = Math.max(lastDue, daysBetween(day, group.finalRound(day)));
            }
            // A group is due when it is in rounds 1 to 6 and its next_review is today or past,
            // whether or not that round is already done today.
            if (group.status > FIRST_STUDY && group.status <= LAST_ROUND && group.nextReview <= day) {
                home.review++;
                if (group.tempStatus == 2) {
                    home.reviewed++;
                }
            }
            if (group.tempStatus == 1) {
                home.reviewing++;
            }
            if (group.studiedDay == day) {
                home.today_studied++;
            }
            if (group.status == FIRST_STUDY) {
                home.today_studying++;
            }
            studyDays.add(group.createdDay);
            firstDay = Math.min(firstDay, group.createdDay);
        }
        // unmet is the words in no group yet. For example, total 500, complete 120 and studying 60
        // give 320.
        int unmet = home.total - home.complete - home.studying;
        // This is a ceiling division: 320 unmet words at 20 a day take 16 days, and 0 unmet words
        // give 0.
        int newDays = (unmet + NEW_WORDS_PER_DAY - 1) / NEW_WORDS_PER_DAY;
        // days counts calendar days since the first group, today included, so a first group made
        // today gives 1.
        home.days = groups.isEmpty() ? 0 : daysBetween(firstDay, day) + 1;
        home.days_studied = studyDays.size();
        // The last new batch starts newDays - 1 days from now and needs finalRoundOffset (15) more
        // days to reach its last round. Sixteen days of new words therefore give 15 + 15 = 30, and
        // the later of that and the groups already under way wins.
        home.days_future = Math.max(lastDue, newDays == 0 ? 0 : newDays - 1 + finalRoundOffset());
        home.study_hint = context.getString(R.string.word_practice_study_tip, unmet);
        // The review tip counts the groups due today that are not done yet.
        home.review_hint = context.getString(R.string.word_practice_review_tip, home.review - home.reviewed);
        // With a zero total the progress fields keep their defaults instead of being divided by
        // zero.
        if (home.total > 0) {
            home.study_progress = (home.complete + home.studying) / (float) home.total;
            home.review_progress = home.complete / (float) home.total;
        }
        // last_modified is formatted in the device's default timezone, not from the day passed in.
        home.last_modified = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return JSON.toJSONString(home);
    }

    /**
     * How many earlier days the user built a group on, so 0 on the first day of study.
     */
    public int getTodayIndex(int timezone) {
        // Today is taken in the caller's zone, given in whole hours from GMT. Groups made today
        // are left out, so the size is the count of earlier study days.
        int day = today(zone(timezone));
        Set<Integer> days = new HashSet<Integer>();
        for (Group group : groups()) {
            if (group.createdDay < day) {
                days.add(group.createdDay);
            }
        }
        return days.size();
    }

    /**
     * The first words the user has not met yet, as {"candidates":[{"wid":..}]}; "" when every word
     * was met.
     */
    public String getFilterWords() {
        // An empty shown set leaves out only the words that are already in a group.
        JSONObject candidates = candidates(new HashSet<Integer>());
        return candidates.getJSONArray("candidates").isEmpty() ? "" : candidates.toJSONString();
    }

    /**
     * More words not met yet, leaving out the ids of the JSON array shown.
     */
    public String loadCandidates(String shownIds) {
        // shownIds lets paging skip words offered but not yet saved in a group; each reply again
        // gives at most 30.
        return candidates(new HashSet<Integer>(JSON.parseArray(shownIds, Integer.class))).toJSONString();
    }

    /**
     * Makes the group of a filter's result: the known words are mastered, the new words are to be
     * learned. A group without new words is complete at once.
     */
    public void saveWordSelection(String wguid, String knownWords, String newWords, int timezone) {
        // newWords is a JSON array of word ids. Each id becomes {wid, is_passed:false} in words,
        // which later answers update.
        List<Integer> fresh = JSON.parseArray(newWords, Integer.class);
        JSONArray words = new JSONArray();
        for (Integer wid : fresh) {
            words.add(word(wid, false));
        }
        SQLiteDatabase db = OfflineDbHelper.getInstance(context).getWritableDatabase();
        // max over no rows still returns one row holding NULL, which getInt reads as 0. The first
        // group of a uid and wtid therefore gets display 1, and each later one the next number.
        Cursor cursor = db.rawQuery("select max(wgid_display) from t_word_group where uid=? and wtid=?", args());
        int display = cursor.moveToFirst() ? cursor.getInt(0) + 1 : 1;
        cursor.close();
        ContentValues values = new ContentValues();
        values.put("wguid", wguid);
        values.put("uid", uid);
        values.put("wtid", wtid);
        values.put("wgid_display", display);
        // COMPLETE keeps a group with no new words out of the review counts and the agenda.
        values.put("status", fresh.isEmpty() ? COMPLETE : FIRST_STUDY);
        values.put("temp_status", 0);
        values.put("known_words", knownWords);
        values.put("new_words", newWords);
        values.put("words", words.toJSONString());
        // created_day uses the caller's timezone in hours from GMT, while most other calls use the
        // device's zone.
        values.put("created_day", today(zone(timezone)));
        // The zeros mean "not yet". A next_review of 0 never makes a group due, because the due
        // checks also need status 2 to 7.
        values.put("studied_day", 0);
        values.put("next_review", 0);
        values.put("reviewed_day", 0);
        // replace works on the wguid key, so saving the same wguid again overwrites that group,
        // progress included, and gives it a new display number.
        db.replace("t_word_group", null, values);
    }

    /**
     * The group the user is learning for the first time, "" when there is none.
     */
    public String getWordStudying() {
        // groups() comes in wgid_display order, so the oldest group still in first study is the
        // one returned.
        for (Group group : groups()) {
            if (group.status == FIRST_STUDY) {
                JSONObject json = group.toJson();
                // put replaces the text values of status, total and passed that toJson wrote with
                // numbers.
                json.put("status", group.status);
                json.put("total", group.words.size());
                json.put("passed", group.passed());
                return json.toJSONString();
            }
        }
        return "";
    }

    /**
     * One group with its words; status, total and passed are texts.
     */
    public String getWordGroup(String wguid) {
        // Rolling first makes a round done before today show its new status.
        roll(today(TimeZone.getDefault()));
        Group group = group(wguid);
        return group == null ? "" : group.toJson().toJSONString();
    }

    /**
     * Applies the answers of a session, a JSON array of {wid, is_passed}: the last answer to a word
     * counts. When all words are passed, a first study ends and round 1 is due today, and a review
     * round is done for today. The same answers given twice change nothing more. Returns the
     * group, or "" when there is no such group.
     */
    public String saveStudyRecords(String wguid, String records) {
        int today = today(TimeZone.getDefault());
        // Rolling first matters. A round done yesterday still has temp_status 2, and the branch
        // below would then ignore today's answers.
        roll(today);
        Group group = group(wguid);
        if (group == null) {
            return "";
        }
        JSONArray answers = JSON.parseArray(records);
        // The null check lets a records text that parses to null change no word.
        for (int i = 0; answers != null && i < answers.size(); i++) {
            JSONObject answer = answers.getJSONObject(i);
            // Words not named in the answers keep their earlier is_passed.
            for (int j = 0; j < group.words.size(); j++) {
                JSONObject word = group.words.getJSONObject(j);
                if (word.getIntValue("wid") == answer.getIntValue("wid")) {
                    word.put("is_passed", answer.getBooleanValue("is_passed"));
                }
            }
        }
        // A group with no words counts as all passed (0 == 0), but such a group is COMPLETE, so
        // neither branch below applies to it.
        boolean allPassed = group.passed() == group.words.size();
        if (group.status == FIRST_STUDY && allPassed) {
            // When the first study is done, the group moves on to round 1 (status 2), due today
            // because GAP_AFTER[1] is 0, and its words are cleared for that round's answers.
            group.status = FIRST_STUDY + 1;
            group.studiedDay = today;
            group.nextReview = addDays(today, GAP_AFTER[FIRST_STUDY]);
            group.resetWords();
        } else if (group.status > FIRST_STUDY && group.status <= LAST_ROUND && group.tempStatus != 2) {
            if (allPassed) {
                group.tempStatus = 2;
                group.reviewedDay = today;
            } else if (answers != null && !answers.isEmpty()) {
                group.tempStatus = 1;
            }
        }
        // The group is saved even when the round is not finished, so the is_passed answers of an
        // unfinished session persist.
        group.save();
        return group.toJson().toJSONString();
    }

    /**
     * The groups whose review round is due on day (yyyyMMdd), including those done that day.
     */
    public String getReviewGroups(int day) {
        // The groups are rolled to the given day, not to the device's today; a day no later than a
        // round's reviewed_day moves nothing on.
        roll(day);
        EwordDao words = new EwordDao(context);
        JSONArray due = new JSONArray();
        for (Group group : groups()) {
            if (group.status > FIRST_STUDY && group.status <= LAST_ROUND && group.nextReview <= day) {
                JSONObject json = new JSONObject();
                json.put("wguid", group.wguid);
                json.put("wgid_display", group.display);
                json.put("status", group.status);
                // days is the count of days since the group was made, 0 on its created day.
                json.put("days", daysBetween(group.createdDay, day));
                json.put("total", group.words.size());
                json.put("passed", group.passed());
                json.put("temp_status", group.tempStatus);
                JSONArray texts = new JSONArray();
                for (int i = 0; i < group.words.size(); i++) {
                    // Each wid is turned into its word text through EwordDao.
                    texts.add(words.getWord(group.words.getJSONObject(i).getIntValue("wid")).word);
                }
                json.put("word_list", texts);
                due.add(json);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("w_groups", due);
        return reply.toJSONString();
    }

    /**
     * The review calendar: each day from today on with, per round, how many groups are due then if
     * every round is done on time. Every user follows the one review plan, so planId chooses
     * nothing.
     */
    public String getAgendaJson(int planId) {
        int today = today(TimeZone.getDefault());
        roll(today);
        Map<Integer, Map<Integer, Integer>> days = new TreeMap<Integer, Map<Integer, Integer>>();
        for (Group group : groups()) {
            // Mastered groups, including those whose last round was done today, have no more
            // rounds to place.
            if (group.isComplete(today)) {
                continue;
            }
            int status = group.status;
            // An overdue round is placed on today, not on its past date.
            int due = Math.max(group.nextReview, today);
            // The first study is assumed done today, so round 1 (status 2) is counted today.
            if (status == FIRST_STUDY) {
                status++;
                due = today;
            } else if (group.tempStatus == 2) {
                due = addDays(today, GAP_AFTER[status]);
                status++;
            }
            // For example, status 4 due yesterday gives status4 today, status5 today+2, status6
            // today+5 and status7 today+13.
            for (; status <= LAST_ROUND; status++) {
                if (!days.containsKey(due)) {
                    days.put(due, new TreeMap<Integer, Integer>());
                }
                Map<Integer, Integer> rounds = days.get(due);
                rounds.put(status, rounds.containsKey(status) ? rounds.get(status) + 1 : 1);
                // No gap is added after the last round.
                if (status < LAST_ROUND) {
                    due = addDays(due, GAP_AFTER[status]);
                }
            }
        }
        JSONArray agenda = new JSONArray();
        for (Map.Entry<Integer, Map<Integer, Integer>> day : days.entrySet()) {
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, Integer> round : day.getValue().entrySet()) {
                JSONObject item = new JSONObject();
                item.put("str", "status" + round.getKey());
                item.put("i", round.getValue());
                list.add(item);
            }
            JSONObject date = new JSONObject();
            // The yyyyMMdd number is split into yyyy-MM-dd text.
            date.put("date", String.format(Locale.US, "%04d-%02d-%02d", day.getKey() / 10000, day.getKey() / 100 % 100, day.getKey() % 100));
            date.put("list", list);
            agenda.add(date);
        }
        JSONObject reply = new JSONObject();
        reply.put("uid", parseUid());
        reply.put("wtid", wtid);
        // last_modified is today's yyyyMMdd number as text.
        reply.put("last_modified", String.valueOf(today));
        reply.put("agenda_list", agenda);
        return reply.toJSONString();
    }

    // ---- the store ----

    private void roll(int today) {
        // Each group whose round was done on an earlier day moves up one status, and its next
        // round is due its gap after the day the round was done. For example, status 3 done on day
        // D becomes status 4, due on D+1 because GAP_AFTER[3] is 1.
        for (Group group : groups()) {
            // Only one step happens per call. temp_status goes back to 0, so a round done days ago
            // moves on once, not once for each day passed.
            if (group.tempStatus == 2 && group.reviewedDay < today) {
                group.status++;
                // Finishing status 7 gives COMPLETE, which has no next round, so next_review keeps
                // its old value.
                if (group.status <= LAST_ROUND) {
                    group.nextReview = addDays(group.reviewedDay, GAP_AFTER[group.status - 1]);
                }
                group.tempStatus = 0;
                // The words are reset so that the new round starts with none passed.
                group.resetWords();
                group.save();
            }
        }
    }

    private JSONObject candidates(Set<Integer> shown) {
        // shown is copied so that the caller's set is left unchanged.
        Set<Integer> met = new HashSet<Integer>(shown);
        for (Group group : groups()) {
            met.addAll(group.known);
            met.addAll(group.newWords);
        }
        JSONArray candidates = new JSONArray();
        // The ids keep the order of getActiveWordIds, so the same first unmet words come back
        // until they are used or shown.
        for (Integer wid : new EwordDao(context).getActiveWordIds()) {
            if (!met.contains(wid) && candidates.size() < CANDIDATES) {
                JSONObject candidate = new JSONObject();
                candidate.put("wid", wid);
                candidates.add(candidate);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("candidates", candidates);
        return reply;
    }

    /**
     * These are the where arguments for uid and wtid, in the order of "uid=? and wtid=?".
     */
    private String[] args() {
        return new String[] {uid, String.valueOf(wtid)};
    }

    private List<Group> groups() {
        return query("uid=? and wtid=?", args());
    }

    private Group group(String wguid) {
        // wguid is the key, so at most one row matches, and it must also belong to this uid and
        // wtid.
        List<Group> found = query("uid=? and wtid=? and wguid=?", new String[] {uid, String.valueOf(wtid), wguid});
        return found.isEmpty() ? null : found.get(0);
    }

    private List<Group> query(String where, String[] whereArgs) {
        SQLiteDatabase db = OfflineDbHelper.getInstance(context).getReadableDatabase();
        // All columns are read, in wgid_display order.
        Cursor cursor = db.query("t_word_group", null, where, whereArgs, null, null, "wgid_display");
        List<Group> groups = new ArrayList<Group>();
        while (cursor.moveToNext()) {
            groups.add(new Group(cursor));
        }
        cursor.close();
        return groups;
    }

    /**
     * uid is stored as text, but replies need a number; a uid that is not numeric gives 0.
     */
    private int parseUid() {
        try {
            return Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject word(int wid, boolean passed) {
        JSONObject word = new JSONObject();
        word.put("wid", wid);
        word.put("is_passed", passed);
        return word;
    }

    /**
     * The gaps from index 1 to 6 sum to 0+1+1+2+3+8 = 15, the days from the first study to the
     * last round.
     */
    private static int finalRoundOffset() {
        int days = 0;
        for (int status = FIRST_STUDY; status < LAST_ROUND; status++) {
            days += GAP_AFTER[status];
        }
        return days;
    }

    // ---- days as yyyyMMdd numbers ----

    private static TimeZone zone(int hours) {
        // The hour offset becomes a GMT zone id: 8 gives GMT+8 and -5 gives GMT-5.
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", hours));
    }

    private static int today(TimeZone zone) {
        return dayOf(Calendar.getInstance(zone));
    }

    private static int dayOf(Calendar calendar) {
        // Calendar months start at 0, hence the + 1; year Y, third month, day 9 gives Y*10000 +
        // 309.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(int day) {
        // The calendar is set to midnight in GMT, which has no daylight saving, so days are
        // exactly 86400000 ms apart for daysBetween.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.clear();
        // The month goes back to 0-based for Calendar.set.
        calendar.set(day / 10000, day / 100 % 100 - 1, day % 100);
        return calendar;
    }

    static int addDays(int day, int days) {
        Calendar calendar = calendar(day);
        // Calendar carries over month and year ends, so the last day of a month plus 1 gives the
        // first day of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dayOf(calendar);
    }

    static int daysBetween(int from, int to) {
        // The result is negative when to lies before from.
        return (int) ((calendar(to).getTimeInMillis() - calendar(from).getTimeInMillis()) / 86400000L);
    }

    /**
     * A row of t_word_group.
     */
    private final class Group {
        /**
         * A Group is built from a cursor row. known and newWords are parsed lists of ids, while
         * words stays a mutable JSONArray that answers and resets change before save writes it
         * back.
         */
        final String wguid;
        final int display;
        int status;
        int tempStatus;
        final String knownText;
        final String newText;
        final List<Integer> known;
        final List<Integer> newWords;
        JSONArray words;
        final int createdDay;
        int studiedDay;
        int nextReview;
        int reviewedDay;

        Group(Cursor c) {
            wguid = c.getString(c.getColumnIndex("wguid"));
            display = c.getInt(c.getColumnIndex("wgid_display"));
            status = c.getInt(c.getColumnIndex("status"));
            tempStatus = c.getInt(c.getColumnIndex("temp_status"));
            knownText = c.getString(c.getColumnIndex("known_words"));
            newText = c.getString(c.getColumnIndex("new_words"));
            // knownText and newText keep the stored JSON text so that toJson can return it
            // unchanged.
            known = JSON.parseArray(knownText, Integer.class);
            newWords = JSON.parseArray(newText, Integer.class);
            words = JSON.parseArray(c.getString(c.getColumnIndex("words")));
            createdDay = c.getInt(c.getColumnIndex("created_day"));
            studiedDay = c.getInt(c.getColumnIndex("studied_day"));
            nextReview = c.getInt(c.getColumnIndex("next_review"));
            reviewedDay = c.getInt(c.getColumnIndex("reviewed_day"));
        }

        int passed() {
            int passed = 0;
            for (int i = 0; i < words.size(); i++) {
                if (words.getJSONObject(i).getBooleanValue("is_passed")) {
                    passed++;
                }
            }
            return passed;
        }

        void resetWords() {
            for (int i = 0; i < words.size(); i++) {
                words.getJSONObject(i).put("is_passed", false);
            }
        }

        /**
         * Mastered: past its last round, or its last round done on day.
         */
        boolean isComplete(int day) {
            // The second case covers the day the last round is done, before roll turns the group
            // into COMPLETE.
            return status == COMPLETE || (status == LAST_ROUND && tempStatus == 2 && reviewedDay <= day);
        }

        /**
         * The day of its last round, if every round is done on time.
         */
        int finalRound(int today) {
            int status = this.status;
            // An overdue round counts as due today, and in first study round 1 is taken as due
            // today. For example, status 5 due in 2 days gives today+2+3+8 = today+13.
            int due = status == FIRST_STUDY ? today : Math.max(nextReview, today);
            if (status == FIRST_STUDY) {
                status++;
            }
            for (; status < LAST_ROUND; status++) {
                due = addDays(due, GAP_AFTER[status]);
            }
            return due;
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject();
            json.put("wguid", wguid);
            // status, total and passed go out as text here.
            json.put("status", String.valueOf(status));
            json.put("total", String.valueOf(words.size()));
            json.put("passed", String.valueOf(passed()));
            json.put("known_words", knownText);
            json.put("new_words", newText);
            json.put("words", words);
            return json;
        }

        /**
         * save writes only the columns that can change; wguid, the ids, the word lists and
         * created_day stay as first saved.
         */
        void save() {
            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("temp_status", tempStatus);
            values.put("words", words.toJSONString());
            values.put("studied_day", studiedDay);
            values.put("next_review", nextReview);
            values.put("reviewed_day", reviewedDay);
            // Group is an inner class so that save can reach the manager's context.
            OfflineDbHelper.getInstance(context).getWritableDatabase()
                    .update("t_word_group", values, "wguid=?", new String[] {wguid});
        }
    }
}
