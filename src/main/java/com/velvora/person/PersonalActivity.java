/*
 * Hosts PersonalFragment in R.id.content. All of the personal-center UI and its click handling
 * live in that fragment.
 */
package com.velvora.person;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velvora.cet6.R;
import com.velvora.core.base.BaseFragmentActivity;

/**
 * 个人中心
 */
public class PersonalActivity extends BaseFragmentActivity {

	private FragmentManager fragmentManager ;
	private PersonalFragment personalFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_personal);
		
		// A recreated activity finds the fragment the manager restored and shows it; only a first
		// start adds one.
		fragmentManager = getSupportFragmentManager();
		personalFragment = (PersonalFragment) fragmentManager.findFragmentById(R.id.content);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		//对于已存在 的实例不需要重新创建与初始化
		if(personalFragment == null){
			personalFragment = new PersonalFragment();
			fragmentTransaction.add(R.id.content,personalFragment);
		}else{
			fragmentTransaction.show(personalFragment);
		}
		// Commits even after the activity's state has been saved, instead of throwing. A
		// transaction committed that late may be lost if the activity is restored later.
		fragmentTransaction.commitAllowingStateLoss();
		
	}

	/**
	 * Nothing is handled here, because the fragment registers its own click listeners.
	 */
	@Override
	public void onClickEvent(View v) {
		
		
	}
}
