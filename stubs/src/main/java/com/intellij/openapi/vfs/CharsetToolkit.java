package com.intellij.openapi.vfs;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for com.intellij.openapi.vfs.CharsetToolkit: charset constants and byte order mark checks. */
public class CharsetToolkit {
  public static final String UTF8 = "UTF-8";
  public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
  private static final byte[] UTF8_BOM = {(byte)0xEF, (byte)0xBB, (byte)0xBF};

  public static Charset getDefaultSystemCharset() {
    return Charset.defaultCharset();
  }

  public static boolean hasUTF8Bom(byte[] bom) {
    if (bom == null || bom.length < UTF8_BOM.length) return false;
    for (int i = 0; i < UTF8_BOM.length; i++) {
      if (bom[i] != UTF8_BOM[i]) return false;
    }
    return true;
  }
  /** The charset of the file: UTF-8 when its first bytes start with a UTF-8 BOM or decode as UTF-8, else the system default. */
  public static Charset guessEncoding(java.io.File file, int bytesToAnalyze) throws java.io.IOException { byte[] bytes = new byte[bytesToAnalyze]; int n; try (java.io.FileInputStream in = new java.io.FileInputStream(file)) { n = Math.max(0, in.read(bytes)); } try { UTF8_CHARSET.newDecoder().decode(java.nio.ByteBuffer.wrap(bytes, 0, n)); return UTF8_CHARSET; } catch (java.nio.charset.CharacterCodingException e) { return getDefaultSystemCharset(); } }
}
