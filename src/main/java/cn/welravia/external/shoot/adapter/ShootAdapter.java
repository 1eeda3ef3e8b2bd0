/*
 * Binds a list of Shoot items to list rows. Each row shows the title, description, publish date,
 * vote count and click count, plus a thumbnail loaded from the image root URL joined with the
 * item's thumbnail path. Data is either appended with addData or swapped wholesale with initData.
 * Neither method calls notifyDataSetChanged, so the caller must refresh the view after changing
 * data.
 */
package cn.welravia.external.shoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.config.BaseConfig;
import cn.welravia.external.shoot.activity.R;
import cn.welravia.external.shoot.entity.Shoot;
import cn.welravia.external.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShootAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Starts as an empty list, so getCount is 0 until data is supplied.
     */
    private List<Shoot> mData = new ArrayList<Shoot>();

    public ShootAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addData(List<Shoot> data) {
        // A null or empty list is ignored, leaving the current rows unchanged.
        if (data != null && data.size() > 0) {
            // Locks on whichever list mData currently refers to while appending to it.
            synchronized (mData) {
                mData.addAll(data);
            }
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position and is not taken from the Shoot.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when no recycled one is offered. Passing false leaves attaching
        // the row to the list view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.shoot_listview_item,
                    parent, false);
        }

        Shoot shoot = mData.get(position);

        // Child views are looked up again on every bind because no holder is cached on the row.
        ImageView imageSrc = (ImageView) convertView.findViewById(R.id.image);
        TextView itemTitle = (TextView) convertView.findViewById(R.id.title);
        TextView itemDesc = (TextView) convertView.findViewById(R.id.desc);
        TextView itemPubDate = (TextView) convertView
                .findViewById(R.id.create_time);
        TextView itemVoteCount = (TextView) convertView
                .findViewById(R.id.vote_num);
        TextView itemClickCount = (TextView) convertView
                .findViewById(R.id.click_num);

        itemTitle.setText(shoot.getTitle());
        itemDesc.setText(shoot.getDesc());
        itemPubDate.setText(shoot.getPubDate());
        // Appending an empty string turns the count into a String before it is set as the text.
        itemVoteCount.setText(shoot.getVoteCount() + "");
        itemClickCount.setText(shoot.getClickCount() + "");

        String url = BaseConfig.GET_IMAGE_ROOT_URL() + shoot.getThumbnail();

        // Creates a new loader for each bind, tied to this row's ImageView.
        ImageLoader mImage = new ImageLoader(mContext, imageSrc);
        mImage.imageMode = 1;
        mImage.loadBitmap(url);

        return convertView;
    }

    /**
     * Keeps the caller's list itself, so later addData calls append into that same list.
     */
    public void initData(List<Shoot> data) {
        mData = data;
    }
}
