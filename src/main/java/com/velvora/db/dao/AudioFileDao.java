/*
 * Stores and reads rows of the audio_file table through the shared AudioDbHelper instance. Each
 * call opens the database from the helper into the database field before it runs its SQL.
 */
package com.velvora.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvora.db.AudioDbHelper;
import com.velvora.model.AudioFile;

public final class AudioFileDao {

    private static AudioDbHelper helper;
    private SQLiteDatabase database;
    public AudioFileDao() {
        helper = AudioDbHelper.getInstance();
    }

    /**
     * Reads the columns by position: 1 into g_id, 2 into category_id and 3 into audiofile. If
     * several rows match, the last one's values win. If none match, a blank AudioFile with unset
     * fields is returned, never null.
     */
    public synchronized AudioFile getAudioFile(int g_id) {
        database = helper.getReadableDatabase();
        AudioFile file = new AudioFile();
        String sql =  "select * from audio_file where g_id = "+g_id;
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            file.g_id = cursor.getString(1);
            file.category_id = cursor.getString(2);
            file.audiofile = cursor.getString(3);
        }
        cursor.close();
        database.close();
        return file;
    }

    /**
     * Removes every row of audio_file in one statement.
     */
    public synchronized void clearAll() {
        database = helper.getReadableDatabase();
        String sql = "delete from audio_file";
        database.execSQL(sql);
    }

    public synchronized void save(AudioFile file) {
        database = helper.getWritableDatabase();
        // SQLite's replace into deletes any existing row that conflicts on a unique or primary
        // key, then inserts this one.
        String sql = "replace into audio_file (g_id,category_id,audiofile) values(?,?,?)";
        database.execSQL(sql,new Object[]{file.g_id,file.category_id,file.audiofile});
        database.close();
    }
}
