/*
 * Supplies list rows that show each entry's title, reusing row views and giving each row a
 * background drawable picked in a repeating cycle by its position. The adapter keeps a reference
 * to the list it was given, so getCount, getItem and getView all read that same list.
 */
package cn.welravia.wisdom.city.home.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.home.widget.entity.PlainTextEntity;

import java.util.List;

public class PlainTextAdapter extends BaseAdapter {

    private Context mContext;
    private final LayoutInflater mInflater;
    private List<PlainTextEntity.PlainTextData> mPlainTextList;
    /**
     * Three selector drawables used in turn; adding one lengthens the cycle, since getView takes
     * the position modulo the array length.
     */
    private int[] backgroundColor = {R.drawable.widget_selector_bg1, R.drawable.widget_selector_bg2,R.drawable.widget_selector_bg3};

    public PlainTextAdapter(Context context, List<PlainTextEntity.PlainTextData> plainTextData, String menuName) {
        mContext = context;
        this.mPlainTextList = plainTextData;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mPlainTextList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlainTextList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids follow the slot rather than the entry in it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A reused row already holds the inflated layout, so only fresh rows are inflated; the
        // title and background are set below in both cases, so no values from an earlier row
        // remain.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_plaintext_item, parent, false);
        }

        RelativeLayout sub_item_layout = (RelativeLayout) convertView.findViewById(R.id.widget_plaintext_item_layout);
        TextView titleView = (TextView) convertView.findViewById(R.id.plaintext_title);
        titleView.setText(mPlainTextList.get(position).getTitle());
        // cycle through the available background colors
        int index = position % backgroundColor.length;
        // For example, position 4 with three drawables gives index 1, the second drawable, and
        // position 5 gives index 2.
        sub_item_layout.setBackgroundResource(backgroundColor[index]);
        
        return convertView;
    }

}
