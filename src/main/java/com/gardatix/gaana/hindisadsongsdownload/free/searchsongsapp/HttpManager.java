/*
 * Wraps Apache HttpClient calls that fetch text or images and send form or file posts, building a
 * new DefaultHttpClient on each call. Every request except the image fetch goes through
 * setHttpHeaders, which adds fixed device and version headers and a fresh random PHPSESSID cookie.
 * The response body is then read by generateString. Each method treats any status other than 200
 * as failure and aborts the request. Most return null in that case, while retrieveFeedsViaGet
 * reports the status, the body and a failure flag in an HTTPMessenger.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpManager {

	private static final String TAG = "HttpManager";
	public static Cookie cookie=null;

	/**
	 * Socket read timeout in milliseconds: 120 * 1000 = 120000, two minutes of waiting for data.
	 * It does not limit connection setup.
	 */
	private static final int TIME_OUT = 120 * 1000;

	/**
	 * Because the UUID is generated on each call, two requests never send the same PHPSESSID
	 * value, barring a UUID collision.
	 */
	public static void setHttpHeaders(AbstractHttpMessage httpMsg) {
		httpMsg.addHeader("deviceType", "GaanaHindiLove2014MiniApp");
		httpMsg.addHeader("appVersion", "V5");

		String sessionID = UUID.randomUUID().toString();
		String cookie = "PHPSESSID="+sessionID;
		httpMsg.addHeader("Cookie", cookie);
	}

	
	/**
	 * Reads the whole stream as lines and rejoins them with "\n", so "\r\n" endings become "\n"
	 * and a final newline is always added. A read error is printed and null is returned, not the
	 * partial text; the stream is closed either way.
	 */
	public String generateString(InputStream stream) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				stream));
		StringBuilder sb = new StringBuilder();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			sb = null;
		}
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb == null ? null : sb.toString();
	}

	public Bitmap retrieveBitmap(String url) {
		DefaultHttpClient client = new DefaultHttpClient();
		if (!url.startsWith("http://")) {
			return null;
		} else {
			HttpGet getRequest = new HttpGet(url);
			try {
				HttpResponse getResponse = client.execute(getRequest);
				final int statusCode = getResponse.getStatusLine()
						.getStatusCode();
				if (statusCode != HttpStatus.SC_OK) {
					getRequest.abort();
					return null;
				}
				final HttpEntity getResponseEntity = getResponse.getEntity();
				if (getResponseEntity != null) {
					InputStream imageStream = null;
					try {
						imageStream = getResponseEntity.getContent();
						// decodeStream returns null for data it cannot decode, and that null is
						// passed back to the caller as the result.
						final Bitmap bitmap = BitmapFactory
								.decodeStream(new FlushedInputStream(
										imageStream));
						if (imageStream != null) {
							imageStream.close();
						}
						getResponseEntity.consumeContent();
						return bitmap;
					} catch (Exception e) {
						// On a decode exception, the entity is drained and control falls through
						// to the abort and the null return below.
						System.gc();
						e.printStackTrace();
						getResponseEntity.consumeContent();
					}
				}
				getRequest.abort();
			} catch (Exception e) {
				// Could provide a more explicit error message
				// for IOException or IllegalStateException
				getRequest.abort();
			}
			return null;
		}
	}

	/**
	 * Sends a GET with the shared headers and returns the body text, or null for a non-200 status
	 * or an absent entity. An IOException thrown by client.execute propagates to the caller. One
	 * thrown while opening the body is logged, the request is aborted, and null is returned.
	 */
	public String retrieveFeeds(String url) throws IllegalArgumentException,
			IOException {

		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(params, TIME_OUT);
		client.setParams(params);
		HttpGet getRequest = new HttpGet(url);
		setHttpHeaders(getRequest);

		HttpResponse getResponse = client.execute(getRequest);
		String responseString = null;
		try {

			final int statusCode = getResponse.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				if (getRequest != null) {
					getRequest.abort();
				}
				return responseString;
			}
			final HttpEntity getResponseEntity = getResponse.getEntity();
			if (getResponseEntity != null) {
				responseString = generateString(getResponseEntity.getContent());
			}

		} catch (IOException e) {
			if (getRequest != null) {
				getRequest.abort();
			}
			Log.e(TAG, "Error for URL " + url, e);
		}
		return responseString;
	}

	/**
	 * Same as the two-argument form, using the 120-second TIME_OUT.
	 */
	public HTTPMessenger retrieveFeedsViaGet(String url)
			throws ClientProtocolException, IOException {
		return retrieveFeedsViaGet(url, TIME_OUT);
	}

	/**
	 * Always returns a messenger carrying the status code and the body or null. The success flag
	 * is only ever set to false here: for a non-200 status, a missing or unreadable body, or an
	 * IOException while reading. Exceptions from client.execute itself still propagate.
	 */
	public HTTPMessenger retrieveFeedsViaGet(String url, int timeOut)
			throws ClientProtocolException, IOException {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams params = new BasicHttpParams();
		HTTPMessenger httpMsg = new HTTPMessenger();
		String responseString = null;
		
		HttpConnectionParams.setSoTimeout(params, timeOut);
		client.setParams(params);
		HttpGet getRequest = new HttpGet(url);
		setHttpHeaders(getRequest);

		HttpResponse getResponse = client.execute(getRequest);
		try {

			final int statusCode = getResponse.getStatusLine().getStatusCode();
			httpMsg.setHttpStatusCode(statusCode);
			if (statusCode != HttpStatus.SC_OK) {
				if (getRequest != null) {
					getRequest.abort();
				}
				httpMsg.setSuccessStatus(false);
			} else {
				final HttpEntity getResponseEntity = getResponse.getEntity();
				if (getResponseEntity != null) {
					responseString = generateString(getResponseEntity
							.getContent());
				}
			}
			httpMsg.setResponseString(responseString);
			// This also covers a 200 whose body is absent or unreadable, since generateString
			// returns null on a read error.
			if (responseString == null) {
				httpMsg.setHttpStatusCode(statusCode);
				httpMsg.setSuccessStatus(false);
			}
		} catch (IOException e) {
			if (getRequest != null) {
				getRequest.abort();
			}
			httpMsg.setSuccessStatus(false);
			// After a read failure the response string holds the exception message rather than a
			// body, so check the success flag before parsing it.
			httpMsg.setResponseString(e.getMessage());

		} 
		Log.e("urllllllll new ",url);
		Log.e("ressspoceee - final url",String.valueOf(httpMsg.getResponseString()));
		return httpMsg;
	}
	
	/**
	 * Posts nameValuePairs as a form-encoded body, so [(q, "a b"), (n, "1")] is sent as q=a+b&n=1.
	 * No socket timeout is set here. Any exception, including a failed connection, is logged and
	 * gives null, the same result as a non-200 status.
	 */
	public String retrieveFeedsViaPost(String url,
			List<NameValuePair> nameValuePairs) throws ClientProtocolException {
		DefaultHttpClient client = new DefaultHttpClient();
		String responseString = null;

		try {
			HttpPost postRequest = new HttpPost(url);
			postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			setHttpHeaders(postRequest);

			HttpResponse getResponse = client.execute(postRequest);
			final int statusCode = getResponse.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				if (postRequest != null) {
					postRequest.abort();
				}
				return responseString;
			}
			final HttpEntity getResponseEntity = getResponse.getEntity();
			if (getResponseEntity != null) {
				responseString = generateString(getResponseEntity.getContent());
			}
		} catch (Exception e) {
			Log.e(TAG, "JSON Exception" + e.toString());
		}
		return responseString;
	}

	/**
	 * Sends the file as one multipart part named "file", with the 120-second socket timeout.
	 * Returns the body on 200 and null otherwise, and any exception is logged and also gives null.
	 */
	public String uploadFileViaPost(String url,
			File uploadFile) throws ClientProtocolException {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(params, TIME_OUT);
		client.setParams(params);
		
		String responseString = null;

		try {
			HttpPost postRequest = new HttpPost(url);
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			reqEntity.addPart("file", new FileBody(uploadFile));			
			postRequest.setEntity(reqEntity);
			setHttpHeaders(postRequest);

			HttpResponse getResponse = client.execute(postRequest);
			final int statusCode = getResponse.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				if (postRequest != null) {
					postRequest.abort();
				}
				return responseString;
			}
			final HttpEntity getResponseEntity = getResponse.getEntity();
			if (getResponseEntity != null) {
				responseString = generateString(getResponseEntity.getContent());
			}
		} catch (Exception e) {
			Log.e(TAG, "JSON Exception" + e.toString());
		}
		return responseString;
	}
	
	
	
}
