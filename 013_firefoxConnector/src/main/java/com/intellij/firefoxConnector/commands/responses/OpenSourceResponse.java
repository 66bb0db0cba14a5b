/*
 * Response not tied to any request, holding only a URL string.
 */
package com.intellij.firefoxConnector.commands.responses;

public class OpenSourceResponse extends FirefoxResponse {

  private final String url;


  public OpenSourceResponse(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }
}
