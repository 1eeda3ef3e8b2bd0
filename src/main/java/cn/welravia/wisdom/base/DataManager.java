package cn.welravia.wisdom.base;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * 可观察的数据管理基类
 */
public abstract class DataManager {

	private final DataSetObservable mObservable = new DataSetObservable();

	public void registerDataSetObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}

	public void notifyDataSetChanged() {
		mObservable.notifyChanged();
	}
}
