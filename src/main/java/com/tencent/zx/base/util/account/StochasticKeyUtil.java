/*
 * Returns a 40-character string of decimal digits, each drawn independently from SecureRandom in
 * the range 0 to 9.
 */
package com.tencent.zx.base.util.account;

import java.security.SecureRandom;
import java.util.Random;

public class StochasticKeyUtil {

	public static String getStochasticKey(){
		StringBuilder stochasticKey = new StringBuilder();
		Random random = new SecureRandom();
		for(int i=0;i<40;i++){
			stochasticKey.append(random.nextInt(10));
		}
		return stochasticKey.toString();
	}

}
