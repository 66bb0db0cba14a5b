package com.jetbrains.javascript.debugger;

/** Stand-in for com.jetbrains.javascript.debugger.Location: only what this project calls, see stubs/README.md. */
public class Location {
  private final Url myUrl;
  private final int myLine;
  private final int myColumn;
  private String myRawUrl;
  public Location(Url url, int line) { this(url, line, -1); }
  /** A location in the script the browser loaded from the (percent-encoded) URL. */
  public Location(String url, int line, int column) {
    this(Urls.newFromEncoded(url), line, column);
    myRawUrl = url;
  }
  public Location(Url url, int line, int column) {
    myUrl = url;
    myLine = line;
    myColumn = column;
  }
  public Url getUrl() { return myUrl; }
  /** The URL as the browser reported it, or null when the location was made from a parsed URL. */
  public String getRawUrl() { return myRawUrl; }
  public int getLine() { return myLine; }
  public int getColumn() { return myColumn; }
}
