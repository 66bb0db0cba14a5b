/*
 * Describes one value that answers a request: its name, numeric value id, JSValueType, optional
 * class name, display string and optional marker.
 */
package com.intellij.firefoxConnector.commands.responses;

import com.intellij.javascript.debugger.values.JSValueType;

import org.jetbrains.annotations.Nullable;

public class ValueInfoResponse extends FirefoxResponseToRequest {
  private final String myName;
  private final int myValueId;
  private final JSValueType myValueType;
  private final String myClassName;
  private final String myStringValue;
  /**
   * Boxed so that a message without a marker can be represented by null; callers must check for
   * null before unboxing.
   */
  private final Integer myMarker;

  public ValueInfoResponse(final int requestId, final String name, final int valueId, final JSValueType valueType,
                              @Nullable final String className, final String stringValue, final Integer marker) {
    super(requestId);
    myName = name;
    myValueId = valueId;
    myValueType = valueType;
    myClassName = className;
    // The factory substitutes an empty string when the message had no string value.
    myStringValue = stringValue;
    myMarker = marker;
  }

  public String getName() {
    return myName;
  }

  @Nullable
  public String getClassName() {
    return myClassName;
  }

  public int getValueId() {
    return myValueId;
  }

  public JSValueType getValueType() {
    return myValueType;
  }

  public String getStringValue() {
    return myStringValue;
  }

  public Integer getMarker() {
    return myMarker;
  }
}
