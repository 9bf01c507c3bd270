/*
 * Holds only fields, with no methods: an Android context, handler, executor and three raw maps per
 * instance, plus two class-wide statics.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.pr;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
	
	Context 				c;
	Handler 				d;
	ExecutorService 		e;
	Map 					h;
	Map 					i;
	Map 					j;
	b 						f;
	pr 						g;
	
	static final Object 	a = new Object();
	/**
	 * Raw set created once at class initialization and shared by every instance.
	 */
	static HashSet 			b = new HashSet();

}
