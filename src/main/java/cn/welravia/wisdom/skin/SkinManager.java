package cn.welravia.wisdom.skin;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * 皮肤更改通知
 */
public class SkinManager {

	private static final DataSetObservable OBSERVABLE = new DataSetObservable();

	public static void registerObserver(DataSetObserver observer) {
		OBSERVABLE.registerObserver(observer);
	}

	public static void unregisterDataSetObserver(DataSetObserver observer) {
		OBSERVABLE.unregisterObserver(observer);
	}
}
