/*
 * Client for a campus WLAN portal: login stores credentials in the shared static LoginInfo and
 * starts a LoginRunnable thread, which calls requestLogin and reports to the handler. requestLogin
 * probes a URL, follows a meta refresh to the portal page if needed, extracts the LoginURL between
 * tags, posts the form with account@domain, then parses ResponseCode and saves LogoffURL through
 * LoginSession. logoff later fetches that saved URL on the caller's own thread and treats code 150
 * as success. Each request builds its own HttpClient and shuts its connection manager down.
 */
package cn.welravia.logincn.login;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import cn.welravia.logincn.LoginSession;
import cn.welravia.logincn.LoginUrls;

/**
 * 校园WLAN联网认证客户端.
 * 普通用户使用过程中,一般只使用本工具类的login(String account,String password,String carrier,String mac)和logoff()方法.
 */
public final class LoginClient {

    private Context context;
    private Runnable worker;
    /**
     * Static, so all LoginClient instances share one set of credentials; a second login before the
     * worker reads them replaces them.
     */
    static LoginInfo info = new LoginInfo();
    public static int status = 0; 
	Handler handler;
	
	/**
	 * 创建一个新的登录客户端
	 * @param context 调用Activity
	 * @param handler 用于获取登录结果
	 */
	public LoginClient(Context context,Handler handler) {
        worker = new LoginRunnable(this);
        this.context = context;
		this.handler = handler;
    }

	/**
	 * 开始登录操作
	 * @param account 用户名（手机号）
	 * @param password 密码 
	 * @param carrier 营运商域名 
	 * @param mac 未使用
	 */
	public final void login(String account,String password,String carrier,String mac){
		info.setAccount(account);
		info.setPassword(password);
		info.setCarrier(carrier);
		// Each call starts a new thread running the same worker; the result reaches the handler,
		// not a return value.
		new Thread(worker).start();
	}
	
	/**
	 * 注销:请求保存的注销地址,门户返回150即注销成功
	 */
	public final boolean logoff(){
		return requestLogoff();
	}

