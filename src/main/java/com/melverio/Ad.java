package com.melverio;

import com.google.ads.AdSpec;

/**
 * An ad source handed to the more-games page, which gives it to its ad view.
 */
public interface Ad extends AdSpec {
}
