/*
 * Serializable description of one camera device: database and device ids, the activity it belongs
 * to, access and link type, the platform puid string, stream address, display and quality flags,
 * and image paths. It also holds favourite and online state, a VauAddress, coordinates, distance,
 * screen position, panorama and PTZ support, and a user id. It only stores values; none of its
 * setters validate or convert. Serializing it also serializes geyeType and vauAddress, so both
 * types must be Serializable.
 */
package com.welravia.zhcity.domain;

import com.welravia.zhcity.net.ws.VauAddress;

import java.io.Serializable;

/**
 *  设备信息
 */
public class GlobalEyeEntity implements Serializable {
	
	/**
	 * id and geyeId are separate numbers. geyeId is the device number on the video server side and
	 * is an Integer here, unlike the Long used in ActionGeye.
	 */
	private Integer id;//ID
	private Long actionId;//活动ID
	private Integer accessFlag;//摄像头类型标识，0符合芯通接入，1符合平安接入
	private Integer geyeId;  // 视通服务端的设备编号( 摄像头的编号 )
	
	/**
	 * To split puid from channel, note that String.split takes a regular expression, so the caret
	 * must be escaped as "\\^"; a bare "^" matches only the start and leaves the string whole.
	 */
	private String puidAndChannelno;//平安云的puid串,格式: puid^channel
	private String puName;
	private GeyeType geyeType; //摄像头类型
	private String lable;
	private Integer netType; //0: 静态公网  1:动态公网 2 : 私网
	private String rtspAddr;
	private Integer showPlayErrorFlag; // 1表示播放失败时显示错误信息，0表示不显示失败信息
	private Integer showflag;  //1表示推荐到首页显示 1:商用,0:热点;2重点
	private Integer highflag; // 城市快速救援高清识别码，0:普通，1:商用，2:高清
	private String thumUrl; // 缩略图路径，如果是相对路径前面要加上//+服务器名
	private String imgUrl;  // 大图片的路径，如果是相对路径前面要加上//+服务器名 ,热门视频的封面图片路径
	/**
	 * Primitive, so a camera not yet marked reads as false rather than null.
	 */
	private boolean isFav; // 是否是已经收藏了的
	private Integer isOnline;
    private VauAddress vauAddress;
    /**
     * Coordinates default to "0" instead of null, so an unset camera parses to 0.0, 0.0; calling
     * the setter with null still replaces the default.
     */
    private String latitude="0";
    private String longitude="0";
    private Integer  linkType;//1视通直连 3平安接入
    private String intro ;
    /**
     * Left null until a distance is set; unboxing it with getDistanct().floatValue() before then
     * throws NullPointerException.
     */
    private Float distanct;
    /**
     * Primitive ints default to 0, so an unset position cannot be told apart from one at the
     * origin.
     */
    private  int x;
    private int y;
    private  Integer panoramaflag;//全屏协议.1支持.0不支持
    /**
     * Unlike the boxed panoramaflag, ptzFlag is a primitive int and reads 0 when never set.
     */
    private int ptzFlag; 
    private  String userId;//用户ID
    
	public Integer getAccessFlag() {
		return accessFlag;
	}

	public Long getActionId() {
		return actionId;
	}

	public Float getDistanct() {
		return distanct;
	}

	public Integer getGeyeId() {
		return geyeId;
	}

	public GeyeType getGeyeType() {
		return geyeType;
	}

	public Integer getHighflag() {
		return highflag;
	}

	public Integer getId() {
		return id;
	}

	
	public String getImgUrl() {
		return imgUrl;
	}

	public String getIntro() {
		return intro;
	}

	public Integer getIsOnline() {
		return isOnline;
	}

	public String getLable() {
		return lable;
	}

	public String getLatitude() {
		return latitude;
	}

	public Integer getLinkType() {
		return linkType;
	}

	public String getLongitude() {
		return longitude;
	}

	public Integer getNetType() {
		return netType;
	}

	public Integer getPanoramaflag() {
		return panoramaflag;
	}

	public int getPtzFlag() {
		return ptzFlag;
	}

	public String getPuName() {
		return puName;
	}

	public String getPuidAndChannelno() {
		return puidAndChannelno;
	}

	public String getRtspAddr() {
		return rtspAddr;
	}

	public Integer getShowPlayErrorFlag() {
		return showPlayErrorFlag;
	}

	public Integer getShowflag() {
		return showflag;
	}

	public String getThumUrl() {
		return thumUrl;
	}

	public String getUserId() {
		return userId;
	}

	public VauAddress getVauAddress() {
		return vauAddress;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * By JavaBeans naming, isFav and setFav describe a property called fav, not isFav, which
	 * matters to tools that map fields by accessor name.
	 */
	public boolean isFav() {
		return isFav;
	}

	public void setAccessFlag(Integer accessFlag) {
		this.accessFlag = accessFlag;
	}

	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

	public void setDistanct(Float distanct) {
		this.distanct = distanct;
	}

	public void setFav(boolean isFav) {
		this.isFav = isFav;
	}

	public void setGeyeId(Integer geyeId) {
		this.geyeId = geyeId;
	}

	public void setGeyeType(GeyeType geyeType) {
		this.geyeType = geyeType;
	}

	public void setHighflag(Integer highflag) {
		this.highflag = highflag;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIsOnline(Integer isOnline) {
		this.isOnline = isOnline;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLinkType(Integer linkType) {
		this.linkType = linkType;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setNetType(Integer netType) {
		this.netType = netType;
	}

	public void setPanoramaflag(Integer panoramaflag) {
		this.panoramaflag = panoramaflag;
	}

	public void setPtzFlag(int ptzFlag) {
		this.ptzFlag = ptzFlag;
	}

	public void setPuName(String puName) {
		this.puName = puName;
	}

	public void setPuidAndChannelno(String puidAndChannelno) {
		this.puidAndChannelno = puidAndChannelno;
	}

	public void setRtspAddr(String rtspAddr) {
		this.rtspAddr = rtspAddr;
	}

	public void setShowPlayErrorFlag(Integer showPlayErrorFlag) {
		this.showPlayErrorFlag = showPlayErrorFlag;
	}

	public void setShowflag(Integer showflag) {
		this.showflag = showflag;
	}

	public void setThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVauAddress(VauAddress vauAddress) {
		this.vauAddress = vauAddress;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	

	

	
}
