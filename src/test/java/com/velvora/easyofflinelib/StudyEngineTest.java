/*
 * Drives one OfflineStudyManager, created with 4 and "7", through a full word cycle. The filter
 * lists candidates, and a selection marks some words known and forms group g1 from the rest. Study
 * records then move the group into review, and further full passes advance its review status. Each
 * step returns a JSON string that is parsed into the app's models. A second manager for "8"
 * confirms the progress is kept per user.
 */
package com.velvora.easyofflinelib;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvora.AppTestCase;
import com.velvora.baselib.util.DateUtils;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.model.FilterWordData;
import com.velvora.model.ReviewGroupBean;
import com.velvora.model.WordHomeData;
import com.velvora.model.WordStudyingData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class StudyEngineTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();
    private final OfflineStudyManager engine = OfflineStudyManager.getInstance(context, 4, "7");
    /**
     * The time zone offset in the integer form the engine calls take, parsed from DateUtils'
     * string.
     */
    private final int tz = Integer.valueOf(DateUtils.getTimeZone());

    private WordHomeData home() {
        return JSON.parseObject(engine.getHomeData(DateUtils.getToday()), WordHomeData.class);
    }

    /**
     * The date offset days from now as yyyy-MM-dd with Locale.US, the form the agenda entries use.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * Builds a record array that marks every word of the group as passed in 2 seconds.
     */
    private static String allPassed(WordStudyingData group) {
        JSONArray records = new JSONArray();
        for (int i = 0; i < group.getWords().size(); i++) {
            JSONObject record = new JSONObject();
            record.put("wid", group.getWords().get(i).getWid());
            record.put("is_passed", true);
            record.put("sec", 2);
            records.add(record);
        }
        return records.toJSONString();
    }

    @Test
    public void aGroupGoesFromTheFilterThroughStudyIntoTheReviewSchedule() {
        FilterWordData candidates = JSON.parseObject(engine.getFilterWords(), FilterWordData.class);
        // The filter offers 30 candidates starting at wid 1, although 40 words exist in all.
        assertEquals(30, candidates.getCandidates().size());
        assertEquals(1, candidates.getCandidates().get(0).getWid());

        // Words 1 and 2 go in as known and words 3, 4 and 5 form group g1. After that,
        // loadCandidates with [6,7] gives wid 8 first.
        engine.saveWordSelection("g1", "[1,2]", "[3,4,5]", tz);
        assertEquals(8, JSON.parseObject(engine.loadCandidates("[6,7]"), FilterWordData.class).getCandidates().get(0).getWid());
        WordHomeData home = home();
        // Home counts after the selection: 40 words, 2 complete (the known ones), 3 studying
        // (group g1), 1 group to study today and nothing to review yet.
        assertEquals(40, home.total);
        assertEquals(2, home.complete);
        assertEquals(3, home.studying);
        assertEquals(1, home.today_studying);
        assertEquals(0, home.review);
        assertEquals(0, engine.getTodayIndex(tz));

        WordStudyingData studying = JSON.parseObject(engine.getWordStudying(), WordStudyingData.class);
        assertEquals("g1", studying.getWguid());
        assertEquals(3, studying.getTotal());
        // A partial save with one failure (wid 3) and one pass (wid 4) keeps the group in study
        // with passed at 1.
        engine.saveStudyRecords("g1", "[{\"wid\":3,\"is_passed\":false,\"sec\":1},{\"wid\":4,\"is_passed\":true,\"sec\":1}]");
        assertEquals(1, JSON.parseObject(engine.getWordStudying(), WordStudyingData.class).getPassed());
        // Once all three words pass, the group leaves study for review: today_studied becomes 1,
        // review becomes 1, and getWordStudying returns an empty string.
        engine.saveStudyRecords("g1", allPassed(studying));
        home = home();
        assertEquals(0, home.today_studying);
        assertEquals(1, home.today_studied);
        assertEquals(1, home.review);
        assertEquals("", engine.getWordStudying());

        ReviewGroupBean due = JSON.parseObject(engine.getReviewGroups(Integer.valueOf(DateUtils.getToday())), ReviewGroupBean.class);
        assertEquals(1, due.getW_groups().size());
        // A group that has just entered review shows status 2 and carries its three words with it.
        assertEquals(2, due.getW_groups().get(0).getStatus());
        assertEquals(3, due.getW_groups().get(0).getWord_list().size());

        // The agenda holds six dated entries, running from today to 15 days out. Today's entry
        // lists status2.
        JSONArray agenda = JSON.parseObject(engine.getAgendaJson(1)).getJSONArray("agenda_list");
        assertEquals(6, agenda.size());
        assertEquals(day(0), agenda.getJSONObject(0).getString("date"));
        assertEquals("status2", agenda.getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("str"));
        assertEquals(day(15), agenda.getJSONObject(5).getString("date"));

        // Two more full passes on the same day count one reviewed group and set temp_status to 2.
        // Asking for tomorrow shows status 3 with temp_status back at 0.
        engine.saveStudyRecords("g1", allPassed(studying));
        engine.saveStudyRecords("g1", allPassed(studying));
        home = home();
        assertEquals(1, home.reviewed);
        assertEquals(2, JSON.parseObject(engine.getReviewGroups(Integer.valueOf(DateUtils.getToday())), ReviewGroupBean.class)
                .getW_groups().get(0).getTemp_status());

        ReviewGroupBean tomorrow = JSON.parseObject(engine.getReviewGroups(Integer.valueOf(day(1).replace("-", ""))),
                ReviewGroupBean.class);
        assertEquals(3, tomorrow.getW_groups().get(0).getStatus());
        assertEquals(0, tomorrow.getW_groups().get(0).getTemp_status());

        // A manager for user "8" sees none of user 7's words or groups.
        WordHomeData other = JSON.parseObject(OfflineStudyManager.getInstance(context, 4, "8").getHomeData(DateUtils.getToday()),
                WordHomeData.class);
        assertEquals(0, other.complete + other.studying + other.review);
    }
}
