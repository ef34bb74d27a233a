/*
 * Runs on its own thread to fill the easy_cet database file from a bundled raw resource. It then
 * reads per-category group totals from it into PracticePrefs, sets version_code to 1 in
 * preferences and reports to the owner's callback. The target folder and context come from static
 * fields of EasyCetDbHelper, so EasyCetDbHelper.getInstance must have run first. The callback runs
 * on this thread, not on the thread that started the copy.
 */
package com.velvora.db;

import com.velvora.application.MyApplication;
import com.velvora.baselib.util.DateUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.cet6.R;
import com.velvora.db.dao.QuestionDao;
import com.velvora.practice.PracticePrefs;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

final class DbCopyThread extends Thread
{
	final EasyCetDbHelper owner;

	DbCopyThread(EasyCetDbHelper easyCetDbHelper)
	{
		this.owner = easyCetDbHelper;
	}

	@Override
	public void run()
	{
		System.out.println("开始时间：" + DateUtils.getCurrentTime());
		try
		{
			String sPath = EasyCetDbHelper.dbPath + EasyCetDbHelper.DB_NAME;
			int my_easy_cet = R.raw.easy_cet;
            // Exam type 2 selects the second bundled database; any other value keeps the default
            // one.
            if(MyApplication.examType == 2){
                my_easy_cet=R.raw.easy_cet6;
            }


			InputStream mInput = MyApplication.getInstance().getResources().openRawResource(my_easy_cet);
			FileOutputStream mOutput = new FileOutputStream(sPath);
			byte[] mBuffer = new byte[8 * 1024];
			int mLength;
			// read returns -1 at the end of the stream, which ends the loop; copying in 8 KB
			// chunks keeps memory use flat for a large file.
			while ((mLength = mInput.read(mBuffer)) > 0)
			{
				mOutput.write(mBuffer, 0, mLength);
			}
			mOutput.flush();
			mOutput.close();
			mInput.close();

			QuestionDao dao = new QuestionDao(EasyCetDbHelper.appContext);
			List<Map<String, Object>> groupCounts = dao.getGroupCounts();
			// Rows whose group_cate is "1" to "6" set that total, and any other category is
			// ignored; for example, a row with group_cate "3" and total 40 stores 40 as total 3.
			for (int i = 0; i < groupCounts.size(); i++)
			{
				if (groupCounts.get(i).get("group_cate").equals("1"))
				{
					PracticePrefs.getInstance().setTotal(1, (Integer) groupCounts.get(i).get("total"));
				}
				else if (groupCounts.get(i).get("group_cate").equals("2"))
				{
					PracticePrefs.getInstance().setTotal(2, (Integer) groupCounts.get(i).get("total"));
				}
				else if (groupCounts.get(i).get("group_cate").equals("3"))
				{
					PracticePrefs.getInstance().setTotal(3, (Integer) groupCounts.get(i).get("total"));
				}
				else if (groupCounts.get(i).get("group_cate").equals("4"))
				{
					PracticePrefs.getInstance().setTotal(4, (Integer) groupCounts.get(i).get("total"));
				}
				else if (groupCounts.get(i).get("group_cate").equals("5"))
				{
					PracticePrefs.getInstance().setTotal(5, (Integer) groupCounts.get(i).get("total"));
				}
				else if (groupCounts.get(i).get("group_cate").equals("6"))
				{
					PracticePrefs.getInstance().setTotal(6, (Integer) groupCounts.get(i).get("total"));
				}
			}

			PreferenceUtils.putInt(EasyCetDbHelper.appContext, "version_code", 1);

			// Success is reported once the totals are stored, so a listener reads the new values.
			if (owner.callback != null)
			{
				owner.callback.onCopyFinished(true);
			}
		}
		catch (Exception e)
		{
			LogUtil.log("复制基础数据 数据库失败");
			LogUtil.log(e);
			if (owner.callback != null)
			{
				owner.callback.onCopyFinished(false);
			}
		}
		System.out.println("结束时间：" + DateUtils.getCurrentTime());
	}
}
