// Stand-in for the ad SDK's AdSpec: what an ad view is asked to show.
package com.google.ads;

public interface AdSpec {
}
