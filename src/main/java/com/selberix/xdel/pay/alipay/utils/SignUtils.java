/*
 * Signs a string with an RSA private key using SHA-1 with RSA and returns the signature as Base64
 * text. The key is passed as Base64 of a PKCS#8 encoding. Any exception in decoding, key parsing
 * or signing is printed and produces a null return.
 */
package com.selberix.xdel.pay.alipay.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils
{

	private static final String ALGORITHM = "RSA";

	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	private static final String DEFAULT_CHARSET = "UTF-8";

	public static String sign(String content, String privateKey)
	{
		try
		{
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);

			signature.initSign(priKey);
			// Content is signed as its UTF-8 bytes, which matches the _input_charset entry that
			// AlipayUtils writes.
			signature.update(content.getBytes(DEFAULT_CHARSET));

			byte[] signed = signature.sign();

			return Base64.encode(signed);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
}
