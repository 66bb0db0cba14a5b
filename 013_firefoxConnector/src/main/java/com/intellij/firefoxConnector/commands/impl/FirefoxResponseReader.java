/*
 * Reads responses from the browser as text ended by a zero character and turns each into a typed
 * FirefoxResponse. readResponse collects characters until the terminator, parseResponse splits the
 * text into request id, type and parameter text, and parseParameters turns that text into a
 * name-to-value map that ResponseFactory uses to build the response.
 */
package com.intellij.firefoxConnector.commands.impl;

import com.intellij.firefoxConnector.commands.responses.FirefoxResponse;
import com.intellij.firefoxConnector.commands.responses.ResponseFactory;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.io.socketConnection.ResponseReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class FirefoxResponseReader implements ResponseReader<FirefoxResponse> {
  private static final Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.commands.impl.FirefoxResponseReader");
  private final BufferedReader myReader;
  /**
   * Holds characters of the response being read; it is cleared after each complete response.
   */
  private final StringBuilder myResponseBuilder = new StringBuilder();

  public FirefoxResponseReader(final BufferedReader reader) {
    myReader = reader;
  }

  @Override
  public FirefoxResponse readResponse() throws IOException {
    int c;
    // At end of stream read returns -1, the loop ends and null is returned, leaving any partial
    // text in the builder.
    while((c = myReader.read()) != -1) {
      if (c == 0) {
        final String resp = myResponseBuilder.toString();
        myResponseBuilder.setLength(0);

        // Responses starting with "-1 logMessage " are left out of the debug log.
        if (LOG.isDebugEnabled() &&
            !resp.startsWith("-1 logMessage ")
            ) {
          LOG.debug("response received: " + resp);
        }
        return parseResponse(resp);
      }
      myResponseBuilder.append((char)c);
    }
    return null;
  }

  /**
   * Expects "<id> <type>[ <params>]"; for "7 foo a=1 b=2" the id is 7, the type "foo" and the
   * parameter text "a=1 b=2". A non-numeric id makes parseInt throw NumberFormatException.
   */
  private static FirefoxResponse parseResponse(final String resp) {
    int idx = resp.indexOf(' ');

    LOG.assertTrue(idx != -1, "incorrect response: " + resp);
    final String id = resp.substring(0, idx);
    final int requestId = Integer.parseInt(id);

    String type;
    String parameters;
    int idx2 = resp.indexOf(' ', idx + 1);
    if (idx2 == -1) {
      type = resp.substring(idx + 1);
      parameters = null;
    } else {
      type = resp.substring(idx + 1, idx2);
      parameters = resp.substring(idx2 + 1);
    }

    final Map<String, String> paramsMap = parseParameters(parameters);
    return ResponseFactory.createResponse(type, requestId, paramsMap);
  }

  /**
   * A value runs to the next unescaped space, and a backslash before a space turns into a plain
   * space, so "a=1 b=x\ y" gives a="1" and b="x y". Parsing stops at text without '=', a repeated
   * name keeps its last value, and null gives an empty map.
   */
  private static Map<String, String> parseParameters(@Nullable String parameters) {
    final Map<String, String> map = new HashMap<String, String>();
    if (parameters != null) {
      for(int i = 0; i < parameters.length();) {
        int idx = parameters.indexOf('=', i);
        if (idx != -1) {
          String name = parameters.substring(i, idx);
          StringBuilder builder = new StringBuilder();
          i = idx + 1;

          for(;i < parameters.length(); ++i) {
            char ch = parameters.charAt(i);
            if (ch == ' ') break;
            // an escaped space is part of the value
            if (ch == '\\' && i < parameters.length() - 1) {
              char nextCh = parameters.charAt(i + 1);
              if (nextCh == ' ') {
                ch = ' ';
                ++i;
              }
            }
            builder.append(ch);
          }

          // Steps past the space that ended the value.
          i += 1;
          map.put(name, builder.toString());
        } else break;
      }
    }
    return map;
  }
}
