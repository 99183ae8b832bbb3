// Stand-in for the ad network's banner view, which is not rebuilt here: a type only, since the
// screens only declare a field of it.
package com.facebook.ads;

public class AdView {
}
