/*
 * Builds a syntax tree for a small SQL expression grammar by driving an IntelliJ PsiBuilder with
 * markers: references, dotted qualifiers, function calls, array subscripts with ranges, `@` parts
 * and argument lists. parse picks the starting rule from the requested element type. Every rule is
 * a static method that takes the shared builder and a nesting depth, runs recursion_guard_ first
 * where it calls one, and on failure rolls its marker back so no tokens stay consumed. Postfix
 * rules wrap the node completed just before them via getLatestDoneMarker().precede(), so chains
 * such as `f(x).y[1]` nest from the left. type_extends_ lets a wrapping rule skip its own node
 * when a related node already starts at the same offset.
 */
package com.intellij.sql.dialects.common;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import org.jetbrains.annotations.NotNull;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Implements PsiParser, so it receives the element type to build and the builder holding the token
 * stream; all grammar rules are static and share only that builder.
 */
public class SqlGeneratedParser implements PsiParser {

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.common.SqlGeneratedParser");

  @Override
  @NotNull
  public ASTNode parse(IElementType t, PsiBuilder b) {
    // Depth counter handed down to the rules; each rule passes l + 1 to its children, which is
    // what recursion_guard_ checks.
    int level = 0;
    // The returned builder replaces b, and every later call, including getTreeBuilt, must use that
    // one.
    b = adapt_builder_(t, b, this);
    // For these seven element types only the matching rule runs, with no outer marker and no
    // draining of leftover tokens. Three of them (column, parameter and variable reference) just
    // emit an empty node.
    if (t == SqlCommonTypes.SQL_COLUMN_REFERENCE) {
      column_reference(b, level + 1);
    } else if (t == SqlCommonTypes.SQL_EXPRESSION) {
      expression(b, level + 1);
    } else if (t == SqlCommonTypes.SQL_EXPRESSION_LIST) {
      expression_list(b, level + 1);
    } else if (t == SqlCommonTypes.SQL_GENERIC_AT_REFERENCE) {
      generic_at_reference(b, level + 1);
    } else if (t == SqlCommonTypes.SQL_PARAMETER_REFERENCE) {
      parameter_reference(b, level + 1);
    } else if (t == SqlCommonTypes.SQL_PRIMARY_EXPRESSION) {
      primary_expression(b, level + 1);
    } else if (t == SqlCommonTypes.SQL_VARIABLE_REFERENCE) {
      variable_reference(b, level + 1);
    } else {
      // Any other type gets one marker spanning the whole input, and root decides what goes inside
      // it.
      Marker m = b.mark();
      parse_root_(t, b, level);
      // Tokens the root rule did not consume still land inside the outer node. For example, on
      // `a.b c` the root parses `a.b` and `c` is advanced over as a plain child, so the node of
      // type t covers the full text.
      while (b.getTokenType() != null) {
        b.advanceLexer();
      }
      m.done(t);
    }
    ASTNode result = b.getTreeBuilt();
    // Enforces the @NotNull contract declared on this method instead of returning null to the
    // platform.
    if (result == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/common/SqlGeneratedParser.parse must not return null");
    } else {
      return result;
    }
  }

  /**
   * Overridable hook for choosing the top rule. The level argument is incremented before root is
   * reached.
   */
  protected boolean parse_root_(final IElementType t, final PsiBuilder b, final int level) {
    return root(b, level + 1);
  }

  /**
   * Holds a single set. Any two types in it count as extending each other in either direction, so
   * type_extends_(SQL_REFERENCE, SQL_EXPRESSION) and type_extends_(SQL_EXPRESSION, SQL_REFERENCE)
   * are both true. SQL_EXPRESSION_LIST and SQL_GENERIC_AT_REFERENCE are outside the set, so any
   * query involving them is false.
   */
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[]{
    TokenSet.create(
      SqlCommonTypes.SQL_ANY_CALLABLE_REFERENCE, SqlCommonTypes.SQL_BINARY_EXPRESSION, SqlCommonTypes.SQL_COLUMN_REFERENCE,
      SqlCommonTypes.SQL_EXPRESSION, SqlCommonTypes.SQL_FUNCTION_CALL, SqlCommonTypes.SQL_PARAMETER_REFERENCE,
      SqlCommonTypes.SQL_PRIMARY_EXPRESSION, SqlCommonTypes.SQL_REFERENCE, SqlCommonTypes.SQL_VARIABLE_REFERENCE),
  };

