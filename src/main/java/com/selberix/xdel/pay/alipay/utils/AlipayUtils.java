/*
 * Builds the quoted key=value order string a mobile payment SDK expects and reads the SDK's result
 * strings. getPayInfoString joins the model's fields with fixed service, payment type, charset and
 * 30-minute timeout entries, then appends the model's signature unchanged. getTestString builds a
 * fixed sample order, signs the unsigned part with SignUtils and URL-encodes that signature before
 * appending it. Each result helper wraps the raw result in a new PayResult and returns one of its
 * checks.
 */
package com.selberix.xdel.pay.alipay.utils;

import com.selberix.xdel.pay.alipay.model.AlipayModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayUtils
{

	public static String getPayInfoString(AlipayModel dto)
	{
		// A null model yields null rather than a partial string, so callers must check the result
		// before using it.
		if (dto == null)
		{
			return null;
		}

		// Each value is wrapped in double quotes and the entries are joined by '&'. Values are
		// concatenated without escaping, and a null field appears as the text null.
		String payinfo = "partner=" + "\"" + dto.getPartner() + "\"";
		payinfo += "&seller_id=" + "\"" + dto.getSellerId() + "\"";
		payinfo += "&out_trade_no=" + "\"" + dto.getOutTradeNo() + "\"";
		payinfo += "&subject=" + "\"" + dto.getSubject() + "\"";
		payinfo += "&body=" + "\"" + dto.getBody() + "\"";
		payinfo += "&total_fee=" + "\"" + dto.getTotalFee() + "\"";
		payinfo += "&notify_url=" + "\"" + dto.getNotifyUrl() + "\"";

		// 服务接口名称， 固定值
		payinfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		payinfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		payinfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		payinfo += "&it_b_pay=\"30m\"";

		// 签名由模型提供
		payinfo += "&sign=\"" + dto.getSign() + "\"&sign_type=\"RSA\"";
		// The sign entry comes last because the signature covers everything before it, as
		// getTestString shows.
		return payinfo;

	}

	public static String getTestString()
	{

		AlipayModel dto = new AlipayModel();
		dto.setPartner("");
		dto.setSellerId("");

		dto.setOutTradeNo("123456789012345678");
		dto.setBody("test body");
		dto.setSubject("test subject");
		dto.setNotifyUrl("http://notify.msp.hk/notify.htm");
		dto.setTotalFee("0.01");

		String payinfo = "partner=" + "\"" + "" + "\"";
		payinfo += "&seller_id=" + "\"" + "" + "\"";
		payinfo += "&out_trade_no=" + "\"" + "757870518799044608" + "\"";
		payinfo += "&subject=" + "\"" + "小升初语文专项(适用5,6年级)" + "\"";
		payinfo += "&body=" + "\"" + "特聘一线老师授课，答疑解惑；" + "\"";
		payinfo += "&total_fee=" + "\"" + "0.01" + "\"";
		payinfo += "&notify_url=" + "\"" + "http://203.0.113.27:80/xdel/alipayback/notify.html" + "\"";

		// 服务接口名称， 固定值
		payinfo += "&service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		payinfo += "&payment_type=\"1\"";
		// 参数编码， 固定值
		payinfo += "&_input_charset=\"utf-8\"";
		// 设置未付款交易的超时时间
		payinfo += "&it_b_pay=\"30m\"";

		// The signature covers every entry built so far, so those entries must not change after
		// this call. Only sign and sign_type are appended afterwards.
		String sign = SignUtils.sign(payinfo, "");
		try
		{
			// Base64 output can contain '+', '/' and '=', which URL encoding turns into %2B, %2F
			// and %3D.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			// If UTF-8 encoding is unsupported, the unencoded signature is kept and appended.
			e.printStackTrace();
		}
		payinfo += "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		return payinfo;
	}

	/**
	 * 是否支付成功
	 */
	public static boolean isSuccess(String result)
	{
		// Parses a fresh PayResult on every call, so checking several states parses the same
		// string once for each check.
		return new PayResult(result).isSuccess();
	}

	/**
	 * 是否订单支付正在处理中
	 */
	public static boolean isPaying(String result)
	{
		return new PayResult(result).isPaying();
	}

	/**
	 * 获取错误信息
	 */
	public static String getErrorMsg(String result)
	{
		return new PayResult(result).getMemo();
	}

	/**
	 * 是否用户支付取消
	 */
	public static boolean isCancelByUser(String result)
	{
		return new PayResult(result).isCancelByUser();
	}

}
