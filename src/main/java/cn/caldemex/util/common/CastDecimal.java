/*
 * Rounds Float and Double values half-up through BigDecimal, either to a whole number or to a
 * given count of decimal places, and turns any runtime failure into 0; it also tests strings
 * against a regex.
 */
package cn.caldemex.util.common;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CastDecimal {
	/**
	 * 保留到整数位（四舍五入）
	 */
	public static Integer castDecimal(Float f){
		int iResult = 0;
		try {
			// A null argument fails on unboxing and NaN or infinity fails in the BigDecimal
			// constructor; both are caught below and yield 0.
			BigDecimal bd = new BigDecimal(f);
			// HALF_UP sends ties away from zero: 123.5f, exact in binary, becomes 124, while
			// -123.5 becomes -124.
			iResult = bd.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		} catch (RuntimeException e) {
			iResult = 0;
		}
		return iResult;
	}
	/**
	 * 保留小数位（四舍五入）
	 */
	public static Float castDecimal(Float f,Integer iLengthDecimal){
		float fResult = 0;
		try {
			BigDecimal bd = new BigDecimal(f);
			// A null scale also fails here and returns 0; a negative scale rounds left of the
			// point, so -1 turns 126 into 130.
			fResult = bd.setScale(iLengthDecimal, BigDecimal.ROUND_HALF_UP).floatValue();
		} catch (RuntimeException e) {
			fResult = 0;
		}
		return fResult;
	}
	
	/**
	 * 保留到整数位（四舍五入）
	 */
	public static Integer castDecimal(Double f){
		int iResult = 0;
		try {
			BigDecimal bd = new BigDecimal(f);
			iResult = bd.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		} catch (RuntimeException e) {
			iResult = 0;
		}
		return iResult;
	}
	/**
	 * 保留小数位（四舍五入）
	 */
	public static Float castDecimal(Double f,Integer iLengthDecimal){
		float fResult = 0;
		try {
			BigDecimal bd = new BigDecimal(f);
			fResult = bd.setScale(iLengthDecimal, BigDecimal.ROUND_HALF_UP).floatValue();
		} catch (RuntimeException e) {
			fResult = 0;
		}
		return fResult;
	}
	/**
	 * 保留小数位（四舍五入）
	 */
	public static Double castDoubleToDouble(Double f,Integer iLengthDecimal){
		double fResult = 0;
		try {
			BigDecimal bd = new BigDecimal(f);
			fResult = bd.setScale(iLengthDecimal, BigDecimal.ROUND_HALF_UP).doubleValue();
		} catch (RuntimeException e) {
			fResult = 0;
		}
		return fResult;
	}
	
	public static boolean validate(String str, String regex) {
		if (str == null || str.equals("")) {
			return false;
		}

		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(str);
		// find accepts a match anywhere in the string, so regex \d passes "a1"; an invalid regex
		// throws instead.
		if (! matcher.find()) {
			return false;
		}

		return true;
	}

	
	public static void main(String[] args) {
		System.out.println(CastDecimal.castDecimal(123.12312f));
		System.out.println(CastDecimal.castDecimal(123.1249f));
		System.out.println(CastDecimal.castDecimal(123.5f));
		System.out.println(CastDecimal.castDecimal(123.1249f,2));
		
		System.out.println("1".compareTo("2"));
		System.out.println("2".compareTo("1"));
	}
}
