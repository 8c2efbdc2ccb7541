/*
 * Blocking HTTP GET helpers that return the response body as text. Both GET methods get a client
 * from HttpClientFactory, read the body through readStream only for status 200 with an entity, and
 * shut the connection manager down. Any failure is rethrown unchecked through sneakyThrow. They
 * differ in the factory method they use and in whether a null client is checked.
 */
package com.cyrevan.util.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import com.cyrevan.request.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public final class HttpUtil {

	/**
	 * Reads UTF-8 text line by line through a 512×1024-character buffer and ends each line with
	 * "\n", so "a\r\nb" comes back as "a\nb\n". It closes the stream only after a full read and
	 * logs the whole body.
	 */
	public static String readStream(InputStream in) {
		try {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(
						new InputStreamReader(in, "UTF-8"),
						512 * 1024);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			StringBuilder sb = new StringBuilder();
			while (true) {
				String line = reader.readLine();
				if (line == null)
					break;
				sb.append(line + "\n");
			}
			in.close();
			Logger.logInfo("HttpRequestUtil", "从网络解析后的字串：" + sb.toString());
			return sb.toString();
		} catch (Throwable t) {
			// sneakyThrow never returns; the throw only satisfies the compiler, and the original
			// exception, even a checked one, reaches the caller unwrapped.
			throw sneakyThrow(t);
		}
	}

	/**
	 * 用可能带 CMWAP 代理的 httpclient 发起 GET 请求
	 * 
	 * @param url
	 *            uri的地址
	 * @return 响应内容，无可用网络或请求失败时为空字符串
	 */
	public static String getUrlContent(String url) throws IOException {
		try {
			String content = "";
			HttpGet request = new HttpGet(url);
			HttpClient client = HttpClientFactory.createWapHttpClient();

			if (client != null) {
				HttpResponse response = client.execute(request);
				HttpEntity entity = response.getEntity();
				if ((response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
						&& (entity != null)) {
					InputStream in = entity.getContent();
					content = readStream(in);
				}
				// Shut down whatever the answer, so a non-200 or empty reply leaves no connection open.
				client.getConnectionManager().shutdown();
			}

			return content;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static String getUrlContentStrict(String url) {
		try {
			String content = "";
			HttpGet request = new HttpGet(url);
			// Unlike getUrlContent there is no null check here, so with no active network execute
			// fails and that exception is rethrown.
			HttpClient client = HttpClientFactory.createHttpClient();
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();
			if ((response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
					&& (entity != null)) {
				InputStream in = entity.getContent();
				content = readStream(in);
			}
			client.getConnectionManager().shutdown();

			return content;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// 不声明受检异常，原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// At each call site T is inferred as an unchecked type, and the cast is erased, so any
		// throwable passes through without being declared.
		throw (T) thrown;
	}
}
