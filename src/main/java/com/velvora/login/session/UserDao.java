/*
 * Reads and writes the user_info table through the shared UserDatabaseHelper, with login state
 * kept as an islogin flag on each row. The current user is the first row whose flag is 1; logout
 * clears that flag and writes the row back by uid. Each method obtains a database handle, runs its
 * query, and closes the handle itself. getCurrentUser never returns null: when no row is marked,
 * it returns an empty UserDetail with islogin 0.
 */
package com.velvora.login.session;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvora.login.db.UserDatabaseHelper;
import com.velvora.login.model.UserDetail;

import java.util.ArrayList;
import java.util.List;

public final class UserDao
{

    /**
     * Static, so every constructor call replaces it and all instances use the helper from the most
     * recent one.
     */
    private static UserDatabaseHelper dbHelper;

    /**
     * Overwritten by each method with the handle it opened; it does not persist meaningfully
     * between calls.
     */
    private SQLiteDatabase database;

    public UserDao(Context context)
    {
        dbHelper = UserDatabaseHelper.getInstance(context);
    }

    /**
     * When no row is marked, getCurrentUser yields a placeholder with islogin 0, so this returns
     * false.
     */
    public synchronized boolean isLoggedIn()
    {
        database = dbHelper.getReadableDatabase();

        UserDetail user = getCurrentUser();
        return user != null && user.islogin == 1;
    }

    public synchronized void logout()
    {
        // With nobody logged in, the placeholder has a null uid, and the update's "where uid=?"
        // then matches no row in SQL.
        UserDetail user = getCurrentUser();
        user.islogin = 0;
        updateUser(user);
    }

    /**
     * 获取所有用户的列表
     * @return 用户列表
     */
    private synchronized List<UserDetail> queryAllUsers()
    {
        // Reads every row inside a transaction; an exception is printed and swallowed, so the list
        // holds whatever rows were read before it occurred.
        database = dbHelper.getReadableDatabase();

        Cursor cursor = null;
        List<UserDetail> arrayList = new ArrayList<UserDetail>();
        try
        {
            database.beginTransaction();

            cursor = database.rawQuery("select * from user_info", null);
            while (cursor.moveToNext())
            {
                UserDetail user = new UserDetail();

                // Columns are read by position: column 0 is skipped, and columns 1–9 follow the
                // insert order uid, nick_name, mobile, email, sex, head_url, login_key, islogin,
                // temp1.
                user.uid = cursor.getString(1);
                user.nick_name = cursor.getString(2);
                user.mobile = cursor.getString(3);
                user.email = cursor.getString(4);
                user.sex = cursor.getString(5);
                user.head_url = cursor.getString(6);
                user.login_key = cursor.getString(7);
                user.islogin = cursor.getInt(8);
                user.is_certified = cursor.getString(9);
                arrayList.add(user);
            }

            database.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Ends the transaction (committing only if it was marked successful), then closes the
            // cursor and the database.
            database.endTransaction();
            cursor.close();
            database.close();
        }
        return arrayList;
    }

    public synchronized UserDetail getCurrentUser()
    {
        database = dbHelper.getReadableDatabase();

        UserDetail user = new UserDetail();
        List<UserDetail> users = queryAllUsers();
        // The first marked row wins; for example, with flags [0, 1, 1] the second row is returned.
        for (int i = 0; i < users.size(); i++)
        {
            if (users.get(i).islogin == 1)
            {
                user = users.get(i);
                break;
            }
        }

        return user;
    }

    /**
     * 判断指定用户是否存在
     * @return 存在返回true, 不存在返回false
     */
    public synchronized boolean hasUser(String userId)
    {
        database = dbHelper.getReadableDatabase();

        // The uid is bound as a selection argument; the method returns true if at least one row
        // matches.
        Cursor cursor = database.rawQuery("select * from user_info where uid=?", new String[] { userId });
        boolean result = cursor.moveToNext();
        cursor.close();
        database.close();
        return result;
    }

    /**
     * 更新指定用户的信息
     * @param user 要更新的用户
     */
    public synchronized void updateUser(UserDetail user)
    {
        database = dbHelper.getWritableDatabase();

        // The order must match the placeholders below: eight SET values, then the uid last for the
        // WHERE clause.
        Object[] params = new Object[]{user.nick_name,user.mobile,user.email,user.sex,user.head_url,
                user.login_key,user.islogin, user.is_certified, user.uid};

        String sql = "update user_info set nick_name=?,mobile=?,email=?,sex=?,head_url=?,login_key=?,islogin=?,temp1=? where uid=?";
        database.execSQL(sql, params);
        database.close();
    }

    /**
     * 添加新的用户
     * @param newUser 要添加的用户
     */
    public synchronized void insertUser(UserDetail newUser)
    {
        database = dbHelper.getWritableDatabase();

        Object[] params = new Object[]{newUser.uid, newUser.nick_name, newUser.mobile,
                newUser.email, newUser.sex, newUser.head_url, newUser.login_key,newUser.islogin, newUser.is_certified};

        // Inserts unconditionally; hasUser reports whether a row for that uid already exists.
        String sql = "insert into user_info (uid,nick_name,mobile,email,sex,head_url,login_key,islogin,temp1) values(?,?,?,?,?,?,?,?,?)";
        database.execSQL(sql, params);
        database.close();
    }

}
