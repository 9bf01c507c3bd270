/* Stand-in: an empty type, so that ImageManager compiles. */
package com.google.android.gms.common.images;

class b {
}
