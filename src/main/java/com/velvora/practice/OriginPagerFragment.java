/*
 * Shows the source text of a question group as a parallax list. A header image chosen by type sits
 * above one row per non-empty paragraph, and the header text holds the group's English title. The
 * group is read from QuestionGroupDao by position and type. The activity can call loadContent
 * again to switch groups without recreating the fragment. Page start and end plus resume and pause
 * are reported to MobclickAgent.
 */
package com.velvora.practice;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvora.application.MyApplication;
import com.velvora.cet6.R;
import com.velvora.db.bean.QuestionGroupBean;
import com.velvora.db.dao.QuestionGroupDao;
import com.velvora.practice.adapter.ParagraphAdapter;
import com.velvora.widget.ParallaxScollListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OriginPagerFragment extends Fragment {

	private Context context;
	@ViewInject(R.id.layout_listview)
	private ParallaxScollListView listView;
	private ImageView headerImage;
	private TextView headerText;

	private ParagraphAdapter adapter;
	/**
	 * Starts empty so the adapter has a list before the first load; loadContent replaces it with
	 * each new paragraph list.
	 */
	private List<String> contents = new ArrayList<String>();

	private int position;
	private QuestionGroupDao dbManager;
	private int type;

	/**
	 * Used when the system restores the fragment; position and type come from the arguments.
	 */
	public OriginPagerFragment() {
	}

	/**
	 * Stores position and type as arguments rather than fields, so an instance the system
	 * recreates through the empty constructor reads the same values in onCreateView.
	 */
	public OriginPagerFragment(int position, int type) {
		Bundle arguments = new Bundle();
		arguments.putInt("position", position);
		arguments.putInt("type", type);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments holding position and type must be set before the view is created.
		position = getArguments().getInt("position");
		type = getArguments().getInt("type");
		View contentView = inflater.inflate(R.layout.fragment_originpager, null);
		ViewUtils.inject(this, contentView);
		this.context = getActivity();

		View headView = LayoutInflater.from(context).inflate(
				R.layout.parallax_headview, null);
		headerImage = (ImageView) headView.findViewById(R.id.iv_header_img);
		headerText = (TextView) headView.findViewById(R.id.tv_header_txt);
		// Type 1 picks between two images by examType. Types with no branch, such as 4, keep the
		// layout's default header image.
		if (type == 1) {
			if (MyApplication.examType==2) {
				headerImage.setImageResource(R.drawable.listen_lecture_bg);
			}else {
				headerImage.setImageResource(R.drawable.listen_news_bg);
			}
		} else if (type == 2) {
			headerImage.setImageResource(R.drawable.listen_convesation_bg);
		} else if (type == 3) {
			headerImage.setImageResource(R.drawable.listen_passages_bg);
		} else if (type == 5) {
			headerImage.setImageResource(R.drawable.read_match_bg);
		} else if (type == 6) {
			headerImage.setImageResource(R.drawable.read_careful_bg);
		}
		listView.setParallaxImageView(headerImage);
		listView.addHeaderView(headView);

		adapter = new ParagraphAdapter(context, contents);
		listView.setAdapter(adapter);
		listView.setViewsBounds(2.0);

		dbManager = new QuestionGroupDao(context);
		// dbManager must exist before this call, since loadContent reads through it.
		loadContent(position);
		return contentView;
	}

	public final void loadContent(int position) {
		QuestionGroupBean group = dbManager.getGroup(position, type);
		// A missing group or null content leaves the previous paragraphs and title on screen.
		if (group != null && group.content != null) {
			String content = group.content;
			if (content == null) {
				content = "";
			}
			// Only CRLF separates paragraphs, and empty pieces from blank lines are dropped. For
			// example, "A\r\n\r\nB" splits into "A", "", "B" and becomes ["A", "B"], while a lone
			// "\n" stays inside its paragraph.
			String[] parts = content.split("\r\n");
			List<String> paragraphs = new ArrayList<String>();
			int length = parts.length;
			for (int i = 0; i < length; i++) {
				String part = parts[i];
				if (part.length() > 0) {
					paragraphs.add(part);
				}
			}
			this.contents = paragraphs;
			listView.setListViewPos(0);
			adapter.setItems(paragraphs);
			headerText.setText(group.title_en);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("page_origin");
		MobclickAgent.onResume(context);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("page_origin");
		MobclickAgent.onPause(context);
	}

}
