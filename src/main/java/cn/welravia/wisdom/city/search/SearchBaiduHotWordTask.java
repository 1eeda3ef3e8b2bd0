/*
 * Background task that fetches the Baidu hot-word URL through HttpRequest and parses the raw JSON
 * into a BaiduHotWordResp for the callback given to BaseTask. Words come from the "hot" object
 * under numbered keys, and any failure marks the response with status "-1".
 */
package cn.welravia.wisdom.city.search;

import cn.welravia.wisdom.base.BaseTask;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.http.HttpRequest;
import cn.welravia.wisdom.tools.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBaiduHotWordTask extends BaseTask<Void, Void, BaiduHotWordResp> {

    public SearchBaiduHotWordTask(HttpCallBack<BaiduHotWordResp> callBack) {
        super(callBack);
    }

    private BaiduHotWordResp parseResp(String httpResult) {
        BaiduHotWordResp baduHotWordResp = new BaiduHotWordResp();
        try {
            List<BaiduHotWordEntity> list = new ArrayList<BaiduHotWordEntity>();
            JSONObject jsonObect = new JSONObject(httpResult);
            JSONObject jsonHotObject = jsonObect.getJSONObject("hot");
            // Keys run from "1" to "50" and stop at the first gap; keys 1, 2, 3 and 5 give three
            // words.
            int i = 1;
            // 按序号1起最多取50条热词，遇到缺失序号即停止
            while (i < 51 && jsonHotObject.has("" + i)) {
                JSONObject jsonObject = jsonHotObject.getJSONObject("" + i);
                BaiduHotWordEntity entity = new BaiduHotWordEntity();
                entity.setWord(jsonObject.getString("word"));
                entity.setUrl(jsonObject.getString("url"));
                list.add(entity);
                i++;
            }
            // On a JSONException the list is never set, so even words parsed before the error are
            // dropped.
            baduHotWordResp.setHotWordList(list);
        } catch (JSONException e) {
            Log.e("解析百度热词Resp异常:" + e);
            baduHotWordResp.setStatus("-1");
        }
        return baduHotWordResp;
    }

    @Override
    protected BaseResp doInBackground(Void... params) {
        HttpRequest request = new HttpRequest(BaiduHotWordResp.class);
        BaiduHotWordResp resp = new BaiduHotWordResp();
        try {
            resp = (BaiduHotWordResp) request.execute(Config.UrlConfig.GET_BAIDU_HOTWORLD_URL());
            // The response from execute only supplies the raw body; it is replaced by the freshly
            // parsed response.
            resp = parseResp(resp.getHttpResult());
        } catch (Exception e) {
            Log.e("获取百度热词异常:" + e);
            // Marks whichever response object resp holds when the exception is thrown.
            resp.setStatus("-1");
        } finally {
            // Released on success and on failure alike.
            request.release();
        }
        return resp;
    }
}
