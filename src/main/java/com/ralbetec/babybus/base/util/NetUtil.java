/*
 * Sends GET requests with a new HttpClient for each call, built for plain http, with 15-second
 * timeouts for connecting, waiting for a pooled connection and reading. sendGetRequest returns the
 * body as text and throws on any status but 200; downloadFile streams the body into a file and
 * reports success as a boolean. Each call closes its client and response through
 * try-with-resources.
 */
package com.ralbetec.babybus.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * HTTP GET requests to the box server with Apache HttpClient.
 */
public class NetUtil {

	/**
	 * Milliseconds, used for all three timeouts in createGet.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * Returns the body of the answer as text (UTF-8 unless the answer names its charset).
	 * 
	 * @throws ClientProtocolException
	 *             when the answer is not 200 OK
	 */
	public static String sendGetRequest(String url)
			throws ClientProtocolException, IOException {
		// Client and response close in reverse order on every exit, including when the status
		// exception is thrown.
		try (CloseableHttpClient client = createClient();
				CloseableHttpResponse response = client.execute(createGet(url))) {
			int code = response.getStatusLine().getStatusCode();
			if (code != HttpStatus.SC_OK) {
				throw new ClientProtocolException("HTTP " + code + " for " + url);
			}
			HttpEntity entity = response.getEntity();
			// A missing entity gives an empty string. UTF-8 is the fallback only when the response
			// names no charset.
			return entity == null ? "" : EntityUtils.toString(entity,
					StandardCharsets.UTF_8);
		}
	}

	/**
	 * Writes the body of a 200 answer into the file. False on any failure; a partly written file
	 * is left as it is.
	 */
	public static boolean downloadFile(String url, File file) {
		try (CloseableHttpClient client = createClient();
				CloseableHttpResponse response = client.execute(createGet(url))) {
			HttpEntity entity = response.getEntity();
			// The status is checked before the file is opened, so a failed request never creates
			// or truncates the file.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK
					|| entity == null) {
				return false;
			}
			// FileOutputStream replaces any old content. An error mid-write leaves a partial file
			// and the method returns false.
			try (OutputStream os = new FileOutputStream(file)) {
				entity.writeTo(os);
			}
			return true;
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Plain http only: the default builder would load HttpClient's SSL classes, whose older
	 * namesakes in the Android framework jar break them.
	 */
	private static CloseableHttpClient createClient() {
		// Only the "http" scheme is registered, so an https URL fails when executed.
		return HttpClients.custom().setConnectionManager(
				new BasicHttpClientConnectionManager(RegistryBuilder
						.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory())
						.build())).build();
	}

	private static HttpGet createGet(String url) {
		HttpGet get = new HttpGet(url);
		// Connecting, waiting for a connection and each socket read get 15 s, so a stalled server
		// ends the call instead of hanging it.
		get.setConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT)
				.setConnectionRequestTimeout(TIMEOUT).setSocketTimeout(TIMEOUT)
				.build());
		return get;
	}
}
