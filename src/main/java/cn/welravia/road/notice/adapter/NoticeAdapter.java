/*
 * Backs a list view of road notices. Each row shows the item's title, its message rendered as
 * HTML, and how long ago it happened, as text such as "3分钟前". The adapter keeps the list given to
 * its constructor and changes it in place: addAnotherData appends and addData replaces the
 * contents. Neither method calls notifyDataSetChanged, so the list view redraws only once that is
 * called. getView reuses row views through a ViewHolder kept in the view tag, parses the happen
 * time with the pattern yyyy-MM-dd HH:mm:ss, and passes the resulting milliseconds to
 * disDateTimeStr.
 */
package cn.welravia.road.notice.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welravia.road.notice.R;
import cn.welravia.road.notice.entity.NoticeRoadEntity.NoticeInfo;
import cn.welravia.wisdom.tools.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NoticeInfo> mNoticeInfo;

    public NoticeAdapter(Context con,List<NoticeInfo> noticeInfo) {
        inflater = LayoutInflater.from(con);
        mNoticeInfo = noticeInfo;
    }

    public void addAnotherData(List<NoticeInfo> _list) {
        if (_list != null) {
            mNoticeInfo.addAll(_list);
        }
    }

    /**
     * Clears and refills the same list object instead of swapping the reference, so the
     * constructor's list stays shared; a null argument keeps the old items.
     */
    public void addData(List<NoticeInfo> _list) {
        if (_list != null) {
            mNoticeInfo.clear();
            mNoticeInfo.addAll(_list);
        }
    }

    /**
     * Picks the largest whole unit for the gap between now and parseTime (epoch milliseconds),
     * using integer division throughout. For example, 90,000 s is 25 hours, so the hour branch
     * fails and 90000/86400 = 1 gives "1天前". 1,728,000 s is 20 days, so the week branch gives 20/7
     * = 2, "2周前". Months count as 30 days, and a time in the future gives "未来".
     */
    public String disDateTimeStr(Long parseTime) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        Date curDate = calendar.getTime();
        Long curTime = curDate.getTime();
        Long disTime = (curTime - parseTime) / 1000;

        if (disTime < 0) {
            return "未来";
        } else if (disTime < 60) {
            return disTime + "秒前";
        } else if (disTime / 60 >= 1 && disTime / 60 < 60) {
            return (int) ((float) (disTime / 60)) + "分钟前";
        } else if (disTime / 3600 >= 1 && disTime / 3600 < 24) {
            return (int) ((float) (disTime / 3600)) + "小时前";
        } else if (disTime / 86400 >= 1 && disTime / 86400 < 7) {
            return (int) ((float) (disTime / 86400)) + "天前";
        } else if (disTime / 86400 >= 7 && disTime / 86400 < 30) {
            return (int) ((float) (disTime / 86400 / 7)) + "周前";
        } else if (disTime / 86400 / 30 >= 1) {
            return (int) ((float) (disTime / 86400 / 30)) + "月前";
        }
        return "";
    }

    @Override
    public int getCount() {
        return mNoticeInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mNoticeInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the notice's own id, so ids change when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The three TextViews are looked up once per inflated row and cached in the tag; recycled
        // rows fetch them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notice_listitem, null);
            holder = new ViewHolder();
            holder.noticeTitle = (TextView) convertView.findViewById(R.id.notice_title);
            holder.noticePubDate = (TextView) convertView.findViewById(R.id.notice_pubdate);
            holder.noticeDetail = (TextView) convertView.findViewById(R.id.notice_content);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NoticeInfo bo = mNoticeInfo.get(position);

        if (bo != null) {
            String happenTime = bo.getHappenTime();
            String roadInfoTitle = bo.getRoadInfoTitle();
            String roadInfoMsg = bo.getRoadInfoMsg();

            // An empty or unparseable time leaves the date field blank.
            holder.noticePubDate.setText("");
            if (!StringUtil.isEmpty(happenTime)) {
                try {
                    // A new formatter is built for each row and parses in the device's default
                    // time zone; text not matching the pattern throws ParseException, which is
                    // caught below.
                    Long parseTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(happenTime).getTime();
                    String disDt = disDateTimeStr(parseTime);
                    holder.noticePubDate.setText(disDt);
                } catch (ParseException e) {
                    Log.e("NoticeAdapter", e.getMessage(), e);
                }
            }

            // Both texts are cleared when empty so a recycled row does not keep the previous
            // item's title or message.
            if (!StringUtil.isEmpty(roadInfoTitle)) {
                holder.noticeTitle.setText(roadInfoTitle);
            } else {
                holder.noticeTitle.setText("");
            }

            if (!StringUtil.isEmpty(roadInfoMsg)) {
                holder.noticeDetail.setText(Html.fromHtml(roadInfoMsg));
            } else {
                holder.noticeDetail.setText("");
            }
        }

        return convertView;
    }

    /**
     * Per-row cache of the TextViews looked up in getView.
     */
    static class ViewHolder {
        private TextView noticeTitle;
        private TextView noticePubDate;
        private TextView noticeDetail;
    }


}
