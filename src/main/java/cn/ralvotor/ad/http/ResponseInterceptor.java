/*
 * Hooked into Apache HttpClient's response interceptor chain, it writes each received response's
 * status line (protocol version, status code and reason phrase) to the debug log before the
 * response goes on to the caller.
 */
package cn.ralvotor.ad.http;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

import cn.ralvotor.ad.util.Logger;

/** Logs the status line of every response the HttpHelper receives. */
public class ResponseInterceptor implements HttpResponseInterceptor {

	private HttpHelper _helper;

	public ResponseInterceptor(HttpHelper helper) {
		_helper = helper;
	}

	@Override
	public void process(HttpResponse response, HttpContext context)
			throws HttpException, IOException {
		Logger.debug("response:" + response.getStatusLine());
	}
}
