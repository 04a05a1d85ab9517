/*
 * Plain holder for one request's outcome, which callers set and read back. successStatus starts
 * true, so only setSuccessStatus(false) marks a failure; the code starts at 0 and the text at
 * null.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.searchsongsapp;

/**
 * The outcome of one request: status code, whether it succeeded and the reply's text.
 */
public class HTTPMessenger {
	private int httpStatusCode;
	private boolean successStatus = true;
	private String responseString;

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public void setHttpStatusCode(int httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
	}

	public boolean getSuccessStatus() {
		return successStatus;
	}

	public void setSuccessStatus(boolean successStatus) {
		this.successStatus = successStatus;
	}

	public String getResponseString() {
		return responseString;
	}

	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}
}
