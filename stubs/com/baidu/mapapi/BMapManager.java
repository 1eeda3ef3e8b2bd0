/*
 * Stand-in for the map SDK's engine manager: no map engine runs here, so the key is not checked and
 * init/start/stop only succeed.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String key, Object generalListener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}
}
