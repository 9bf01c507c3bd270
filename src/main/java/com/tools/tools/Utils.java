package com.tools.tools;

import android.content.Context;

public class Utils {

	public static int getAttributeColor(Context context, int attr) {
		return AppUtils.getAttrColor(context, attr);
	}
}