  /**
   * True only when both types sit in the same set. A type paired with itself is true only if it is
   * in a set.
   */
  public static boolean type_extends_(final IElementType child_, final IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // simple expression, recovering with argument_recover
  static boolean argument(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Opens a recovery section. Its exit gets argument_recover_parser_, so a bad argument is
    // bounded by the next comma, right parenthesis or semicolon.
    enterErrorRecordingSection(b, l, "_SECTION_RECOVER_", null);
    // Delegates to the shared simple-expression parser at priority 0, the lowest level passed
    // anywhere here.
    r = parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      // Undoes any partial tokens so that only the recovery section decides what to skip.
      m.rollbackTo();
    } else {
      m.drop();
    }
    // The section exit may turn the result into something other than r, so the returned value is
    // taken from it.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_RECOVER_", argument_recover_parser_);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN expression_list RIGHT_PAREN
  static boolean argument_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_list")) return false;
    // Cheap early exit before any marker or section is created when no '(' is next.
    if (!nextTokenIs(b, SqlCommonTypes.SQL_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, SqlCommonTypes.SQL_LEFT_PAREN);
    // Pin: once '(' is consumed the rule counts as matched, so it returns true through r || p even
    // when the rest fails.
    p = r; // pin = 1
    // expression_list always returns true here, so after a consumed '(' r stays true going into
    // the ')' check.
    r = r && report_error_(b, expression_list(b, l + 1));
    // The ')' is still tried when r is false, because p alone allows it. For `(a, b` with no ')',
    // r ends false but p is true, so the marker is dropped and the rule still succeeds.
    r = p && consumeToken(b, SqlCommonTypes.SQL_RIGHT_PAREN) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // !(COMMA | RIGHT_PAREN | SEMICOLON)
  static boolean argument_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_recover")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead: true when the next token is none of comma, ')' or ';'. For a next token
    // of ')' it yields false.
    r = !argument_recover_0(b, l + 1);
    // Always rolls back, so this predicate never consumes input whatever it returns.
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // COMMA | RIGHT_PAREN | SEMICOLON
  private static boolean argument_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "argument_recover_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The three tokens are distinct, so trying them in this order only affects speed, not the
    // result.
    r = consumeTokenFast(b, SqlCommonTypes.SQL_COMMA);
    if (!r) r = consumeTokenFast(b, SqlCommonTypes.SQL_RIGHT_PAREN);
    if (!r) r = consumeTokenFast(b, SqlCommonTypes.SQL_SEMICOLON);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // LEFT_BRACKET expression [range_expression] RIGHT_BRACKET
  public static boolean array_item_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_item_expression")) return false;
    if (!nextTokenIs(b, SqlCommonTypes.SQL_LEFT_BRACKET)) return false;
    boolean r = false, p = false;
    // The left operand is the node completed just before '['. It is later wrapped, not re-parsed.
    Marker l_marker = (Marker)b.getLatestDoneMarker();
    // Refuses to start when there is no usable completed node to attach the subscript to.
    if (!invalid_left_marker_guard_(b, l_marker, "array_item_expression")) return false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, SqlCommonTypes.SQL_LEFT_BRACKET);
    p = r; // pin = 1
    // The index expression is parsed only when '[' was consumed. A failure is reported but does
    // not undo the pin.
    r = r && report_error_(b, parseSimpleExpression(b, l + 1, 0));
    // The optional range part always returns true unless the recursion guard trips, so it does not
    // clear r by itself.
    r = p && report_error_(b, array_item_expression_2(b, l + 1)) && r;
    r = p && consumeToken(b, SqlCommonTypes.SQL_RIGHT_BRACKET) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
      // A new marker is opened before the left node and closed here, so `a[1]` becomes
      // SQL_BINARY_EXPRESSION holding the reference `a`, '[', the index and ']'.
      l_marker.precede().done(SqlCommonTypes.SQL_BINARY_EXPRESSION);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [range_expression]
  private static boolean array_item_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_item_expression_2")) return false;
    // Result ignored: a missing ':' leaves nothing consumed and the subscript still succeeds.
    range_expression(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // AT generic_at_reference
  static boolean at_reference_part(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "at_reference_part")) return false;
    // Fast check for '@' before any marker work; the rule needs a completed left node to attach
    // to.
    if (!nextTokenIsFast(b, SqlCommonTypes.SQL_AT)) return false;
    boolean r = false, p = false;
    Marker l_marker = (Marker)b.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(b, l_marker, "at_reference_part")) return false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokenFast(b, SqlCommonTypes.SQL_AT);
    p = r; // pin = 1
    // The reference after '@' is not wrapped in report_error_. Because of the pin, a failure still
    // leaves the '@' consumed and the rule returns true.
    r = r && generic_at_reference(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
      // The new outer node reuses the left node's own element type and spans from its start
      // through the '@' part. For `x@y` the reference `x` becomes a reference covering `x@y`, with
      // y's generic at reference inside.
      l_marker.precede().done(((LighterASTNode)l_marker).getTokenType());
      // Drops the original left marker after the new one is completed around it.
      l_marker.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // empty element
  public static boolean callable_reference_expression(PsiBuilder b, int l) {
    // Opens and closes a marker at once: a zero-length node at the current position. It consumes
    // no tokens, always succeeds and skips the recursion guard.
    Marker m = b.mark();
    m.done(SqlCommonTypes.SQL_ANY_CALLABLE_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // empty element
  public static boolean column_reference(PsiBuilder b, int l) {
    // Same zero-length pattern as callable_reference_expression, producing an empty column
    // reference node.
    Marker m = b.mark();
    m.done(SqlCommonTypes.SQL_COLUMN_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // simple_reference qualified_expression* function_call_expression?
  public static boolean database_function_call_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_function_call_expression")) return false;
    boolean r = false;
    // Start offset, used below to tell whether an inner rule already completed a related node
    // beginning exactly here.
    int cnt = b.getCurrentOffset();
    Marker m = b.mark();
    // The quoted label is the name this section uses for the construct when reporting errors.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<database function call expression>");
    r = simple_reference(b, l + 1);
    // Dotted qualifiers such as `db.schema` before the callee. Each qualifier wraps the previous
    // node in a reference.
    r = r && database_function_call_expression_1(b, l + 1);
    r = r && database_function_call_expression_2(b, l + 1);
    LighterASTNode latest = r? b.getLatestDoneMarker() : null;
    // Avoids wrapping a node in a second one of a related type. For `f(x)` the call rule already
    // completed SQL_FUNCTION_CALL at cnt, so m is dropped. For a bare `f` the last node is an
    // SQL_REFERENCE at cnt, which is also in the set, so the result is just that reference.
    if (latest != null && latest.getStartOffset() == cnt && type_extends_(latest.getTokenType(), SqlCommonTypes.SQL_FUNCTION_CALL)) {
      m.drop(); // already done as an extending element at the same offset
    } else if (r) {
      m.done(SqlCommonTypes.SQL_FUNCTION_CALL);
    } else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // qualified_expression*
  private static boolean database_function_call_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_function_call_expression_1")) return false;
    // Stops the star loop if an iteration succeeds without moving the offset, which would
    // otherwise loop forever. A qualifier always consumes its '.', so the guard only fires on
    // unexpected input.
    int c = b.getCurrentOffset();
    while (true) {
      if (!qualified_expression(b, l + 1)) break;
      int c_ = b.getCurrentOffset();
      if (c == c_) {
        empty_element_parsed_guard_(b, c, "database_function_call_expression_1");
        break;
      }
      c = c_;
    }
    return true;
  }

  // function_call_expression?
  private static boolean database_function_call_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_function_call_expression_2")) return false;
    // Optional call: its result is ignored, so a plain dotted name also satisfies this rule.
    function_call_expression(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // simple_reference qualified_expression* function_call_expression
  public static boolean database_function_call_strict_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_function_call_strict_expression")) return false;
    boolean r = false;
    int cnt = b.getCurrentOffset();
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<database function call strict expression>");
    r = simple_reference(b, l + 1);
    r = r && database_function_call_strict_expression_1(b, l + 1);
    // Unlike the non-strict rule, the argument part is required here, so `db.f` without
    // parentheses fails and is rolled back entirely.
    r = r && function_call_expression(b, l + 1);
    LighterASTNode latest = r? b.getLatestDoneMarker() : null;
    // Same same-offset check as the non-strict rule; a successful call usually leaves a
    // SQL_FUNCTION_CALL starting at cnt, so m is dropped.
    if (latest != null && latest.getStartOffset() == cnt && type_extends_(latest.getTokenType(), SqlCommonTypes.SQL_FUNCTION_CALL)) {
      m.drop(); // already done as an extending element at the same offset
    } else if (r) {
      m.done(SqlCommonTypes.SQL_FUNCTION_CALL);
    } else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // qualified_expression*
  private static boolean database_function_call_strict_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_function_call_strict_expression_1")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!qualified_expression(b, l + 1)) break;
      int c_ = b.getCurrentOffset();
      if (c == c_) {
        empty_element_parsed_guard_(b, c, "database_function_call_strict_expression_1");
        break;
      }
      c = c_;
    }
    return true;
  }

  /* ********************************************************** */
  // primary_expression
  public static boolean expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "expression")) return false;
    boolean r = false;
    int cnt = b.getCurrentOffset();
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<expression>");
    r = primary_expression(b, l + 1);
    LighterASTNode latest = r? b.getLatestDoneMarker() : null;
    // Every node a primary expression can leave at cnt shown here is in the extends set with
    // SQL_EXPRESSION, so `a` parses to a bare reference with no expression wrapper. The
    // SQL_EXPRESSION node is added only when the last node starts elsewhere or has an unrelated
    // type, as a custom reference parser might produce.
    if (latest != null && latest.getStartOffset() == cnt && type_extends_(latest.getTokenType(), SqlCommonTypes.SQL_EXPRESSION)) {
      m.drop(); // already done as an extending element at the same offset
    } else if (r) {
      m.done(SqlCommonTypes.SQL_EXPRESSION);
    } else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /* ********************************************************** */
  // [argument (COMMA argument)*]
  public static boolean expression_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "expression_list")) return false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<expression list>");
    // Result ignored because the whole list is optional: `()` still yields an empty
    // SQL_EXPRESSION_LIST node between the parentheses.
    expression_list_0(b, l + 1);
    m.done(SqlCommonTypes.SQL_EXPRESSION_LIST);
    // Exits with a fixed success, so this rule never fails except through the recursion guard.
    exitErrorRecordingSection(b, l, true, false, "_SECTION_GENERAL_", null);
    return true;
  }

  // argument (COMMA argument)*
  private static boolean expression_list_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "expression_list_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = argument(b, l + 1);
    // Pin after the first argument: once it matches, a broken tail still keeps what was consumed.
    p = r; // pin = 1
    r = r && expression_list_0_1(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (COMMA argument)*
  private static boolean expression_list_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "expression_list_0_1")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      // Each pass consumes a comma plus argument. The offset check below ends the loop if a pass
      // reports success without advancing.
      if (!expression_list_0_1_0(b, l + 1)) break;
      int c_ = b.getCurrentOffset();
      if (c == c_) {
        empty_element_parsed_guard_(b, c, "expression_list_0_1");
        break;
      }
      c = c_;
    }
    return true;
  }

  // COMMA argument
  private static boolean expression_list_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "expression_list_0_1_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The comma pins: after `a,` the rule succeeds even if no argument follows, leaving the error
    // to be reported.
    r = consumeToken(b, SqlCommonTypes.SQL_COMMA);
    p = r; // pin = 1
    r = r && report_error_(b, argument(b, l + 1));
    // clearVariants runs whenever the comma was consumed, even when the argument after it failed.
    r = p && clearVariants(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // parseKnownFunctionArgumentList | argument_list
  public static boolean function_call_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_call_expression")) return false;
    boolean r = false;
    // The callee is whatever node was completed last, for example the reference for `f` or a
    // qualified reference for `s.f`.
    Marker l_marker = (Marker)b.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(b, l_marker, "function_call_expression")) return false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<function call expression>");
    // Known-function argument syntax is tried first. The generic parenthesised list is the
    // fallback only when it fails.
    r = parseKnownFunctionArgumentList(b, l + 1);
    // argument_list returns true as soon as '(' is consumed, so an unclosed call still builds a
    // call node.
    if (!r) r = argument_list(b, l + 1);
    if (r) {
      m.drop();
      // Wraps the callee: `f(1)` becomes SQL_FUNCTION_CALL containing the reference `f` and its
      // argument list.
      l_marker.precede().done(SqlCommonTypes.SQL_FUNCTION_CALL);
    } else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /* ********************************************************** */
  // identifier (PERIOD identifier)*
  public static boolean generic_at_reference(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "generic_at_reference")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<generic at reference>");
    r = parseIdentifierInner(b, l + 1);
    // Pin after the first identifier: the node is completed even if the tail misbehaves, and the
    // tail loop itself always returns true.
    p = r; // pin = 1
    r = r && generic_at_reference_1(b, l + 1);
    if (r || p) {
      // A dotted chain such as `x.y.z` becomes one SQL_GENERIC_AT_REFERENCE node, not nested
      // references.
      m.done(SqlCommonTypes.SQL_GENERIC_AT_REFERENCE);
    } else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (PERIOD identifier)*
  private static boolean generic_at_reference_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "generic_at_reference_1")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!generic_at_reference_1_0(b, l + 1)) break;
      int c_ = b.getCurrentOffset();
      if (c == c_) {
        empty_element_parsed_guard_(b, c, "generic_at_reference_1");
        break;
      }
      c = c_;
    }
    return true;
  }

  // PERIOD identifier
  private static boolean generic_at_reference_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "generic_at_reference_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Period and identifier must both match. On `x.` followed by something else the period is
    // rolled back and left for the caller.
    r = consumeTokenFast(b, SqlCommonTypes.SQL_PERIOD);
    r = r && parseIdentifierInner(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // reference_expression (!(PERIOD p) qualified_expression)* PERIOD
  public static boolean opt_reference_with_tail(PsiBuilder b, int l, GeneratedParserUtilBase.Parser p)  {
    if (!recursion_guard_(b, l, "opt_reference_with_tail")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The caller-supplied parser p defines what may follow the last period. It is used only as
    // lookahead here; nothing it matches stays consumed by this rule.
    r = reference_expression(b, l + 1);
    r = r && opt_reference_with_tail_1(b, l + 1, p);
    // The trailing period is required. With p matching `*`, input `a.b.*` consumes `a.b.` and
    // leaves `*` for the caller, while `a.b` alone fails and is rolled back.
    r = r && consumeToken(b, SqlCommonTypes.SQL_PERIOD);
    if (r) {
      // One SQL_REFERENCE spans the whole prefix including the trailing period, around the nested
      // references built by the qualifiers.
      m.done(SqlCommonTypes.SQL_REFERENCE);
    } else {
      m.rollbackTo();
    }
    return r;
  }

  // (!(PERIOD p) qualified_expression)*
  private static boolean opt_reference_with_tail_1(PsiBuilder b, int l, GeneratedParserUtilBase.Parser p) {
    if (!recursion_guard_(b, l, "opt_reference_with_tail_1")) return false;
    // Same offset-progress guard as the other star loops.
    int c = b.getCurrentOffset();
    while (true) {
      if (!opt_reference_with_tail_1_0(b, l + 1, p)) break;
      int c_ = b.getCurrentOffset();
      if (c == c_) {
        empty_element_parsed_guard_(b, c, "opt_reference_with_tail_1");
        break;
      }
      c = c_;
    }
    return true;
  }

  // !(PERIOD p) qualified_expression
  private static boolean opt_reference_with_tail_1_0(PsiBuilder b, int l, GeneratedParserUtilBase.Parser p)  {
    if (!recursion_guard_(b, l, "opt_reference_with_tail_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Negative lookahead first: a qualifier is taken only if the upcoming '.' is not followed by
    // something p accepts.
    r = opt_reference_with_tail_1_0_0(b, l + 1, p);
    r = r && qualified_expression(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // !(PERIOD p)
  private static boolean opt_reference_with_tail_1_0_0(PsiBuilder b, int l, GeneratedParserUtilBase.Parser p)  {
    if (!recursion_guard_(b, l, "opt_reference_with_tail_1_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Inverts the lookahead. The marker is always rolled back so the period and p's tokens are
    // never consumed.
    r = !opt_reference_with_tail_1_0_0_0(b, l + 1, p);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // PERIOD p
  private static boolean opt_reference_with_tail_1_0_0_0(PsiBuilder b, int l, GeneratedParserUtilBase.Parser p)  {
    if (!recursion_guard_(b, l, "opt_reference_with_tail_1_0_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, SqlCommonTypes.SQL_PERIOD);
    // p receives the same level rather than l + 1.
    r = r && p.parse(b, l);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // empty element
  public static boolean parameter_reference(PsiBuilder b, int l) {
    // Zero-length node, the same pattern as column_reference.
    Marker m = b.mark();
    m.done(SqlCommonTypes.SQL_PARAMETER_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // simple_reference function_call_expression? (array_item_expression | qualified_expression function_call_expression?)* at_reference_part?
  public static boolean primary_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_expression")) return false;
    boolean r = false;
    // Start offset for the same-offset wrapper check below.
    int cnt = b.getCurrentOffset();
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<primary expression>");
    // The head is required. The postfix parts after it are all optional and return true.
    r = simple_reference(b, l + 1);
    r = r && primary_expression_1(b, l + 1);
    r = r && primary_expression_2(b, l + 1);
    r = r && primary_expression_3(b, l + 1);
    LighterASTNode latest = r? b.getLatestDoneMarker() : null;
    // For `f(x).y`: f becomes a reference, the call wraps it, the qualifier wraps the call in a
    // reference starting at cnt. That type is in the set with SQL_PRIMARY_EXPRESSION, so m is
    // dropped and no extra layer appears.
    if (latest != null && latest.getStartOffset() == cnt && type_extends_(latest.getTokenType(), SqlCommonTypes.SQL_PRIMARY_EXPRESSION)) {
      m.drop(); // already done as an extending element at the same offset
    } else if (r) {
      m.done(SqlCommonTypes.SQL_PRIMARY_EXPRESSION);
    } else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // function_call_expression?
  private static boolean primary_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_expression_1")) return false;
    // Optional call directly after the head. A failure leaves the head untouched.
    function_call_expression(b, l + 1);
    return true;
  }

  // (array_item_expression | qualified_expression function_call_expression?)*
  private static boolean primary_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_expression_2")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      // Alternates subscripts and qualified parts in any order, such as `a.b[1].c(2)`.
      if (!primary_expression_2_0(b, l + 1)) break;
      int c_ = b.getCurrentOffset();
      if (c == c_) {
        empty_element_parsed_guard_(b, c, "primary_expression_2");
        break;
      }
      c = c_;
    }
    return true;
  }

  // array_item_expression | qualified_expression function_call_expression?
  private static boolean primary_expression_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_expression_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // '[' and '.' start the two alternatives, so at most one can match and their order only
    // affects which is tried first.
    r = array_item_expression(b, l + 1);
    if (!r) r = primary_expression_2_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // qualified_expression function_call_expression?
  private static boolean primary_expression_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_expression_2_0_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = qualified_expression(b, l + 1);
    r = r && primary_expression_2_0_1_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // function_call_expression?
  private static boolean primary_expression_2_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_expression_2_0_1_1")) return false;
    // Optional call after each qualifier, so `s.f(1)` is a call wrapping a qualified reference.
    function_call_expression(b, l + 1);
    return true;
  }

  // at_reference_part?
  private static boolean primary_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_expression_3")) return false;
    // At most one '@' part, checked after all subscripts and qualifiers.
    at_reference_part(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // PERIOD (identifier | &PERIOD)
  public static boolean qualified_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "qualified_expression")) return false;
    // Fast check for '.' before touching markers. The rule needs a completed left node to wrap.
    if (!nextTokenIsFast(b, SqlCommonTypes.SQL_PERIOD)) return false;
    boolean r = false, p = false;
    Marker l_marker = (Marker)b.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(b, l_marker, "qualified_expression")) return false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokenFast(b, SqlCommonTypes.SQL_PERIOD);
    // Pinned on the period: `a.` followed by ')' still builds the reference, and the missing name
    // is left to the section as an error.
    p = r; // pin = 1
    // For `a..b` the first period is accepted with no name because another period follows. That
    // yields a reference over `a.`, and the next loop pass handles `.b`.
    r = r && qualified_expression_1(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
      // `a.b` becomes SQL_REFERENCE containing the reference `a`, the period and the identifier.
      l_marker.precede().done(SqlCommonTypes.SQL_REFERENCE);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // identifier | &PERIOD
  private static boolean qualified_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "qualified_expression_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = parseIdentifierInner(b, l + 1);
    // Only tried when no identifier follows the period.
    if (!r) r = qualified_expression_1_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // &PERIOD
  private static boolean qualified_expression_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "qualified_expression_1_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_AND_", null);
    // Positive lookahead: consumes a period only to test for it, then the rollback gives it back.
    r = consumeTokenFast(b, SqlCommonTypes.SQL_PERIOD);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_AND_", null);
    return r;
  }

  /* ********************************************************** */
  // COLON expression
  public static boolean range_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_expression")) return false;
    // Not pinned: a colon without a following expression makes the whole rule fail and be rolled
    // back, and the subscript still accepts it as absent.
    if (!nextTokenIs(b, SqlCommonTypes.SQL_COLON)) return false;
    boolean r = false;
    Marker l_marker = (Marker)b.getLatestDoneMarker();
    // The left operand is the node last completed before the colon, in a subscript normally the
    // index expression.
    if (!invalid_left_marker_guard_(b, l_marker, "range_expression")) return false;
    Marker m = b.mark();
    r = consumeToken(b, SqlCommonTypes.SQL_COLON);
    r = r && parseSimpleExpression(b, l + 1, 0);
    if (r) {
      m.drop();
      // Wraps the left operand, the colon and the right expression into one SQL_BINARY_EXPRESSION,
      // nested inside the subscript's own binary node.
      l_marker.precede().done(SqlCommonTypes.SQL_BINARY_EXPRESSION);
    } else {
      m.rollbackTo();
    }
    return r;
  }

  /* ********************************************************** */
  // identifier
  public static boolean reference_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_expression")) return false;
    boolean r = false;
    int cnt = b.getCurrentOffset();
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<reference expression>");
    r = parseIdentifierInner(b, l + 1);
    LighterASTNode latest = r? b.getLatestDoneMarker() : null;
    // No extra SQL_REFERENCE is added if the identifier parser already completed a related node
    // starting at cnt. Otherwise the identifier is wrapped in a new reference.
    if (latest != null && latest.getStartOffset() == cnt && type_extends_(latest.getTokenType(), SqlCommonTypes.SQL_REFERENCE)) {
      m.drop(); // already done as an extending element at the same offset
    } else if (r) {
      m.done(SqlCommonTypes.SQL_REFERENCE);
    } else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /* ********************************************************** */
  // expression
  static boolean root(PsiBuilder b, int l) {
    // The default top rule accepts a single expression; parse keeps any remaining tokens under the
    // outer node.
    return expression(b, l + 1);
  }

  /* ********************************************************** */
  // parseCustomReferenceExpression | reference_expression
  static boolean simple_reference(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_reference")) return false;
    boolean r = false;
    Marker m = b.mark();
    // A custom reference parser gets first chance; the standard identifier reference is the
    // fallback.
    r = parseCustomReferenceExpression(b, l + 1);
    if (!r) r = reference_expression(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // identifier !PERIOD
  public static boolean single_identifier(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "single_identifier")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<identifier>");
    r = parseIdentifierInner(b, l + 1);
    // Rejects identifiers followed by a period: `a` matches, while `a.b` fails and nothing stays
    // consumed.
    r = r && single_identifier_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // !PERIOD
  private static boolean single_identifier_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "single_identifier_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negation of a consumed period. The rollback below returns the period in every case.
    r = !consumeTokenFast(b, SqlCommonTypes.SQL_PERIOD);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  /* ********************************************************** */
  // empty element
  public static boolean variable_reference(PsiBuilder b, int l) {
    Marker m = b.mark();
    // Zero-length node, the same pattern as column_reference.
    m.done(SqlCommonTypes.SQL_VARIABLE_REFERENCE);
    return true;
  }

  /**
   * Wraps argument_recover in a Parser object so argument can pass it to the recovery section
   * exit.
   */
  final static GeneratedParserUtilBase.Parser argument_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return argument_recover(b, l + 1);
    }
  };
}
