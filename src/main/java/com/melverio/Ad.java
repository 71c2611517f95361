package com.melverio;

/**
 * An ad source handed to the more-games page, which only tests it against null.
 */
public interface Ad {
}
