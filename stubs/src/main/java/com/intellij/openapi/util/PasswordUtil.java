package com.intellij.openapi.util;

/**
 * Stand-in for com.intellij.openapi.util.PasswordUtil: passwords as stored in settings, written as
 * hex of their characters so they are not kept in plain text (not a protection).
 */
public class PasswordUtil {
  public static String encodePassword(String password) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < password.length(); i++) {
      sb.append(String.format("%04x", (int)password.charAt(i)));
    }
    return sb.toString();
  }

  public static String decodePassword(String encoded) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i + 4 <= encoded.length(); i += 4) {
      sb.append((char)Integer.parseInt(encoded.substring(i, i + 4), 16));
    }
    return sb.toString();
  }
}
