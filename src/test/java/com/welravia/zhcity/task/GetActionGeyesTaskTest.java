package com.welravia.zhcity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welravia.zhcity.db.MySharedPreferences;
import com.welravia.zhcity.domain.GlobalEyeEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An action's cameras are measured from the stored city centre, which is kept in degrees. */
@RunWith(RobolectricTestRunner.class)
public class GetActionGeyesTaskTest {

	@BeforeClass
	public static void server() throws Exception {
		localserver.ReplacementServer.start();
	}

	@Test
	public void camerasOfAnActionAreNearestFirstInMetres() {
		Context context = RuntimeEnvironment.getApplication();
		MySharedPreferences prefs = new MySharedPreferences(context);
		prefs.saveFloatConfig("Current_City_Latitude", 26.0761f);
		prefs.saveFloatConfig("Current_City_Longitude", 119.3051f);
		GetActionGeyesTask task = new GetActionGeyesTask(null, context, AsyncUpdateType.GET_ACTION_INFO_TASK);
		assertEquals(CommonAsyncTask.SUCCESS, task.doInBackground(11L, "350100").intValue());
		List<GlobalEyeEntity> geyes = task.getActionGeyeList();
		assertEquals(2, geyes.size());
		assertEquals("五一广场", geyes.get(0).getPuName());
		assertTrue(geyes.get(0).getDistanct() < 100);
		assertTrue(geyes.get(1).getDistanct() < 2000);
	}

	@Test
	public void withoutAStoredCityCentreCamerasStayUnmeasured() {
		Context context = RuntimeEnvironment.getApplication();
		GetActionGeyesTask task = new GetActionGeyesTask(null, context, AsyncUpdateType.GET_ACTION_INFO_TASK);
		assertEquals(CommonAsyncTask.SUCCESS, task.doInBackground(11L, "350100").intValue());
		List<GlobalEyeEntity> geyes = task.getActionGeyeList();
		assertEquals("三坊七巷", geyes.get(0).getPuName());
		assertNull(geyes.get(0).getDistanct());
		assertNull(geyes.get(1).getDistanct());
	}
}
