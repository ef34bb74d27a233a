/*
 * Exercises the app's local databases. Covered are copying the practice database and paging
 * through its question groups, reading a word with its meanings, examples and quiz options, the
 * learning-record upload query and delete, and saving a new word with a date-only stamp. Since the
 * class extends AppTestCase, every helper opens fresh files in each test.
 */
package com.velvora.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.velvora.AppTestCase;
import com.velvora.TestBackend;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.db.dao.QuestionGroupDao;
import com.velvora.easyofflinelib.dao.LearningRecordDao;
import com.velvora.easyofflinelib.dao.NewWordDao;
import com.velvora.easyofflinelib.db.NewWordDbHelper;
import com.velvora.easyofflinelib.model.NewWord;
import com.velvora.easyofflinelib.model.NewWordDetail;
import com.velvora.easyofflinelib.model.OsrBean;
import com.velvora.easyofflinelib.service.LocalData;
import com.velvora.model.EwordQuestion;
import com.velvora.model.Question;
import com.velvora.model.QuestionGroupData;
import com.velvora.practice.PracticePrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class BundledDataTest extends AppTestCase {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Boxed and volatile: null means the copy callback has not fired yet, and the value may be
     * written on a different thread from the one polling it in waitFor.
     */
    private volatile Boolean copied;

    @Test
    public void copiesThePracticeDatabaseAndReadsASectionBack() throws Exception {
        EasyCetDbHelper helper = EasyCetDbHelper.getInstance(context);
        helper.setCallback(new CopyCallback() {
            @Override
            public void onCopyFinished(boolean result) {
                copied = result;
            }
        });
        // The callback is set before checkDatabase starts the copy, so the result cannot be
        // missed.
        helper.checkDatabase();
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return copied != null;
            }
        });
        assertTrue(copied);
        // After the copy the stored version_code is 1. The default 0 would mean it was never
        // written.
        assertEquals(1, PreferenceUtils.getInt(context, "version_code", 0));

        // Recreates the singleton that AppTestCase dropped before the static getTotal is used.
        PracticePrefs.getInstance();
        assertEquals(8, PracticePrefs.getTotal(4));
        QuestionGroupDao groups = new QuestionGroupDao(context);
        // getGroupData takes the previous group's id and a type. 0 yields the first group of type
        // 4, that group's g_id yields the second, and after the last it returns null.
        // findLastGroupId must return that same last id.
        QuestionGroupData first = groups.getGroupData(0, 4);
        assertEquals("Banked Cloze 1: Saving Energy", first.group.group_name);
        assertEquals(4, first.questions.size());
        QuestionGroupData second = groups.getGroupData(first.group.g_id, 4);
        assertEquals("Banked Cloze 2: Old Towns", second.group.group_name);
        assertNull(groups.getGroupData(second.group.g_id, 4));
        assertEquals(second.group.g_id, groups.findLastGroupId(4));
    }

    @Test
    public void makesTheWordDatabaseAndReadsAWord() {
        assertEquals("abandon", new EwordDao(context).getWord(1).word);
        // The bundled word data holds 40 active words. StudyEngineTest expects the same home
        // total.
        assertEquals(40, new EwordDao(context).countActiveWords());
        assertEquals("放弃；抛弃", new EwordMeaningDao(context).getMeanings(1).get(0).getText());
        assertEquals("They had to abandon the old car in the snow.", new EwordInstanceDao(context).getInstances(1).get(0).getOrigin());

        EwordQuestion question = new EwordQuestionDao(context).getQuestions(1).get(0);
        List<Question> options = JSON.parseArray(question.getQuestions(), Question.class);
        assertEquals(4, options.size());
        for (Question option : options) {
            // Only the option whose first selection text is the correct meaning may be marked
            // right. Every other option must be false.
            assertEquals(option.getSelection_text().get(0).getText().equals("放弃；抛弃"), option.getIs_right());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void learningRecordsAreReadBackForTheUploadAndDeletedOnceSent() {
        // Makes uid 7 the current user, so counts and the upload cover only records whose uid is
        // 7.
        PreferenceUtils.putInt(context, "user_info_preferences_file", "uid", 7);
        LearningRecordDao records = new LearningRecordDao(context);
        // Two records belong to uid 8 and one to uid 7; they are otherwise identical.
        records.insertRecord(record("8"));
        records.insertRecord(record("7"));
        records.insertRecord(record("8"));

        // The map carries the records to send under learningRecord and, under maxID, the value
        // that deleteUpTo takes afterwards.
        Map<String, Object> upload = records.getRecentRecords(context, false);
        List<LocalData.LearningRecordEntity> sent = (List<LocalData.LearningRecordEntity>) upload.get("learningRecord");
        assertEquals(1, sent.size());
        assertEquals("cet_reading_filling", sent.get(0).type);
        assertEquals("101", sent.get(0).parameters.getString("g_id"));
        assertEquals(7, UserInfo.getInstance(context).userId);

        // Deleting up to maxID leaves both uid 8 records, as the count of 2 after switching to uid
        // 8 shows.
        records.deleteUpTo((String) upload.get("maxID"));
        assertEquals(0, records.countRecords(context));
        // With nothing left to send, the learningRecord key is absent rather than holding an empty
        // list.
        assertFalse(records.getRecentRecords(context, false).containsKey("learningRecord"));
        PreferenceUtils.putInt(context, "user_info_preferences_file", "uid", 8);
        assertEquals(2, records.countRecords(context));
    }

    @Test
    public void savedNewWordKeepsTheDayPatternForItsDate() {
        NewWordDetail detail = new NewWordDetail();
        detail.key = new NewWord();
        detail.key.word = "abandon";
        detail.meanings = new ArrayList<>();
        detail.instances = new ArrayList<>();
        // A detail with only the word set and empty meanings and instances is enough for saveWord
        // to succeed for uid 7.
        assertTrue(NewWordDao.getInstance(context).saveWord(detail, 7));
        Cursor cursor = NewWordDbHelper.getInstance(context).getReadableDatabase()
                .rawQuery("select create_time from my_new_words where uid = ?", new String[]{"7"});
        assertTrue(cursor.moveToFirst());
        // create_time must hold only today's date as yyyy-MM-dd in the default zone. A stored time
        // of day would fail this compare.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), cursor.getString(0));
        cursor.close();
    }

    private static OsrBean record(String uid) {
        OsrBean bean = new OsrBean();
        bean.uid = uid;
        bean.type = "cet_reading_filling";
        // The times are fixed. The tests check only uid, type and parameters.
        bean.start_time = "2026-12-15 10:00:00";
        bean.finish_time = "2026-12-15 10:05:00";
        bean.parameters = "{\"g_id\":\"101\"}";
        return bean;
    }
}
