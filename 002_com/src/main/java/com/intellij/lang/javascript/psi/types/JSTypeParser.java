/*
 * Parses a JSDoc or TypeScript-style type string into a JSType tree, using a hand-written
 * recursive-descent scanner whose methods all share one cursor, myCurrentOffset. parse enters
 * parseUnion, which calls parseType for each alternative. parseType handles records, parentheses,
 * tuples, function types, string literals and %-delimited generic parameters, and falls back to
 * parseSingleType for names, '*', '?', '!' and rest types. It then applies the postfix suffixes
 * [], !, ?, =, ',optional' and <...>. Each method advances the shared offset past what it
 * consumed. An optional visitor gets the offset of each name and record label, and an optional
 * JSTypeSource collects generic parameter names.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeParser {
  /**
   * Used only when parse catches an unexpected exception.
   */
  private static final Logger LOG = Logger.getInstance("com.intellij.lang.javascript.psi.types.JSTypeParser");
  /**
   * Text written as %T% parses T as a type and, when a source is set, registers T as a generic
   * parameter.
   */
  public static final char GENERIC_PARAMETER_DELIMITER = '%';
  @NotNull private final String myTypeString;
  private final JSTypeVisitor myVisitor;
  /**
   * Starts at 0 and is advanced by every parse method; after parse it equals how many characters
   * formed the type.
   */
  private int myCurrentOffset;
  /**
   * Passed to every type created here; may be null.
   */
  private JSTypeSource mySource;
  /**
   * Set to true on entering any function signature and never reset; it lets a later rest parameter
   * written as ...[T] read T from inside the brackets.
   */
  private boolean myParsingFunction;

  public JSTypeParser(@NotNull String typeString, @Nullable JSTypeSource source) {
    myTypeString = typeString;
    mySource = source;
    // No visitor is set, so no offsets are reported.
    myVisitor = null;
    myCurrentOffset = 0;
  }

  /**
   * With this constructor mySource stays null, so %...% names are not registered and 'any' is not
   * mapped to ANY; the offset starts at Java's default of 0.
   */
  public JSTypeParser(@NotNull String typeString, JSTypeVisitor visitor) {
    myTypeString = typeString;
    myVisitor = visitor;
  }

  @Nullable
  public JSType parse() {
    return parse(false);
  }

  @Nullable
  public JSType parse(boolean allowCommentsAfterType) {
    try {
      final JSType type = parseUnion(true);
      return allowCommentsAfterType || myCurrentOffset == myTypeString.length() ? type : null;
    }
    catch (Exception e) {
      // Cancellation is rethrown so it still propagates; any other exception is logged and the
      // string is treated as unparseable.
      if (e instanceof ProcessCanceledException) {
        throw (ProcessCanceledException)e;
      }
      // Unknown syntax
      LOG.error("Error during JSDoc type parsing: {" + StringUtil.escapeStringCharacters(myTypeString) + "}", e);
      return null;
    }
  }

  /**
   * Offset reached by the last parse, i.e. the number of leading characters that formed the type.
   */
  public int getTypeStringLength() {
    return myCurrentOffset;
  }

  @Nullable
  private JSType parseUnion(boolean allowComma) {
    advanceSpaces();
    if (myCurrentOffset >= myTypeString.length()) return null;
    JSType type = parseType();
    advanceSpaces();
    while (true) {
      if (myCurrentOffset >= myTypeString.length() ||
          ("|/".indexOf(myTypeString.charAt(myCurrentOffset)) == -1 && (!allowComma || ',' != myTypeString.charAt(myCurrentOffset)))
          ) {
        break;
      }
      myCurrentOffset++;

      // A null alternative, as after a trailing '|', is dropped by addUnionOption.
      type = addUnionOption(type, parseType());
    }
    return type;
  }

  @Nullable
  private JSType parseType() {
    advanceSpaces();
    if (myCurrentOffset >= myTypeString.length()) return null;
    char ch = myTypeString.charAt(myCurrentOffset);
    JSType type;
    if (ch == '{') {
      JSRecordTypeImpl recordType = new JSRecordTypeImpl(mySource);
      myCurrentOffset++;
      advanceSpaces();
      for (;;) {
        if (myCurrentOffset >= myTypeString.length()) break;
        if (myTypeString.charAt(myCurrentOffset) == '}') {
          break;
        }
        // Lets the loop stop when an iteration consumed nothing, so an unexpected character cannot
        // loop forever.
        int startLabelOffset = myCurrentOffset;
        // A member starting with '(' is a call signature, as in {(x: number): string}.
        if (myTypeString.startsWith("(", myCurrentOffset)) {
          JSFunctionTypeImpl callSignature = parseFunctionAfterKeyword();
          if (callSignature != null) {
            recordType.getTypeMembers().add(new JSRecordTypeImpl.CallSignature(false, callSignature));
          }
        }
        else {
          boolean isOptional = false;
          if (myTypeString.startsWith("[", myCurrentOffset)) { // TypeScript optional fields syntax
            isOptional = true;
            myCurrentOffset++;
            advanceSpaces();
          }
          // The label starts after any '[' and may be empty.
          startLabelOffset = myCurrentOffset;
          while (true) {
            if (myCurrentOffset >= myTypeString.length()) break;
            char labelChar = myTypeString.charAt(myCurrentOffset);
            if (!StringUtil.isJavaIdentifierPart(labelChar)) break;
            myCurrentOffset++;
          }
          String label = myTypeString.substring(startLabelOffset, myCurrentOffset);
          advanceSpaces();
          // A closing ']' is consumed only when an opening '[' was seen.
          if (isOptional && myTypeString.startsWith("]", myCurrentOffset)) {
            myCurrentOffset++;
            advanceSpaces();
          }

          JSType propType = null;
          // A '?' after the label, as in {a?: number}, also marks the property optional.
          if (myTypeString.startsWith("?", myCurrentOffset)) {
            isOptional = true;
            myCurrentOffset++;
            advanceSpaces();
          }
          if (myCurrentOffset < myTypeString.length() && myTypeString.charAt(myCurrentOffset) == ':') {
            myCurrentOffset++;
            advanceSpaces();
            // parseUnion(false) is used so that a comma ends this property's type rather than
            // adding a union option.
            propType = parseUnion(false);
            advanceSpaces();
          }
          // An OPTIONAL mark from a trailing '=' in the property type, as in {a: number=}, moves
          // onto the property; the decorated wrapper is unwrapped if no other decoration remains.
          if (propType instanceof JSDecoratedTypeImpl) {
            JSDecoratedTypeImpl decoratedType = (JSDecoratedTypeImpl)propType;
            isOptional |= decoratedType.getDecorations().remove(JSTypeVisitor.TypeDecoration.OPTIONAL);
            if (decoratedType.getDecorations().isEmpty()) {
              propType = decoratedType.getType();
            }
          }
          recordType.addProperty(label, propType, isOptional);
          if (myVisitor != null) {
            myVisitor.visitRecordProperty(startLabelOffset, label);
          }
        }

        if (myCurrentOffset < myTypeString.length() && myTypeString.charAt(myCurrentOffset) == ',') {
          myCurrentOffset++;
          advanceSpaces();
        }
        // With no progress the loop ends: for '{;}' an empty-labelled property is added, the loop
        // stops here, and the check below returns null because ';' is not '}'.
        if (startLabelOffset == myCurrentOffset) break;
      }
      if (myCurrentOffset >= myTypeString.length() || myTypeString.charAt(myCurrentOffset) != '}') return null;
      type = recordType;
      myCurrentOffset++;
    }
    else if (ch == '(') {
      // A parenthesized group may hold a comma- or bar-separated union and must end with ')'.
      myCurrentOffset++;
      type = parseUnion(true);
      advanceSpaces();
      if (!myTypeString.startsWith(")", myCurrentOffset)) return null;
      myCurrentOffset++;
    }
    else if (ch == '[') { // Tuple types
      // [T] becomes an array of T; [A,B] becomes an array of the composite A|B, because the comma
      // is allowed here.
      myCurrentOffset++;
      type = parseUnion(true);
      advanceSpaces();
      if (!myTypeString.startsWith("]", myCurrentOffset)) return null;
      myCurrentOffset++;
      type = new JSArrayTypeImpl(type, mySource);
    }
    else if (ch == 'f' && myTypeString.startsWith("function", myCurrentOffset)) {
      int startFuncOffset = myCurrentOffset;
      myCurrentOffset += "function".length();
      advanceSpaces();
      if (myTypeString.startsWith(":", myCurrentOffset) || myTypeString.startsWith("(", myCurrentOffset)) {
        type = parseFunctionAfterKeyword();
      }
      else {
        myCurrentOffset = startFuncOffset;
        type = parseSingleType();
      }
    }
    else if (ch == '"' || ch == '\'') {
      type = parseLiteralType();
    }
    else if (ch == GENERIC_PARAMETER_DELIMITER) {
      // The text between the two percent signs is registered with the source, e.g. '%T%' registers
      // 'T'; a missing closing '%' returns null.
      int offsetGenParamStart = ++myCurrentOffset;
      type = parseSingleType();
      if (!myTypeString.startsWith(String.valueOf(GENERIC_PARAMETER_DELIMITER), myCurrentOffset)) {
        return null;
      }
      myCurrentOffset++;
      if (mySource != null) mySource.addGenericParameter(myTypeString.substring(offsetGenParamStart, myCurrentOffset - 1));
    } else {
      type = parseSingleType();
    }

    advanceSpaces();

    // [] stands for array
    while (true) {
      // Each pass consumes one suffix and repeats, so 'Foo[]!' is an array of Foo wrapped with
      // NOTNULL; the loop ends at the first character that is not a suffix.
      boolean hasInnerTypeDecoration = true;
      if (myTypeString.startsWith("[]", myCurrentOffset)) {
        type = new JSArrayTypeImpl(type, mySource);
        myCurrentOffset += 2;
      }
      else if (myTypeString.startsWith(",", myCurrentOffset)) {
        // Only ',optional' is consumed here, as in 'number, optional'; any other comma is put back
        // for the enclosing union or list.
        final int initialOffset = myCurrentOffset++;
        advanceSpaces();
        if (myTypeString.startsWith("optional", myCurrentOffset)) {
          myCurrentOffset += "optional".length();
          type = addTypeDecoration(type, JSTypeVisitor.TypeDecoration.OPTIONAL);
        } else {
          myCurrentOffset = initialOffset;
          hasInnerTypeDecoration = false;
        }
      }
      else if (myTypeString.startsWith("!", myCurrentOffset)) {
        type = addTypeDecoration(type, JSTypeVisitor.TypeDecoration.NOTNULL);
        myCurrentOffset++;
      }
      else if (myTypeString.startsWith("?", myCurrentOffset) || myTypeString.startsWith("=", myCurrentOffset)) {
        type = addTypeDecoration(type, JSTypeVisitor.TypeDecoration.OPTIONAL);
        myCurrentOffset++;
        advanceSpaces();
        while (myCurrentOffset < myTypeString.length() &&
               (myTypeString.charAt(myCurrentOffset) == '"' || StringUtil.isJavaIdentifierPart(myTypeString.charAt(myCurrentOffset)))) {
          myCurrentOffset++;
        }
      }
      else if (myTypeString.startsWith("<", myCurrentOffset)) {
        myCurrentOffset++;
        while (true) {
          if (myCurrentOffset >= myTypeString.length()) break;
          char genChar = myTypeString.charAt(myCurrentOffset);
          if (genChar == '>') break;
          int startOffset = myCurrentOffset;
          // parseUnion(false) is used so that commas separate arguments instead of forming a
          // union.
          type = addGenericParameter(type, parseUnion(false));
          advanceSpaces();
          if (myCurrentOffset < myTypeString.length() && myTypeString.charAt(myCurrentOffset) == ',') {
            myCurrentOffset++;
            advanceSpaces();
          }
          if (startOffset == myCurrentOffset) return null;
        }
        if (myCurrentOffset >= myTypeString.length() || myTypeString.charAt(myCurrentOffset) != '>') return null;
        myCurrentOffset++;
      } else {
        hasInnerTypeDecoration = false;
      }
      if (!hasInnerTypeDecoration) break;
    }

    return type;
  }

  @Nullable
  private JSStringLiteralTypeImpl parseLiteralType() {
    char quote = myTypeString.charAt(myCurrentOffset);
    myCurrentOffset++;
    final int startLiteral = myCurrentOffset;

    boolean slashMode = false;
    while (myCurrentOffset < myTypeString.length()) {
      char c = myTypeString.charAt(myCurrentOffset);
      if (c == '\\') {
        slashMode = !slashMode;
      } else if (slashMode == false && c == quote) {
        myCurrentOffset++;
        return new JSStringLiteralTypeImpl(myTypeString.substring(startLiteral, myCurrentOffset - 1), mySource);
      } else {
        slashMode = false;
      }
      myCurrentOffset++;
    }
    return null;
  }

  @Nullable
  private JSType addTypeDecoration(@Nullable JSType type, JSTypeVisitor.TypeDecoration decoration) {
    if (type == null) return null;

    JSDecoratedTypeImpl decoratedType;
    if (type instanceof JSDecoratedTypeImpl) {
      decoratedType = (JSDecoratedTypeImpl)type;
      decoratedType.getDecorations().add(decoration);
    }
    else {
      decoratedType = new JSDecoratedTypeImpl(mySource);
      decoratedType.getDecorations().add(decoration);
      decoratedType.setType(type);
    }
    return decoratedType;
  }

  @Nullable
  private JSType addGenericParameter(JSType type, JSType argument) {
    if (type == null || argument == null) return null;

    JSGenericTypeImpl genType;
    if (type instanceof JSGenericTypeImpl) {
      genType = (JSGenericTypeImpl)type;
    }
    else {
      genType = new JSGenericTypeImpl(mySource, type);
    }
    genType.addGenericArgument(argument);
    return genType;
  }

  @Nullable
  public static JSType addUnionOption(@Nullable JSType type, @Nullable JSType newType) {
    if (newType == null) return type;
    if (type == null) return newType;

    JSCompositeTypeImpl compType;
    if (type instanceof JSCompositeTypeImpl) {
      compType = (JSCompositeTypeImpl)type;
      compType.addType(newType);
    }
    else {
      compType = new JSCompositeTypeImpl(type.getSource(), type, newType);
    }
    return compType;
  }

  @Nullable
  private JSFunctionTypeImpl parseFunctionAfterKeyword() {
    JSFunctionTypeImpl type = new JSFunctionTypeImpl(mySource);
    myParsingFunction = true;
    if (myCurrentOffset < myTypeString.length() && myTypeString.charAt(myCurrentOffset) == '(') {
      myCurrentOffset++;
      advanceSpaces();

      for (;;) {
        if (myCurrentOffset >= myTypeString.length()) break;
        if (myTypeString.charAt(myCurrentOffset) == ')') break;
        int startParameterOffset = myCurrentOffset;

        while (true) {
          if (myCurrentOffset >= myTypeString.length()) break;
          char paramChar = myTypeString.charAt(myCurrentOffset);
          if (!StringUtil.isJavaIdentifierPart(paramChar)) break;
          myCurrentOffset++;
        }
        int paramEndOffset = myCurrentOffset;
        advanceSpaces();
        String pName = null;
        // A name is taken only when an identifier is followed by ':'; otherwise the cursor rewinds
        // and the same text is parsed as the parameter's type.
        if (myCurrentOffset < myTypeString.length() && myTypeString.charAt(myCurrentOffset) == ':') {
          myCurrentOffset++;
          pName = myTypeString.substring(startParameterOffset, paramEndOffset);
        }
        else {
          myCurrentOffset = startParameterOffset; // Parameter without name
        }
        JSType parameterType = parseType();
        // 'this:' and 'new:' set the receiver and constructed types rather than adding a
        // parameter, as in function(new:Foo, string).
        if ("this".equals(pName)) {
          type.setThisType(parameterType);
        }
        else if ("new".equals(pName)) {
          type.setNewType(parameterType);
        }
        else {
          type.addParameter(parameterType);
        }

        advanceSpaces();
        if (myCurrentOffset < myTypeString.length() && myTypeString.charAt(myCurrentOffset) == ',') {
          myCurrentOffset++;
          advanceSpaces();
        }
        // A parameter that consumed nothing makes the whole function type null.
        if (myCurrentOffset == startParameterOffset) return null;
      }
      if (myCurrentOffset >= myTypeString.length() || myTypeString.charAt(myCurrentOffset) != ')') return null;
      myCurrentOffset++;
    }
    advanceSpaces();
    if (myCurrentOffset < myTypeString.length() && myTypeString.charAt(myCurrentOffset) == ':') {
      myCurrentOffset++;
      // The return type uses parseType, not parseUnion, so in 'function(): A|B' the '|B' goes to
      // the enclosing union and makes a union of the function and B.
      type.setReturnType(parseType());
    }
    return type;
  }

  @Nullable
  private JSType parseSingleType() {
    advanceSpaces();
    char ch = myCurrentOffset < myTypeString.length() ? myTypeString.charAt(myCurrentOffset) : 0;
    JSType type;
    // A lone '?', where nothing parsable follows and the offset is unchanged, means ANY, as in
    // '(?)'; otherwise the following type gets NULLABLE, as in '?string'.
    if (ch == '?') {
      myCurrentOffset++;
      advanceSpaces();
      int verifyOffset = myCurrentOffset;
      type = parseType();
      if (type == null && verifyOffset == myCurrentOffset) {
        type = JSType.ANY;
      }
      else {
        type = addTypeDecoration(type, JSTypeVisitor.TypeDecoration.NULLABLE);
      }
    }
    else if (ch == '!') {
      myCurrentOffset++;
      type = parseType();
      type = addTypeDecoration(type, JSTypeVisitor.TypeDecoration.NOTNULL);
    }
    else if (ch == '*') {
      myCurrentOffset++;
      type = JSType.ANY;
    }
    else if (myTypeString.startsWith("...", myCurrentOffset)) { /* Rest parameter */
      myCurrentOffset += 3;
      advanceSpaces();
      // '...' with nothing after it, or followed by ',', ')' or '}', is a rest of ANY.
      if (myCurrentOffset >= myTypeString.length() ||
          ((ch = myTypeString.charAt(myCurrentOffset)) == ',' || ch == ')' || ch == '}')) {
        type = JSType.ANY;
      }
      else {
        // Once a function has been parsed, '...[T]' reads T from the brackets; a missing ']'
        // returns null.
        boolean insideArrayBrackets = myParsingFunction && myTypeString.startsWith("[", myCurrentOffset);
        if (insideArrayBrackets) {
          myCurrentOffset++;
        }
        type = parseType();
        if (insideArrayBrackets) {
          if (!myTypeString.startsWith("]", myCurrentOffset)) return null;
          myCurrentOffset++;
        }
      }
      type = new JSRestTypeImpl(type, mySource);
    }
    else {
      int startNameOffset = myCurrentOffset;
      while (true) {
        if (myCurrentOffset >= myTypeString.length() || (ch = myTypeString.charAt(myCurrentOffset)) == 0) break;
        // Names may contain '.' and '#' besides identifier characters.
        if (!(StringUtil.isJavaIdentifierPart(ch) || ch == '.' || ch == '#')) break;
        myCurrentOffset++;
        // A '$' followed by object, int, uint or double makes the text before '$' a generic base
        // and the rest its single argument, so 'Vec$int' gives Vec with the argument int.
        if (ch == '$') {
          if (myTypeString.startsWith("object", myCurrentOffset) ||
              myTypeString.startsWith("int", myCurrentOffset) ||
              myTypeString.startsWith("uint", myCurrentOffset) ||
              myTypeString.startsWith("double", myCurrentOffset)
            ) {
            String genName = myTypeString.substring(startNameOffset, myCurrentOffset - 1);
            if (myVisitor != null) {
              myVisitor.visitSingleType(startNameOffset, genName);
            }
            JSType baseKnownType = JSTypeImpl.createType(genName, mySource);

            JSType argument = parseSingleType();
            baseKnownType = addGenericParameter(baseKnownType, argument);
            return baseKnownType;
          }
        }
      }
      if (myCurrentOffset <= startNameOffset) return null;
      int endNameOffset = myCurrentOffset;
      // In 'Vector.<int>' the trailing dot is left out of the name, so the '<...>' suffix handled
      // in parseType applies to 'Vector'.
      if (myTypeString.startsWith("<", myCurrentOffset) && myTypeString.charAt(myCurrentOffset - 1) == '.') {
        --endNameOffset;
      }
      String name = myTypeString.substring(startNameOffset, endNameOffset);
      if (myVisitor != null) {
        myVisitor.visitSingleType(startNameOffset, name);
      }

      // Only TypeScript sources map 'any' to ANY; elsewhere 'any' is an ordinary named type.
      if (mySource != null &&
          mySource.getLanguage() == JSTypeSource.SourceLanguage.TS &&
          "any".equals(name)
        ) {
        type = JSType.ANY;
      } else {
        type = JSTypeImpl.createType(name, mySource);
      }
    }
    return type;
  }

  private void advanceSpaces() {
    while (myCurrentOffset < myTypeString.length() && StringUtil.isWhiteSpace(myTypeString.charAt(myCurrentOffset))) {
      myCurrentOffset++;
    }
  }
}
