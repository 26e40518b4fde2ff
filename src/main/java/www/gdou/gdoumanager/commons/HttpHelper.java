package www.gdou.gdoumanager.commons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import www.gdou.gdoumanager.activity.R;

public class HttpHelper {
	private Context context;

	public HttpHelper(Context context) {
		this.context = context;
	}

	/**
	 * With no active network, getActiveNetworkInfo returns null and the resulting exception
	 * becomes an HttpException, so callers get an exception rather than false in that case.
	 */
	public boolean isActiveNetwork() throws HttpException {
		try {
			ConnectivityManager cMgr = (ConnectivityManager) this.context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cMgr.getActiveNetworkInfo();
			return netInfo.isAvailable();
		} catch (Exception e) {
			throw new HttpException("没有可用的网络连接！");
		}
	}

	public String performGet(String url, String userName, String password)
			throws HttpException {
		try {
			if (!isActiveNetwork()) {
				throw new HttpException("没有可用的网络连接！");
			}
			String server = this.context.getString(R.string.AuthenticationServer);
			if(!server.contains("http://"))
			{
				userName = Base64Helper.decode(GDOU_COMMON_ENCRYPT_KEY.SEED,userName);
				password = Base64Helper.decode(GDOU_COMMON_ENCRYPT_KEY.SEED,password);
				server = Base64Helper.decode(GDOU_COMMON_ENCRYPT_KEY.SEED,server);
			}
			
			DefaultHttpClient httpclient = new DefaultHttpClient();
			// Create a response handler
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// Credentials apply to any host and realm and are attached only when both values are
			// non-null; otherwise the request goes out without them.
			if (userName != null && password != null) {
				httpclient.getCredentialsProvider().setCredentials(
						AuthScope.ANY,
						new UsernamePasswordCredentials(userName, password));
			}
			// The path is appended to the server string as is, with no separator added between
			// them.
			HttpGet condition = new HttpGet(server + url);
			String result;
			try {
				// BasicResponseHandler returns the body for 2xx responses and throws for status
				// 300 or above, which the generic catch reports as a failed request.
				result = httpclient.execute(condition, responseHandler);
			} finally {
				// Runs whether execute returned or threw, so the client's connections are released
				// either way.
				httpclient.getConnectionManager().shutdown();
			}
			return result;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new HttpException("发送Http请求失败！");
		}
	}

	public String performPost(String url, Map<String, String> map,
			String userName, String password) throws HttpException {
		try {
			if (!isActiveNetwork()) {
				throw new HttpException("没有可用的网络连接！");
			}
			
			String server = this.context.getString(R.string.AuthenticationServer);
			if(!server.contains("http://"))
			{
				userName = Base64Helper.decode(GDOU_COMMON_ENCRYPT_KEY.SEED,userName);
				password = Base64Helper.decode(GDOU_COMMON_ENCRYPT_KEY.SEED,password);
				server = Base64Helper.decode(GDOU_COMMON_ENCRYPT_KEY.SEED,server);
			}

			DefaultHttpClient httpclient = new DefaultHttpClient();
			// Create a response handler
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			if (userName != null && password != null) {
				httpclient.getCredentialsProvider().setCredentials(
						AuthScope.ANY,
						new UsernamePasswordCredentials(userName, password));
			}
			HttpPost condition = new HttpPost(server + url);
			// A null or empty map sends the POST with no body; otherwise each entry becomes a form
			// field, URL-encoded as UTF-8.
			if (map != null && !map.isEmpty()) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				Iterator iter = map.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					params.add(new BasicNameValuePair((String) entry.getKey(),
							(String) entry.getValue()));
				}
				condition.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			}
			String result;
			try {
				result = httpclient.execute(condition, responseHandler);
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return result;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new HttpException("发送Http请求失败！");
		}
	}

}
