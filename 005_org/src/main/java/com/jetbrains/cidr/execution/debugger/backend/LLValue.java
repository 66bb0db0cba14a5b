/*
 * Holds one value reported by the debugger backend and interprets its raw value text. Every
 * pointer query starts from getPointer, which accepts the text only when it contains exactly one
 * hex match, and then classifies that match against the all-zero "0x0+" pattern. Truthiness and
 * the readable forms come from the same text unless an explicit flag or readable value was passed
 * to the constructor. Only setName and setChildrenCount change an instance after construction.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;

import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LLValue {

  public enum Kind {
    LOCAL,
    ARGUMENT,
    EVALUATED
  }

  /**
   * Matches an all-zero hex pointer such as "0x0" or "0x0000"; isFalse reuses it as its first
   * pattern.
   */
  private static final String nilPointerText = "0x0+";
  private static final Pattern nilPointerPattern = Pattern.compile(nilPointerText);

  private boolean fake;
  private boolean struct;
  @NotNull private final String id;
  @NotNull private String referenceExpression;
  @NotNull private String name;
  @NotNull private final String type;
  @Nullable private final String dynamicType;
  @NotNull private final String value;
  @NotNull private final Kind kind;
  /**
   * When non-null, this flag overrides the text-based check in isValidPointer.
   */
  @Nullable private Boolean validPointerFlag;
  @Nullable private Boolean ocObject;
  private int childrenCount;
  @Nullable private final String readableValue;

  public boolean isFake() {
    return fake;
  }

  public void setChildrenCount(int childrenCount) {
    // the count may only be set once, while it is still unknown (-1)
    if (this.childrenCount == -1) {
      this.childrenCount = childrenCount;
    }
    else {
      // A second attempt is logged as an error and ignored, so the first count is kept.
      OCDebuggerLog.LOG.error("LLValue children count modification");
    }
  }

  public void setName(String name) {
    this.name = name;
  }

  public LLValue(@NotNull String id,
                 @NotNull String name, @NotNull String type, @Nullable String dynamicType, @NotNull String value,
                 @NotNull LLValue.Kind kind, int childrenCount,
                 @Nullable Boolean validPointerFlag, @Nullable Boolean ocObject,
                 @Nullable String readableValue, @NotNull String referenceExpression, boolean fake, boolean struct) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.dynamicType = dynamicType;
    this.value = value;
    this.kind = kind;
    this.childrenCount = childrenCount;

    this.validPointerFlag = validPointerFlag;
    this.ocObject = ocObject;

    this.readableValue = readableValue;

    this.referenceExpression = referenceExpression;
    this.fake = fake;
    this.struct = struct;
  }

  @NotNull
  public String getReferenceExpression() {
    return referenceExpression;
  }

  @NotNull
  public String getId() {
    return id;
  }

  @NotNull
  public String getName() {
    return name;
  }

  @NotNull
  public String getType() {
    return type;
  }

  @Nullable
  public String getDynamicType() {
    return dynamicType;
  }

  @NotNull
  public String getBestType() {
    return dynamicType == null ? type : dynamicType;
  }

  @NotNull
  public String getValue() {
    return value;
  }

  @NotNull
  public LLValue.Kind getKind() {
    return kind;
  }

  public int getChildrenCount() {
    return childrenCount;
  }


  public boolean hasChildren() {
    // An unknown count of -1 reports no children, the same as 0.
    return childrenCount > 0;
  }

  public boolean isPointer() {
    return getPointer() != null;
  }

  public boolean isValidPointer() {
    if(validPointerFlag != null) {
      return validPointerFlag;
    }
    
    final String pointer = getPointer();
    // Without a flag, "0x1f" counts as valid and "0x000" does not; a value without a single hex
    // match is never a valid pointer.
    return pointer != null && !nilPointerPattern.matcher(pointer).matches();
  }

  public boolean isNilPointer() {
    return matchesNilPointer(getPointer());
  }

  private static boolean matchesNilPointer(@Nullable String s) {
    return s != null && nilPointerPattern.matcher(s).matches();
  }

  @Nullable
  public String getPointer() {
    return getPointer(value);
  }

  @Nullable
  public static String getPointer(@Nullable String value) {
    if (value == null) {
      return null;
    }
    final List<String> matches = StringUtil.findMatches(value, DebuggerBackend.HEX_VALUE_PATTERN);
    // Zero matches and more than one match both give null, so a value that lists several addresses
    // is not treated as a pointer.
    return matches.size() == 1 ? matches.get(0) : null;
  }

  @Nullable
  public String getReadablePointer() {
    final String pointer = getPointer();
    if(pointer == null) {
      return null;
    }

    if(matchesNilPointer(pointer)) {
      return "0x0";
    }

    // Zeros are scanned from index 2, after the two-character prefix: "0x00001f" stops at index 6
    // and becomes "0x1f", while "0x1f" is returned unchanged.
    int i = 2;
    while(i < pointer.length() && pointer.charAt(i) == '0') {
      i++;
    }

    if(i > 2) {
      return "0x" + pointer.substring(i);
    }
    else {
      return pointer;
    }
  }

  @Nullable
  public Boolean isOCObject() {
    return ocObject;
  }

  public boolean isTrue() {
    return !isFalse();
  }

  public boolean isFalse() {
    // Each pattern must match the whole value: an all-zero pointer, one or more zeros such as "0",
    // "false", "NO", the char literal '\0', or "0" followed by a quoted char such as "0 'a'". Any
    // other value, including any nonzero number, counts as true.
    String[] falseStrings = new String[] {nilPointerText, "0+", "false", "NO", "'\\\\0'", "0 '.*'"};
    for (String falseString : falseStrings) {
      if (Pattern.compile(falseString).matcher(value).matches()) return true;
    }
    return false;
  }

  @NotNull
  public String getReadableValue() {
    if(readableValue != null) {
      return readableValue;
    }

    // The regex accepts only a hex address, one space and a quoted string, and findMatches returns
    // the captured quoted part. So 0x10 "hi" reads as "hi" with its quotes kept.
    final List<String> ids = StringUtil.findMatches(value, Pattern.compile("^0x\\p{XDigit}+ (\"(?:.*)\")$"));
    if(ids.size() == 1) {
      return ids.get(0);
    }
    return value;
  }

  public String toString() {
    return "" + kind + ":" + name + "(" + type + ":" + dynamicType + ")=" + value;
  }

  public long intValue() {
    // When the value holds a pointer, that pointer is parsed as hex after the "0x" prefix; any other value must
    // be plain decimal, or NumberFormatException is thrown.
    final String pointer = getPointer();
    if(pointer != null) {
      // For example, the pointer "0x1f" gives 31, while the value "42" gives 42.
      return Long.parseLong(pointer.substring(2), 16);
    }
    else {
      return Long.parseLong(value);
    }
  }

  public boolean isStruct() {
    return struct;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LLValue llValue = (LLValue)o;

    // The id, reference expression, flags and children count are left out, so two instances that
    // differ only in those fields compare equal.
    if (!name.equals(llValue.name)) return false;
    if (!type.equals(llValue.type)) return false;
    if (!Comparing.equal(dynamicType, llValue.dynamicType)) return false;
    if (!value.equals(llValue.value)) return false;
    if (!kind.equals(llValue.kind)) return false;

    return true;
  }

  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + type.hashCode();
    result = 31 * result + (dynamicType != null ? dynamicType.hashCode() : 0);
    result = 31 * result + value.hashCode();
    result = 31 * result + kind.hashCode();
    return result;
  }
}
