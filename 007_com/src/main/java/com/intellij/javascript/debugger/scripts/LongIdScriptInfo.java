/*
 * A ScriptInfo whose identity is a numeric id: equality and hashing ignore URL, lines and function
 * name.
 */
package com.intellij.javascript.debugger.scripts;

public final class LongIdScriptInfo extends ScriptInfoImpl {
  private final long id;

  public LongIdScriptInfo(long id, String url, int startLine, int startColumn, int endLine, String functionName) {
    super(url, functionName, startLine, startColumn, endLine, null);
    this.id = id;
  }

  @Override
  public int hashCode() {
    // Ids at or above Integer.MAX_VALUE share one hash; for example, id 5 hashes to 5 and id 2^40
    // to Integer.MAX_VALUE.
    return id < Integer.MAX_VALUE ? (int)id : Integer.MAX_VALUE;
  }

  @Override
  public boolean equals(Object object) {
    return object instanceof LongIdScriptInfo && ((LongIdScriptInfo)object).id == id;
  }
}
