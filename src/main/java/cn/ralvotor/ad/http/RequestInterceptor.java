/*
 * Hooked into Apache HttpClient's request interceptor chain, it writes each outgoing request's
 * line (method, URI and protocol version) to the debug log under the shared tag before the request
 * is sent.
 */
package cn.ralvotor.ad.http;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

import cn.ralvotor.ad.util.Logger;

/** Logs the line of every request the HttpHelper sends. */
public class RequestInterceptor implements HttpRequestInterceptor {

	private HttpHelper _helper;

	public RequestInterceptor(HttpHelper helper) {
		_helper = helper;
	}

	@Override
	public void process(HttpRequest request, HttpContext context)
			throws HttpException, IOException {
		Logger.debug("request:" + request.getRequestLine());
	}
}
