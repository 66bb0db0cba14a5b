package org.jetbrains.io.jsonRpc;

import com.google.gson.stream.JsonToken;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for org.jetbrains.io.jsonRpc.JsonReader: Gson's stream reader with the helpers the host's JSON-RPC server adds. */
public class JsonReader extends com.google.gson.stream.JsonReader {
  public JsonReader(Reader in) {
    super(in);
  }

  /** The next value as text: a string, a number or a boolean as written, null for null. */
  public String nextAsString() throws IOException {
    JsonToken token = peek();
    if (token == JsonToken.NULL) {
      nextNull();
      return null;
    }
    if (token == JsonToken.BOOLEAN) {
      return Boolean.toString(nextBoolean());
    }
    return nextString();
  }

  /** The next array, whose items are strings. */
  public List<String> nextList() throws IOException {
    List<String> list = new ArrayList<String>();
    beginArray();
    while (hasNext()) {
      list.add(nextAsString());
    }
    endArray();
    return list;
  }
}
