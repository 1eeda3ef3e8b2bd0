/*
 * Hosts the shoot screens: a tab bar whose children switch between list activities embedded into
 * tab_content through the LocalActivityManager, plus an add button that opens SendShootActivity.
 * onCreate must run initComponent before building Tabs and showing the first page, because
 * switchPage and start rely on intents and mTabContent. Login is judged by a stored "shoot_mobile"
 * preference; without it, the add button and the "my" tab only show a toast. A send that returns
 * RESULT_OK reloads the first tab.
 */
package cn.welravia.external.shoot.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.Random;

public class ShootActivity extends ActivityGroup{
	
	/**
	 * Request code for SendShootActivity, matched again in onActivityResult.
	 */
	public static final int MSG_REFRESH = 1001;//发布刷新界面标志
	
	private Context mContext;
	
	/**发布*/
	private View mAddShoot;
	
	/**
	 * Index 0 is the all list, 1 the hot list and 2 the user's own list; CLEAR_TOP with SINGLE_TOP
	 * is set on each.
	 */
	private Intent[] intents = new Intent[3];
	
	/**
	 * Built in onCreate after initComponent; start uses it to highlight the chosen tab.
	 */
	Tabs tabs;
	
	private ViewGroup mTabContent;
	
	/** id of the tab activity currently shown in tab_content */
	private String mCurrentId;
	
	private void initComponent(){
		mAddShoot = findViewById(R.id.shoot_add);
		mAddShoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mobile = SharedPreferencesUtil.getValue(mContext, "shoot_mobile");
	    		if(StringUtil.isEmpty(mobile)){//手机号为空，证明未登录
		    			CommonUtils.showToast(ShootActivity.this, R.string.shoot_login, Toast.LENGTH_SHORT);
		    			return;
	    		}
				Intent intent = new Intent(ShootActivity.this, SendShootActivity.class);
				startActivityForResult(intent,MSG_REFRESH);
			}
		});
		
		
		mTabContent = (ViewGroup) findViewById(R.id.tab_content);
		intents[0] = new Intent(this,ShootAllActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intents[1] = new Intent(this,ShootHotActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intents[2] = new Intent(this,ShootMyActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	}
	
	/**
	 * Destroys the previously embedded activity before starting the new one, so only one tab
	 * activity lives at a time.
	 */
	private void start(Intent intent,int index){
		if (mTabContent != null) {
			tabs.setCurrentTab(index);
			mTabContent.removeAllViews();
			if (mCurrentId != null) {
				getLocalActivityManager().destroyActivity(mCurrentId, true);
			}
			// A new random id each time means startActivity creates a fresh instance instead of
			// resuming one kept under an earlier id.
			mCurrentId = "test" + new Random().nextInt();
			mTabContent.addView(getLocalActivityManager().startActivity(mCurrentId, intent).getDecorView());
		}
	}
	
	/**
	 * The tab is chosen by the clicked view's id, and index only sets the highlight; an id
	 * matching none of the three does nothing.
	 */
	private void switchPage(View tab,int index){
		if (tab.getId() == R.id.shoot_hot) {
			start(intents[1] ,index);
		}else if (tab.getId() == R.id.shoot_all) {
			start(intents[0] ,index);
		}else if (tab.getId() == R.id.shoot_my) {
			//校验用户是否登录
			String mobile = SharedPreferencesUtil.getValue(ShootActivity.this, "shoot_mobile");
			if(StringUtil.isEmpty(mobile)){//手机号为空，证明未登录
					CommonUtils.showToast(ShootActivity.this, R.string.shoot_login, Toast.LENGTH_SHORT);
					return;
			}
			start(intents[2] ,index);
		}
	}
	
	/**
	 * Tab切换
	 * 
	 */
	class Tabs {
		/**
		 * Starts at 0, so the first call deselects child 0 before selecting the new tab.
		 */
		private int currentIndex;
		
		private int tabCount;
		
		private ViewGroup mTabContainer;
		
		public Tabs(Activity activity) {
			mTabContainer = (ViewGroup) activity.findViewById(R.id.shoot_tab_container);
			createTabs(mTabContainer);
		}
		
		/**
		 * create tabs
		 * 
		 * @param container
		 */
		public void createTabs(ViewGroup container) {
			if (container != null) {
				// Each child's position becomes the index its listener passes to switchPage.
				tabCount = container.getChildCount();
				for (int i = 0; i < tabCount; i++) {
					View item = container.getChildAt(i);
					item.setOnClickListener(new OnTabClickListener(i));
				}
			}
		}
		
		public View getTabs(int index){
			return mTabContainer.getChildAt(index);
		}
		
		public void setCurrentTab(int index) {
			if (index <= tabCount && index >= 0) {
				// Deselects the old tab before selecting the new one, so only one tab is selected.
				mTabContainer.getChildAt(currentIndex).setSelected(false);
				currentIndex = index;
				mTabContainer.getChildAt(currentIndex).setSelected(true);
			}
		}
		
		class OnTabClickListener implements View.OnClickListener {
			
			private int index;
			
			public OnTabClickListener(int index) {
				this.index = index;
			}
			
			@Override
			public void onClick(View v) {
				switchPage(v, index);
			}
		}
	}
	
	@Override  
	protected void onActivityResult(int request, int result, Intent data) {  
	    super.onActivityResult(request, result, data);  
	    // SendShootActivity sets RESULT_OK after a successful send.
	    if(request==ShootActivity.MSG_REFRESH && result==Activity.RESULT_OK){  
	    		// Reloads the all list as a new instance, so the new post can appear.
	    		switchPage(tabs.getTabs(0),0);
	    }  
	} 
		
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView for the no-title feature to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shoot_activity);
        
        // The application context is used for preference lookups in the add button listener.
        mContext = getApplicationContext();
        
        initComponent();
        
        tabs = new Tabs(this);
        // The first tab is shown on launch.
        switchPage(tabs.getTabs(0), 0);
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
