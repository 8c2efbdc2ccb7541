package com.baidu.a.a.a.a;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the public-key encryption helper of the vendor's map SDK jar (class name kept as the vendor's).
 * The server's private key is not ours, so this does NOT encrypt: it returns the standard Base64 encoding
 * (java.util.Base64) of the text's UTF-8 bytes, for the server stand-in to read. The key arguments are ignored.
 */
public final class b {
	public static String a(String text, String key, String keyType) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
