package com.jetbrains.javascript.debugger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** Stand-in for com.jetbrains.javascript.debugger.Urls: only what this project calls, see stubs/README.md. */
public final class Urls {
  private Urls() { }

  /** An URL as the host writes it ("file:///a/b.js", "http://host/a.js?x"), not percent-encoded. */
  public static Url newFromIdea(String url) {
    Url result = parse(url, true);
    return result == null ? new Url(null, null, url, null) : result;
  }

  /** A percent-encoded URL as a browser reports it. */
  public static Url newFromEncoded(String url) {
    return newFromIdea(decode(url));
  }

  /** Returns null for an URL without a scheme unless asLocalIfNoScheme, then it is a local path. */
  public static Url parse(String url, boolean asLocalIfNoScheme) {
    if (url == null) return null;
    int schemeEnd = url.indexOf("://");
    if (schemeEnd < 0) {
      return asLocalIfNoScheme ? new Url("file", null, url, null) : null;
    }
    String scheme = url.substring(0, schemeEnd);
    String rest = url.substring(schemeEnd + 3);
    String parameters = null;
    int paramStart = indexOfAny(rest, "?#");
    if (paramStart >= 0) {
      parameters = rest.substring(paramStart);
      rest = rest.substring(0, paramStart);
    }
    if ("file".equals(scheme)) {
      return new Url(scheme, null, rest, parameters);
    }
    int pathStart = rest.indexOf('/');
    String authority = pathStart < 0 ? rest : rest.substring(0, pathStart);
    String path = pathStart < 0 ? "" : rest.substring(pathStart);
    return new Url(scheme, authority.isEmpty() ? null : authority, path, parameters);
  }

  private static int indexOfAny(String s, String chars) {
    for (int i = 0; i < s.length(); i++) {
      if (chars.indexOf(s.charAt(i)) >= 0) return i;
    }
    return -1;
  }

  private static String decode(String url) {
    try {
      return URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
    }
    catch (UnsupportedEncodingException | IllegalArgumentException e) {
      return url;
    }
  }
}
