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
		
		// On a new instance personalFragment is null, so the add branch runs; show() applies only
		// to an instance already held in the field.
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		//对于已存在 的实例不需要重新创建与初始化
		if(personalFragment == null){
			personalFragment = new PersonalFragment();
			fragmentTransaction.add(R.id.content,personalFragment);
		}else{
			fragmentTransaction.show(personalFragment);
		}
		// Allows the commit even after state was saved; the change may then be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
		
	}

	@Override
	public void onClickEvent(View v) {
		
		
	}
}
