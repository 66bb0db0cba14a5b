/*
 * Formats the low nine Unix permission bits, either as letters or as octal digits.
 */
package com.jetbrains.plugins.webDeployment.ui;

/** Unix permission bits as the user sees them. */
public class Util {
  /** 0755 gives "rwxr-xr-x". */
  public static String getPermissionsAsString(int permissions) {
    StringBuilder result = new StringBuilder();
    String letters = "rwx";
    for (int bit = 8; bit >= 0; bit--) {
      // Bit 8 down to 0 picks r, w, x in turn: bit 7 gives 2 - 7 % 3 = 1, so 'w'.
      result.append((permissions & (1 << bit)) != 0 ? letters.charAt(2 - bit % 3) : '-');
    }
    return result.toString();
  }

  /** 0755 gives "755". */
  public static String toOctalString(int permissions) {
    // Masking with 0777 drops higher bits, so 0100644 gives "644".
    return Integer.toOctalString(permissions & 0777);
  }
}
