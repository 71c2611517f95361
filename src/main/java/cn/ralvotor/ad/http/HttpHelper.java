/*
 * Wraps one shared Apache HttpClient for a GET that returns the body stream and a POST that
 * returns the body as text. The private constructor builds the client once: HTTP/1.1, UTF-8
 * content charset, expect-continue, a 30-second connect timeout, plain and SSL schemes on ports 80
 * and 443, a thread-safe connection manager, and request and response interceptors that receive
 * this helper. Both request methods log I/O failures and pass them on unchecked through rethrow,
 * so callers get the original IOException without a throws clause. Non-200 bodies are consumed so
 * the pooled connection can be reused.
 */
package cn.ralvotor.ad.http;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import cn.ralvotor.ad.util.Logger;

public class HttpHelper {
    private HttpClient client;
    private static HttpHelper instance;

    /**
     * Creates the helper on the first call; later calls return the same helper and therefore the
     * same client.
     */
    public static HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    private HttpHelper() {
        client = createClient();
    }

    /**
     * Takes the charset parameter of the first Content-Type element, e.g. "text/html; charset=GBK"
     * gives "GBK"; a header without a charset gives UTF-8, but no Content-Type header at all gives
     * null, leaving the choice to EntityUtils.toString.
     */
    private String getCharset(HttpEntity entity) {
        String charset = null;

        Header contentTypeHeader = entity.getContentType();
        if (contentTypeHeader != null) {
            HeaderElement[] elements = contentTypeHeader.getElements();
            if (elements.length > 0) {
                NameValuePair param = elements[0].getParameterByName("charset");
                if (param != null) {
                    charset = param.getValue();
                }
            }
            if (charset == null) {
                charset = "UTF-8";
            }
        }

        return charset;
    }

    private HttpClient createClient() {
        HttpParams httpParams = new BasicHttpParams();
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);

        // With expect-continue, a POST that has a body sends "Expect: 100-continue" and waits for
        // the server's go-ahead before sending that body.
        HttpProtocolParams.setUseExpectContinue(httpParams, true);

        // Only the connect phase is bounded, at 30 * 1000 = 30 000 ms; no read timeout is set
        // here.
        HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory
                .getSocketFactory(), 443));

        // The thread-safe manager lets the single shared client serve calls from several threads
        // at once.
        ClientConnectionManager manager = new ThreadSafeClientConnManager(
                httpParams, schemeRegistry);

        DefaultHttpClient client = new DefaultHttpClient(manager, httpParams);

        // Both interceptors are built with this helper while the constructor is still running,
        // before the client field has been assigned.
        client.addRequestInterceptor(new RequestInterceptor(this));
        client.addResponseInterceptor(new ResponseInterceptor(this));

        return client;
    }

    /**
     * On a 200 response the caller gets the open content stream and must close it to free the
     * connection; any other status drains the body and returns null.
     */
    public InputStream getStream(String url) {
        InputStream stream = null;
        try {
            HttpGet get = new HttpGet(url);

            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                stream = response.getEntity().getContent();
            } else {
                EntityUtils.consume(response.getEntity());
            }
        } catch (ConnectTimeoutException e) {
            // ConnectTimeoutException extends IOException, so this branch handles it exactly like
            // the general branch below.
            Logger.error(e.toString());
            throw rethrow(e);
        } catch (IOException e) {
            Logger.error(e.toString());
            throw rethrow(e);
        }
        return stream;
    }

    public String post(String url, String request) {
        Logger.debug("post url:" + url);
        Logger.debug("post request:" + request);

        String resp = null;
        try {
            HttpPost post = new HttpPost(url);
            // A null or empty request sends the POST with no body at all.
            if (request != null && !request.equalsIgnoreCase(""))
                post.setEntity(new StringEntity(request));

            HttpResponse response = client.execute(post);

            Logger.debug("post response status:" + response.getStatusLine().getStatusCode());
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    resp = EntityUtils.toString(entity, getCharset(entity));
                }
            } else {
                // Any non-200 status turns into the literal "fail", while a 200 with no entity
                // leaves resp null.
                resp = "fail";
                EntityUtils.consume(response.getEntity());
            }
        } catch (ConnectTimeoutException e) {
            Logger.error(e.toString());
            throw rethrow(e);
        } catch (IOException e) {
            Logger.error(e.toString());
            throw rethrow(e);
        }

        Logger.debug("post resp:" + resp);
        return resp;
    }

    // Rethrows a checked exception without declaring it on the caller.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so thrown propagates unchanged; the declared return type
        // only lets callers write throw rethrow(e) so the compiler sees the method end.
        throw (T) thrown;
    }
}
