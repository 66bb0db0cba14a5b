package com.intellij.util.text;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Stand-in for com.intellij.util.text.DateFormatUtil: dates as the host shows them. */
public class DateFormatUtil {
  public static String formatDateTime(long time) {
    // Fixed pattern here; the host follows the user's date format settings.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
  }

}
