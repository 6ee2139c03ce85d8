/*
 * Runs a WeChat payment. On a background thread, pay posts the order details to
 * SoulPay.getWXPAYurl and reads the JSON reply into instance fields. On code 1 it may overwrite
 * the shared Constants.APP_ID, which WXPayResult also uses, with the returned appid, then signals
 * mHandler. On mHandler's thread, genPayReq builds a PayReq from those fields, sends it to WeChat
 * and finishes the activity. Failures report code 1 through payResult.
 */
package com.privivex.third.pay.wx;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Xml;

import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.privivex.third.pay.SoulPay;
import com.privivex.third.util.Constants;
import com.privivex.third.util.HttpUtil;
import com.privivex.third.util.PayUtil;
import com.privivex.third.util.SGLog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class WXPlay {
	private static final String TAG = "MicroMsg.SDKSample.PayActivity";
	
	Activity activity = null;
	
	/**
	 * Created without an app id; genPayReq supplies one through registerApp before sending.
	 */
	public final IWXAPI msgApi;
	
	Handler mHandler;
	PayReq req;
	StringBuffer sb;
	
	String goods 		= "";
	String price 		= "";
	String mch_id 		= "";
	String attach 		= "";
	String notify_url 	= "";
	String appid				= "";
	String prepay_id	    = "";
	String md5sign 			= "";
	String packageValue = "";
	String noncestr 	= "";
	String timeStamp 	= "";
	
	public WXPlay(Activity acti){
		this.activity = acti;
		msgApi = WXAPIFactory.createWXAPI(activity, null);
		
		req = new PayReq();
		sb = new StringBuffer();
		
		// Bound to the Looper of the constructing thread, so WXPlay must be built on a thread that
		// has one. Message 0 from the worker runs genPayReq there, after the worker has filled the
		// order fields.
		mHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) { 
				if (msg.what == 0) {
					genPayReq();
				}
			}
		};
		

	}
	
	/**
	 * 调用支付接口
	 * @param gameOrder 游戏内订单号
	 * @param goods 商品名称
	 * @param body 描述
	 * @param price 金额
	 */
	public void pay(final String userId,final String gameOrder,final String goods,final String body,final String price){
		this.goods = goods;
		Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
            	PayUtil.dissmissDialogRunUI();
            	//获取数值
            	HashMap<String, String> getMap = new HashMap<String, String>();
    	    	getMap.put("attach", gameOrder);
    	    	getMap.put("price", price);
    	    	getMap.put("appkey", Constants.APPKEY);
    	    	getMap.put("goods", goods);
    	    	getMap.put("ucmid",userId);
    	    	getMap.put("mid",userId);
    	    	getMap.put("imei", DeviceUtil.getIMEI(activity));
    	    	getMap.put("channel", PayUtil.channel);
    	    	getMap.put("serverName", PayUtil.serverName);
    	    	String packName = "";
    	    	try{
    	    		packName = activity.getPackageName();
    	    	}catch(Exception e){
    	    		
    	    	}
    	    	getMap.put("packageName", packName);
    	    	
    	    	// Sends the map, whose package name is empty if getPackageName threw, and returns
    	    	// the raw reply. A null or empty reply is treated as a failed order request.
    	    	String wxdata = HttpUtil.getRequestDes(getMap, SoulPay.getWXPAYurl());
    	    	SGLog.i("wxpay", "request:"+SoulPay.getWXPAYurl());
    	    	SGLog.i("wxpay", "wxdata:"+wxdata);
    	    	
    	    	if(wxdata == null || wxdata.length() == 0){
    	    		SGLog.i("wxpay", "get order fail!");
    	    		payResult(1, goods, price);
    	    		return;
    	    	}
		        try {
		        	JSONObject jObj = new JSONObject(wxdata);
		        	// getJsonValue turns a missing code into "", so only a reply whose code reads
		        	// as "1" (the number 1 or the string) proceeds. Any field missing from a
		        	// successful reply is left as an empty string.
		        	String isgetorder = getJsonValue(jObj,"code");
		        	if(isgetorder.equals("1")){
		            	mch_id = getJsonValue(jObj,"mch_id");
		            	attach = getJsonValue(jObj,"attach");
		            	notify_url = getJsonValue(jObj,"notify_url");
		            	appid = getJsonValue(jObj,"appid");
		            	prepay_id = getJsonValue(jObj,"prepay_id");
		            	md5sign = getJsonValue(jObj,"sign");
		            	noncestr = getJsonValue(jObj,"noncestr");
		            	timeStamp = getJsonValue(jObj,"timestamp");
		            	if(appid != null && appid.length() > 0){
		            		Constants.APP_ID = appid;
		            	}
		            	
		            	mHandler.sendEmptyMessage(0);
		        	}else{
		        		SGLog.i("wxpay", "get order by wx fail!");
		        		payResult(1, goods, price);
		        	}
		        	
		        } catch (JSONException e) {
		        	payResult(1, PayUtil.getGoods(), PayUtil.getPrice());
		        	e.printStackTrace();
		        }finally{
		        	PayUtil.dissmissDialogRunUI();
		        }
            	
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
	}
	
	/**
	 * getString coerces non-string values to text, so a numeric 1 returns "1"; a missing key, or
	 * anything else getString throws on, gives "".
	 */
	public static String getJsonValue(JSONObject jsonObject,String key){
    	String dataValue = "";
    	try {
    		dataValue = jsonObject.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return dataValue;
    }   
	
	private String toXml(List<NameValuePair> params) {
		StringBuilder xml = new StringBuilder();
		xml.append("<xml>");
		for (int i = 0; i < params.size(); i++) {
			xml.append("<" + params.get(i).getName() + ">");
			xml.append(params.get(i).getValue());
			xml.append("</" + params.get(i).getName() + ">");
		}
		xml.append("</xml>");
		return xml.toString();
	}

	/**
	 * For each start tag not named xml, stores its text under the tag name, so
	 * "<xml><a>1</a><b>2</b></xml>" yields {a=1, b=2}, and a repeated tag keeps its last value.
	 * Any exception, including one from nextText on an element with child elements, is logged and
	 * returns null.
	 */
	public Map<String, String> decodeXml(String content) {

		try {
			Map<String, String> xml = new HashMap<String, String>();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				String nodeName = parser.getName();
				switch (event) {
					case XmlPullParser.START_DOCUMENT:

						break;
					case XmlPullParser.START_TAG:

						if ("xml".equals(nodeName) == false) {
							xml.put(nodeName, parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}
				event = parser.next();
			}

			return xml;
		} catch (Exception e) {
			Log.e("orion", e.toString());
		}
		return null;

	}

	private String genNonceStr() {
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
	}
	
	private long genTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	private String genOutTradNo() {
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
	}
	
	/**
	 * Copies the server-supplied prepay fields into the reusable PayReq with the fixed package
	 * value Sign=WXPay, registers the returned appid, sends the request to WeChat and then
	 * finishes the host activity.
	 */
	private void genPayReq() {
		
		req.appId 			= appid;
		req.partnerId 		= mch_id;
		req.prepayId		= prepay_id;
		req.packageValue	= "Sign=WXPay";
		req.nonceStr		= noncestr;
		req.timeStamp		= timeStamp;
		req.sign 			= md5sign;

		
		sb.append("sign\n"+req.sign+"\n\n");
		
		msgApi.registerApp(appid);
		msgApi.sendReq(req);
		activity.finish();
	}
	
    /**
     * Called from the worker on each failure path of pay (empty reply, code other than 1, JSON
     * error); it dismisses the dialog before reporting the code.
     */
    private void payResult(int resultCode,String goods,String price){
		PayUtil.dissmissDialogRunUI();
		PayUtil.PayResult(resultCode,goods, price);
    }
}
