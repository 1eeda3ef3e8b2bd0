/*
 * Feeds a text-only news list view: each row shows a title and a line with the publish date, the
 * source, or a fixed fallback label. Rows start empty, setData replaces the backing list, and
 * getView reuses rows through a ViewHolder and colours the title gray for items the read-record
 * store already holds, black otherwise.
 */
package cn.welravia.external.news.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.external.news.R;
import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.sqlite.service.NewsIsReadService;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *         新闻列表
 *
 */

public class ListViewAdapter extends BaseAdapter {

    /**
     * 数据源
     */
    private List<NewsList> list;
    /**
     * 读取布局文件
     */
    private final LayoutInflater mInflater;

    private Context context;

    public ListViewAdapter(Context context) {
        // Starts with an empty list, so getCount returns 0 before setData is called.
        list = new ArrayList<NewsList>();
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsList newsList = list.get(position);
        ViewHolder holder;
        // Only a new row is inflated and looked up; a recycled one brings its holder back from the
        // view tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_listview_item,
                    parent, false);
            holder = new ViewHolder();

            holder.mTitle = (TextView) convertView
                    .findViewById(R.id.news_content_title);
            holder.mPubDate = (TextView) convertView
                    .findViewById(R.id.news_content_pubdate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {

            // Black is set first on every bind so a recycled row loses the gray of a previously
            // read item.
            XmlResourceParser xmlParser = context.getResources().getXml(
                    R.drawable.news_text_black_select);
            ColorStateList blackList = ColorStateList.createFromXml(context
                    .getResources(), xmlParser);
            xmlParser.close();
            holder.mTitle.setTextColor(blackList);

            // Looked up per bind by the item's detail ID; a hit reparses the gray selector
            // resource and replaces the black colours.
            if (NewsIsReadService.getInstance(context).isExist(
                    newsList.getResultDetail_id())) {
                xmlParser = context.getResources().getXml(
                        R.drawable.news_text_gray_select);
                ColorStateList grayList = ColorStateList.createFromXml(context
                        .getResources(), xmlParser);
                xmlParser.close();
                holder.mTitle.setTextColor(grayList);
            }
            holder.mTitle.setText(newsList.getTitle());
            // A literal "null" string counts as missing, like an empty value. The date wins, then
            // the source, then the fixed label; e.g. an empty date with source "X" shows "来源：X".
            if (StringUtil.isEmpty(newsList.getPubDate()) || newsList.getPubDate().equals("null")) {
                if (StringUtil.isEmpty(newsList.getSource()) || newsList.getSource().equals("null")){
                    holder.mPubDate.setText("爱城市");
                } else {
                    holder.mPubDate.setText("来源："
                            + newsList.getSource());
                }
            } else {
                holder.mPubDate.setText("发表时间："
                        + newsList.getPubDate());
            }
        } catch (Exception e) {
            // Any binding error is logged and the partly filled row is still returned.
            Log.e("Exception: " + e);
        }
        return convertView;
    }

    public void setData(List<NewsList> list) {
        // A null list keeps the current rows; an empty list is accepted and clears them. The list
        // is kept by reference and the view is not notified here.
        if (list != null)
            this.list = list;
    }

    static final class ViewHolder {
        public TextView mTitle;
        public TextView mPubDate;
    }
}
