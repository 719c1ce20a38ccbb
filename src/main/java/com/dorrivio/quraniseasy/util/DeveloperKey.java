package com.dorrivio.quraniseasy.util;

/**
 * As a static final String, this value is inlined into referencing classes, which need recompiling
 * after it changes.
 */
public class DeveloperKey{

  // TODO: Change this to your own Developer Key
  public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
}
