/*
 * Response not tied to any request, holding only a URL string.
 */
package com.intellij.firefoxConnector.commands.responses;

public class LocationChangedResponse extends FirefoxResponse {
  private final String myUrl;

  public LocationChangedResponse(final String url) {
    myUrl = url;
  }

  public String getUrl() {
    return myUrl;
  }
}