    /**
     * Returns 0 for portal code 50, 1 for code 100, 5 when the probe answers HTTP 404, and 2 for
     * any other outcome, including exceptions.
     */
    final int requestLogin(String account, String password, String carrier) {
        boolean paramsGot = false;
        int statusCode;
        DefaultHttpClient httpClient = null;
        String loginURL = "";
        try {
            
            httpClient = createClient();

            HttpResponse holdResponse = httpClient.execute(new HttpGet(LoginUrls.getProbeUrl()));
            // A 404 ends the attempt early with code 5, so the client is shut down here because
            // this path skips the shutdown at the end.
            if (holdResponse.getStatusLine().getStatusCode() == 404) {
            	httpClient.getConnectionManager().shutdown();
            	return 5;
            }
            // Any other non-200 status from the probe is retried once against the fallback URL.
            if(holdResponse.getStatusLine().getStatusCode() != 200) {
            	holdResponse = httpClient.execute(new HttpGet(LoginUrls.getFallbackUrl()));
            }
            
            if(holdResponse.getStatusLine().getStatusCode() == 200) {
            	String holdPageContent = EntityUtils.toString(holdResponse.getEntity());
            	
            	// 不是认证页时，按meta refresh跳转到认证页
            	if(!holdPageContent.contains(LoginUrls.getPortalMarker())) {
            		// Used when the page carries no meta refresh tag.
            		String thisPageURL = LoginUrls.getDefaultRedirectUrl();
            		
            		Pattern urlPattern = Pattern.compile("<meta\\s+http-equiv\\s*=\\s*\"\\s*refresh\\s*\"\\s*content\\s*=\\s*\".+?url=(.+?)\\s*\"",
            				Pattern.CASE_INSENSITIVE);
            		Matcher matcher = urlPattern.matcher(holdPageContent);
            		if(matcher.find()) {
            				thisPageURL = matcher.group(1);
            		}
            		
            		holdResponse = httpClient.execute(new HttpGet(thisPageURL));
            		holdPageContent = EntityUtils.toString(holdResponse.getEntity());
            	}
            		
                String startMarker = new String("<LoginURL>"),
               		   endMarker = new String("</LoginURL>");
                int startIndex = holdPageContent.indexOf(startMarker);
                int	endIndex = holdPageContent.indexOf(endMarker);

                // A missing end tag makes indexOf return -1 and substring throw, which the catch
                // below turns into code 2.
                loginURL = holdPageContent.substring(startIndex + startMarker.length(), endIndex);	  
                paramsGot = true;
                // paramsGot gates the posting phase; this 0 is then replaced by the login result.
                statusCode = 0;
            }
            else {
            	statusCode = 2; //General Failure
            }
                        
        } catch (Exception e) {
        	e.printStackTrace();
            statusCode = 2;
        }
        
        if (paramsGot) {
            // resolveDomain requires carrier to be a key of the matching domain map, since the
            // lookup result is dereferenced.
            String carrierDomain = resolveDomain(account, carrier);
            int response;

            try {
                HttpPost loginHttpPost = new HttpPost(loginURL);
                List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
                nameValuePairs.add(new BasicNameValuePair(LoginUrls.getUserNameKey(),
                        account + "@" + carrierDomain));
                nameValuePairs.add(new BasicNameValuePair(LoginUrls.getPasswordKey(), password));
                nameValuePairs.add(new BasicNameValuePair(LoginUrls.getButtonKey(), "Login"));
                nameValuePairs.add(new BasicNameValuePair(LoginUrls.getFlagKey(), "0"));
                nameValuePairs.add(new BasicNameValuePair(LoginUrls.getOriginUrlKey(), LoginUrls.getFallbackUrl()));
                loginHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        HTTP.UTF_8));
                HttpResponse postResponse = httpClient.execute(loginHttpPost);
                if (postResponse.getStatusLine().getStatusCode() == 200) {
                	String responseString = EntityUtils.toString(postResponse.getEntity());
                	String startMarker = new String("<ResponseCode>"),
               		   	   endMarker = new String("</ResponseCode>");
                    int startIndex = responseString.indexOf(startMarker);
                    int	endIndex = responseString.indexOf(endMarker);
                    
                    String responseCode = responseString.substring(startIndex + startMarker.length(), endIndex);
                    
                    startMarker = new String("<LogoffURL>");
                    endMarker = new String("</LogoffURL>");
                    startIndex = responseString.indexOf(startMarker);
                    endIndex = responseString.indexOf(endMarker);
                    
                    // The logoff URL is kept in memory and persisted before the code is checked,
                    // so it is saved even when the response code is not 50.
                    LoginSession.logoffUrl = responseString.substring(startIndex + startMarker.length(), endIndex);
                    
                    LoginSession.saveLogoffUrl(context, LoginSession.logoffUrl);
                    
                    if(responseCode.equals("50"))
                    	response = 0;
                    else if(responseCode.equals("100"))
                    	response = 1;
                    else
                        response = 2;
                }
                else {
                	response = 2;
                }
            } catch (Exception e) {
                response = 2; //General Failure
            }
            statusCode = response;
        }
        // Each call creates its own client, so it is shut down here once both phases are done.
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
        return statusCode;
    }

    private boolean requestLogoff() {
        boolean loggedOff = false;
        // Reads the persisted URL, overwriting the in-memory value set by the last login.
        LoginSession.logoffUrl = LoginSession.getLogoffUrl(context);
        DefaultHttpClient httpClient = null;
        try {
        	httpClient = createClient();
            HttpResponse response = httpClient.execute(new HttpGet(
                    LoginSession.logoffUrl));
            String pageContent = EntityUtils.toString(response.getEntity());
            
            String startMarker = new String("<ResponseCode>"),
            	   endMarker = new String("</ResponseCode>");
            int startIndex = pageContent.indexOf(startMarker);
            int	endIndex = pageContent.indexOf(endMarker);

            // Only a ResponseCode of 150 counts as logged off; missing tags or any exception leave
            // the result false.
            if(pageContent.substring(startIndex + startMarker.length(), endIndex).equals("150"))
            		loggedOff = true;
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (Exception e) {
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        
        return loggedOff;
    }

    // 以1开头的11位纯数字账号按手机号取域名，其余账号使用另一张表
    private static String resolveDomain(String account, String carrier) {
        // Type 1 is an 11-character all-digit account starting with 1; type 2 covers everything
        // else.
        int accountLengthType = 2;

        ArrayList<String> digits = new ArrayList<String>();
        digits.add("0");
        digits.add("1");
        digits.add("2");
        digits.add("3");
        digits.add("4");
        digits.add("5");
        digits.add("6");
        digits.add("7");
        digits.add("8");
        digits.add("9");
        // Example: 13812345678 is type 1 and uses phoneDomains; 1381234567a or a 10-digit account
        // stays type 2 and uses accountDomains.
        if (account.length() == 11 && account.substring(0, 1).equals("1")) {
            accountLengthType = 1;
            for (int i = 0; i < 11; i++) {
                if (!digits.contains(account.substring(i, i + 1))) {
                    accountLengthType = 2;
                    break;
                }
            }
        }

        String carrierDomain = "";
        if (accountLengthType == 1) {
            carrierDomain = CarrierDomainMap.phoneDomains.get(carrier).toString();
        } else {
            carrierDomain = CarrierDomainMap.accountDomains.get(carrier).toString();
        }

        return carrierDomain;
    }

    private static DefaultHttpClient createClient() {
        HttpParams httpParams = new BasicHttpParams();

        // Connect timeout is 10 s and read timeout 60 s, and redirects are followed automatically.
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 60000);
        HttpClientParams.setRedirecting(httpParams, true);
        HttpProtocolParams.setUserAgent(httpParams, "CDMA+WLAN");

        SchemeRegistry registterScheme = new SchemeRegistry();
        registterScheme.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        // https connections use the factory from SslSocketFactories on port 443, plain http uses
        // port 80.
        registterScheme.register(new Scheme("https",
                SslSocketFactories.getSocketFactory(), 443));

        // Thread-safe connection manager, though each client here serves one request sequence and
        // is then shut down.
        ClientConnectionManager connManager = new ThreadSafeClientConnManager(
                httpParams, registterScheme);

        return new DefaultHttpClient(connManager, httpParams);
    }
}
