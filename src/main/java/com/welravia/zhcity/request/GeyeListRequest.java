/*
 * Queries "/geye/list" for the cameras of one city. The list can be narrowed by typeCode and by
 * camera name. All three fields go out as text parameters, and the reply is read as
 * GeyeListResponse.
 */
package com.welravia.zhcity.request;

import com.welravia.android.api.ApiRuleException;
import com.welravia.android.api.FFCSRequest;
import com.welravia.android.api.internal.util.FFCSHashMap;
import com.welravia.zhcity.response.GeyeListResponse;

import java.util.Map;

/**
 * 直播摄像头查询
 */
public class GeyeListRequest implements FFCSRequest<GeyeListResponse> {

    private String cityId; //	（必填）公安va的城市id
    /**
     * typeCode and puName start as empty strings, so they have a defined value even when never
     * set, while cityId stays null until setCityId is called.
     */
    private String typeCode = ""; //（选填）实况直播typecode
    private String puName = ""; //（选填）摄像头名称

    /**
     * Does nothing, so the required cityId is not checked before the request is built.
     */
    @Override
    public void check() throws ApiRuleException {

    }

    @Override
    public String getApiMethodName() {
        return "/geye/list";
    }

    public String getCityId() {
        return cityId;
    }

    public String getPuName() {
        return puName;
    }

    @Override
    public Class<GeyeListResponse> getResponseClass() {
        return GeyeListResponse.class;
    }

    @Override
    public Map<String, String> getTextParams() {
        // Puts cityId, typeCode and puName on every call; an unchanged default sends an empty
        // string for the two optional filters.
        FFCSHashMap map = new FFCSHashMap();
        map.put("cityId", cityId);
        map.put("typeCode", typeCode);
        map.put("puName", puName);
        return map;
    }

    @Override
    public Long getTimestamp() {
        return null;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setPuName(String puName) {
        this.puName = puName;
    }

    @Override
    public void setTimestamp(Long timestamp) {
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
