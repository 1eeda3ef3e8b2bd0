/*
 * List adapter for the home-screen menu sections. Each row shows a second-level menu name above a
 * non-scrolling grid of its third-level items, supplied by HomeCenterGridAdapter. While collapsed,
 * only the first subSecondCount sections are listed, followed by a "更多" row whose single tile
 * expands the list. getCount works out the collapsed state into sub, and getView reads sub to
 * decide which row is the more row. A tap on a grid tile launches that MenuItem through
 * AppMgrUtils.
 */
package cn.welravia.wisdom.city.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.widget.GridNoScrollView;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.utils.AppMgrUtils;
import cn.welravia.wisdom.tools.Log;

import java.util.Collections;
import java.util.List;

public class HomeCenterListAdapter extends BaseAdapter {

    private Activity activity;
    private List<MenuItem> menuList;

    /**
     * True while collapsed with more sections than subSecondCount. It is written by getCount and
     * by the expand click.
     */
    private boolean sub = false;
    /**
     * Set once by the more tile; from then on every section is listed.
     */
    private boolean getAll = false;
    //默认显示个数
    private int subSecondCount = 2;

    private final LayoutInflater mInflater;

    public HomeCenterListAdapter(Activity activity, String cityCode,
                                 List<MenuItem> menuList) {
        this.mInflater = activity.getLayoutInflater();
        this.activity = activity;
        if (menuList != null) {
            this.menuList = menuList;
        } else {
            // Null input becomes an empty list, so the size checks below never meet null.
            this.menuList = Collections.<MenuItem> emptyList();
        }
    }

    @Override
    public int getCount() {
        // Example with subSecondCount 2: for 5 sections the count is 3, with positions 0 and 1 as
        // sections and position 2 as the more row. For 2 sections the count is 2 and sub is false.
        // After expanding, 5 sections give a count of 5.
        int count = 0;
        if (!getAll) {
            if (menuList.size() > subSecondCount) {
                sub = true;
                count = subSecondCount + 1;
            } else {
                sub = false;
                count = menuList.size();
            }

        } else {
            count = menuList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Holder holder;
        try {
            if (convertView != null) {
                holder = (Holder) view.getTag();
            } else {
                view = mInflater.inflate(R.layout.listview_item_home, parent, false);
                holder = new Holder();
                holder.gridView = (GridNoScrollView) view.findViewById(R.id.home_menu_grid);
                holder.secondMenuName = (TextView) view.findViewById(R.id.second_menu_name);
                view.setTag(holder);
            }
            // The position equal to subSecondCount is the more row only while sub is true; after
            // expanding, that position is a normal section.
            if (sub && position == subSecondCount) {
                holder.secondMenuName.setText("更多");
                // The more row uses a grid adapter in isMore mode, which shows a single more tile.
                HomeCenterGridAdapter adapter = new HomeCenterGridAdapter(activity, true);
                holder.gridView.setAdapter(adapter);
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long arg3) {
                        // Clears sub and sets getAll, then notifies the list so it redraws with
                        // every section.
                        getAll = true;
                        sub = false;
                        notifyDataSetChanged();
                    }
                });
            } else {
                MenuItem secondMenu = menuList.get(position);
                holder.secondMenuName.setText(secondMenu.getMenuName());
                // The name is made visible on every bind.
                holder.secondMenuName.setVisibility(View.VISIBLE);
                // A new grid adapter, and with it a new menu lookup, is made on every bind,
                // including for recycled views.
                HomeCenterGridAdapter adapter = new HomeCenterGridAdapter(activity, secondMenu.getMenuId());
                holder.gridView.setAdapter(adapter);
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long arg3) {
                        // The tapped item comes from the grid's own adapter, so it is the
                        // third-level MenuItem.
                        MenuItem item = (MenuItem) parent.getAdapter().getItem(position);

                        AppMgrUtils.launchAPP(activity, item, activity.getString(R.string.home_name));
                    }
                });
            }

        } catch (Exception e) {
            // Binding errors are logged by their message only, and the view is returned as far as
            // it was bound.
            Log.e(e.getMessage());
        }
        return view;
    }

    final static class Holder {
        GridNoScrollView gridView;
        TextView secondMenuName;
    }


}
