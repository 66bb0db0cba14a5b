package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Recursive-descent parser over PsiBuilder. Each rule method takes the nesting level, passes
 * level_ + 1 to sub-rules, and returns false at once when recursion_guard_ refuses the level.
 */
public class OrapGeneratedParser implements PsiParser {

  // (&(!ON) compute_ref)*
  private static boolean compute_of_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    // Repeats while the item matches. The offset check ends the loop when an item matches without
    // consuming input, which would otherwise spin forever.
    while (compute_of_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "compute_of_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // &(!ON) compute_ref
  private static boolean compute_of_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Lookahead runs first, so the loop stops before an ON token and leaves it for compute_on
    // instead of trying it as a compute_ref.
    result_ = compute_of_1_0_0(builder_, level_ + 1);
    result_ = result_ && compute_ref(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // &(!ON)
  private static boolean compute_of_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = compute_of_1_0_0_0(builder_, level_ + 1);
    // Always rolls back, so this lookahead consumes no tokens whether it succeeds or fails. Only
    // the boolean result is kept.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // !ON
  private static boolean compute_of_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of_1_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The result is true whenever ON is not next, including at end of input. The marker below then
    // undoes the consumed ON.
    result_ = !consumeToken(builder_, ORAP_ON);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ON (compute_ref)*
  static boolean compute_on(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_on")) {
      return false;
    }
    // Cheap early exit that creates no marker when ON is not next.
    if (!nextTokenIs(builder_, ORAP_ON)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_ON);
    // Once ON is consumed the rule is pinned. From then on it reports success and keeps its tokens
    // even if the tail fails.
    pinned_ = result_;
    result_ = result_ && compute_on_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned partial match counts as success, so callers do not backtrack over the consumed ON.
    return result_ || pinned_;
  }

  // (compute_ref)*
  private static boolean compute_on_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_on_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (compute_on_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "compute_on_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean compute_on_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_on_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = compute_ref(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // REPORT | ROW | expression
  static boolean compute_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_ref")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REPORT and ROW are tried before the general expression, so those keywords are taken as
    // themselves first.
    result_ = consumeToken(builder_, ORAP_REPORT);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_ROW);
    }
    if (!result_) {
      result_ = parseExpression(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean compute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_statement")) {
      return false;
    }
    // Returns false early only when neither COMP nor COMPUTE is next and replaceVariants returns
    // true.
    if (!nextTokenIs(builder_, ORAP_COMP)
        && !nextTokenIs(builder_, ORAP_COMPUTE)
        && replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = compute_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && compute_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // Also reached when pinned but the tail failed, so a keyword followed by a bad tail still
      // yields a compute-statement node.
      marker_.done(ORAP_COMPUTE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COMP[UTE]
  private static boolean compute_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COMPUTE);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_COMP);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [compute_tail]
  private static boolean compute_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_statement_1")) {
      return false;
    }
    // Optional tail. Its result is ignored, so COMPUTE alone is accepted.
    compute_tail(builder_, level_ + 1);
    return true;
  }

  // function_ref_label compute_of compute_on
  static boolean compute_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_tail")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = function_ref_label(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ wraps the middle part so a failure there can be reported while parsing
    // continues.
    result_ = result_ && report_error_(builder_, compute_of(builder_, level_ + 1));
    // compute_on is still attempted after compute_of fails, provided the label pinned the rule.
    // result_ then stays false.
    result_ = pinned_ && compute_on(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CONN[ECT] ...
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement")) {
      return false;
    }
    // Same early-exit rule as compute_statement, for CONN and CONNECT.
    if (!nextTokenIs(builder_, ORAP_CONN)
        && !nextTokenIs(builder_, ORAP_CONNECT)
        && replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = connect_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && connect_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORAP_CONNECT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CONN[ECT]
  private static boolean connect_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_CONNECT);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_CONN);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [(logon | proxy_) [AS (SYSOPER | SYSDBA)]]
  private static boolean connect_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1")) {
      return false;
    }
    // Optional. A bare CONNECT or CONN still succeeds.
    connect_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // (logon | proxy_) [AS (SYSOPER | SYSDBA)]
  private static boolean connect_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = connect_statement_1_0_0(builder_, level_ + 1);
    // The AS clause is tried only after logon or proxy_ has matched.
    result_ = result_ && connect_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // logon | proxy_
  private static boolean connect_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = logon(builder_, level_ + 1);
    if (!result_) {
      result_ = proxy_(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [AS (SYSOPER | SYSDBA)]
  private static boolean connect_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_1")) {
      return false;
    }
    connect_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // AS (SYSOPER | SYSDBA)
  private static boolean connect_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_AS);
    // AS without SYSOPER or SYSDBA after it rolls back the AS too. The optional wrapper then
    // succeeds and leaves AS unconsumed.
    result_ = result_ && connect_statement_1_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SYSOPER | SYSDBA
  private static boolean connect_statement_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connect_statement_1_0_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_SYSOPER);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_SYSDBA);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean copy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, ORAP_COPY)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_COPY);
    // COPY pins the rule. Every later part is still attempted in order even after an earlier one
    // fails, so one error does not hide the rest of the statement.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_statement_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, copy_statement_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, tableOptColumnList(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORAP_USING)) && result_;
    // The final part is not wrapped in report_error_. result_ is true only if every part matched.
    result_ = pinned_ && queryExpression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // The node is built whenever COPY was consumed, even when the rest was incomplete.
      marker_.done(ORAP_COPY_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FROM database TO database | FROM database | TO database
  private static boolean copy_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The longest form must come first. If FROM database were tried first, it would succeed on
    // "FROM a TO b" and leave "TO b" unconsumed. copy_statement_2 would then fail on TO.
    result_ = copy_statement_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = copy_statement_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = copy_statement_1_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FROM database TO database
  private static boolean copy_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_FROM);
    result_ = result_ && database(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORAP_TO);
    result_ = result_ && database(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // FROM database
  private static boolean copy_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_FROM);
    result_ = result_ && database(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TO database
  private static boolean copy_statement_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TO);
    result_ = result_ && database(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // APPEND | CREATE | INSERT | REPLACE
  private static boolean copy_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of the four keywords is required. None of them rolls back to the caller, where
    // report_error_ records the failure.
    result_ = consumeToken(builder_, ORAP_APPEND);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_CREATE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_INSERT);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_REPLACE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // logon
  static boolean database(PsiBuilder builder_, int level_) {
    // Delegates straight to logon with no guard or marker of its own.
    return logon(builder_, level_ + 1);
  }

  // number MINUS IDENTIFIER MINUS number COLON number COLON number COLON number
  static boolean date(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    // Separators are matched by token text, not by element type.
    result_ = result_ && consumeToken(builder_, "-");
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "-");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ":");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // Any missing piece rolls back the whole sequence, so partial input leaves no tokens consumed
    // here.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean define_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "define_statement")) {
      return false;
    }
    // Same early-exit rule as compute_statement, for DEF and DEFINE.
    if (!nextTokenIs(builder_, ORAP_DEF)
        && !nextTokenIs(builder_, ORAP_DEFINE)
        && replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = define_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    // variable_definition is required but runs after the pin. A missing definition still produces
    // a define-statement node, and the rule reports success.
    result_ = result_ && variable_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORAP_DEFINE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DEF[INE]
  private static boolean define_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "define_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DEFINE);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_DEF);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
