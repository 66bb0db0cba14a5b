package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import org.jetbrains.annotations.NotNull;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.oracle.OracleElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;
import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;

/**
 * Parses SQL*Plus command text into a PSI tree. Every rule method takes the builder and its
 * nesting depth, passes depth + 1 to the rules it calls, and first asks recursion_guard_ whether
 * it may go on.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OrapGeneratedParser implements PsiParser {
/**
 * Each rule method returns whether its part of the input matched. A rule that fails without being
 * pinned rewinds the builder to where it started, so the caller can try another alternative from
 * the same position.
 */

/**
 * Recursive-descent parser over PsiBuilder. Each rule method takes the nesting level, passes
 * level_ + 1 to sub-rules, and returns false at once when recursion_guard_ refuses the level.
 */

/**
 * Static rule functions, one per grammar rule or sub-expression. Each takes the builder and the
 * nesting level and returns true on a match. Sub-rules get level_ + 1 so recursion_guard_ can stop
 * runaway nesting. On an unpinned failure the marker is rolled back, so the builder position is
 * restored for the caller's next alternative.
 */

/**
 * Recursive-descent rules over a PsiBuilder. Each method returns true when its rule matched, and
 * the builder then sits past the consumed tokens. On failure a marker taken at entry is rolled
 * back, so the caller sees the input untouched. level_ grows by one per nested call so that
 * recursion_guard_ can bound the depth.
 */

/**
 * A PsiParser whose static methods each match one grammar rule. Each returns true on a match and
 * otherwise restores the builder position it started from, except where a pinned rule keeps what
 * it consumed.
 */

/**
 * Parser for SQL*Plus commands. Each method parses one grammar rule, shown in the comment above
 * it, and returns whether it matched. A method that fails without a pin rolls back its marker, so
 * the builder is left where it was.
 */

/**
 * Grammar rules for SQL*Plus-style statements. Each rule method returns true when it matched, and
 * level_ + 1 is passed to every sub-rule so recursion_guard_ sees the nesting depth.
 */

/**
 * Generated recursive-descent rules for the SET variable options. Each rule takes the builder and
 * a nesting level, passes level+1 to its sub-rules, and returns true when it matched.
 */

/**
 * The initial "result_ = false" assignments are always overwritten before being read, so these
 * inspections are silenced for the whole class.
 */

/**
 * Each method here matches one piece of a SET variable clause. Every method returns false and
 * leaves the builder where it started when it does not match, except the pinned and optional rules
 * noted below.
 */

/**
 * Recursive-descent rules over a PsiBuilder. Each rule takes the current nesting level and returns
 * whether it matched. A rule that fails leaves the builder where it found it, unless it was
 * pinned.
 */

/**
 * Each method parses one grammar fragment, named in the comment above it. It returns true on a
 * match, or after a pinned keyword, and false otherwise. Child calls get level_ + 1 so the
 * recursion guard sees the nesting depth.
 */

/**
 * Rule methods for SQL*Plus-style commands. Every method takes the builder and a nesting level,
 * passes level_ + 1 to sub-rules, and returns whether its part matched.
 */

/**
 * PSI parser for the rules below. Each method takes the builder and a nesting level, passes l + 1
 * to the rules it calls, and returns false at once when recursion_guard_ refuses that level.
 */

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.plus.OrapGeneratedParser");

  @Override
  @NotNull
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    int level_ = 0;
    // The builder is swapped for the adapted one before any rule runs, so every rule below works
    // on the adapted builder.
    builder_ = OrapGeneratedParserUtil.adapt_builder_(root_, builder_, this);
    // When the requested root is a single statement or option type, only that rule runs, with no
    // wrapping marker and no draining of leftover tokens.
    if (root_ == OrapTypes.ORAP_APPEND_STATEMENT) {
      append_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_ARCHIVE_STATEMENT) {
      archive_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_AT_STATEMENT) {
      at_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_ATTRIBUTE_OPTION) {
      attribute_option(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_ATTRIBUTE_STATEMENT) {
      attribute_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_BREAK_STATEMENT) {
      break_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_BTITLE_STATEMENT) {
      btitle_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_CHANGE_STATEMENT) {
      change_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_CLEAR_STATEMENT) {
      clear_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_COLUMN_OPTION) {
      column_option(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_COLUMN_STATEMENT) {
      column_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_COMPUTE_STATEMENT) {
      compute_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_CONNECT_STATEMENT) {
      connect_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_COPY_STATEMENT) {
      copy_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_DEFINE_STATEMENT) {
      define_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_DEL_STATEMENT) {
      del_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_DESCRIBE_STATEMENT) {
      describe_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_DISCONNECT_STATEMENT) {
      disconnect_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_DOT_STATEMENT) {
      dot_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_EDIT_STATEMENT) {
      edit_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_EXECUTE_STATEMENT) {
      execute_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_EXIT_STATEMENT) {
      exit_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_GET_STATEMENT) {
      get_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_HELP_STATEMENT) {
      help_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_HOST_STATEMENT) {
      host_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_INPUT_STATEMENT) {
      input_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_LIST_STATEMENT) {
      list_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_OS_COMMAND_STATEMENT) {
      os_command_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_PASSWORD_STATEMENT) {
      password_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_PAUSE_STATEMENT) {
      pause_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_PRINT_STATEMENT) {
      print_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_PROMT_STATEMENT) {
      promt_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_RECOVER_STATEMENT) {
      recover_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_REMARK_STATEMENT) {
      remark_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_REPFOOTER_STATEMENT) {
      repfooter_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_REPHEADER_STATEMENT) {
      repheader_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_RUN_STATEMENT) {
      run_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_SAVE_STATEMENT) {
      save_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_SET_STATEMENT) {
      set_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_SHOW_STATEMENT) {
      show_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_SHUTDOWN_STATEMENT) {
      shutdown_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_SPOOL_STATEMENT) {
      spool_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_START_STATEMENT) {
      start_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_STARTUP_STATEMENT) {
      startup_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_STORE_STATEMENT) {
      store_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_TIMING_STATEMENT) {
      timing_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_TTITLE_STATEMENT) {
      ttitle_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_UNDEFINE_STATEMENT) {
      undefine_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_VARIABLE_DEFINITION) {
      variable_definition(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_WHENEVER_OSERROR_STATEMENT) {
      whenever_oserror_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_WHENEVER_SQLERROR_STATEMENT) {
      whenever_sqlerror_statement(builder_, level_ + 1);
    } else if (root_ == OrapTypes.ORAP_XQUERY_STATEMENT) {
      xquery_statement(builder_, level_ + 1);
    } else {
      // For any other root the whole input goes under one root node.
      PsiBuilder.Marker marker_ = builder_.mark();
      parse_root_(root_, builder_, level_);
      while (builder_.getTokenType() != null) builder_.advanceLexer();
      marker_.done(root_);
    }
    return builder_.getTreeBuilt();
  }

  /**
   * Protected so a subclass can replace the fallback rule. By default it parses roots one level
   * deeper.
   */
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return roots(builder_, level_ + 1);
  }

  // ('accept' | 'acc') accept_variable_definition (('prompt' string) | 'nopr' | 'noprompt')? 'hide'?
  public static boolean accept_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement")) return false;
    // Fast exit before any marker or error section is opened. Because of the short-circuit,
    // replaceVariants is called only when neither ACC nor ACCEPT is the next token, and the rule
    // then fails only if that call returns true.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_ACC) &&
      !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_ACCEPT) &&
      OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    // The keyword is the pin. Once it matches, the statement node is kept even if everything after
    // it fails, and the method returns true.
    result_ = accept_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Uses result_ first, so the variable definition is tried only after the keyword matched. A
    // failure is passed to report_error_ rather than aborting.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, accept_variable_definition(builder_, level_ + 1));
    // pinned_ comes first and result_ last on purpose. The optional prompt part is still parsed
    // after the variable definition failed, and its outcome cannot turn a failure back into
    // success.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, accept_statement_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && accept_statement_3(builder_, level_ + 1) && result_;
    // Rollback happens only when the keyword did not match. A pinned but incomplete ACCEPT still
    // closes as a node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // ACCEPT is recorded with the ORAP_DEFINE_STATEMENT node type, not a type of its own.
      marker_.done(ORAP_DEFINE_STATEMENT);
    }
    // The section exit can change the result, so it is reassigned before the pin is applied.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'accept' | 'acc'
  private static boolean accept_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ACCEPT is tried before the shorter ACC. On failure the marker rollback leaves the token
    // position unchanged.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ACCEPT);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ACC);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (('prompt' string) | 'nopr' | 'noprompt')?
  private static boolean accept_statement_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement_2")) return false;
    // The result is ignored, so this optional group succeeds even when nothing matches.
    accept_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // ('prompt' string) | 'nopr' | 'noprompt'
  private static boolean accept_statement_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A bare 'prompt' with no string does not match this branch, and NOPR and NOPROMPT are tried
    // next. If all fail, the 'prompt' token stays unconsumed.
    result_ = accept_statement_2_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOPR);
    }
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOPROMPT);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'prompt' string
  private static boolean accept_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PROMPT);
    // The string is required. Without it the 'prompt' token is rolled back as well.
    result_ = result_ && OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'hide'?
  private static boolean accept_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_statement_3")) return false;
    // HIDE is consumed when present, and the rule succeeds either way.
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_HIDE);
    return true;
  }

  // variable_reference accept_variable_type? format_option? (('default' | 'def') value)?
  public static boolean accept_variable_definition(PsiBuilder builder_, int level_) {
    // Not pinned (exitErrorRecordingSection gets false). If the reference fails, the whole
    // definition is rolled back and no ORAP_VARIABLE_DEFINITION node is made.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<accept variable definition>");
    result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // The three following parts are optional and return false only when the recursion guard
    // refuses. So, apart from that guard, only the variable reference can fail this rule.
    result_ = result_ && accept_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && accept_variable_definition_2(builder_, level_ + 1);
    result_ = result_ && accept_variable_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORAP_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // accept_variable_type?
  private static boolean accept_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition_1")) return false;
    accept_variable_type(builder_, level_ + 1);
    return true;
  }

  // format_option?
  private static boolean accept_variable_definition_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition_2")) return false;
    format_option(builder_, level_ + 1);
    return true;
  }

  // (('default' | 'def') value)?
  private static boolean accept_variable_definition_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition_3")) return false;
    accept_variable_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // ('default' | 'def') value
  private static boolean accept_variable_definition_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A DEFAULT or DEF keyword without a following value is rolled back together with the value
    // attempt.
    result_ = accept_variable_definition_3_0_0(builder_, level_ + 1);
    result_ = result_ && value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'default' | 'def'
  private static boolean accept_variable_definition_3_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_definition_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT is tried before the shorter DEF.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DEFAULT);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DEF);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('number' | 'num') | 'char' | 'date' | 'binary_float' | 'binary_double'
  static boolean accept_variable_type(PsiBuilder builder_, int level_) {
    // The NUMBER and NUM spellings are grouped as the first alternative. The remaining type
    // keywords are tried in order, and the first match wins.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = accept_variable_type_0(builder_, level_ + 1);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CHAR);
    }
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DATE);
    }
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BINARY_FLOAT);
    }
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BINARY_DOUBLE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'number' | 'num'
  private static boolean accept_variable_type_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "accept_variable_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NUMBER is tried before its abbreviation NUM.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NUMBER);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NUM);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (('skip' | 'ski') ('page' | number))? (('noduplicates' | 'nodup') | ('duplicates' | 'dup'))?
  static boolean action(PsiBuilder builder_, int level_) {
    // Both parts are optional, so this rule succeeds even on empty input, consuming nothing. Only
    // a recursion-guard refusal makes it fail.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The SKIP clause must come before the duplicates clause. The reverse order would leave the
    // SKIP clause unparsed.
    result_ = action_0(builder_, level_ + 1);
    result_ = result_ && action_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (('skip' | 'ski') ('page' | number))?
  private static boolean action_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_0")) return false;
    action_0_0(builder_, level_ + 1);
    return true;
  }

  // ('skip' | 'ski') ('page' | number)
  private static boolean action_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SKIP followed by neither PAGE nor a number is rolled back completely, so the SKIP token
    // stays for the caller.
    result_ = action_0_0_0(builder_, level_ + 1);
    result_ = result_ && action_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'skip' | 'ski'
  private static boolean action_0_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SKIP is tried before its abbreviation SKI.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SKIP);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SKI);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'page' | number
  private static boolean action_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The PAGE keyword is tried before a number.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PAGE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (('noduplicates' | 'nodup') | ('duplicates' | 'dup'))?
  private static boolean action_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_1")) return false;
    action_1_0(builder_, level_ + 1);
    return true;
  }

  // ('noduplicates' | 'nodup') | ('duplicates' | 'dup')
  private static boolean action_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The negative forms are tried first. Either spelling of either form ends the choice.
    result_ = action_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = action_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'noduplicates' | 'nodup'
  private static boolean action_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NODUPLICATES is tried before NODUP.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NODUPLICATES);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NODUP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'duplicates' | 'dup'
  private static boolean action_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "action_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DUPLICATES is tried before DUP.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DUPLICATES);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DUP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This method never returns false once APPEND or A has been read. Because p_ records that
   * keyword, the node is completed even if the rest of the statement fails, and the error stays
   * inside ORAP_APPEND_STATEMENT.
   */
  public static boolean append_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "append_statement")) return false;
    // This is a quick exit when neither keyword is next. The statement placeholder goes to
    // replaceVariants so that any report names a statement rather than the two keywords.
    if (!nextTokenIs(builder_, OrapTypes.ORAP_A) && !nextTokenIs(builder_, OrapTypes.ORAP_APPEND)
        && replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r_ = append_statement_0(builder_, level_ + 1);
    p_ = r_;
    // The rest of the statement is consumed by non_separator_parser_, but only after the keyword
    // has matched.
    r_ = r_ && consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    // The marker is rolled back only when nothing was pinned. A pinned statement keeps its node
    // even if r_ is false.
    if (!r_ && !p_) {
      m_.rollbackTo();
    } else {
      m_.done(OrapTypes.ORAP_APPEND_STATEMENT);
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  private static boolean append_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "append_statement_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_APPEND);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_A);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  public static boolean archive_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement")) return false;
    if (!nextTokenIs(builder_, OrapTypes.ORAP_ARCHIVE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Only a result of true from consumeTokens sets p_. After that, a missing mode still yields an
    // ORAP_ARCHIVE_STATEMENT node instead of a rollback.
    r_ = consumeTokens(builder_, 1, OrapTypes.ORAP_ARCHIVE, OrapTypes.ORAP_LOG);
    p_ = r_;
    r_ = r_ && archive_statement_2(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    } else {
      m_.done(OrapTypes.ORAP_ARCHIVE_STATEMENT);
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (LIST | STOP | (START | NEXT | ALL | Number) [(TO)? String]) 
  private static boolean archive_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_LIST);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_STOP);
    // LIST and STOP are single tokens and are tried first. Only then is the START/NEXT/ALL/Number
    // form attempted.
    if (!r_) r_ = archive_statement_2_2(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // (START | NEXT | ALL | Number) [(TO)? String]
  private static boolean archive_statement_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2_2")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = archive_statement_2_2_0(builder_, level_ + 1);
    r_ = r_ && archive_statement_2_2_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // START | NEXT | ALL | Number
  private static boolean archive_statement_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2_2_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_START);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_NEXT);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_ALL);
    if (!r_) r_ = parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // [(TO)? String]
  private static boolean archive_statement_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2_2_1")) return false;
    archive_statement_2_2_1_0(builder_, level_ + 1);
    return true;
  }

  // (TO)? String
  private static boolean archive_statement_2_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2_2_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // If TO is present but no String follows, the rollback also gives back TO. The optional
    // wrapper then succeeds with nothing consumed.
    r_ = archive_statement_2_2_1_0_0(builder_, level_ + 1);
    r_ = r_ && parseString(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // (TO)?
  private static boolean archive_statement_2_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "archive_statement_2_2_1_0_0")) return false;
    consumeToken(builder_, OrapTypes.ORAP_TO);
    return true;
  }

  // &Number | value
  static boolean arg(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arg")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = arg_0(builder_, level_ + 1);
    if (!r_) r_ = value(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // &Number
  private static boolean arg_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "arg_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, "&");
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  /**
   * This method has no nextTokenIs pre-check, so the error section is entered on every call. Only
   * a leading "@" pins the statement.
   */
  public static boolean at_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "at_statement")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r_ = consumeToken(builder_, "@");
    p_ = r_;
    r_ = r_ && report_error_(builder_, at_statement_1(builder_, level_ + 1));
    // The tail is gated on p_, not on r_. This lets it run after "@" even when the optional second
    // "@" step reports an error, and the final r_ still carries that step's result.
    r_ = p_ && consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_) && r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    } else {
      m_.done(OrapTypes.ORAP_AT_STATEMENT);
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // @?
  private static boolean at_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "at_statement_1")) return false;
    consumeToken(builder_, "@");
    return true;
  }

  /**
   * The alternatives are tried in the order written, and the first match wins. The section is
   * exited with pin false, so a failed option is rolled back completely and leaves no node.
   */
  public static boolean attribute_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<attribute option>");
    r_ = attribute_option_0(builder_, level_ + 1);
    if (!r_) r_ = attribute_option_1(builder_, level_ + 1);
    if (!r_) r_ = format_option(builder_, level_ + 1);
    if (!r_) r_ = attribute_option_3(builder_, level_ + 1);
    // on_off is tried last, so the keyword forms above take precedence over it.
    if (!r_) r_ = on_off(builder_, level_ + 1);
    if (r_) {
      m_.done(OrapTypes.ORAP_ATTRIBUTE_OPTION);
    } else {
      m_.rollbackTo();
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // ALIAS Identifier | ALI Identifier
  private static boolean attribute_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = attribute_option_0_0(builder_, level_ + 1);
    // If ALIAS or ALI is not followed by an identifier, the keyword is rolled back and the next
    // alternative sees it again.
    r_ = r_ && consumeIdentifier(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // ALIAS
  //     | ALI
  private static boolean attribute_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option_0_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_ALIAS);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_ALI);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // CLEAR | CLE
  private static boolean attribute_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option_1")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_CLEAR);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_CLE);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // LIKE (reference | Identifier)
  private static boolean attribute_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option_3")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_LIKE);
    r_ = r_ && attribute_option_3_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // reference | Identifier
  private static boolean attribute_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_option_3_1")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    // A type reference is tried before a bare identifier, so input that parses as a reference is
    // never taken as a plain identifier.
    r_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!r_) r_ = consumeIdentifier(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  public static boolean attribute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_statement")) return false;
    if (!nextTokenIs(builder_, OrapTypes.ORAP_ATTR) && !nextTokenIs(builder_, OrapTypes.ORAP_ATTRIBUTE)
        && replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r_ = attribute_statement_0(builder_, level_ + 1);
    p_ = r_;
    // The name and its options are optional, so ATTRIBUTE or ATTR alone is a complete statement.
    r_ = r_ && attribute_statement_1(builder_, level_ + 1);
    if (!r_ && !p_) {
      m_.rollbackTo();
    } else {
      m_.done(OrapTypes.ORAP_ATTRIBUTE_STATEMENT);
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // ATTRIBUTE
  //     | ATTR
  private static boolean attribute_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_statement_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_ATTRIBUTE);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_ATTR);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // [reference attribute_option*]
  private static boolean attribute_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_statement_1")) return false;
    attribute_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // reference attribute_option*
  private static boolean attribute_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_statement_1_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    r_ = r_ && attribute_statement_1_0_1(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // attribute_option*
  private static boolean attribute_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "attribute_statement_1_0_1")) return false;
    // The offset is compared after each option. An option that succeeds without consuming input
    // would otherwise loop forever. The guard reports it, and the loop stops.
    int pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!attribute_option(builder_, level_ + 1)) break;
      int pos_2 = builder_.getCurrentOffset();
      if (pos_ == pos_2) {
        empty_element_parsed_guard_(builder_, pos_, "attribute_statement_1_0_1");
        break;
      }
      pos_ = pos_2;
    }
    return true;
  }

  /**
   * If the reference after ":" fails, the colon is rolled back too, so callers see either a whole
   * bind variable or no input consumed.
   */
  static boolean bind_variable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bind_variable")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ":");
    r_ = r_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  public static boolean break_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_statement")) return false;
    if (!nextTokenIs(builder_, OrapTypes.ORAP_BRE) && !nextTokenIs(builder_, OrapTypes.ORAP_BREAK)
        && replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r_ = break_statement_0(builder_, level_ + 1);
    p_ = r_;
    // At least one ON clause is required after the keyword. A missing clause is reported through
    // report_error_, but because the statement is pinned, its node is still built.
    r_ = r_ && report_error_(builder_, break_tail(builder_, level_ + 1));
    // This also runs when the first clause failed, since it is gated on p_. The extra clauses are
    // still parsed, and the first failure is kept in r_.
    r_ = p_ && break_statement_2(builder_, level_ + 1) && r_;
    if (!r_ && !p_) {
      m_.rollbackTo();
    } else {
      m_.done(OrapTypes.ORAP_BREAK_STATEMENT);
    }
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // BREAK
  //     | BRE
  private static boolean break_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_statement_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_BREAK);
    if (!r_) r_ = consumeToken(builder_, OrapTypes.ORAP_BRE);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // break_tail*
  private static boolean break_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_statement_2")) return false;
    // The same no-progress check applies here. A break_tail that consumed nothing ends the
    // repetition instead of spinning.
    int pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!break_statement_2_0(builder_, level_ + 1)) break;
      int pos_2 = builder_.getCurrentOffset();
      if (pos_ == pos_2) {
        empty_element_parsed_guard_(builder_, pos_, "break_statement_2");
        break;
      }
      pos_ = pos_2;
    }
    return true;
  }

  private static boolean break_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_statement_2_0")) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = break_tail(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  // ON report_element action
  static boolean break_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "break_tail")) return false;
    // This is a quick exit when ON is not next. It avoids placing a marker, and it stops
    // break_statement_2 without consuming any input.
    if (!nextTokenIs(builder_, OrapTypes.ORAP_ON)) return false;
    boolean r_;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, OrapTypes.ORAP_ON);
    r_ = r_ && report_element(builder_, level_ + 1);
    // ON, the element and the action must all match. A partial clause is rolled back in full,
    // including ON.
    r_ = r_ && action(builder_, level_ + 1);
    if (!r_) {
      m_.rollbackTo();
    } else {
      m_.drop();
    }
    return r_;
  }

  /* ********************************************************** */
  // printspec (string | variable reference)
  static boolean btitle_spec(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_spec")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = printspec(builder_, level_ + 1);
    r = r && btitle_spec_1(builder_, level_ + 1);
    // printspec and the string or reference are both required. On failure the rollback leaves the
    // builder where it started, so btitle_statement_1_0_1 sees no partial spec.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // string | variable reference
  private static boolean btitle_spec_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_spec_1")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    // A string literal is tried before a variable reference, and the reference is built as an
    // SQL_VARIABLE_REFERENCE element.
    if (!r) r = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (   "BTITLE"
  //   | "BTI"
  // ) [on_off | btitle_spec*]
  public static boolean btitle_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement")) return false;
    // This pre-check lets the rule return before any marker is created when neither keyword is
    // next. Whether it bails out also depends on replaceVariants, which gets the "<statement>"
    // label.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_BTI)
        && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_BTITLE)
        && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = builder_.mark();
    // This must be paired with the exitErrorRecordingSection call below at the same level, after
    // the marker is closed.
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r = btitle_statement_0(builder_, level_ + 1);
    p = r; // pin = 1
    r = r && btitle_statement_1(builder_, level_ + 1);
    // Because of the pin, once BTITLE or BTI is consumed the statement node is always completed,
    // even if the tail fails. This keeps a partial statement in the tree for error recovery.
    if (!r && !p) m.rollbackTo();
    else m.done(OrapTypes.ORAP_BTITLE_STATEMENT);
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    // With the pin, a consumed keyword reports success to the caller even when the tail failed, so
    // the caller does not try other statement rules over the same keyword.
    return r || p;
  }

  // "BTITLE"
  //   | "BTI"
  private static boolean btitle_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BTITLE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BTI);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [on_off | btitle_spec*]
  private static boolean btitle_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1")) return false;
    // The result is ignored because the whole bracket is optional.
    btitle_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // on_off | btitle_spec*
  private static boolean btitle_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    // on_off is tried first. btitle_spec* never fails, so an alternative placed after it would
    // never be reached.
    r = on_off(builder_, level_ + 1);
    // An empty btitle_spec* still succeeds, so a bare BTITLE or BTI is accepted with no arguments.
    if (!r) r = btitle_statement_1_0_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // btitle_spec*
  private static boolean btitle_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "btitle_statement_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (btitle_spec(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // stop when an iteration consumed nothing
      if (offset_ == next_offset_) {
        // A btitle_spec that succeeds without consuming input would loop forever. The guard
        // records the empty match at this offset and the loop stops.
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "btitle_statement_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // "CANCEL" ["IMMEDIATE"] [(   "WAIT"
  //                           | "NOWAIT"
  //                         )]
  static boolean cancel_clause(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause")) return false;
    // This fails fast without a marker. Once CANCEL is consumed, the optional parts only return
    // false if their recursion guard trips, so the rollback below is reached only in that case.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_CANCEL)) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CANCEL);
    r = r && cancel_clause_1(builder_, level_ + 1);
    r = r && cancel_clause_2(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ["IMMEDIATE"]
  private static boolean cancel_clause_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_1")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMMEDIATE);
    return true;
  }

  // [(   "WAIT"
  //    | "NOWAIT"
  //  )]
  private static boolean cancel_clause_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_2")) return false;
    cancel_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // "WAIT"
  //   | "NOWAIT"
  private static boolean cancel_clause_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "cancel_clause_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WAIT);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NOWAIT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (   "CHANGE"
  //   | "C"
  // ) <<consumeAllTokensUpTo non_separator>>
  public static boolean change_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "change_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_C)
        && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_CHANGE)
        && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r = change_statement_0(builder_, level_ + 1);
    p = r; // pin = 1
    // The remaining tokens of the statement are taken by consumeAllTokensUpTo, bounded by
    // non_separator_parser_. Because the keyword is pinned, the CHANGE node is completed either
    // way.
    r = r && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    if (!r && !p) m.rollbackTo();
    else m.done(OrapTypes.ORAP_CHANGE_STATEMENT);
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // "CHANGE"
  //   | "C"
  private static boolean change_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "change_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CHANGE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_C);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN number [(   "CHAR"
  //                      | "BYTE"
  //                    )] RIGHT_PAREN
  static boolean char_length(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_LEFT_PAREN)) return false;
    // All four parts are required except CHAR or BYTE, so both "(10)" and "(10 CHAR)" are
    // accepted. A missing number or closing paren rolls the whole clause back.
    boolean r = false;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LEFT_PAREN);
    r = r && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // This optional part always returns true unless the recursion guard trips, so it never blocks
    // a closing paren from being read.
    r = r && char_length_2(builder_, level_ + 1);
    r = r && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [(   "CHAR"
  //                     | "BYTE"
  //                   )]
  private static boolean char_length_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_2")) return false;
    char_length_2_0(builder_, level_ + 1);
    return true;
  }

  // "CHAR"
  //                     | "BYTE"
  private static boolean char_length_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CHAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BYTE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (   "CLEAR"
  //   | "CL"
  // )
  // (   "BREAKS"
  //   | "BRE"
  //   | "BUFFER"
  //   | "BUFF"
  //   | "COLUMNS"
  //   | "COL"
  //   | "COMPUTES"
  //   | "COMP"
  //   | "SCREEN"
  //   | "SCR"
  //   | "SQL"
  //   | "TIMING"
  //   | "TIMI"
  // )
  public static boolean clear_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_CL)
        && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_CLEAR)
        && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    r = clear_statement_0(builder_, level_ + 1);
    p = r; // pin = 1
    // Unlike BTITLE, the CLEAR target is mandatory. A bare CLEAR or CL still yields a pinned
    // CLEAR_STATEMENT node with an error.
    r = r && clear_statement_1(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(OrapTypes.ORAP_CLEAR_STATEMENT);
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // "CLEAR"
  //   | "CL"
  private static boolean clear_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLEAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Each alternative except SQL is a full keyword or its short form. Alternative 5 has a single
   * form and is consumed inline, which is why clear_statement_1_5 does not exist.
   */
  private static boolean clear_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = clear_statement_1_0(builder_, level_ + 1);
    if (!r) r = clear_statement_1_1(builder_, level_ + 1);
    if (!r) r = clear_statement_1_2(builder_, level_ + 1);
    if (!r) r = clear_statement_1_3(builder_, level_ + 1);
    if (!r) r = clear_statement_1_4(builder_, level_ + 1);
    // SQL has no abbreviation, so it is matched directly as a single token.
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQL);
    if (!r) r = clear_statement_1_6(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "BREAKS"
  //                   | "BRE"
  private static boolean clear_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BREAKS);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BRE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "BUFFER"
  //                   | "BUFF"
  private static boolean clear_statement_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BUFFER);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_BUFF);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "COLUMNS"
  //                   | "COL"
  private static boolean clear_statement_1_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_2")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COLUMNS);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "COMPUTES"
  //                   | "COMP"
  private static boolean clear_statement_1_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_3")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COMPUTES);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_COMP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "SCREEN"
  //                   | "SCR"
  private static boolean clear_statement_1_4(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_4")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SCREEN);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SCR);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "TIMING"
  //                   | "TIMI"
  private static boolean clear_statement_1_6(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "clear_statement_1_6")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMING);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMI);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // (   "ALIAS"
  //     | "ALI"
  // ) Identifier
  // | (   "CLEAR"
  //     | "CLE"
  // )
  // | format_option
  // | on_off
  // | further column options
  public static boolean column_option(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    // No pin applies here (false is passed on exit), so a failed column option leaves no node and
    // restores the builder.
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column option>");
    // Alternatives are tried in order and the first match wins. A later alternative whose prefix
    // an earlier one accepts will never be reached.
    r = column_option_0(builder_, level_ + 1);
    if (!r) r = column_option_1(builder_, level_ + 1);
    if (!r) r = column_option_2(builder_, level_ + 1);
    if (!r) r = column_option_3(builder_, level_ + 1);
    if (!r) r = column_option_4(builder_, level_ + 1);
    if (!r) r = format_option(builder_, level_ + 1);
    if (!r) r = column_option_6(builder_, level_ + 1);
    if (!r) r = column_option_7(builder_, level_ + 1);
    if (!r) r = column_option_8(builder_, level_ + 1);
    if (!r) r = column_option_9(builder_, level_ + 1);
    if (!r) r = column_option_10(builder_, level_ + 1);
    if (!r) r = column_option_11(builder_, level_ + 1);
    if (!r) r = column_option_12(builder_, level_ + 1);
    if (!r) r = column_option_13(builder_, level_ + 1);
    if (!r) r = column_option_14(builder_, level_ + 1);
    // on_off is tried only after every keyword-led option above has failed.
    if (!r) r = on_off(builder_, level_ + 1);
    if (!r) r = column_option_16(builder_, level_ + 1);
    if (!r) r = column_option_17(builder_, level_ + 1);
    if (!r) r = column_option_18(builder_, level_ + 1);
    if (r) {
      // Only a matched option produces a COLUMN_OPTION node. The individual alternatives drop
      // their own markers, so they add no nodes of their own.
      m.done(OrapTypes.ORAP_COLUMN_OPTION);
    } else {
      m.rollbackTo();
    }
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // (   "ALIAS"
  //     | "ALI"
  // ) Identifier
  private static boolean column_option_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = column_option_0_0(builder_, level_ + 1);
    // ALIAS or ALI must be followed by an identifier. Otherwise the keyword is rolled back and the
    // remaining alternatives get a chance.
    r = r && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "ALIAS"
  //                     | "ALI"
  private static boolean column_option_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALIAS);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALI);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // "CLEAR"
  //                     | "CLE"
  private static boolean column_option_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_1")) return false;
    boolean r;
    PsiBuilder.Marker m = builder_.mark();
    // CLEAR appears here as a column option with the short form CLE. This differs from the CL
    // short form used by the CLEAR statement.
    r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLEAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean column_option_2(PsiBuilder builder_, int level_) {
    // Every rule fails at once when recursion_guard_ rejects level_. Each nested call passes
    // level_ + 1, so the depth grows by one per level of nesting.
    if (!recursion_guard_(builder_, level_, "column_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ENTMAP);
    result_ = result_ && on_off(builder_, level_ + 1);
    // If ENTMAP matches but on_off does not, the rollback also un-consumes ENTMAP, so the whole
    // option fails and consumes nothing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_FOLD_AFTER);
    if (!result_) result_ = consumeToken(builder_, ORAP_FOLD_A);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_FOLD_BEFORE);
    if (!result_) result_ = consumeToken(builder_, ORAP_FOLD_B);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_6_0(builder_, level_ + 1);
    // HEADING or HEA with no string after it fails as a whole, because the rollback below also
    // returns the keyword.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_HEADING);
    if (!result_) result_ = consumeToken(builder_, ORAP_HEA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_7_0(builder_, level_ + 1);
    result_ = result_ && column_option_7_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_JUSTIFY);
    if (!result_) result_ = consumeToken(builder_, ORAP_JUS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_7_1_0(builder_, level_ + 1);
    if (!result_) result_ = column_option_7_1_1(builder_, level_ + 1);
    if (!result_) result_ = column_option_7_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_LEFT);
    if (!result_) result_ = consumeToken(builder_, ORAP_L);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_CENTER);
    if (!result_) result_ = consumeToken(builder_, ORAP_C);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_RIGHT);
    if (!result_) result_ = consumeToken(builder_, ORAP_R);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_LIKE);
    result_ = result_ && column_option_8_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // An expression is tried first. A plain identifier is accepted only when parseExpression
    // reports failure.
    result_ = parseExpression(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NEWLINE);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEWL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_10_0(builder_, level_ + 1);
    // The name after NEW_VALUE or NEW_V is marked as a variable reference rather than a column.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NEW_VALUE);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEW_V);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NOPRINT);
    if (!result_) result_ = consumeToken(builder_, ORAP_NOPRI);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PRINT);
    if (!result_) result_ = consumeToken(builder_, ORAP_PRI);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_13_0(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_13_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_13_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NULL);
    if (!result_) result_ = consumeToken(builder_, ORAP_NUL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_14_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_14_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_OLD_VALUE);
    if (!result_) result_ = consumeToken(builder_, ORAP_OLD_V);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The alternatives are tried in this order, and the first one consumed wins. Later ones are
    // not tried once one has matched.
    result_ = consumeToken(builder_, ORAP_WRA);
    if (!result_) result_ = consumeToken(builder_, ORAP_WRAPPED);
    if (!result_) result_ = consumeToken(builder_, ORAP_WRAP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_17")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_WORD_WRAPPED);
    if (!result_) result_ = consumeToken(builder_, ORAP_WOR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_18")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TRUNCATED);
    if (!result_) result_ = consumeToken(builder_, ORAP_TRU);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_ref_or_expr
  static boolean column_ref_or_expr(PsiBuilder builder_, int level_) {
    // This rule has no recursion guard of its own. It relies on the guard inside parseExpression's
    // call chain, if there is one.
    return parseExpression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // (COL[UMN] [column_ref_or_expr column_option*])
  public static boolean column_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement")) return false;
    // This rejects the statement before any marker is made when the next token is neither COL nor
    // COLUMN. It returns only if replaceVariants also yields true.
    if (!nextTokenIs(builder_, ORAP_COL) && !nextTokenIs(builder_, ORAP_COLUMN)
        && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = column_statement_0(builder_, level_ + 1);
    // Once COL or COLUMN has been consumed, the statement is pinned. Later failures no longer roll
    // back, and the keyword stays in the tree.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_statement_1(builder_, level_ + 1);
    // A pinned statement is always closed as an ORAP_COLUMN_STATEMENT node, even when its tail
    // failed. This gives error recovery a node to attach to.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(ORAP_COLUMN_STATEMENT);
    }
    // The error section decides the final result from result_ and pinned_. The method still
    // reports success whenever it was pinned.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Callers see true after the keyword alone. For example, "COL" followed by garbage still
    // yields a statement node, with the error recorded inside it.
    return result_ || pinned_;
  }

  // COL[UMN]
  private static boolean column_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COLUMN);
    // The full keyword is tried before the short form. Each consumeToken call matches one token
    // type only.
    if (!result_) result_ = consumeToken(builder_, ORAP_COL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_ref_or_expr column_option*]
  private static boolean column_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1")) return false;
    // The target and its options are optional. A bare COL or COLUMN is a complete statement, so
    // the result of the inner rule is ignored.
    column_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // column_ref_or_expr column_option*
  private static boolean column_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_ref_or_expr(builder_, level_ + 1);
    // Options are parsed only after a target expression. If no expression is found, the optional
    // part matches nothing and leaves the position unchanged.
    result_ = result_ && column_statement_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_option*
  private static boolean column_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1_0_1")) return false;
    // The offset is recorded so the loop can tell whether an option actually consumed input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If column_option succeeds without advancing, the loop would never end. The guard is
      // notified and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_statement_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so this rule always returns true.
    return true;
  }

  /* ********************************************************** */
  // compute_label
  //   : ( LABEL | LAB ) string
  //   ;
  static boolean compute_label(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_label")) return false;
    // This is a quick exit before any marker is made when the next token is neither LAB nor LABEL.
    if (!nextTokenIs(builder_, ORAP_LAB) && !nextTokenIs(builder_, ORAP_LABEL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = compute_label_0(builder_, level_ + 1);
    // This rule is not pinned. A label keyword without a following string rolls back fully and
    // returns false.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LABEL | LAB
  private static boolean compute_label_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_label_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_LABEL);
    if (!result_) result_ = consumeToken(builder_, ORAP_LAB);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // OF compute_of_1
  static boolean compute_of(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of")) return false;
    if (!nextTokenIs(builder_, ORAP_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Unlike column_statement, no expected-variant text is given for this section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_OF);
    // After OF has been consumed, this rule is committed. It reports success even if compute_of_1
    // fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && compute_of_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // The marker is dropped rather than done, so compute_of produces no node of its own. Its
      // tokens go to the enclosing rule.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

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

  // DEL list_del_tail?
  public static boolean del_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "del_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_DEL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_DEL);
    pinned_ = result_; // pin = 1
    result_ = result_ && del_statement_1(builder_, level_ + 1);
    // Pin rule: once DEL is consumed, the node is always closed as ORAP_DEL_STATEMENT, even if the
    // tail fails. The method then returns true through pinned_, so callers do not try another
    // statement over already consumed input.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_DEL_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever DEL was consumed, whatever the tail did.
    return result_ || pinned_;
  }

  // list_del_tail?
  private static boolean del_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "del_statement_1")) return false;
    list_del_tail(builder_, level_ + 1);
    return true;
  }

  // (DESCRIBE | DESC) reference
  public static boolean describe_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement")) return false;
    // replaceVariants is evaluated only when neither keyword is next. The early return depends on
    // its result, so without it the method falls through and fails at the keyword with a rollback.
    if (!nextTokenIs(builder_, ORAP_DESC) && !nextTokenIs(builder_, ORAP_DESCRIBE)
      && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = describe_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Runs only after DESCRIBE/DESC matched, so a missing or bad reference still yields an
    // ORAP_DESCRIBE_STATEMENT node instead of a rollback.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_DESCRIBE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DESCRIBE | DESC
  private static boolean describe_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "describe_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DESCRIBE);
    if (!result_) result_ = consumeToken(builder_, ORAP_DESC);
    // An alternative that consumed nothing is rolled back rather than dropped, so no empty marker
    // is left in the tree.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DISCONNECT | DISC
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_DISC) && !nextTokenIs(builder_, ORAP_DISCONNECT)
      && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No pin here: either keyword alone is the whole statement, so pinned_ is passed as false
    // below.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = consumeToken(builder_, ORAP_DISCONNECT);
    if (!result_) result_ = consumeToken(builder_, ORAP_DISC);
    if (result_) {
      marker_.done(ORAP_DISCONNECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DOT
  public static boolean dot_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dot_statement")) return false;
    // Lookahead before creating a marker, so a non-DOT token costs no mark/rollback.
    if (!nextTokenIsFast(builder_, ORAP_DOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, ORAP_DOT);
    // pinned_ equals result_, so the rollback branch is reached only when DOT was not consumed.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_DOT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (EDIT | ED) file_name_ext?
  public static boolean edit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_ED) && !nextTokenIs(builder_, ORAP_EDIT)
      && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = edit_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && edit_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_EDIT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EDIT | ED
  private static boolean edit_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EDIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // file_name_ext?
  private static boolean edit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "edit_statement_1")) return false;
    // The result is ignored: a missing file name is allowed, and edit_statement_1 always succeeds.
    file_name_ext(builder_, level_ + 1);
    return true;
  }

  // error_tail_0 | error_tail_1
  static boolean error_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail")) return false;
    // Lookahead covers both alternatives' first tokens, CONTINUE and EXIT.
    if (!nextTokenIs(builder_, ORAP_CONTINUE) && !nextTokenIs(builder_, ORAP_EXIT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = error_tail_0(builder_, level_ + 1);
    if (!result_) result_ = error_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXIT (SUCCESS | FAILURE | number | variable_reference | bind_variable)? (COMMIT | ROLLBACK)?
  private static boolean error_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EXIT);
    // Both optional parts always return true, so error_tail_0 succeeds exactly when EXIT is
    // consumed. For example, "EXIT 3" and a bare "EXIT" both match.
    result_ = result_ && error_tail_0_1(builder_, level_ + 1);
    result_ = result_ && error_tail_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (SUCCESS | FAILURE | number | variable_reference | bind_variable)?
  private static boolean error_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_1")) return false;
    error_tail_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SUCCESS | FAILURE | number | variable_reference | bind_variable
  private static boolean error_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // First match wins, with no longest-match search. The SUCCESS/FAILURE keywords are tried
    // before number, variable reference and bind variable.
    result_ = consumeToken(builder_, ORAP_SUCCESS);
    if (!result_) result_ = consumeToken(builder_, ORAP_FAILURE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = bind_variable(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMIT | ROLLBACK)?
  private static boolean error_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_2")) return false;
    error_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK
  private static boolean error_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONTINUE (COMMIT | ROLLBACK | NONE)?
  private static boolean error_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_CONTINUE);
    // error_tail_1_1 always returns true, so this fails only when CONTINUE is missing.
    result_ = result_ && error_tail_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMIT | ROLLBACK | NONE)?
  private static boolean error_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1_1")) return false;
    error_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK | NONE
  private static boolean error_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_tail_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, ORAP_NONE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (EXECUTE | EXEC) pl statement
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_EXEC) && !nextTokenIs(builder_, ORAP_EXECUTE)
      && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = execute_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Runs only after EXECUTE/EXEC matched. Because of the pin, a failing PL statement still
    // leaves an ORAP_EXECUTE_STATEMENT node.
    result_ = result_ && plStatement(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_EXECUTE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EXECUTE | EXEC
  private static boolean execute_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "execute_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, ORAP_EXEC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (EXIT | QUIT) exit_statement_1 exit_statement_2
  public static boolean exit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_EXIT) && !nextTokenIs(builder_, ORAP_QUIT)
      && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = exit_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // exit_statement_1 always returns true, because its value is optional.
    result_ = result_ && report_error_(builder_, exit_statement_1(builder_, level_ + 1));
    // pinned_ comes first so exit_statement_2 still runs after a bad exit_statement_1, as long as
    // the keyword matched. Putting result_ first would short-circuit and skip the COMMIT/ROLLBACK
    // part once an error was reported.
    result_ = pinned_ && exit_statement_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_EXIT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EXIT | QUIT
  private static boolean exit_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EXIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_QUIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (SUCCESS | FAILURE | WARNING | variable_reference | bind_variable | identifier | number)?
  private static boolean exit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_1")) return false;
    exit_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // SUCCESS | FAILURE | WARNING | variable_reference | bind_variable | identifier | number
  private static boolean exit_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_SUCCESS);
    if (!result_) result_ = consumeToken(builder_, ORAP_FAILURE);
    if (!result_) result_ = consumeToken(builder_, ORAP_WARNING);
    // A variable reference is tried before consumeIdentifier. A name that parseReference accepts
    // therefore becomes a variable reference, and the plain identifier branch is reached only when
    // that fails.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) result_ = bind_variable(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMIT | ROLLBACK)?
  private static boolean exit_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_2")) return false;
    exit_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMIT | ROLLBACK
  private static boolean exit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exit_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COMMIT);
    if (!result_) result_ = consumeToken(builder_, ORAP_ROLLBACK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // consumes the remaining tokens as long as non_separator matches
  static boolean file_name_ext(PsiBuilder builder_, int level_) {
    // No recursion guard or marker here. The return value is passed straight through, and
    // edit_statement_1 ignores it.
    return consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
  }

  // string | identifier | number
  static boolean file_name_or_number(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order string, identifier, number. A token accepted by an earlier
    // one is never offered to a later one.
    if (!recursion_guard_(builder_, level_, "file_name_or_number")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // finish_clause_0 finish_clause_1 FINISH finish_clause_3 finish_clause_4
  static boolean finish_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "finish_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All-or-nothing sequence with no pin. If any of the five steps fails, the whole clause is
    // rolled back and nothing it consumed remains.
    result_ = finish_clause_0(builder_, level_ + 1);
    result_ = result_ && finish_clause_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORAP_FINISH);
    result_ = result_ && finish_clause_3(builder_, level_ + 1);
    result_ = result_ && finish_clause_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

    /**
     * Optional group: the inner result is ignored and this always succeeds, consuming either the
     * whole "DISCONNECT [FROM SESSION]" or nothing.
     */
    private static boolean finish_clause_0(PsiBuilder builder_, int level_) {
        // Every rule checks the guard first; if it refuses, the rule fails before a marker is
        // taken or any token is consumed.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_0")) return false;
        finish_clause_0_0(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // DISCONNECT [FROM SESSION]
    private static boolean finish_clause_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DISCONNECT);
        // Short-circuit: the optional tail is only tried once DISCONNECT itself matched.
        result_ = result_ && finish_clause_0_0_1(builder_, level_ + 1);
        // If any step failed, rewind to the marker so a partial match leaves no consumed tokens
        // behind.
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean finish_clause_0_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_0_0_1")) return false;
        finish_clause_0_0_1_0(builder_, level_ + 1);
        return true;
    }

    // FROM SESSION
    private static boolean finish_clause_0_0_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_0_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // FROM and SESSION must both be present; a lone FROM is rolled back and, because the
        // caller is optional, the clause still succeeds as plain DISCONNECT.
        result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean finish_clause_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_1")) return false;
        // The result is dropped, so a missing parallel clause does not fail finish_clause_1.
        parallel_clause(builder_, level_ + 1);
        return true;
    }

    private static boolean finish_clause_3(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_3")) return false;
        finish_clause_3_0(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // SKIP [STANDBY LOGFILE]
    private static boolean finish_clause_3_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SKIP);
        result_ = result_ && finish_clause_3_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean finish_clause_3_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_3_0_1")) return false;
        finish_clause_3_0_1_0(builder_, level_ + 1);
        return true;
    }

    // STANDBY LOGFILE
    private static boolean finish_clause_3_0_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_3_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Same all-or-nothing pair as FROM SESSION: STANDBY without LOGFILE is rewound and SKIP
        // stands alone.
        result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_STANDBY, ORAP_LOGFILE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean finish_clause_4(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_4")) return false;
        finish_clause_4_0(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // WAIT | NOWAIT
    private static boolean finish_clause_4_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "finish_clause_4_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // WAIT and NOWAIT are distinct tokens, so trying WAIT first does not hide NOWAIT.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_WAIT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NOWAIT);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /* ********************************************************** */
    // (FORMAT|FOR) format_value
    static boolean format_option(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_option")) {
            return false;
        }
        // Cheap first-token test: anything other than FOR or FORMAT fails here without creating a
        // marker.
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_FOR) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_FORMAT)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = format_option_0(builder_, level_ + 1);
        // Both the keyword and the value are required; a bare FORMAT or FOR is rewound entirely.
        result_ = result_ && format_value(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean format_option_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_option_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // FORMAT is tried before FOR; as they are different tokens the order does not change which
        // one matches.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_FORMAT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_FOR);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /* ********************************************************** */
    // value, then the tokens up to a whitespace or a separator
    static boolean format_value(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_value")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The leading value is required; the trailing run that follows is optional.
        result_ = value(builder_, level_ + 1);
        result_ = result_ && format_value_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean format_value_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_value_1")) return false;
        // The result of the scan is ignored, so format_value_1 succeeds even when no extra token
        // follows the value. The predicate stops the scan at whitespace or a separator.
        OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, format_value_1_0_0_parser_);
        return true;
    }

    // !(whitespace | separator), consumes nothing
    private static boolean format_value_1_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_value_1_0_0")) return false;
        boolean result_ = false;
        // Negative lookahead: the marker is always rolled back below, so this rule never consumes
        // input whatever the inner result.
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
        // Inverted: true means the next token is neither whitespace nor a separator, so the scan
        // may go on.
        result_ = !format_value_1_0_0_0(builder_, level_ + 1);
        // Rewind before leaving the error-recording section, so its bookkeeping starts from the
        // original position.
        marker_.rollbackTo();
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
        return result_;
    }

    private static boolean format_value_1_0_0_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "format_value_1_0_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Whitespace is checked before the separator rule; either one ends the format value.
        result_ = OrapGeneratedParserUtil.isWhiteSpace(builder_, level_ + 1);
        if (!result_) {
            result_ = separator(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /* ********************************************************** */
    // [STANDBY] DATABASE
    // [(UNTIL (CANCEL | TIME date | CHANGE number)
    //     | USING BACKUP CONTROLFILE
    // )+]
    static boolean full_database_recovery(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery")) {
            return false;
        }
        // STANDBY is optional, so the rule can start with either STANDBY or DATABASE; any other
        // token fails at once.
        if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_DATABASE) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_STANDBY)) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = full_database_recovery_0(builder_, level_ + 1);
        // DATABASE is mandatory. Input such as "STANDBY" alone is rewound, including the consumed
        // STANDBY.
        result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DATABASE);
        result_ = result_ && full_database_recovery_2(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // [STANDBY]
    private static boolean full_database_recovery_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_0")) {
            return false;
        }
        // Result ignored: STANDBY may be absent.
        OrapGeneratedParserUtil.consumeToken(builder_, ORAP_STANDBY);
        return true;
    }

    private static boolean full_database_recovery_2(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2")) {
            return false;
        }
        // Makes the whole "( ... )+" group optional. A failed first item is rolled back inside,
        // and this still returns true, so "DATABASE" alone is a full match.
        full_database_recovery_2_0(builder_, level_ + 1);
        return true;
    }

    // (UNTIL (CANCEL | TIME date | CHANGE number)
    //     | USING BACKUP CONTROLFILE
    // )+
    private static boolean full_database_recovery_2_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // One required item followed by zero or more repeats gives the "+" of the grammar.
        // Example: "UNTIL CANCEL USING BACKUP CONTROLFILE" is item 2_0_0 and then one loop pass.
        result_ = full_database_recovery_2_0_0(builder_, level_ + 1);
        result_ = result_ && full_database_recovery_2_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // UNTIL (CANCEL | TIME date | CHANGE number)
    //     | USING BACKUP CONTROLFILE
    private static boolean full_database_recovery_2_0_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The UNTIL and USING alternatives start with different tokens, so their order does not
        // affect the outcome.
        result_ = full_database_recovery_2_0_0_0(builder_, level_ + 1);
        if (!result_) {
            result_ = full_database_recovery_2_0_0_1(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // UNTIL (CANCEL | TIME date | CHANGE number)
    private static boolean full_database_recovery_2_0_0_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_UNTIL);
        result_ = result_ && full_database_recovery_2_0_0_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // CANCEL | TIME date | CHANGE number
    private static boolean full_database_recovery_2_0_0_0_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // CANCEL, TIME and CHANGE are distinct leading tokens, so at most one branch can match.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CANCEL);
        if (!result_) {
            result_ = full_database_recovery_2_0_0_0_1_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = full_database_recovery_2_0_0_0_1_2(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // TIME date
    private static boolean full_database_recovery_2_0_0_0_1_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TIME);
        // A TIME keyword without a parsable date fails this branch and rewinds TIME.
        result_ = result_ && date(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // CHANGE number
    private static boolean full_database_recovery_2_0_0_0_1_2(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_0_1_2")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CHANGE);
        // CHANGE must be followed by a number, or the branch is rewound.
        result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // USING BACKUP CONTROLFILE
    private static boolean full_database_recovery_2_0_0_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The sequence succeeds only if every listed token matches. A partial "USING BACKUP" is
        // rewound by the marker.
        result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_USING, ORAP_BACKUP, ORAP_CONTROLFILE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean full_database_recovery_2_0_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1")) {
            return false;
        }
        // The offset is recorded so that an iteration which succeeds without consuming input ends
        // the loop instead of spinning forever.
        int offset_ = builder_.getCurrentOffset();
        while (full_database_recovery_2_0_1_0(builder_, level_ + 1)) {
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                // Reports the empty match at this offset and stops; items already parsed are kept.
                OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "full_database_recovery_2_0_1");
                break;
            }
            offset_ = next_offset_;
        }
        // Zero further items is valid, so the loop part always succeeds.
        return true;
    }

    /**
     * Duplicates the alternatives of full_database_recovery_2_0_0 for the repeated items. A change
     * to one copy must be made to the other, or the first and later items will accept different
     * syntax.
     */
    private static boolean full_database_recovery_2_0_1_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = full_database_recovery_2_0_1_0_0(builder_, level_ + 1);
        if (!result_) {
            result_ = full_database_recovery_2_0_1_0_1(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // UNTIL (CANCEL | TIME date | CHANGE number)
    private static boolean full_database_recovery_2_0_1_0_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_UNTIL);
        result_ = result_ && full_database_recovery_2_0_1_0_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // CANCEL | TIME date | CHANGE number
    private static boolean full_database_recovery_2_0_1_0_0_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CANCEL);
        if (!result_) {
            result_ = full_database_recovery_2_0_1_0_0_1_1(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = full_database_recovery_2_0_1_0_0_1_2(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // TIME date
    private static boolean full_database_recovery_2_0_1_0_0_1_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TIME);
        result_ = result_ && date(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // CHANGE number
    private static boolean full_database_recovery_2_0_1_0_0_1_2(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_0_1_2")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CHANGE);
        result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // USING BACKUP CONTROLFILE
    private static boolean full_database_recovery_2_0_1_0_1(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "full_database_recovery_2_0_1_0_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_USING, ORAP_BACKUP, ORAP_CONTROLFILE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /* ********************************************************** */
    // one or more function references, each preceded by a lookahead check
    static boolean function_ref_label(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = function_ref_label_0(builder_, level_ + 1);
        // The offset is taken after the first item, so the loop's no-progress check compares
        // against the end of that item.
        int offset_ = builder_.getCurrentOffset();
        // result_ guards the loop: when the first reference fails, no repeats are tried and the
        // whole rule is rolled back.
        while (result_ && function_ref_label_0(builder_, level_ + 1)) {
            int next_offset_ = builder_.getCurrentOffset();
            // Stops a repeat that succeeded without advancing; repeats parsed so far are kept.
            if (offset_ == next_offset_) {
                OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_ref_label");
                break;
            }
            offset_ = next_offset_;
        }
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean function_ref_label_0(PsiBuilder builder_, int level_)
    {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The lookahead runs first and consumes nothing, so it only decides whether a function
        // reference is attempted here.
        result_ = function_ref_label_0_0(builder_, level_ + 1);
        // The reference is parsed as SQL_FUNCTION_REFERENCE, the element type later code sees for
        // this name.
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
        result_ = result_ && function_ref_label_0_2(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // positive lookahead, consumes nothing
    private static boolean function_ref_label_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
        result_ = function_ref_label_0_0_0(builder_, level_ + 1);
        marker_.rollbackTo();
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
        return result_;
    }

  // !(ON | OF | LABEL)
  private static boolean function_ref_label_0_0_0(PsiBuilder builder_, int level_) {
    // Each rule first checks recursion depth and fails outright if the guard refuses, before
    // touching the builder.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds only when none of ON, OF or LABEL is next.
    result_ = !function_ref_label_0_0_0_0(builder_, level_ + 1);
    // The rollback is unconditional, so this predicate never consumes tokens whether or not a
    // keyword matched.
    marker_.rollbackTo();
    // Passes pinned as false: a lookahead can never commit the enclosing rule.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ON | OF | LABEL
  private static boolean function_ref_label_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ON);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OF);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LABEL);
    // Rolls back only on failure. On success, drop keeps the consumed token without creating a
    // node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // compute_label*
  private static boolean function_ref_label_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "function_ref_label_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compute_label(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // compute_label succeeded without moving the offset. Looping again would repeat forever, so
      // the guard is notified and the loop stops.
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "function_ref_label_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero or more: this succeeds even when no compute_label matches.
    return true;
  }

  // general_0 general_1 general_2
  static boolean general(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = general_0(builder_, level_ + 1);
    result_ = result_ && general_1(builder_, level_ + 1);
    result_ = result_ && general_2(builder_, level_ + 1);
    // All-or-nothing: if any part fails, the whole sequence is undone, including tokens that
    // AUTOMATIC or FROM LOCATION consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTOMATIC?
  private static boolean general_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_0")) return false;
    // Optional token. The result is discarded on purpose, and the method reports success either
    // way.
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOMATIC);
    return true;
  }

  // general_1_0?
  private static boolean general_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_1")) return false;
    general_1_0(builder_, level_ + 1);
    return true;
  }

  // FROM LOCATION
  private static boolean general_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both FROM and LOCATION must follow. If either is missing, the rollback undoes any partial
    // consumption.
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, OrapTypes.ORAP_FROM, OrapTypes.ORAP_LOCATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (general_2_0 | general_2_1 | CANCEL)
  private static boolean general_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice: the first alternative that succeeds wins, and later ones are not tried.
    result_ = general_2_0(builder_, level_ + 1);
    if (!result_) result_ = general_2_1(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CANCEL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // general_2_0_0 general_2_0_1
  private static boolean general_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = general_2_0_0(builder_, level_ + 1);
    result_ = result_ && general_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // full_database_recovery | partial_database_recovery | LOGFILE identifier
  private static boolean general_2_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice. full_database_recovery is tried before partial_database_recovery, and
    // LOGFILE identifier is tried last.
    result_ = full_database_recovery(builder_, level_ + 1);
    if (!result_) result_ = partial_database_recovery(builder_, level_ + 1);
    if (!result_) result_ = general_2_0_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOGFILE identifier
  private static boolean general_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LOGFILE);
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // general_2_0_1_0?
  private static boolean general_2_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1")) return false;
    general_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  // general_2_0_1_0_0 general_2_0_1_0_1
  private static boolean general_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One required option followed by zero or more more options, so the list is one-or-more.
    // Example: "TEST TEST" parses as one option plus one repeat.
    result_ = general_2_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && general_2_0_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEST | general_2_0_1_0_0_1 | parallel_clause
  private static boolean general_2_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TEST, ALLOW n CORRUPTION or a parallel_clause, tried in that order.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TEST);
    if (!result_) result_ = general_2_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALLOW NUMBER CORRUPTION
  private static boolean general_2_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALLOW);
    // ALLOW must be followed by a number and then CORRUPTION. Example: "ALLOW 3 CORRUPTION".
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CORRUPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // general_2_0_1_0_1_0*
  private static boolean general_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!general_2_0_1_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // The option matched but consumed nothing. Stop here rather than loop forever.
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "general_2_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repeats is valid.
    return true;
  }

  // TEST | general_2_0_1_0_1_0_1 | parallel_clause
  private static boolean general_2_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TEST);
    if (!result_) result_ = general_2_0_1_0_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALLOW NUMBER CORRUPTION
  private static boolean general_2_0_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_0_1_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ALLOW);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CORRUPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONTINUE general_2_1_1
  private static boolean general_2_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CONTINUE);
    // general_2_1_1 always succeeds, so CONTINUE alone is enough for this branch.
    result_ = result_ && general_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT?
  private static boolean general_2_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "general_2_1_1")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DEFAULT);
    return true;
  }

  // GET FILE? file_name_ext (LIST|NOLIST)?
  public static boolean get_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "get_statement")) return false;
    // Cheap check of the first token, so a non-GET input fails before a marker or error section is
    // opened.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_GET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_GET);
    // pin = 1: once GET is consumed, the rule is committed. Later failures are reported but never
    // roll back the GET.
    pinned_ = result_; // pin = 1
    // get_statement_1 (FILE?) always succeeds, so report_error_ here does not fail the rule when
    // FILE is absent.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, get_statement_1(builder_, level_ + 1));
    // result_ comes last in the conjunction, so file_name_ext is still parsed after an earlier
    // failure, as long as GET was pinned.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, file_name_ext(builder_, level_ + 1)) && result_;
    // The trailing LIST or NOLIST is optional and always succeeds, so it is not wrapped in
    // report_error_.
    result_ = pinned_ && get_statement_3(builder_, level_ + 1) && result_;
    // Rolls back only when GET itself was missing. A pinned but incomplete statement still becomes
    // an ORAP_GET_STATEMENT node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_GET_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever GET was consumed, even if the rest failed, so callers treat the
    // statement as present.
    return result_ || pinned_;
  }

  // FILE?
  private static boolean get_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "get_statement_1")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_FILE);
    return true;
  }

  // get_statement_3_0?
  private static boolean get_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "get_statement_3")) return false;
    get_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // LIST | NOLIST
  private static boolean get_statement_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "get_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LIST);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NOLIST);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (HELP|'?') identifier?
  public static boolean help_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "help_statement")) return false;
     // There is no first-token check here, so every call opens a marker and an error section even
     // when neither HELP nor '?' follows.
     boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = help_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && help_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_HELP_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HELP|'?'
  private static boolean help_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "help_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_HELP);
    // '?' is matched by its text, not by a token type.
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, "?");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier?
  private static boolean help_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "help_statement_1")) return false;
    // The identifier is optional. A bare HELP or '?' is a complete statement.
    OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  // (HOST|HO) host_statement_1
  public static boolean host_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "host_statement")) return false;
    // replaceVariants runs only when neither HO nor HOST is next. If it returns false, parsing
    // goes on and host_statement_0 fails and rolls back.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_HO)
      && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_HOST)
      && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = host_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && host_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_HOST_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HOST|HO
  private static boolean host_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "host_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_HOST);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_HO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // remaining tokens, consumed with non_separator
  private static boolean host_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "host_statement_1")) return false;
    // Consumes tokens for as long as non_separator matches. The outcome is ignored, so HOST with
    // nothing after it still succeeds.
    OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1,non_separator_parser_);
    return true;
  }

  // (INPUT|I) input_statement_1
  public static boolean input_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "input_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_I)
      && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_INPUT)
      && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = input_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && input_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_INPUT_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INPUT|I
  private static boolean input_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "input_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_INPUT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_I);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // remaining tokens, consumed with non_separator
  private static boolean input_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "input_statement_1")) return false;
    OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1,non_separator_parser_);
    return true;
  }

  // LEFT_PAREN NUMBER RIGHT_PAREN
  static boolean length(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "length")) return false;
    // Fails fast without a marker unless '(' is next.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one number is expected between the parentheses. Example: "(10)" succeeds, while "()"
    // or "(a)" fails and rolls back to before '('.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LEFT_PAREN);
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'LAST' | ('*' | number) ('LAST' | '*' | number)?
  static boolean list_del_tail(PsiBuilder builder_, int level_) {
    // A false result from the recursion guard ends this rule without consuming input.
    if (!recursion_guard_(builder_, level_, "list_del_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // 'LAST' is tried before the '*' | number branch, so a leading LAST never takes a second
    // element.
    result_ = consumeToken(builder_, ORAP_LAST);
    if (!result_) result_ = list_del_tail_1(builder_, level_ + 1);
    // Rewinding on failure lets the caller try other input from the same position; on success the
    // marker is dropped and no node is made.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('*' | number) ('LAST' | '*' | number)?
  private static boolean list_del_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_del_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = list_del_tail_1_0(builder_, level_ + 1);
    result_ = result_ && list_del_tail_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '*' | number
  private static boolean list_del_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_del_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ASTERISK);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('LAST' | '*' | number)?
  private static boolean list_del_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_del_tail_1_1")) return false;
    // The optional second element's result is ignored so a single '*' or number is still a full
    // tail.
    list_del_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // 'LAST' | '*' | number
  private static boolean list_del_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_del_tail_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_LAST);
    if (!result_) result_ = consumeToken(builder_, ORAP_ASTERISK);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ('LIST' | 'L') list_del_tail?
  public static boolean list_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_statement")) return false;
    // Early exit needs both keywords to be absent and replaceVariants to return true; otherwise
    // parsing goes on and list_statement_0 decides.
    if (!nextTokenIs(builder_, ORAP_L) && !nextTokenIs(builder_, ORAP_LIST)
        && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = list_statement_0(builder_, level_ + 1);
    // Pinned once LIST or L is consumed, so the statement node is always completed from then on,
    // even if the tail fails.
    pinned_ = result_;
    result_ = result_ && list_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_LIST_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if result_ is false, so callers treat a started LIST statement
    // as consumed.
    return result_ || pinned_;
  }

  // 'LIST' | 'L'
  private static boolean list_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_LIST);
    if (!result_) result_ = consumeToken(builder_, ORAP_L);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // list_del_tail?
  private static boolean list_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_statement_1")) return false;
    // The tail is optional; its result is ignored so a bare LIST or L is a full statement.
    list_del_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ('/' | identifier) ('/' identifier)? ('@' identifier)?
  static boolean logon(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = logon_0(builder_, level_ + 1);
    // After the first user part matches, logon counts as matched even if later parts fail, and
    // errors are recorded instead of rewinding.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, logon_1(builder_, level_ + 1));
    // logon_2 runs whenever logon is pinned, even if result_ is already false, so a trailing '@'
    // part is still consumed after a broken password part.
    result_ = pinned_ && logon_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '/' | identifier
  private static boolean logon_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // '/' is matched as text rather than a token type.
    result_ = consumeToken(builder_, "/");
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('/' identifier)?
  private static boolean logon_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon_1")) return false;
    logon_1_0(builder_, level_ + 1);
    return true;
  }

  // '/' identifier
  private static boolean logon_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "/");
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('@' identifier)?
  private static boolean logon_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon_2")) return false;
    logon_2_0(builder_, level_ + 1);
    return true;
  }

  // '@' identifier
  private static boolean logon_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // '@' must be followed by an identifier, otherwise the '@' is rewound as well.
    result_ = consumeToken(builder_, "@");
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'MANAGED' 'STANDBY' 'DATABASE' recover_clause
  //   | cancel_clause
  //   | finish_clause
  static boolean managed(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = managed_0(builder_, level_ + 1);
    if (!result_) result_ = cancel_clause(builder_, level_ + 1);
    if (!result_) result_ = finish_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'MANAGED' 'STANDBY' 'DATABASE' recover_clause
  private static boolean managed_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The three keywords must appear together in this order.
    result_ = consumeTokens(builder_, 0, ORAP_MANAGED, ORAP_STANDBY, ORAP_DATABASE);
    result_ = result_ && recover_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // !<<separator>>
  static boolean non_separator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_separator")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The result is inverted: true means the next tokens do not begin a separator, so callers can
    // keep taking tokens until one does.
    result_ = !non_separator_0(builder_, level_ + 1);
    // Always rewinds, so this check never consumes input and only reports whether a separator
    // starts here.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // <<separator>>
  private static boolean non_separator_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_separator_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = separator(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'ON'| 'OFF'
  static boolean on_off(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_off")) return false;
    // Pre-check leaves the builder untouched when the next token is neither ON nor OFF.
    if (!nextTokenIs(builder_, ORAP_OFF) && !nextTokenIs(builder_, ORAP_ON)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ON);
    if (!result_) result_ = consumeToken(builder_, ORAP_OFF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'READ' ('ONLY' | 'WRITE' 'RECOVER'?) | 'RECOVER'
  static boolean open_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_options")) return false;
    // Pre-check leaves the builder untouched unless the next token is READ or RECOVER.
    if (!nextTokenIs(builder_, ORAP_READ) && !nextTokenIs(builder_, ORAP_RECOVER)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = open_options_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORAP_RECOVER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'READ' ('ONLY' | 'WRITE' 'RECOVER'?)
  private static boolean open_options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_options_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // READ alone does not match: it must be followed by ONLY or WRITE, otherwise this branch
    // rewinds and a bare RECOVER is tried.
    result_ = consumeToken(builder_, ORAP_READ);
    result_ = result_ && open_options_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ONLY' | 'WRITE' 'RECOVER'?
  private static boolean open_options_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_options_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ONLY);
    if (!result_) result_ = open_options_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'WRITE' 'RECOVER'?
  private static boolean open_options_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_options_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_WRITE);
    result_ = result_ && open_options_0_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'RECOVER'?
  private static boolean open_options_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_options_0_1_1_1")) return false;
    consumeToken(builder_, ORAP_RECOVER);
    return true;
  }

  /* ********************************************************** */
  // 'FORCE'? 'RESTRICT'? ('PFILE' '=' file_name_ext)? 'QUIET'?
  //   ('NOMOUNT' | 'MOUNT' identifier? | ('OPEN' open_options? identifier?)?)?
  static boolean options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = options_0(builder_, level_ + 1);
    result_ = result_ && options_1(builder_, level_ + 1);
    result_ = result_ && options_2(builder_, level_ + 1);
    result_ = result_ && options_3(builder_, level_ + 1);
    result_ = result_ && options_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'FORCE'?
  private static boolean options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_0")) return false;
    consumeToken(builder_, ORAP_FORCE);
    return true;
  }

  // 'RESTRICT'?
  private static boolean options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_1")) return false;
    consumeToken(builder_, ORAP_RESTRICT);
    return true;
  }

  // ('PFILE' '=' file_name_ext)?
  private static boolean options_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_2")) return false;
    options_2_0(builder_, level_ + 1);
    return true;
  }

  // 'PFILE' '=' file_name_ext
  private static boolean options_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PFILE);
    // PFILE must be followed by '=' and a file name; if either is missing the whole PFILE part
    // rewinds and the remaining options are parsed from PFILE.
    result_ = result_ && consumeToken(builder_, ORAP_OP_EQ);
    result_ = result_ && file_name_ext(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'QUIET'?
  private static boolean options_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_3")) return false;
    consumeToken(builder_, ORAP_QUIET);
    return true;
  }

  // ('NOMOUNT' | 'MOUNT' identifier? | ('OPEN' open_options? identifier?)?)?
  private static boolean options_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4")) return false;
    options_4_0(builder_, level_ + 1);
    return true;
  }

  // 'NOMOUNT' | 'MOUNT' identifier? | ('OPEN' open_options? identifier?)?
  private static boolean options_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOMOUNT is tried first, then MOUNT; the OPEN branch is optional and always succeeds, so this
    // choice never fails past the recursion guard.
    result_ = consumeToken(builder_, ORAP_NOMOUNT);
    if (!result_) result_ = options_4_0_1(builder_, level_ + 1);
    if (!result_) result_ = options_4_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'MOUNT' identifier?
  private static boolean options_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_MOUNT);
    result_ = result_ && options_4_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier?
  private static boolean options_4_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0_1_1")) return false;
    consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  // ('OPEN' open_options? identifier?)?
  private static boolean options_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0_2")) return false;
    options_4_0_2_0(builder_, level_ + 1);
    return true;
  }

  // 'OPEN' open_options? identifier?
  private static boolean options_4_0_2_0(PsiBuilder builder_, int level_) {
    // OPEN may be followed by open options and then an identifier, e.g. "OPEN READ ONLY db", "OPEN
    // RECOVER" or just "OPEN".
    if (!recursion_guard_(builder_, level_, "options_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_OPEN);
    result_ = result_ && options_4_0_2_0_1(builder_, level_ + 1);
    result_ = result_ && options_4_0_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // open_options?
  private static boolean options_4_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0_2_0_1")) return false;
    open_options(builder_, level_ + 1);
    return true;
  }

  // identifier?
  private static boolean options_4_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0_2_0_2")) return false;
    consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // os_command_statement_0, then all tokens up to the next separator
  public static boolean os_command_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "os_command_statement")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = os_command_statement_0(builder_, level_ + 1);
    // Pinned after the first part, so the statement node is completed and the call reports success
    // even if the token scan returns false.
    pinned_ = result_;
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_OS_COMMAND_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Accepts either "!" or "$", matched by token text. On failure the marker rewinds the builder so
  // the caller sees untouched input.
  private static boolean os_command_statement_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard. When nesting is too deep it reports no match instead of
    // recursing further.
    if (!recursion_guard_(builder_, level_, "os_command_statement_0")) return false;
    boolean result_ = false;
    // Rules use the same marker pattern throughout: rollbackTo on failure restores the position,
    // and drop on success keeps the consumed tokens without creating a tree node.
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "!");
    if (!result_) {
      result_ = consumeToken(builder_, "$");
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_NOPARALLEL | ORAP_PARALLEL NUMBER?
  static boolean parallel_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parallel_clause")) return false;
    // A fast pre-check that rejects without creating a marker unless one of the two keywords is
    // next.
    if (!nextTokenIs(builder_, ORAP_NOPARALLEL) && !nextTokenIs(builder_, ORAP_PARALLEL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOPARALLEL is tried first. The PARALLEL branch is reached only if it fails.
    result_ = consumeToken(builder_, ORAP_NOPARALLEL);
    if (!result_) {
      result_ = parallel_clause_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_PARALLEL NUMBER?
  private static boolean parallel_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parallel_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PARALLEL);
    // Short-circuit: the optional number is tried only after PARALLEL has been consumed.
    result_ = result_ && parallel_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NUMBER?
  private static boolean parallel_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parallel_clause_1_1")) return false;
    // The number is optional, so its result is ignored and this rule always succeeds.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // (ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (',' file_name_or_number)*)
  //     | ORAP_STANDBY (ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (',' file_name_or_number)* ) ORAP_UNTIL (ORAP_CONSISTENT ORAP_WITH)? ORAP_CONTROLFILE
  static boolean partial_database_recovery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Ordered choice. The first alternative starts with TABLESPACE or DATAFILE and the second with
    // STANDBY, so at most one can match a given start.
    result_ = partial_database_recovery_0(builder_, level_ + 1);
    if (!result_) {
      result_ = partial_database_recovery_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (',' file_name_or_number)*
  private static boolean partial_database_recovery_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = partial_database_recovery_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = partial_database_recovery_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list
  private static boolean partial_database_recovery_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TABLESPACE);
    result_ = result_ && tablespace_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_DATAFILE file_name_or_number (',' file_name_or_number)*
  private static boolean partial_database_recovery_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DATAFILE);
    result_ = result_ && partial_database_recovery_0_1_1(builder_, level_ + 1);
    result_ = result_ && partial_database_recovery_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // file_name_or_number
  private static boolean partial_database_recovery_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = file_name_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' file_name_or_number)*
  private static boolean partial_database_recovery_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more ", file" pairs. A failed pair rolls itself back, so a trailing comma is left
    // unconsumed for the caller.
    while (true) {
      if (!partial_database_recovery_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A match that consumed nothing would loop forever. empty_element_parsed_guard_ is called
      // and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partial_database_recovery_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    // A repetition never fails, even with zero matches.
    return true;
  }

  // ',' file_name_or_number
  private static boolean partial_database_recovery_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ",");
    result_ = result_ && file_name_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_STANDBY (ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (',' file_name_or_number)* ) ORAP_UNTIL (ORAP_CONSISTENT ORAP_WITH)? ORAP_CONTROLFILE
  private static boolean partial_database_recovery_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All five parts must match in order. A failure anywhere, including a missing CONTROLFILE at
    // the end, rolls back to before STANDBY.
    result_ = consumeToken(builder_, ORAP_STANDBY);
    result_ = result_ && partial_database_recovery_1_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORAP_UNTIL);
    result_ = result_ && partial_database_recovery_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORAP_CONTROLFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (',' file_name_or_number)*
  private static boolean partial_database_recovery_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = partial_database_recovery_1_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = partial_database_recovery_1_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list
  private static boolean partial_database_recovery_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TABLESPACE);
    result_ = result_ && tablespace_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_DATAFILE file_name_or_number (',' file_name_or_number)*
  private static boolean partial_database_recovery_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DATAFILE);
    result_ = result_ && partial_database_recovery_1_1_1_1(builder_, level_ + 1);
    result_ = result_ && partial_database_recovery_1_1_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // file_name_or_number
  private static boolean partial_database_recovery_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = file_name_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' file_name_or_number)*
  private static boolean partial_database_recovery_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same no-progress loop guard as the DATAFILE list in the first alternative.
    while (true) {
      if (!partial_database_recovery_1_1_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partial_database_recovery_1_1_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' file_name_or_number
  private static boolean partial_database_recovery_1_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ",");
    result_ = result_ && file_name_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ORAP_CONSISTENT ORAP_WITH)?
  private static boolean partial_database_recovery_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_3")) return false;
    // CONSISTENT WITH is optional, so this rule always succeeds.
    partial_database_recovery_1_3_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_CONSISTENT ORAP_WITH
  private static boolean partial_database_recovery_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens are needed in order. If either is missing the marker rewinds, so a lone
    // CONSISTENT is not consumed and CONTROLFILE is then checked at that spot.
    result_ = consumeTokens(builder_, 0, ORAP_CONSISTENT, ORAP_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('PASSWORD' | 'PASSW') identifier?
  static public boolean password_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_statement")) return false;
    // When neither keyword is next, replaceVariants decides whether to give up at once. If it
    // returns false, parsing goes on and the keyword match below fails.
    if (!nextTokenIs(builder_, ORAP_PASSW) && !nextTokenIs(builder_, ORAP_PASSWORD)) {
      if (replaceVariants(builder_, 2, "<statement>")) return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Opened before the first token and closed after the marker is finished, so the section covers
    // the whole statement.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = password_statement_0(builder_, level_ + 1);
    // Once the keyword matches, the statement is pinned. From then on a node is always produced
    // and the method reports success even if the tail fails.
    pinned_ = result_;
    result_ = result_ && password_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // A pinned but partial statement still becomes an ORAP_PASSWORD_STATEMENT node, so later
      // statements keep their own structure.
      marker_.done(ORAP_PASSWORD_STATEMENT);
    }
    // The section's outcome replaces result_. The return below still succeeds whenever the keyword
    // was pinned.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'PASSWORD' | 'PASSW'
  private static boolean password_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PASSWORD);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_PASSW);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // identifier?
  private static boolean password_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_statement_1")) return false;
    // The user name is optional. "PASSWORD" on its own is a complete statement.
    consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  // ('PAUSE' | 'PAU') followed by the tokens consumed with non_separator_parser_
  static public boolean pause_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pause_statement")) return false;
    // Same early exit through replaceVariants as in password_statement.
    if (!nextTokenIs(builder_, ORAP_PAU) && !nextTokenIs(builder_, ORAP_PAUSE)) {
      if (replaceVariants(builder_, 2, "<statement>")) return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = pause_statement_0(builder_, level_ + 1);
    // Pinned on the keyword, as in password_statement.
    pinned_ = result_;
    result_ = result_ && pause_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_PAUSE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'PAUSE' | 'PAU'
  private static boolean pause_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pause_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PAUSE);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_PAU);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // tokens consumed with non_separator_parser_
  private static boolean pause_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pause_statement_1")) return false;
    // The result of consumeAllTokensUpTo is ignored. "PAUSE" with nothing after it still succeeds.
    consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    return true;
  }

  // ('PRINT' | 'PRI') SqlVariableReference*
  static public boolean print_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "print_statement")) return false;
    // Same early exit through replaceVariants as in password_statement.
    if (!nextTokenIs(builder_, ORAP_PRI) && !nextTokenIs(builder_, ORAP_PRINT)) {
      if (replaceVariants(builder_, 2, "<statement>")) return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = print_statement_0(builder_, level_ + 1);
    // Pinned on the keyword, as in password_statement.
    pinned_ = result_;
    result_ = result_ && print_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_PRINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'PRINT' | 'PRI'
  private static boolean print_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "print_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PRINT);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_PRI);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SqlVariableReference*
  private static boolean print_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "print_statement_1")) return false;
    // Zero or more variable references, so "PRINT" on its own is accepted. The offset check stops
    // the loop if a reference consumes nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each reference becomes its own SQL_VARIABLE_REFERENCE node.
      if (!parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "print_statement_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // 'BOLD' | ('CENTER' | 'CE') | ('COL' NUMBER) | printspec_3 | printspec_4 | printspec_5 | printspec_6 | printspec_7
  static boolean printspec(PsiBuilder builder_, int level_) {
    // Ordered choice: the first alternative that matches wins and the rest are skipped. BOLD is
    // tried first, printspec_7 last.
    if (!recursion_guard_(builder_, level_, "printspec")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_BOLD);
    if (!result_) {
      result_ = printspec_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_7(builder_, level_ + 1);
    }
    // Only reached when all eight alternatives fail. Each has already rewound its own input, so
    // this rollback leaves the position unchanged.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'CENTER' | 'CE'
  private static boolean printspec_1(PsiBuilder builder_, int level_) {
    // CENTER and its short form CE are both accepted.
    if (!recursion_guard_(builder_, level_, "printspec_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_CENTER);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_CE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'COL' NUMBER
  private static boolean printspec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "printspec_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COL);
    // COL needs a number after it. Without one the marker rewinds past COL, and printspec goes on
    // to try printspec_3 from the same position.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One shared instance is passed as the stop condition to consumeAllTokensUpTo. It calls
   * non_separator one level deeper than the level it is given, so the recursion guard still counts
   * the depth.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

                          /**
                            * ORAP_FORMAT format_value
                            */
                          private static boolean printspec_3(PsiBuilder builder_, int level_) {
                            // recursion_guard_ returns false once level_ exceeds its depth limit.
                            // Each nested call passes level_ + 1 so that the limit is reached.
                            if (!recursion_guard_(builder_, level_, "printspec_3")) return false;
                            boolean result_ = false;
                            // A failed match rolls back to this mark so no partial input is
                            // consumed. On success the marker is dropped, because this rule
                            // produces no node of its own.
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_FORMAT);
                            // FORMAT without a valid format_value rolls back, leaving ORAP_FORMAT
                            // unconsumed for any other alternative.
                            result_ = result_ && format_value(builder_, level_ + 1);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          /**
                            * ORAP_LEFT | ORAP_LE
                            */
                          private static boolean printspec_4(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_4")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_LEFT);
                            // ORAP_LEFT and ORAP_LE are separate token types, and either one
                            // satisfies the rule.
                            if (!result_) result_ = consumeToken(builder_, ORAP_LE);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          /**
                            * ORAP_RIGHT | ORAP_R
                            */
                          private static boolean printspec_5(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_5")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_RIGHT);
                            // ORAP_RIGHT and ORAP_R are separate token types, and either one
                            // satisfies the rule.
                            if (!result_) result_ = consumeToken(builder_, ORAP_R);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          // ( ORAP_SKIP | ORAP_S ) nzNumber?
                          private static boolean printspec_6(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_6")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = printspec_6_0(builder_, level_ + 1);
                            result_ = result_ && printspec_6_1(builder_, level_ + 1);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          // ORAP_SKIP | ORAP_S
                          private static boolean printspec_6_0(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_6_0")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_SKIP);
                            // Either keyword starts the SKIP form. The optional number is handled
                            // by printspec_6_1.
                            if (!result_) result_ = consumeToken(builder_, ORAP_S);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          private static boolean printspec_6_1(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_6_1")) return false;
                            // The number is optional here. Its result is ignored and the method
                            // always returns true, so "SKIP" and "SKIP 3" both match.
                            parseNumber(builder_, level_ + 1);
                            return true;
                          }

                          // ORAP_TAB nzNumber
                          private static boolean printspec_7(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "printspec_7")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_TAB);
                            // Unlike SKIP, TAB requires a number. "TAB" alone rolls back, so the
                            // keyword is not consumed.
                            result_ = result_ && parseNumber(builder_, level_ + 1);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          /**
                            * ( ORAP_PROMPT | ORAP_PRO ) [ string | tokens up to non_separator ]
                            */
                          public static boolean promt_statement(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "promt_statement")) return false;
                            // When the next token is neither ORAP_PRO nor ORAP_PROMPT,
                            // replaceVariants records "<statement>" as the expected item, and the
                            // method exits before any marker or error section is opened. It exits
                            // only if replaceVariants returns true.
                            if (!nextTokenIs(builder_, ORAP_PRO) && !nextTokenIs(builder_, ORAP_PROMPT) && replaceVariants(builder_, 2, "<statement>")) return false;
                            boolean result_ = false;
                            boolean pinned_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            // The section is entered after the marker is taken, so error handling
                            // for "<statement>" covers everything this rule consumes.
                            enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
                            result_ = promt_statement_0(builder_, level_ + 1);
                            // Once the keyword is consumed the rule is pinned. From then on a
                            // failure in the rest still closes an ORAP_PROMT_STATEMENT node, and
                            // the method reports success through result_ || pinned_.
                            pinned_ = result_;
                            result_ = result_ && promt_statement_1(builder_, level_ + 1);
                            // The rollback runs only when nothing was pinned, so a bare "PROMPT"
                            // keyword is never given back to the caller.
                            if (!result_ && !pinned_) {
                              marker_.rollbackTo();
                            }
                          else {
                              // The node spans the keyword and any text that follows it, including
                              // a partial match once the rule is pinned.
                              marker_.done(ORAP_PROMT_STATEMENT);
                            }
                            // This must run after the marker is closed or rolled back, and it
                            // pairs with the enterErrorRecordingSection call above. Its return
                            // value replaces result_, so error recording can change what the
                            // method reports.
                            result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
                            return result_ || pinned_;
                          }

                          // ORAP_PROMPT | ORAP_PRO
                          private static boolean promt_statement_0(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "promt_statement_0")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = consumeToken(builder_, ORAP_PROMPT);
                            if (!result_) result_ = consumeToken(builder_, ORAP_PRO);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

                          // [ string | tokens up to non_separator ]
                          private static boolean promt_statement_1(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "promt_statement_1")) return false;
                            // The text after the keyword is optional. The inner result is ignored
                            // and this always returns true, so "PROMPT" with nothing after it is
                            // still a complete statement.
                            promt_statement_1_0(builder_, level_ + 1);
                            return true;
                          }

                          // string | tokens up to non_separator
                          private static boolean promt_statement_1_0(PsiBuilder builder_, int level_) {
                            if (!recursion_guard_(builder_, level_, "promt_statement_1_0")) return false;
                            boolean result_ = false;
                            PsiBuilder.Marker marker_ = builder_.mark();
                            result_ = parseString(builder_, level_ + 1);
                            // A string is tried first. Only when parseString fails does the rule
                            // fall back to consuming tokens up to a match of
                            // non_separator_parser_.
                            if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
                            if (!result_) {
                              marker_.rollbackTo();
                            }
                          else {
                              marker_.drop();
                            }
                            return result_;
                          }

  /* ********************************************************** */
  // nzNumber unreserved unreserved? ( "/" unreserved )? ( "@" unreserved )?
  static boolean proxy_(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proxy_")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The number and the first identifier are required. If either is missing, the whole rule rolls
    // back and nothing is consumed.
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    // The second identifier is optional. "5 a b" consumes both identifiers, while "5 a" stops
    // after the first.
    result_ = result_ && proxy__2(builder_, level_ + 1);
    result_ = result_ && proxy__3(builder_, level_ + 1);
    // The "/" part is tried before the "@" part. For "5 a @x /y", proxy__3 matches nothing and
    // returns true, proxy__4 consumes "@ x", and "/ y" is left for the caller.
    result_ = result_ && proxy__4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     unreserved?
  private static boolean proxy__2(PsiBuilder builder_, int level_) {
    // The identifier's result is ignored because it is optional, so this always succeeds unless
    // the recursion guard stops it.
    if (!recursion_guard_(builder_, level_, "proxy__2")) return false;
    consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  //     ( "/" unreserved )?
  private static boolean proxy__3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proxy__3")) return false;
    proxy__3_0(builder_, level_ + 1);
    return true;
  }

  //     ( "/" unreserved )
  private static boolean proxy__3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proxy__3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This matches "/" by its token text rather than by a token type. The "@" below is matched the
    // same way.
    result_ = consumeToken(builder_, "/");
    // If "/" is present but no identifier follows, the marker restores the "/" so the optional
    // wrapper leaves the input untouched.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ( "@" unreserved )?
  private static boolean proxy__4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proxy__4")) return false;
    proxy__4_0(builder_, level_ + 1);
    return true;
  }

  //     ( "@" unreserved )
  private static boolean proxy__4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proxy__4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "@");
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // a recovery option followed by the rest of the clause
  static boolean recover_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0(builder_, level_ + 1);
    // Both the option and the rest must succeed. Otherwise the marker rolls back, so a caller
    // trying another rule sees the input unchanged.
    result_ = result_ && recover_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_DISCONNECT [ ORAP_FROM ORAP_SESSION ]
  //   | ORAP_TIMEOUT nzNumber
  //   | ORAP_NOTIMEOUT
  //   | ORAP_NODELAY | ORAP_DEFAULT ORAP_DELAY | ORAP_DELAY nzNumber
  //   | ORAP_NEXT nzNumber
  //   | ORAP_EXPIRE nzNumber
  //   | ORAP_NO ORAP_EXPIRE
  //   | parallel_clause
  //   | ORAP_USING ORAP_CURRENT ORAP_LOGFILE
  //   | ORAP_UNTIL ORAP_CHANGE nzNumber
  //   | ORAP_THROUGH ...
  private static boolean recover_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_1(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_2(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_3(builder_, level_ + 1);
    // The alternatives are tried in the order listed and the first that succeeds wins. Moving
    // parallel_clause changes which branch claims input that more than one branch could start.
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_5(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_6(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_7(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ( ORAP_DISCONNECT [ ORAP_FROM ORAP_SESSION ] )
  //   | ( ORAP_TIMEOUT nzNumber | ORAP_NOTIMEOUT )
  private static boolean recover_clause_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_DISCONNECT [ ORAP_FROM ORAP_SESSION ]
  private static boolean recover_clause_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DISCONNECT);
    result_ = result_ && recover_clause_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     [ ORAP_FROM ORAP_SESSION ]
  private static boolean recover_clause_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0_0_1")) return false;
    // The FROM SESSION tail is optional, so ORAP_DISCONNECT on its own is a full match.
    recover_clause_0_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  //     ORAP_FROM ORAP_SESSION
  private static boolean recover_clause_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ORAP_FROM without ORAP_SESSION fails here, and the rollback restores ORAP_FROM. "DISCONNECT
    // FROM" therefore matches as DISCONNECT alone and leaves FROM for the caller.
    result_ = consumeTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ( ORAP_TIMEOUT nzNumber ) | ORAP_NOTIMEOUT
  private static boolean recover_clause_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0_0_1_0(builder_, level_ + 1);
    // ORAP_NOTIMEOUT is tried only after ORAP_TIMEOUT nzNumber has failed and rolled back. A
    // TIMEOUT with no number is therefore not consumed.
    if (!result_) result_ = consumeToken(builder_, ORAP_NOTIMEOUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ORAP_TIMEOUT nzNumber
  private static boolean recover_clause_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TIMEOUT);
    // The number is mandatory here. "TIMEOUT" followed by a non-number fails the whole alternative
    // rather than matching only the keyword.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ( ORAP_NODELAY )
  //   | ( ORAP_DEFAULT ORAP_DELAY )
  //   | ( ORAP_DELAY nzNumber )
  private static boolean recover_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NODELAY);
    // "DEFAULT DELAY" needs both tokens. "DEFAULT" alone fails, and the next alternative is tried
    // from the same position.
    if (!result_) result_ = recover_clause_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ORAP_DEFAULT ORAP_DELAY
  private static boolean recover_clause_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_DEFAULT, ORAP_DELAY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ORAP_DELAY nzNumber
  private static boolean recover_clause_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DELAY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_NEXT nzNumber
  private static boolean recover_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NEXT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ( ORAP_EXPIRE nzNumber )
  //   | ( ORAP_NO ORAP_EXPIRE )
  private static boolean recover_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0_3_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ORAP_EXPIRE nzNumber
  private static boolean recover_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EXPIRE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     ORAP_NO ORAP_EXPIRE
  private static boolean recover_clause_0_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ORAP_NO must be followed by ORAP_EXPIRE. Otherwise ORAP_NO is not consumed.
    result_ = consumeTokens(builder_, 0, ORAP_NO, ORAP_EXPIRE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_USING ORAP_CURRENT ORAP_LOGFILE
  private static boolean recover_clause_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_USING, ORAP_CURRENT, ORAP_LOGFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_UNTIL ORAP_CHANGE nzNumber
  private static boolean recover_clause_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNTIL and CHANGE must both be present before the number is tried. A missing number rolls
    // back all three parts.
    result_ = consumeTokens(builder_, 0, ORAP_UNTIL, ORAP_CHANGE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   ORAP_THROUGH followed by one of the alternatives of recover_clause_0_7_1
  private static boolean recover_clause_0_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_THROUGH);
    // If ORAP_THROUGH is not followed by one of the alternatives in recover_clause_0_7_1,
    // ORAP_THROUGH itself is given back.
    result_ = result_ && recover_clause_0_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //     three alternatives, tried in order
  private static boolean recover_clause_0_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = recover_clause_0_7_1_0(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_7_1_1(builder_, level_ + 1);
    if (!result_) result_ = recover_clause_0_7_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Same shape as the THROUGH target "[THREAD n] SEQUENCE n". A THREAD part without a following
   * SEQUENCE fails the whole rule and is rolled back.
   */
  private static boolean recover_clause_0_7_1_0(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_0: recover_clause_0_7_1_0_0 ORAP_SEQUENCE number
    // When the guard refuses because nesting is too deep, the rule fails before placing a marker
    // or consuming tokens.
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_0")) return false;
    boolean result_ = false;
    // Each rule opens a marker so that a partial match can be undone. It is dropped on success, so
    // no tree node is created for this helper rule.
    Marker marker_ = builder_.mark();
    result_ = recover_clause_0_7_1_0_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORAP_SEQUENCE);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional wrapper: it always returns true, whether or not THREAD n was found.
   */
  private static boolean recover_clause_0_7_1_0_0(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_0_0: recover_clause_0_7_1_0_0_0?
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_0_0")) return false;
    recover_clause_0_7_1_0_0_0(builder_, level_+1);
    return true;
  }

  private static boolean recover_clause_0_7_1_0_0_0(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_0_0_0: ORAP_THREAD number
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_THREAD);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_0_7_1_1(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_1: ORAP_ALL ORAP_ARCHIVELOG
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_ALL, ORAP_ARCHIVELOG);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_0_7_1_2(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_2: recover_clause_0_7_1_2_0 ORAP_SWITCHOVER
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_0_7_1_2_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORAP_SWITCHOVER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The same three-way choice as the SWITCHOVER prefix inside THROUGH. ALL is listed first, but it
   * does not conflict with ALL ARCHIVELOG because this rule is reached only after that alternative
   * has failed.
   */
  private static boolean recover_clause_0_7_1_2_0(PsiBuilder builder_, int level_) { // recover_clause_0_7_1_2_0: ORAP_ALL | ORAP_LAST | ORAP_NEXT
    if (!recursion_guard_(builder_, level_, "recover_clause_0_7_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ALL);
    if (!result_) result_ = consumeToken(builder_, ORAP_LAST);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEXT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Zero or more recovery options in any order. This rule always returns true, so an empty option
   * list is accepted.
   */
  private static boolean recover_clause_1(PsiBuilder builder_, int level_) { // recover_clause_1: recover_clause_1_0*
    if (!recursion_guard_(builder_, level_, "recover_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!recover_clause_1_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without moving the offset would repeat forever. The loop stops on
      // it, and the guard is given the offset of the empty match.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "recover_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Ordered choice: each option is tried at the same position, and the first that succeeds is
   * kept. Because every option begins with a distinct keyword, the order decides only speed, not
   * the result.
   */
  private static boolean recover_clause_1_0(PsiBuilder builder_, int level_) { // recover_clause_1_0: recover_clause_1_0_0 | recover_clause_1_0_1 | recover_clause_1_0_2 | recover_clause_1_0_3 | recover_clause_1_0_4 | parallel_clause | recover_clause_1_0_6 | recover_clause_1_0_7 | recover_clause_1_0_8
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0")) return false;
    boolean result_ = false;
    // Rolling back on failure leaves the input exactly as it was for the enclosing loop, which
    // then stops.
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_0(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_1(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_2(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_3(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_4(builder_, level_+1);
    if (!result_) result_ = parallel_clause(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_6(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_7(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_8(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_0: ORAP_DISCONNECT recover_clause_1_0_0_1
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DISCONNECT);
    result_ = result_ && recover_clause_1_0_0_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional wrapper, so DISCONNECT alone is accepted, as is DISCONNECT FROM SESSION.
   */
  private static boolean recover_clause_1_0_0_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_0_1: recover_clause_1_0_0_1_0?
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_0_1")) return false;
    // The result is ignored on purpose. A failed FROM SESSION has already been rolled back by its
    // own marker.
    recover_clause_1_0_0_1_0(builder_, level_+1);
    return true;
  }

  private static boolean recover_clause_1_0_0_1_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_0_1_0: ORAP_FROM ORAP_SESSION
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_FROM, ORAP_SESSION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * TIMEOUT requires a number, while NOTIMEOUT stands alone. "TIMEOUT" without a number rolls
   * back, and NOTIMEOUT is then tried.
   */
  private static boolean recover_clause_1_0_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_1: recover_clause_1_0_1_0 | ORAP_NOTIMEOUT
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_1_0(builder_, level_+1);
    if (!result_) result_ = consumeToken(builder_, ORAP_NOTIMEOUT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_1_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_1_0: ORAP_TIMEOUT number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TIMEOUT);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * NODELAY, DEFAULT DELAY and DELAY n start with different tokens, so at most one of them can
   * match a given position.
   */
  private static boolean recover_clause_1_0_2(PsiBuilder builder_, int level_) { // recover_clause_1_0_2: ORAP_NODELAY | recover_clause_1_0_2_1 | recover_clause_1_0_2_2
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NODELAY);
    if (!result_) result_ = recover_clause_1_0_2_1(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_2_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_2_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_2_1: ORAP_DEFAULT ORAP_DELAY
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_DEFAULT, ORAP_DELAY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * DELAY must be followed by a number. A bare DELAY fails, and its rollback leaves DELAY
   * unconsumed.
   */
  private static boolean recover_clause_1_0_2_2(PsiBuilder builder_, int level_) { // recover_clause_1_0_2_2: ORAP_DELAY number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DELAY);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * NEXT here takes a number. The NEXT before SWITCHOVER is matched only inside a THROUGH option,
   * so the two do not compete.
   */
  private static boolean recover_clause_1_0_3(PsiBuilder builder_, int level_) { // recover_clause_1_0_3: ORAP_NEXT number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NEXT);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * EXPIRE n or NO EXPIRE. A NO without EXPIRE is rolled back.
   */
  private static boolean recover_clause_1_0_4(PsiBuilder builder_, int level_) { // recover_clause_1_0_4: recover_clause_1_0_4_0 | recover_clause_1_0_4_1
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_4_0(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_4_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_4_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_4_0: ORAP_EXPIRE number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_EXPIRE);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_4_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_4_1: ORAP_NO ORAP_EXPIRE
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_NO, ORAP_EXPIRE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_6(PsiBuilder builder_, int level_) { // recover_clause_1_0_6: ORAP_USING ORAP_CURRENT ORAP_LOGFILE
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_USING, ORAP_CURRENT, ORAP_LOGFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * UNTIL CHANGE must be followed by a number. If it is missing, the rollback also returns UNTIL
   * and CHANGE to the input.
   */
  private static boolean recover_clause_1_0_7(PsiBuilder builder_, int level_) { // recover_clause_1_0_7: ORAP_UNTIL ORAP_CHANGE number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_UNTIL, ORAP_CHANGE);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * THROUGH commits only when one of its three targets follows. Otherwise THROUGH is put back for
   * the next option.
   */
  private static boolean recover_clause_1_0_8(PsiBuilder builder_, int level_) { // recover_clause_1_0_8: ORAP_THROUGH recover_clause_1_0_8_1
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_THROUGH);
    result_ = result_ && recover_clause_1_0_8_1(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * In "ALL SWITCHOVER", ALL ARCHIVELOG is tried first and fails after ALL. Its rollback puts ALL
   * back, so the SWITCHOVER alternative can match from the start.
   */
  private static boolean recover_clause_1_0_8_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1: recover_clause_1_0_8_1_0 | recover_clause_1_0_8_1_1 | recover_clause_1_0_8_1_2
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_8_1_0(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_8_1_1(builder_, level_+1);
    if (!result_) result_ = recover_clause_1_0_8_1_2(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Matches "[THREAD n] SEQUENCE n". When THREAD is absent, the optional prefix still succeeds and
   * parsing continues at SEQUENCE.
   */
  private static boolean recover_clause_1_0_8_1_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_0: recover_clause_1_0_8_1_0_0 ORAP_SEQUENCE number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_8_1_0_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORAP_SEQUENCE);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Optional wrapper: it always succeeds, and it consumes THREAD n only when both tokens are
   * present.
   */
  private static boolean recover_clause_1_0_8_1_0_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_0_0: recover_clause_1_0_8_1_0_0_0?
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_0_0")) return false;
    recover_clause_1_0_8_1_0_0_0(builder_, level_+1);
    return true;
  }

  private static boolean recover_clause_1_0_8_1_0_0_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_0_0_0: ORAP_THREAD number
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_THREAD);
    result_ = result_ && parseNumber(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_8_1_1(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_1: ORAP_ALL ORAP_ARCHIVELOG
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_ALL, ORAP_ARCHIVELOG);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_8_1_2(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_2: recover_clause_1_0_8_1_2_0 ORAP_SWITCHOVER
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = recover_clause_1_0_8_1_2_0(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ORAP_SWITCHOVER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean recover_clause_1_0_8_1_2_0(PsiBuilder builder_, int level_) { // recover_clause_1_0_8_1_2_0: ORAP_ALL | ORAP_LAST | ORAP_NEXT
    if (!recursion_guard_(builder_, level_, "recover_clause_1_0_8_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ALL);
    if (!result_) result_ = consumeToken(builder_, ORAP_LAST);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEXT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Entry rule for a RECOVER statement. It returns false without consuming anything unless the
   * next token is RECOVER. Once RECOVER is consumed, the rule is pinned: it always builds an
   * ORAP_RECOVER_STATEMENT node and returns true, even when nothing valid follows.
   */
  public static boolean recover_statement(PsiBuilder builder_, int level_) { // recover_statement: ORAP_RECOVER recover_statement_1
    if (!recursion_guard_(builder_, level_, "recover_statement")) return false;
    if (!nextTokenIs(builder_, ORAP_RECOVER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    // Opened before any token is consumed, so that the matching exit call below covers every path
    // taken after RECOVER.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_RECOVER);
    // From here on, a failure in the rest of the statement no longer rolls back the RECOVER token.
    // The partial statement is kept as a node instead of letting the caller try other statements.
    pinned_ = result_; // pin = 1
    result_ = result_ && recover_statement_1(builder_, level_+1);
    // Rollback happens only when RECOVER itself was not consumed. Input such as "RECOVER" followed
    // by an unknown word still yields an ORAP_RECOVER_STATEMENT node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_RECOVER_STATEMENT);
    // OR-ing with pinned_ makes a pinned but incomplete statement report success, so callers do
    // not backtrack over it.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  /**
   * Alternatives are tried in this order and the first match wins, so general and managed take
   * priority over BEGIN BACKUP.
   */
  private static boolean recover_statement_1(PsiBuilder builder_, int level_) { // recover_statement_1: general | managed | recover_statement_1_2 | recover_statement_1_3
    if (!recursion_guard_(builder_, level_, "recover_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = general(builder_, level_+1);
    if (!result_) result_ = managed(builder_, level_+1);
    if (!result_) result_ = recover_statement_1_2(builder_, level_+1);
    if (!result_) result_ = recover_statement_1_3(builder_, level_+1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Both tokens are required. "BEGIN" alone is rolled back, and the whole statement body then
   * fails.
   */
  private static boolean recover_statement_1_2(PsiBuilder builder_, int level_) { // recover_statement_1_2: ORAP_BEGIN ORAP_BACKUP
    if (!recursion_guard_(builder_, level_, "recover_statement_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORAP_BEGIN, ORAP_BACKUP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // END BACKUP
  private static boolean recover_statement_1_3(PsiBuilder builder_, int level_) {
    // Every rule first checks the recursion guard and fails at once when it trips, before it
    // consumes anything.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "recover_statement_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both END and BACKUP must be present. END alone rolls back so the token can be parsed again
    // as something else.
    result_ = consumeTokens(builder_, 0, ORAP_END, ORAP_BACKUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (REMARK | REM) <<non_separator>>
  public static boolean remark_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "remark_statement")) return false;
    // This fast exit returns false before any marker is opened when the next token is neither REM
    // nor REMARK and replaceVariants returns true. If replaceVariants returns false, parsing goes
    // on to the full attempt.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REM) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REMARK) && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = remark_statement_0(builder_, level_ + 1);
    // Pinning on the keyword means a REM or REMARK that was consumed always yields an
    // ORAP_REMARK_STATEMENT node, whatever follows it.
    pinned_ = result_; // pin = 1
    result_ = result_ && remark_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_REMARK_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // REMARK | REM
  private static boolean remark_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "remark_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_REMARK);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_REM);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<non_separator>>
  private static boolean remark_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "remark_statement_1")) return false;
    // The result is ignored and the method returns true, so a remark with no text after the
    // keyword is still complete.
    OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_+1, non_separator_parser_);
    return true;
  }

  /* ********************************************************** */
  // PAGE? [printspec (string | variable_reference)* | on_off]
  static boolean rep_tail(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = rep_tail_0(builder_, level_ + 1);
    result_ = result_ && rep_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PAGE?
  private static boolean rep_tail_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_0")) return false;
    // PAGE is optional, and a missing PAGE leaves the builder unchanged.
    consumeToken(builder_, ORAP_PAGE);
    return true;
  }

  // [printspec (string | variable_reference)* | on_off]
  private static boolean rep_tail_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_1")) return false;
    // The result is ignored, so rep_tail succeeds even with no tokens after the keyword. A bare
    // REPFOOTER or REPHEADER is therefore complete.
    rep_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // printspec (string | variable_reference)* | on_off
  private static boolean rep_tail_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The printspec branch is tried first and on_off only if it fails. The marker then undoes
    // anything a failed branch consumed.
    result_ = rep_tail_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = on_off(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // printspec (string | variable_reference)*
  private static boolean rep_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = printspec(builder_, level_ + 1);
    result_ = result_ && rep_tail_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (string | variable_reference)*
  private static boolean rep_tail_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_1_0_0_1")) return false;
    // The loop stops when an iteration succeeds without moving the offset. An element that matches
    // empty would otherwise repeat forever; the guard is called to flag that case.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!rep_tail_1_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "rep_tail_1_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // string | variable_reference
  private static boolean rep_tail_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "rep_tail_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A string literal is tried before a variable reference. The reference is built as an
    // SQL_VARIABLE_REFERENCE element.
    result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (REPFOOTER | REPF) rep_tail?
  public static boolean repfooter_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repfooter_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REPF) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REPFOOTER) && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = repfooter_statement_0(builder_, level_ + 1);
    // The statement is pinned after the keyword, as in remark_statement. The optional rep_tail
    // cannot fail, so result_ stays true once the keyword matches.
    pinned_ = result_; // pin = 1
    result_ = result_ && repfooter_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_REPFOOTER_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // REPFOOTER | REPF
  private static boolean repfooter_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repfooter_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_REPFOOTER);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_REPF);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // rep_tail?
  private static boolean repfooter_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repfooter_statement_1")) return false;
    rep_tail(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // (REPHEADER | REPH) rep_tail?
  public static boolean repheader_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repheader_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REPH) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_REPHEADER) && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = repheader_statement_0(builder_, level_ + 1);
    // This has the same pin behaviour as repfooter_statement. The node is
    // ORAP_REPHEADER_STATEMENT.
    pinned_ = result_; // pin = 1
    result_ = result_ && repheader_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_REPHEADER_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // REPHEADER | REPH
  private static boolean repheader_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repheader_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_REPHEADER);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_REPH);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // rep_tail?
  private static boolean repheader_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "repheader_statement_1")) return false;
    rep_tail(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // ROW | REPORT | column_ref_or_expr
  static boolean report_element(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "report_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The ROW and REPORT keywords are tried before column_ref_or_expr, so those tokens are taken
    // as keywords first. If both fail, the marker restores anything column_ref_or_expr consumed.
    result_ = consumeToken(builder_, ORAP_ROW);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_REPORT);
    }
    if (!result_) {
      result_ = column_ref_or_expr(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dot_statement
  //   | os_command_statement
  //   | at_statement
  //   | accept_statement
  //   | append_statement
  //   | archive_statement
  //   | attribute_statement
  //   | break_statement
  //   | btitle_statement
  //   | change_statement
  //   | clear_statement
  //   | column_statement
  //   | compute_statement
  //   | connect_statement
  //   | copy_statement
  //   | del_statement
  //   | define_statement
  //   | describe_statement
  //   | disconnect_statement
  //   | edit_statement
  //   | execute_statement
  //   | exit_statement
  //   | get_statement
  //   | help_statement
  //   | host_statement
  //   | input_statement
  //   | list_statement
  //   | password_statement
  //   | pause_statement
  //   | print_statement
  //   | promt_statement
  //   | recover_statement
  //   | remark_statement
  //   | repfooter_statement
  //   | repheader_statement
  //   | run_statement
  //   | save_statement
  //   | set_statement
  //   | show_statement
  //   | shutdown_statement
  //   | spool_statement
  //   | start_statement
  //   | startup_statement
  //   | store_statement
  //   | timing_statement
  //   | ttitle_statement
  //   | undefine_statement
  //   | variable_statement
  //   | whenever_oserror_statement
  //   | whenever_sqlerror_statement
  //   | xquery_statement
  static boolean root_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "root_statement")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The error-recording section wraps the whole list of alternatives, with "<statement>" as the
    // expected item. The alternatives are tried in the order listed and the first one that
    // succeeds wins. A pinned statement that is only partly valid still counts as a win.
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = dot_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = os_command_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = at_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = accept_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = append_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = archive_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = attribute_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = break_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = btitle_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = change_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = clear_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = column_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = compute_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = connect_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = copy_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = del_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = define_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = describe_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = disconnect_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = edit_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = execute_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = exit_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = get_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = help_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = host_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = input_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = list_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = password_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = pause_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = print_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = promt_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = recover_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = remark_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = repfooter_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = repheader_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = run_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = save_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = set_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = show_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = shutdown_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = spool_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = start_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = startup_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = store_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = timing_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = ttitle_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = undefine_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = variable_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = whenever_oserror_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = whenever_sqlerror_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = xquery_statement(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The pinned flag is false here because this rule has no pin of its own. Any recovery is left
    // to the statements it calls.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // root_statement*
  static boolean roots(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "roots")) return false;
    // An empty input, or one whose first token starts no statement, gives zero iterations and
    // still returns true.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!root_statement(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop if a statement succeeds without consuming input, for example a pinned
      // statement that reported success at the same offset.
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "roots");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // RUN | R
  public static boolean run_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "run_statement")) return false;
    // Both tokens are checked before parsing, although RUN is consumed first; the order of these
    // checks has no effect.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_R) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_RUN) && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = consumeToken(builder_, ORAP_RUN);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_R);
    }
    // This rule has no pin, so a node is made only when RUN or R was consumed. Otherwise the
    // marker rolls back and the rule returns false.
    if (result_) {
      marker_.done(ORAP_RUN_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // (SAVE | SAV) FILE? file_name_ext (save_statement_3_0_0 | save_statement_3_0_1 | save_statement_3_0_2)?
  public static boolean save_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_SAV) && !OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_SAVE) && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = save_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Once the keyword is pinned, the optional FILE is checked, and report_error_ is handed its
    // result so that a failure there can be recorded as an error.
    result_ = result_ && report_error_(builder_, save_statement_1(builder_, level_ + 1));
    // The pinned_ test comes first and result_ comes last, so the file name is still parsed after
    // an earlier part has failed. A file name that is missing turns result_ false but the
    // statement node is kept.
    result_ = pinned_ && report_error_(builder_, file_name_ext(builder_, level_ + 1)) && result_;
    // The optional tail runs under the same rule: only pinned_ decides whether it is attempted,
    // and a failure earlier in the statement does not skip it.
    result_ = pinned_ && save_statement_3(builder_, level_ + 1) && result_;
    // The rollback happens only when neither SAVE nor SAV was consumed. Any later failure still
    // closes the marker as ORAP_SAVE_STATEMENT, so partial input keeps its node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_SAVE_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to the caller even when its tail failed. This stops
    // root_statement from trying the remaining alternatives on tokens that are already consumed.
    return result_ || pinned_;
  }

  // SAVE|SAV
  private static boolean save_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_SAVE);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_SAV);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FILE?
  private static boolean save_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_1")) return false;
    // FILE is optional, and this rule always returns true.
    consumeToken(builder_, ORAP_FILE);
    return true;
  }

  // (save_statement_3_0_0 | save_statement_3_0_1 | save_statement_3_0_2)?
  private static boolean save_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3")) return false;
    // The tail is optional: when none of the three forms matches, the method still returns true
    // and consumes nothing.
    save_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // save_statement_3_0_0 | save_statement_3_0_1 | save_statement_3_0_2
  private static boolean save_statement_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = save_statement_3_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = save_statement_3_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = save_statement_3_0_2(builder_, level_ + 1);
    }
    // A failure here rolls back whatever the last tried form consumed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_CREATE | ORAP_CRE
  private static boolean save_statement_3_0_0(PsiBuilder builder_, int level_) {
    // When recursion_guard_ refuses this level, the rule fails before any marker is created or
    // token consumed.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CREATE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CRE);
    // rollbackTo undoes anything consumed since mark(). drop keeps the consumed tokens without
    // creating a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORAP_REPLACE | ORAP_REP
  private static boolean save_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPLACE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORAP_APPEND | ORAP_APP
  private static boolean save_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APPEND);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORAP_DELIMETER_TOKEN
  static boolean separator(PsiBuilder builder_, int level_) {
    // A single-token rule with no recursion guard and no marker of its own.
    return OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DELIMETER_TOKEN) ;
  }

  /* ********************************************************** */
  // ORAP_SET set_variable
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    // Checked before a marker is created or an error-recording section is entered, so a non-SET
    // token costs no marker work.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Paired with exitErrorRecordingSection below, using the same level and section name. No
    // return sits between them, so every path that enters also exits.
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SET);
    result_ = result_ && set_variable(builder_, level_ + 1);
    // pinned_ is never set in this rule, so any failure after ORAP_SET rolls back to before the
    // keyword. Only a full match completes an ORAP_SET_STATEMENT node, which takes the SET token
    // and the variable tokens as its children.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_SET_STATEMENT);
    // The final result is whatever exitErrorRecordingSection returns, not the raw match result.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // set_variable_0
  //                     |  set_variable_1
  //                     |  set_variable_2
  //                     |  set_variable_3
  //                     |  set_variable_4
  //                     |  set_variable_5
  //                     |  set_variable_6
  //                     |  set_variable_7
  //                     |  set_variable_8
  //                     |  set_variable_9
  //                     |  set_variable_10
  //                     |  set_variable_11
  //                     |  set_variable_12
  //                     |  set_variable_13
  //                     |  set_variable_14
  //                     |  set_variable_15
  //                     |  set_variable_16
  //                     |  set_variable_17
  //                     |  set_variable_18
  //                     |  set_variable_19
  //                     |  set_variable_20
  //                     |  set_variable_21
  //                     |  set_variable_22
  //                     |  set_variable_23
  //                     |  set_variable_24
  //                     |  set_variable_25
  //                     |  set_variable_26
  //                     |  set_variable_27
  //                     |  set_variable_28
  //                     |  set_variable_29
  //                     |  set_variable_30
  //                     |  set_variable_31
  //                     |  set_variable_32
  //                     |  set_variable_33
  //                     |  set_variable_34
  //                     |  set_variable_35
  //                     |  set_variable_36
  //                     |  set_variable_37
  //                     |  set_variable_38
  //                     |  set_variable_39
  //                     |  set_variable_40
  //                     |  set_variable_41
  //                     |  set_variable_42
  //                     |  set_variable_43
  //                     |  set_variable_44
  //                     |  set_variable_45
  //                     |  set_variable_46
  //                     |  set_variable_47
  //                     |  set_variable_48
  //                     |  set_variable_49
  //                     |  set_variable_50
  //                     |  set_variable_51
  //                     |  set_variable_52
  //                     |  set_variable_53
  //                     |  set_variable_54
  //                     |  set_variable_55
  //                     |  set_variable_56
  //                     |  set_variable_57
  //                     |  set_variable_58
  //                     |  set_variable_59
  //                     |  set_variable_60
  //                     |  set_variable_61
  //                     |  set_variable_62
  //                     |  set_variable_63
  //                     |  set_variable_64
  //                     |  set_variable_65
  //                     |  set_variable_66
  //                     |  set_variable_67
  //                     |  set_variable_68
  static boolean set_variable(PsiBuilder builder_, int level_) {
    // Ordered choice: the first alternative that returns true wins and the rest are never tried.
    // Pinned alternatives return true as soon as their keyword matches, so a later alternative
    // starting with the same token would never be reached. Reordering changes which one applies.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable")) return false;
    boolean result_ = false;
    // The marker is only dropped or rolled back, never completed, so set_variable creates no node
    // of its own. Its tokens belong to the enclosing set_statement node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_variable_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_1(builder_, level_ + 1);
    if (!result_) result_ = set_variable_2(builder_, level_ + 1);
    if (!result_) result_ = set_variable_3(builder_, level_ + 1);
    if (!result_) result_ = set_variable_4(builder_, level_ + 1);
    if (!result_) result_ = set_variable_5(builder_, level_ + 1);
    if (!result_) result_ = set_variable_6(builder_, level_ + 1);
    if (!result_) result_ = set_variable_7(builder_, level_ + 1);
    if (!result_) result_ = set_variable_8(builder_, level_ + 1);
    if (!result_) result_ = set_variable_9(builder_, level_ + 1);
    if (!result_) result_ = set_variable_10(builder_, level_ + 1);
    if (!result_) result_ = set_variable_11(builder_, level_ + 1);
    if (!result_) result_ = set_variable_12(builder_, level_ + 1);
    if (!result_) result_ = set_variable_13(builder_, level_ + 1);
    if (!result_) result_ = set_variable_14(builder_, level_ + 1);
    if (!result_) result_ = set_variable_15(builder_, level_ + 1);
    if (!result_) result_ = set_variable_16(builder_, level_ + 1);
    if (!result_) result_ = set_variable_17(builder_, level_ + 1);
    if (!result_) result_ = set_variable_18(builder_, level_ + 1);
    if (!result_) result_ = set_variable_19(builder_, level_ + 1);
    if (!result_) result_ = set_variable_20(builder_, level_ + 1);
    if (!result_) result_ = set_variable_21(builder_, level_ + 1);
    if (!result_) result_ = set_variable_22(builder_, level_ + 1);
    if (!result_) result_ = set_variable_23(builder_, level_ + 1);
    if (!result_) result_ = set_variable_24(builder_, level_ + 1);
    if (!result_) result_ = set_variable_25(builder_, level_ + 1);
    if (!result_) result_ = set_variable_26(builder_, level_ + 1);
    if (!result_) result_ = set_variable_27(builder_, level_ + 1);
    if (!result_) result_ = set_variable_28(builder_, level_ + 1);
    if (!result_) result_ = set_variable_29(builder_, level_ + 1);
    if (!result_) result_ = set_variable_30(builder_, level_ + 1);
    if (!result_) result_ = set_variable_31(builder_, level_ + 1);
    if (!result_) result_ = set_variable_32(builder_, level_ + 1);
    if (!result_) result_ = set_variable_33(builder_, level_ + 1);
    if (!result_) result_ = set_variable_34(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35(builder_, level_ + 1);
    if (!result_) result_ = set_variable_36(builder_, level_ + 1);
    if (!result_) result_ = set_variable_37(builder_, level_ + 1);
    if (!result_) result_ = set_variable_38(builder_, level_ + 1);
    if (!result_) result_ = set_variable_39(builder_, level_ + 1);
    if (!result_) result_ = set_variable_40(builder_, level_ + 1);
    if (!result_) result_ = set_variable_41(builder_, level_ + 1);
    if (!result_) result_ = set_variable_42(builder_, level_ + 1);
    if (!result_) result_ = set_variable_43(builder_, level_ + 1);
    if (!result_) result_ = set_variable_44(builder_, level_ + 1);
    if (!result_) result_ = set_variable_45(builder_, level_ + 1);
    if (!result_) result_ = set_variable_46(builder_, level_ + 1);
    if (!result_) result_ = set_variable_47(builder_, level_ + 1);
    if (!result_) result_ = set_variable_48(builder_, level_ + 1);
    if (!result_) result_ = set_variable_49(builder_, level_ + 1);
    if (!result_) result_ = set_variable_50(builder_, level_ + 1);
    if (!result_) result_ = set_variable_51(builder_, level_ + 1);
    if (!result_) result_ = set_variable_52(builder_, level_ + 1);
    if (!result_) result_ = set_variable_53(builder_, level_ + 1);
    if (!result_) result_ = set_variable_54(builder_, level_ + 1);
    if (!result_) result_ = set_variable_55(builder_, level_ + 1);
    if (!result_) result_ = set_variable_56(builder_, level_ + 1);
    if (!result_) result_ = set_variable_57(builder_, level_ + 1);
    if (!result_) result_ = set_variable_58(builder_, level_ + 1);
    if (!result_) result_ = set_variable_59(builder_, level_ + 1);
    if (!result_) result_ = set_variable_60(builder_, level_ + 1);
    if (!result_) result_ = set_variable_61(builder_, level_ + 1);
    if (!result_) result_ = set_variable_62(builder_, level_ + 1);
    if (!result_) result_ = set_variable_63(builder_, level_ + 1);
    if (!result_) result_ = set_variable_64(builder_, level_ + 1);
    if (!result_) result_ = set_variable_65(builder_, level_ + 1);
    if (!result_) result_ = set_variable_66(builder_, level_ + 1);
    if (!result_) result_ = set_variable_67(builder_, level_ + 1);
    if (!result_) result_ = set_variable_68(builder_, level_ + 1);
    // No alternative matched, so the position is restored to where set_variable started.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (ORAP_APPINFO | ORAP_APPI) (on_off | value)
  private static boolean set_variable_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_0_0(builder_, level_ + 1);
    // pin = 1: once the keyword matched, the rule is committed. A failure after that point no
    // longer rolls back.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_0_1(builder_, level_ + 1);
    // Because pinned_ is true after the keyword, the marker is dropped and the keyword stays
    // consumed even when the value is missing.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the keyword matched, even if the value after it did not. For example,
    // a SET APPINFO with no valid value after it still makes set_variable succeed, and
    // set_statement then completes an ORAP_SET_STATEMENT node.
    return result_ || pinned_;
  }

  // ORAP_APPINFO| ORAP_APPI
  private static boolean set_variable_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APPINFO);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APPI);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // on_off|value
  private static boolean set_variable_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = on_off(builder_, level_ + 1);
    // on_off is tried first. value is tried only when on_off did not match.
    if (!result_) result_ = value(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORAP_ARRAYSIZE| ORAP_ARRAY  number
  private static boolean set_variable_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The number is required after the keyword. A missing number fails the sequence, but the pin
    // keeps the keyword consumed.
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_ARRAYSIZE| ORAP_ARRAY
  private static boolean set_variable_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ARRAYSIZE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ARRAY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORAP_AUTOCOMMIT| ORAP_AUTO  (  on_off|ORAP_IMMEDIATE| ORAP_IMM| number )
  private static boolean set_variable_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_2_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_AUTOCOMMIT| ORAP_AUTO
  private static boolean set_variable_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOCOMMIT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // on_off|ORAP_IMMEDIATE| ORAP_IMM| number
  private static boolean set_variable_2_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried in order: on_off, then the IMMEDIATE keyword in full or short form, then a number. The
    // first match ends the choice.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = set_variable_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORAP_IMMEDIATE| ORAP_IMM
  private static boolean set_variable_2_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMMEDIATE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORAP_AUTOPRINT| ORAP_AUTOP  on_off
  private static boolean set_variable_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_3_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_AUTOPRINT| ORAP_AUTOP
  private static boolean set_variable_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOPRINT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORAP_AUTORECOVERY  ( on_off )?
  private static boolean set_variable_4(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTORECOVERY);
    pinned_ = result_; // pin = 1
    // set_variable_4_1 always returns true, so AUTORECOVERY alone is a complete match.
    result_ = result_ && set_variable_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( on_off )?
  private static boolean set_variable_4_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_4_1")) return false;
    // The result is ignored on purpose: the part is optional, and a non-match still counts as
    // success.
    on_off(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORAP_AUTOTRACE| ORAP_AUTOT  (on_off|ORAP_TRACEONLY| ORAP_TRACE)  set_variable_5_2  set_variable_5_3
  private static boolean set_variable_5(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_5_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Runs only when the AUTOTRACE keyword matched. Otherwise result_ is already false and the
    // call is short-circuited.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, set_variable_5_1(builder_, level_ + 1));
    // The sub-rule call comes before "&& result_", so it still runs after set_variable_5_1 failed,
    // as long as the keyword was pinned. Putting result_ first would skip it.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, set_variable_5_2(builder_, level_ + 1)) && result_;
    // Same ordering rule as above, for the last element. Its outcome is not passed through
    // report_error_.
    result_ = pinned_ && set_variable_5_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_AUTOTRACE| ORAP_AUTOT
  private static boolean set_variable_5_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOTRACE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // on_off|ORAP_TRACEONLY| ORAP_TRACE
  private static boolean set_variable_5_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = set_variable_5_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORAP_TRACEONLY| ORAP_TRACE
  private static boolean set_variable_5_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRACEONLY);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( set_variable_5_2_0 )?
  private static boolean set_variable_5_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_2")) return false;
    // Optional part: set_variable_5_2_0 may match or not, and this rule returns true either way.
    set_variable_5_2_0(builder_, level_ + 1);
    return true;
  }

	/**
	 * When recursion_guard_ rejects the level, the rule returns false before any marker is
	 * created, so nothing is consumed.
	 */
	private static boolean set_variable_5_2_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_5_2_0"))return false;
		// The marker records the start position. drop keeps the consumed tokens, while rollbackTo
		// rewinds the builder so the caller can try another alternative from the same spot.
		boolean r=false;PsiBuilder.Marker m=b.mark();
		// The full keyword and its short form are separate token types, and either one satisfies
		// the rule.
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_EXPLAIN);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_EXP);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_5_3(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_5_3"))return false;
			// Optional element: the result is ignored, so the rule succeeds whether or not
			// STATISTICS or STAT was consumed.
			set_variable_5_3_0(b,l+1);
			return true;
		}private static boolean set_variable_5_3_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_5_3_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_STATISTICS);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_STAT);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_6(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_6"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		// Errors for the whole option are collected in this section, which
		// exitErrorRecordingSection closes below.
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_6_0(b,l+1);
		// Pin: once the option keyword has matched, p stays true. The tokens are then kept even if
		// the value part fails, and the failure goes to exitErrorRecordingSection instead of
		// causing a rollback.
		p=r;
		r=r&&set_variable_6_1(b,l+1);
		// Rollback happens only when the keyword itself was absent, so another alternative can
		// start from the original position.
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		// Returning r||p means an option whose keyword matched but whose value is incomplete still
		// counts as matched.
		return r||p;
	}private static boolean set_variable_6_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_6_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_BLOCKTERMINATOR);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_BLO);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_6_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_6_1"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_DOT);
		if(!r)r=on_off(b,l+1);
		// The generic token run is tried last, so DOT and ON/OFF are matched by their own branches
		// before the catch-all gets a chance.
		if(!r)r=OrapGeneratedParserUtil.consumeAllTokensUpTo(b,l+1,non_separator_parser_);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_7(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_7"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_7_0(b,l+1);
		p=r;
		r=r&&set_variable_7_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_7_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_7_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_BUFFER);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_BUF);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_7_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_7_1"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_SQL);
		// The SQL keyword is tried before the generic token run.
		if(!r)r=OrapGeneratedParserUtil.consumeAllTokensUpTo(b,l+1,non_separator_parser_);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_8(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_8"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_8_0(b,l+1);
		p=r;
		r=r&&set_variable_8_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_8_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_8_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CMDSEP);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CMDS);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_8_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_8_1"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		// SEMICOLON is tried first, so it is matched as its own token rather than through on_off
		// or the generic run.
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_SEMICOLON);
		if(!r)r=on_off(b,l+1);
		if(!r)r=OrapGeneratedParserUtil.consumeAllTokensUpTo(b,l+1,non_separator_parser_);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_9(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_9"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_COLSEP);
		p=r;
		r=r&&set_variable_9_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_9_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_9_1"))return false;
		// The value after COLSEP is optional; this rule returns true even when value matches
		// nothing.
		value(b,l+1);
		return true;
	}private static boolean set_variable_10(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_10"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_10_0(b,l+1);
		p=r;
		// CLOSECURSOR accepts only ON or OFF as its value. Anything else after the pinned keyword
		// is handled by the error section, not by a rollback.
		r=r&&on_off(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_10_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_10_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CLOSECURSOR);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CLOSECUR);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_11(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_11"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_11_0(b,l+1);
		p=r;
		r=r&&on_off(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_11_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_11_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_DOCUMENT);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_DOC);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_12(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_12"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_12_0(b,l+1);
		p=r;
		// A number is required after MAXDATA. If it is missing, the pin still keeps the keyword
		// matched, and the gap is left to exitErrorRecordingSection.
		r=r&&OrapGeneratedParserUtil.parseNumber(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_12_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_12_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_MAXDATA);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_MAXD);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_13(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_13"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_COMPATIBILITY);
		p=r;
		r=r&&set_variable_13_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_13_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_13_1"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		// Only V7, V8 and NATIVE are accepted after COMPATIBILITY.
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_V7);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_V8);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_NATIVE);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_14(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_14"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_NEWPAGE);
		p=r;
		r=r&&set_variable_14_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_14_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_14_1"))return false;
		// The number after NEWPAGE is optional; the parse result is ignored and the rule always
		// succeeds.
		OrapGeneratedParserUtil.parseNumber(b,l+1);
		return true;
	}private static boolean set_variable_15(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_15"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_15_0(b,l+1);
		p=r;
		r=r&&set_variable_15_1(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_15_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_15_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CONCAT);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_CON);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_15_1(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_15_1"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_DOT);
		if(!r)r=on_off(b,l+1);
		if(!r)r=OrapGeneratedParserUtil.consumeAllTokensUpTo(b,l+1,non_separator_parser_);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}private static boolean set_variable_16(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_16"))return false;
		boolean r=false,p=false;PsiBuilder.Marker m=b.mark();
		OrapGeneratedParserUtil.enterErrorRecordingSection(b,l,"_SECTION_GENERAL_",null);
		r=set_variable_16_0(b,l+1);
		p=r;
		// Same shape as MAXDATA: COPYCOMMIT is pinned and must be followed by a number.
		r=r&&OrapGeneratedParserUtil.parseNumber(b,l+1);
		if(r||p){
			m.drop();
		}else{
			m.rollbackTo();
		}
		r=OrapGeneratedParserUtil.exitErrorRecordingSection(b,l,r,p,"_SECTION_GENERAL_",null);
		return r||p;
	}private static boolean set_variable_16_0(PsiBuilder b,int l){if(!OrapGeneratedParserUtil.recursion_guard_(b,l,"set_variable_16_0"))return false;
		boolean r=false;PsiBuilder.Marker m=b.mark();
		r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_COPYCOMMIT);
		if(!r)r=OrapGeneratedParserUtil.consumeToken(b,OrapTypes.ORAP_COPYC);
		if(r){
			m.drop();
		}else{
			m.rollbackTo();
		}
		return r;
	}

  /**
   * ORAP_COPYTYPECHECK on_off
   */
  private static boolean set_variable_17(PsiBuilder builder_, int level_) {
    // The guard is checked before any marker or error section is opened, so an early false return
    // leaves nothing to close.
    if (!recursion_guard_(builder_, level_, "set_variable_17")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Taken before the keyword is consumed, so an unpinned failure can rewind the builder to where
    // this rule started.
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path after this call reaches the matching exit below with the same section name, so
    // the two calls always pair up.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_COPYTYPECHECK);
    // Once the leading keyword matches, the rule is committed: a missing or bad value after it no
    // longer lets a caller try another alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    // Rewind only when even the keyword failed; a pinned partial match keeps its consumed tokens
    // so the error stays attached to this statement.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when its tail failed, which stops the caller from
    // re-parsing the same tokens as something else.
    return result_ || pinned_;
  }

  /**
   * (ORAP_DEFINE | ORAP_DEF) (&quot;&amp;&quot; | on_off | non_separator)
   */
  private static boolean set_variable_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The keyword group has two spellings, so it is its own sub-rule and the pin covers whichever
    // spelling matched.
    result_ = set_variable_18_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_18_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_DEFINE | ORAP_DEF
  private static boolean set_variable_18_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_DEFINE);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_DEF);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "&" | on_off | non_separator
  private static boolean set_variable_18_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The literal "&" is tried first and the catch-all non_separator last; moving the fallback
    // earlier would swallow input the specific forms should claim.
    result_ = consumeToken(builder_, "&");
    if (!result_) {
      result_ = on_off(builder_, level_ + 1);
    }
    if (!result_) {
      // Only reached when neither "&" nor on_off matched, so any other run of tokens is still
      // accepted as the value.
      result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ORAP_DESCRIBE set_variable_19_1 set_variable_19_2 set_variable_19_3
   */
  private static boolean set_variable_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_DESCRIBE);
    pinned_ = result_; // pin = 1
    // The three trailing clauses are optional, so after the keyword this sub-rule always succeeds.
    result_ = result_ && report_error_(builder_, set_variable_19_1(builder_, level_ + 1));
    // "pinned_" comes first and "result_" last so that, once the keyword matched, this clause is
    // still parsed even if an earlier clause failed; putting "result_" first would short-circuit
    // it away.
    result_ = pinned_ && report_error_(builder_, set_variable_19_2(builder_, level_ + 1)) && result_;
    // Same ordering as above, without the error report wrapper, as the last clause of the rule.
    result_ = pinned_ && set_variable_19_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_variable_19_1_0?
  private static boolean set_variable_19_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1")) return false;
    // The result is ignored on purpose: an absent DEPTH clause is not an error, so this always
    // returns true.
    set_variable_19_1_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_DEPTH set_variable_19_1_0_1
  private static boolean set_variable_19_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_DEPTH);
    pinned_ = result_; // pin = 1
    // After DEPTH the rule is pinned, so a missing ALL or number is an error here, not a reason to
    // skip the clause.
    result_ = result_ && set_variable_19_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_ALL | Number
  private static boolean set_variable_19_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is checked before a number; each alternative starts from the same position because a
    // failed attempt consumes nothing.
    result_ = consumeToken(builder_, OrapTypes.ORAP_ALL);
    if (!result_) {
      result_ = parseNumber(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // set_variable_19_2_0?
  private static boolean set_variable_19_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_2")) return false;
    // Optional LINENUM clause; its absence still yields true.
    set_variable_19_2_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_LINENUM on_off
  private static boolean set_variable_19_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_LINENUM);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_variable_19_3_0?
  private static boolean set_variable_19_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_3")) return false;
    // Optional INDENT clause; its absence still yields true.
    set_variable_19_3_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_INDENT on_off
  private static boolean set_variable_19_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_INDENT);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * ORAP_ECHO on_off
   */
  private static boolean set_variable_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_20")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_ECHO);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * (ORAP_EDITFILE | ORAP_EDITF) file_name_ext
   */
  private static boolean set_variable_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_21")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_21_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // After EDITFILE or EDITF is consumed, a missing file name is reported under this rule rather
    // than rewound.
    result_ = result_ && file_name_ext(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_EDITFILE | ORAP_EDITF
  private static boolean set_variable_21_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_21_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_EDITFILE);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_EDITF);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * (ORAP_EMBEDDED | ORAP_EMB) on_off
   */
  private static boolean set_variable_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_22")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_22_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_EMBEDDED | ORAP_EMB
  private static boolean set_variable_22_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_22_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_EMBEDDED);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_EMB);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * (ORAP_ESCAPE | ORAP_ESC) (&quot;\&quot; | on_off | non_separator)
   */
  private static boolean set_variable_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_23_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_23_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_ESCAPE | ORAP_ESC
  private static boolean set_variable_23_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_ESCAPE);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_ESC);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "\" | on_off | non_separator
  private static boolean set_variable_23_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The Java literal "\\" is a single backslash character, matching the grammar's "\"
    // alternative.
    result_ = consumeToken(builder_, "\\");
    if (!result_) {
      result_ = on_off(builder_, level_ + 1);
    }
    if (!result_) {
      // Catch-all value, tried only after the backslash literal and on_off both fail.
      result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * (ORAP_FEEDBACK | ORAP_FEED) (Number | on_off)
   */
  private static boolean set_variable_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_24")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_24_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_24_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_FEEDBACK | ORAP_FEED
  private static boolean set_variable_24_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_24_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_FEEDBACK);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_FEED);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Number | on_off
  private static boolean set_variable_24_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_24_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A number is tried before on_off, so a numeric argument is never offered to the on/off rule.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      result_ = on_off(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ORAP_FLAGGER (ORAP_OFF | ORAP_ENTRY | (ORAP_INTERMEDIATE | ORAP_INTERMED) | ORAP_FULL)
   */
  private static boolean set_variable_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_FLAGGER);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_25_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_OFF | ORAP_ENTRY | (ORAP_INTERMEDIATE | ORAP_INTERMED) | ORAP_FULL
  private static boolean set_variable_25_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, each from the same position, and the first match wins.
    result_ = consumeToken(builder_, OrapTypes.ORAP_OFF);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_ENTRY);
    }
    if (!result_) {
      // INTERMEDIATE and INTERMED form one nested alternative, so either spelling counts as the
      // third choice.
      result_ = set_variable_25_1_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_FULL);
    }
    if (!result_) {
      // Rewinding on total failure leaves the builder where it was, so the pinned caller records
      // the error at the right token.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_INTERMEDIATE | ORAP_INTERMED
  private static boolean set_variable_25_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_INTERMEDIATE);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_INTERMED);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * (ORAP_FLUSH | ORAP_FLU) on_off
   */
  private static boolean set_variable_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_26")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_26_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_FLUSH | ORAP_FLU
  private static boolean set_variable_26_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_26_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_FLUSH);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_FLU);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * (ORAP_HEADING | ORAP_HEA) on_off
   */
  private static boolean set_variable_27(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_27")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_HEADING);
    if (!result_) result_ = consumeToken(builder_, ORAP_HEA);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * (ORAP_HEADSEP | ORAP_HEADS) (on_off | non_separator): the heading separator character, '|' by
   * default.
   */
  private static boolean set_variable_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_28")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_HEADSEP);
    if (!result_) result_ = consumeToken(builder_, ORAP_HEADS);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_28_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // on_off | non_separator
  private static boolean set_variable_28_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_28_1")) return false;
    boolean result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    return result_;
  }

  /**
   * ORAP_INSTANCE (ORAP_LOCAL | file_name_ext)?
   */
  private static boolean set_variable_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_29")) return false;
    if (!nextTokenIs(builder_, ORAP_INSTANCE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_INSTANCE);
    pinned_ = result_; // pin = 1
    // The instance path is optional: INSTANCE alone goes back to the default instance.
    if (result_ && !consumeToken(builder_, ORAP_LOCAL)) file_name_ext(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * (ORAP_LINESIZE | ORAP_LIN) number
   */
  private static boolean set_variable_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_30")) return false;
    return set_variable_number(builder_, level_ + 1, "set_variable_30", ORAP_LINESIZE, ORAP_LIN);
  }

  /**
   * (ORAP_LOBOFFSET | ORAP_LOBOF) number
   */
  private static boolean set_variable_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_31")) return false;
    return set_variable_number(builder_, level_ + 1, "set_variable_31", ORAP_LOBOFFSET, ORAP_LOBOF);
  }

  /**
   * ORAP_LOGSOURCE file_name_ext?
   */
  private static boolean set_variable_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_32")) return false;
    if (!consumeToken(builder_, ORAP_LOGSOURCE)) return false;
    // The path is optional: LOGSOURCE alone clears the archive log location.
    file_name_ext(builder_, level_ + 1);
    return true;
  }

  /**
   * ORAP_LONG number
   */
  private static boolean set_variable_33(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_33")) return false;
    return set_variable_number(builder_, level_ + 1, "set_variable_33", ORAP_LONG, null);
  }

  /**
   * (ORAP_LONGCHUNKSIZE | ORAP_LONGC) number
   */
  private static boolean set_variable_34(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_34")) return false;
    return set_variable_number(builder_, level_ + 1, "set_variable_34", ORAP_LONGCHUNKSIZE, ORAP_LONGC);
  }

  /**
   * The keyword (its full or short form), pinned, followed by a number: LINESIZE, LOBOFFSET, LONG,
   * LONGCHUNKSIZE.
   */
  private static boolean set_variable_number(PsiBuilder builder_, int level_, String frameName, IElementType keyword, IElementType shortKeyword) {
    if (!recursion_guard_(builder_, level_, frameName)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, keyword);
    if (!result_ && shortKeyword != null) result_ = consumeToken(builder_, shortKeyword);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * (ORAP_MARKUP | ORAP_MARK) ORAP_HTML on_off? set_variable_35_3*
   */
  private static boolean set_variable_35(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_MARKUP);
    if (!result_) result_ = consumeToken(builder_, ORAP_MARK);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORAP_HTML));
    if (pinned_) {
      on_off(builder_, level_ + 1);
      int offset_ = builder_.getCurrentOffset();
      while (set_variable_35_3_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          empty_element_parsed_guard_(builder_, offset_, "set_variable_35");
          break;
        }
        offset_ = next_offset_;
      }
    }
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_HEAD value | ORAP_BODY value | ORAP_TABLE value | ORAP_ENTMAP on_off | ORAP_SPOOL on_off
  //   | (ORAP_PREFORMAT | ORAP_PRE) on_off
  private static boolean set_variable_35_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_35_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    if (consumeToken(builder_, ORAP_HEAD) || consumeToken(builder_, ORAP_BODY) || consumeToken(builder_, ORAP_TABLE)) {
      result_ = value(builder_, level_ + 1);
    }
    else if (consumeToken(builder_, ORAP_ENTMAP) || consumeToken(builder_, ORAP_SPOOL) || set_variable_35_3_0_5_0(builder_, level_ + 1)) {
      result_ = on_off(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Accepts either PREFORMAT or its short form PRE as a single token.
   */
  private static boolean set_variable_35_3_0_5_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth. When the guard refuses, the rule fails without
    // consuming tokens or opening a marker.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_35_3_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PREFORMAT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PRE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NEWPAGE or NEWP, pinned, followed by NONE or an optional number.
   */
  private static boolean set_variable_36(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_36_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_36_1(builder_, level_ + 1);
    // Roll back only when the first element never matched. After a pin the marker is dropped even
    // on failure, so the tokens already consumed stay in the tree rather than being re-parsed by
    // another alternative.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The value returned by exitErrorRecordingSection replaces result_, so the final outcome
    // depends on that call and not just on the elements parsed above.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when a later part failed. The caller
    // therefore stops trying other SET variables once the keyword is recognised.
    return result_ || pinned_;
  }

  private static boolean set_variable_36_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_36_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NEWPAGE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NEWP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NONE is tried before the number. Because the number branch always succeeds, this alternative
   * fails only when a guard trips.
   */
  private static boolean set_variable_36_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_36_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NONE);
    if (!result_) result_ = set_variable_36_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean set_variable_36_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_36_1_1")) return false;
    // The number is optional. Its result is ignored, so NEWPAGE with no argument is accepted and
    // set_variable_36_1 only fails when the recursion guard trips.
    OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  /**
   * NULL, pinned, followed by a value.
   */
  private static boolean set_variable_37(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_37")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NULL);
    pinned_ = result_;
    result_ = result_ && value(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * NUMFORMAT or NUMF, pinned, followed by a value.
   */
  private static boolean set_variable_38(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_38")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_38_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && value(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_38_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_38_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NUMFORMAT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NUMF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NUMWIDTH or NUM, pinned, followed by a number. A missing number still returns true because of
   * the pin.
   */
  private static boolean set_variable_39(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_39")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_39_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_39_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_39_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NUMWIDTH);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NUM);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PAGESIZE or PAGES, pinned, followed by a number.
   */
  private static boolean set_variable_40(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_40")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_40_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_40_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_40_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PAGESIZE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PAGES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PAUSE or PAU, pinned, followed by ON/OFF or a value.
   */
  private static boolean set_variable_41(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_41")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_41_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_41_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_41_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_41_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PAUSE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PAU);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean set_variable_41_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_41_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // on_off is tried before value. Input that both could accept is always parsed as on_off.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * RECSEP, pinned, followed by exactly one of WRAPPED/WR, EACH/EA or OFF.
   */
  private static boolean set_variable_42(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_42")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RECSEP);
    pinned_ = result_;
    result_ = result_ && set_variable_42_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_42_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_42_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order, and the first match wins. If none match, the marker
    // rollback leaves the builder where this rule started.
    result_ = set_variable_42_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_42_1_1(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean set_variable_42_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_42_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRAPPED);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean set_variable_42_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_42_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_EACH);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_EA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * RECSEPCHAR, pinned, followed by an unrestricted argument. Because set_variable_43_1 always
   * succeeds, this rule succeeds whenever the keyword is present.
   */
  private static boolean set_variable_43(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_43")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RECSEPCHAR);
    pinned_ = result_;
    result_ = result_ && set_variable_43_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_43_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_43_1")) return false;
    // Always succeeds, even when it consumes nothing, so RECSEPCHAR with no argument still parses.
    // How far it reads is decided by non_separator_parser_.
    OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    return true;
  }

  /**
   * SCAN, pinned, followed by ON/OFF.
   */
  private static boolean set_variable_44(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_44")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SCAN);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * SPACE, pinned, followed by a number.
   */
  private static boolean set_variable_45(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_45")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPACE);
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * TRUNCATE or TRU, pinned, followed by ON/OFF.
   */
  private static boolean set_variable_46(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_46")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_46_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_46_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_46_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRUNCATE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRU);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * SERVEROUTPUT or SERVEROUT, pinned, then ON/OFF, an optional SIZE clause and a final part.
   * After the pin, each part is attempted even if an earlier one failed.
   */
  private static boolean set_variable_47(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_47_0(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ wraps the ON/OFF result, so a missing or wrong ON/OFF is reported here while
    // parsing goes on with the later parts.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, on_off(builder_, level_ + 1));
    // pinned_ comes first and result_ last so that, once the keyword has matched, this part is
    // still parsed even when the ON/OFF part failed. Putting result_ first would skip the SIZE
    // clause and everything after it, leaving those tokens for an outer rule.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, set_variable_47_2(builder_, level_ + 1)) && result_;
    // This last part is not wrapped in report_error_, so its failure only clears result_. The pin
    // still keeps the whole rule from failing.
    result_ = pinned_ && set_variable_47_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_47_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SERVEROUTPUT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SERVEROUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean set_variable_47_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_2")) return false;
    // The SIZE clause is optional. This wrapper always returns true, so report_error_ in
    // set_variable_47 never sees a failure from it.
    set_variable_47_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * SIZE, pinned, followed by its argument. Without SIZE nothing is consumed and the optional
   * wrapper still succeeds.
   */
  private static boolean set_variable_47_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SIZE);
    pinned_ = result_;
    result_ = result_ && set_variable_47_2_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

    /**
     * Accepts ORAP_WRAPPED or ORAP_WRA. On failure the marker is rolled back so the caller sees
     * the original position. On success it is dropped, so the token stays consumed and no node is
     * created.
     */
    private static boolean set_variable_47_3_0_1_0(PsiBuilder builder_, int level_) {
        // The guard stops the descent when nesting gets too deep. Every caller treats a false
        // result here like an ordinary mismatch.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRAPPED);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRA);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Same rollback-or-drop shape as the rule above, for ORAP_WORD_WRAPPED or ORAP_WOR.
     */
    private static boolean set_variable_47_3_0_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WORD_WRAPPED);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WOR);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Same shape, for ORAP_TRUNCATED or ORAP_TRU.
     */
    private static boolean set_variable_47_3_0_1_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRUNCATED);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRU);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Same shape, for ORAP_MIXED or ORAP_MIX.
     */
    private static boolean set_variable_51_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_MIXED);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_MIX);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Same shape, for ORAP_LOWER or ORAP_LO.
     */
    private static boolean set_variable_51_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LOWER);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LO);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Same shape, for ORAP_UPPER or ORAP_UP.
     */
    private static boolean set_variable_51_1_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UPPER);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UP);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Value after the SQLCONTINUE keyword. The literal ">" is tried first, and value is parsed
     * only when that text is not there.
     */
    private static boolean set_variable_52_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ">");
        if (!result_) result_ = value(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Tries a number first, then ORAP_UNL, then ORAP_UNLIMITED. The first alternative that matches
     * wins, so input accepted by parseNumber never reaches the keyword checks.
     */
    private static boolean set_variable_47_2_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_2_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNL);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNLIMITED);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Picks one of three wrap styles in order. Each sub-rule restores its own position on failure,
     * so every attempt starts from the same token.
     */
    private static boolean set_variable_47_3_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = set_variable_47_3_0_1_0(builder_, level_ + 1);
        if (!result_) result_ = set_variable_47_3_0_1_1(builder_, level_ + 1);
        if (!result_) result_ = set_variable_47_3_0_1_2(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * VISIBLE/VIS is tried before INVISIBLE/INV, and either one satisfies the rule.
     */
    private static boolean set_variable_48_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = set_variable_48_1_0(builder_, level_ + 1);
        if (!result_) result_ = set_variable_48_1_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Tries the MIXED, LOWER and UPPER forms in that order; the first match is kept.
     */
    private static boolean set_variable_51_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = set_variable_51_1_0(builder_, level_ + 1);
        if (!result_) result_ = set_variable_51_1_1(builder_, level_ + 1);
        if (!result_) result_ = set_variable_51_1_2(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Optional clause. The inner result is ignored, so this returns true even when nothing is
     * consumed; only the recursion guard can make it return false.
     */
    private static boolean set_variable_47_3(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3")) return false;
        set_variable_47_3_0(builder_, level_ + 1);
        return true;
    }

    /**
     * Keyword followed by a wrap style, pinned after the keyword.
     */
    private static boolean set_variable_47_3_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_47_3_0_0(builder_, level_ + 1);
        // Pin on the first element: once the keyword is consumed, the rule counts as matched even
        // if the part after it is missing.
        pinned_ = result_; // pin = 1
        result_ = result_ && set_variable_47_3_0_1(builder_, level_ + 1);
        // Rolls back only when the keyword itself failed. A pinned partial match keeps its tokens,
        // so the problem is reported where the value should be instead of the whole clause
        // vanishing.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        // Passing pinned_ lets the section record the missing part as an error, while the caller
        // still gets success from the return below.
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Example: FORMAT followed by an unrecognised word gives result_ false and pinned_ true.
        // This returns true with FORMAT consumed.
        return result_ || pinned_;
    }

    // format | for
    private static boolean set_variable_47_3_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_3_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_FORMAT);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_FOR);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // shiftinout | shift
    private static boolean set_variable_48_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHIFTINOUT);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHIFT);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SHIFTINOUT/SHIFT followed by a visibility choice, pinned after the keyword.
     */
    private static boolean set_variable_48(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // Each call passes level_ + 1. Starting at level 3, set_variable_48_1 runs at 4 and
        // set_variable_48_1_0 at 5, so the guard counts every nested rule.
        result_ = set_variable_48_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        // The && keeps the value part from being parsed when the keyword is absent, so nothing is
        // consumed in that case.
        result_ = result_ && set_variable_48_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // visible | vis
    private static boolean set_variable_48_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VISIBLE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VIS);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_48_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_48_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_INVISIBLE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_INV);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SHOWMODE/SHOW followed by on_off, pinned after the keyword.
     */
    private static boolean set_variable_49(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_49")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_49_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // showmode | show
    private static boolean set_variable_49_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_49_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOWMODE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOW);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SQLBLANKLINES/SQLBL followed by on_off, with the same pin and error-section handling.
     */
    private static boolean set_variable_50(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_50")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_50_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // sqlblanklines | sqlbl
    private static boolean set_variable_50_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_50_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLBLANKLINES);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLBL);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SQLCASE/SQLC followed by one of the MIXED, LOWER or UPPER forms, pinned after the keyword.
     */
    private static boolean set_variable_51(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_51_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && set_variable_51_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // sqlcase | sqlc
    private static boolean set_variable_51_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_51_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCASE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLC);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SQLCONTINUE/SQLCO followed by ">" or a value, pinned after the keyword.
     */
    private static boolean set_variable_52(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_52_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && set_variable_52_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // sqlcontinue | sqlco
    private static boolean set_variable_52_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_52_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCONTINUE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLCO);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * SQLNUMBER/SQLN followed by on_off, pinned after the keyword.
     */
    private static boolean set_variable_53(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_53")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_53_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // sqlnumber | sqln
    private static boolean set_variable_53_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_53_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLNUMBER);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLN);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * After SQLPLUSCOMPATIBILITY the rest is not matched against a grammar rule; it is taken as a
     * run of tokens.
     */
    private static boolean set_variable_54(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_54")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_variable_54_0(builder_, level_ + 1);
        pinned_ = result_; // pin = 1
        // The remaining tokens go through consumeAllTokensUpTo with non_separator_parser_ as its
        // test. Their content is not checked here, and the keyword stays consumed through the pin
        // even if this part fails.
        result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // sqlplusCompatibility | sqlplusCompat
    private static boolean set_variable_54_0(PsiBuilder builder_, int level_) {
        // The full keyword is tried before the abbreviation; a match on either one starts the
        // pinned rule above.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_54_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPLUSCOMPATIBILITY);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPLUSCOMPAT);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_SQLPREFIX or ORAP_SQLPRE, followed by either a literal "#" or
     * whatever consumeAllTokensUpTo accepts. Pinned on the keyword.
     */
    private static boolean set_variable_55(PsiBuilder builder_, int level_) {
        // The guard runs before mark() and before entering the error section. A refusal therefore
        // returns false with no marker or section left open.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        // pinned_ copies the keyword result before the value is tried, so only the keyword can pin
        // this rule.
        result_ = set_variable_55_0(builder_, level_ + 1);
        pinned_ = result_;
        // The && skips the value parser entirely when the keyword did not match.
        result_ = result_ && set_variable_55_1(builder_, level_ + 1);
        // Roll back only when the keyword itself failed. Once pinned_ is set, the marker is
        // dropped even if the value failed. The keyword and whatever the value parser consumed
        // then stay in the tree, and the caller does not retry those tokens with another rule.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        // exitErrorRecordingSection must run on every path after enterErrorRecordingSection, with
        // the same level_ and section name. That is why there is no early return between the two
        // calls. It receives both flags, and its return value replaces result_.
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        // A matched keyword makes this rule report success even when the value is bad or absent.
        // Returning result_ alone would let the caller backtrack over a keyword that was already
        // recognized. Example: the keyword matches and the value fails, so result_ is false,
        // pinned_ is true, and the method returns true.
        return result_ || pinned_;
    }

    private static boolean set_variable_55_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The long and short spellings are separate token types, so at most one can match the
        // current token. The second check runs only when the first consumed nothing.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPREFIX);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPRE);
        }
        // Every exit from a helper either drops or rolls back its marker exactly once. A false
        // return never leaves tokens consumed.
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_55_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_55_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, "#");
        if (!result_) {
            // This fallback runs only when the next token is not a literal "#". Because it is the
            // last alternative, it cannot hide the literal match.
            result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_SQLPROMPT or ORAP_SQLP. It has no specific value form: everything
     * after the keyword is handed to consumeAllTokensUpTo. Pinned on the keyword.
     */
    private static boolean set_variable_56(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_56")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_56_0(builder_, level_ + 1);
        pinned_ = result_;
        // Unlike the other settings here, the value step is not wrapped in a helper with
        // alternatives. If consumeAllTokensUpTo fails, the keyword is still kept because of the
        // pin.
        result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_56_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_56_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLPROMPT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLP);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_SQLTERMINATOR or ORAP_SQLT. The value is a semicolon, an on_off,
     * or the catch-all. Pinned on the keyword.
     */
    private static boolean set_variable_57(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_57_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && set_variable_57_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_57_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLTERMINATOR);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQLT);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_57_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_57_1")) {
            return false;
        }
        boolean result_ = false;
        // Alternatives run in order and the first success wins: semicolon, then on_off, then the
        // catch-all. The catch-all must stay last, or the specific forms would only be tried after
        // it failed.
        PsiBuilder.Marker marker_ = builder_.mark();
        // A bare semicolon is accepted as the value, so the setting can end directly on it.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SEMICOLON);
        if (!result_) {
            result_ = on_off(builder_, level_ + 1);
        }
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_SUFFIX or ORAP_SUF. The value is the ORAP_SQL token or a general
     * value. Pinned on the keyword.
     */
    private static boolean set_variable_58(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_58_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && set_variable_58_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_58_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SUFFIX);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SUF);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_58_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_58_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The ORAP_SQL token is checked first; value is tried only when it does not match.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SQL);
        if (!result_) {
            result_ = value(builder_, level_ + 1);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_59(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_59")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        // This setting has one token type and no short form, so the keyword is consumed directly
        // instead of through a helper. A missing on_off still returns true because of the pin.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TAB);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    /**
     * Setting introduced by ORAP_TERMOUT or ORAP_TERM, followed by on_off. Rules 61 to 64 and 66
     * have the same shape and differ only in their keyword pair.
     */
    private static boolean set_variable_60(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_60")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_60_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_60_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_60_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TERMOUT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TERM);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * ORAP_TIME or ORAP_TI, then on_off. Pinned on the keyword.
     */
    private static boolean set_variable_61(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_61")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_61_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_61_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_61_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIME);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TI);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * ORAP_TIMING or ORAP_TIMI, then on_off. Pinned on the keyword.
     */
    private static boolean set_variable_62(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_62")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_62_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_62_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_62_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMING);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TIMI);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * ORAP_TRIMOUT or ORAP_TRIM, then on_off. Pinned on the keyword.
     */
    private static boolean set_variable_63(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_63")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_63_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_63_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_63_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMOUT);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIM);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * ORAP_TRIMSPOOL or ORAP_TRIMS, then on_off. Pinned on the keyword.
     */
    private static boolean set_variable_64(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_64")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_64_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_64_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_64_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMSPOOL);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRIMS);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_UNDERLINE or ORAP_UND. The value is a literal "-", an on_off, or
     * the catch-all. Pinned on the keyword.
     */
    private static boolean set_variable_65(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_65_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && set_variable_65_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_65_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNDERLINE);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UND);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    private static boolean set_variable_65_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_65_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The literal "-" is tried before on_off and before the catch-all. A dash therefore always
        // ends up as this token rather than being swallowed by the fallback.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, "-");
        if (!result_) {
            result_ = on_off(builder_, level_ + 1);
        }
        if (!result_) {
            // Last alternative. It is reached only when neither "-" nor on_off matched.
            result_ = OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Setting introduced by ORAP_VERIFY or ORAP_VER, followed by on_off. Pinned on the keyword.
     */
    private static boolean set_variable_66(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_66")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_66_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    private static boolean set_variable_66_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_66_0")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VERIFY);
        if (!result_) {
            result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VER);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * Keyword rule set_variable_67_0 followed by on_off. Pinned on the keyword like the rules
     * above, so only a failed keyword rolls back.
     */
    private static boolean set_variable_67(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_67")) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(
                builder_,
                level_,
                "_SECTION_GENERAL_",
                null
        );
        result_ = set_variable_67_0(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && on_off(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(
                builder_,
                level_,
                result_,
                pinned_,
                "_SECTION_GENERAL_",
                null
        );
        return result_ || pinned_;
    }

    // WRAP | WRA
    private static boolean set_variable_67_0(PsiBuilder builder_, int level_) {
        // The guard is checked before a marker is made. A false return here leaves no open marker
        // and consumes nothing.
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_67_0")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_WRAP);
        // Either spelling is accepted. On failure nothing is consumed and the caller can try its
        // next alternative.
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_WRA);
        // Every path must close the marker, by rollback on failure or drop on success. Leaving it
        // open would unbalance the builder's marker stack.
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // XQUERY (BASEURI value | (ORDERING (UNORDERED | ORDERED | DEFAULT)) | (NODE (BYVALUE | BYREFERENCE | DEFAULT)) | CONTEXT value)
    private static boolean set_variable_68(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_XQUERY);
        pinned_ = result_;
        result_ = result_ && set_variable_68_1(builder_, level_ + 1);
        // After a pinned keyword, a failed tail does not roll back. The marker is dropped so
        // XQUERY stays consumed and the parse error is reported inside this clause rather than
        // before it.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        // The pinned flag goes to exitErrorRecordingSection with the raw result, and its answer
        // replaces result_. The final return still ORs in pinned_, so a pinned clause never
        // reports failure to its caller.
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Once XQUERY is consumed, this returns true even if no sub-option follows. The caller
        // then counts the clause as matched and does not try other alternatives in its place.
        return result_ || pinned_;
    }

    // BASEURI value | (ORDERING (UNORDERED | ORDERED | DEFAULT)) | (NODE (BYVALUE | BYREFERENCE | DEFAULT)) | CONTEXT value
    private static boolean set_variable_68_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        // Ordered choice: the first alternative that returns true wins. Every alternative below is
        // pinned on its keyword, so "BASEURI" with a bad value still returns true here and CONTEXT
        // is never tried.
        result_ = set_variable_68_1_0(builder_, level_ + 1);
        if (!result_) result_ = set_variable_68_1_1(builder_, level_ + 1);
        if (!result_) result_ = set_variable_68_1_2(builder_, level_ + 1);
        if (!result_) result_ = set_variable_68_1_3(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // BASEURI value
    private static boolean set_variable_68_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BASEURI);
        pinned_ = result_;
        // value is reached only if BASEURI matched, because of the short-circuit.
        result_ = result_ && value(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Pinned on BASEURI: a missing or malformed value still yields true, with the BASEURI
        // token kept.
        return result_ || pinned_;
    }

    // ORDERING (UNORDERED | ORDERED | DEFAULT)
    private static boolean set_variable_68_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_1")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ORDERING);
        pinned_ = result_;
        result_ = result_ && set_variable_68_1_1_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Pinned on ORDERING. "ORDERING" alone returns true, with nothing consumed after the
        // keyword.
        return result_ || pinned_;
    }

    // UNORDERED | ORDERED | DEFAULT
    private static boolean set_variable_68_1_1_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_1_1")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_UNORDERED);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ORDERED);
        // DEFAULT is accepted here and also after NODE; which keyword came before decides the
        // meaning.
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DEFAULT);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // NODE (BYVALUE| BYREFERENCE| DEFAULT)
    private static boolean set_variable_68_1_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_2")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_NODE);
        pinned_ = result_;
        result_ = result_ && set_variable_68_1_2_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // BYVALUE| BYREFERENCE| DEFAULT
    private static boolean set_variable_68_1_2_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_2_1"))
            return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BYVALUE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BYREFERENCE);
        // Same three-way choice as under ORDERING, but with BYVALUE and BYREFERENCE in place of
        // the ordering words.
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DEFAULT);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // CONTEXT value
    private static boolean set_variable_68_1_3(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_68_1_3")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CONTEXT);
        pinned_ = result_;
        result_ = result_ && value(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    /**
     * ALL | (BTITLE | BTI) | (ERRORS | ERR) object? | LNO | PARAMETERS parameter_name? | PNO | (RECYCLEBIN | RECYC) ... |
     * ... | SGA | ... | SQLCODE | ... | USER | XQUERY | system_variable
     */
    static boolean show_option(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        // Order matters: the first matching alternative wins. A token matched by any keyword
        // alternative above system_variable never reaches system_variable.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ALL);
        if (!result_) result_ = show_option_1(builder_, level_ + 1);
        if (!result_) result_ = show_option_2(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_LNO);
        if (!result_) result_ = show_option_4(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PNO);
        if (!result_) result_ = show_option_6(builder_, level_ + 1);
        if (!result_) result_ = show_option_7(builder_, level_ + 1);
        if (!result_) result_ = show_option_8(builder_, level_ + 1);
        if (!result_) result_ = show_option_9(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SGA);
        if (!result_) result_ = show_option_11(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SQLCODE);
        if (!result_) result_ = show_option_13(builder_, level_ + 1);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_USER);
        // XQUERY is taken as a bare keyword here. Unlike the SET form, no sub-option is parsed
        // after it.
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_XQUERY);
        // system_variable is the fallback and is tried only after every named option has failed.
        if (!result_) result_ = system_variable(builder_, level_ + 1);
        // On total failure the marker rolls back, so a caller sees no consumed tokens.
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // BTITLE | BTI
    private static boolean show_option_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_1")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BTITLE);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BTI);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // (ERRORS | ERR) object?
    private static boolean show_option_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = show_option_2_0(builder_, level_ + 1);
        // show_option_2_1 returns true after the guard, so this conjunction cannot fail once
        // ERRORS or ERR matched.
        result_ = result_ && show_option_2_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // ERRORS | ERR
    private static boolean show_option_2_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_0")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ERRORS);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ERR);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // object?
    private static boolean show_option_2_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1")) return false;
        // The result is ignored: the object part is optional, so this method always returns true
        // after the guard.
        show_option_2_1_0(builder_, level_ + 1);
        return true;
    }

    // FUNCTION function_reference | PROCEDURE procedure_reference | PACKAGE BODY? package_reference |
    // TRIGGER trigger_reference | VIEW table_reference | TYPE BODY? type_reference |
    // DIMENSION dimension_reference | JAVA CLASS reference
    private static boolean show_option_2_1_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        // None of these alternatives is pinned. For example, "FUNCTION" followed by no valid
        // reference rolls back the FUNCTION token, and the next alternatives are tried from the
        // same position.
        result_ = show_option_2_1_0_0(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_1(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_2(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_3(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_4(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_5(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_6(builder_, level_ + 1);
        if (!result_) result_ = show_option_2_1_0_7(builder_, level_ + 1);
        // If nothing matched, no tokens are consumed. The optional wrapper above then leaves a
        // bare ERRORS or ERR as the whole option, and the unmatched token stays for the caller.
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // FUNCTION function_reference
    private static boolean show_option_2_1_0_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_0")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_FUNCTION);
        // The reference is parsed with a fixed element type so later code can tell which kind of
        // object is named. The same pattern follows in each alternative below with its own type.
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // PROCEDURE procedure_reference
    private static boolean show_option_2_1_0_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_1")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PROCEDURE);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // PACKAGE BODY? package_reference
    private static boolean show_option_2_1_0_2(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_2")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PACKAGE);
        // BODY is optional, so this step returns true after the guard. For "PACKAGE BODY x" and
        // "PACKAGE x", only the reference decides success.
        result_ = result_ && show_option_2_1_0_2_1(builder_, level_ + 1);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // BODY?
    private static boolean show_option_2_1_0_2_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_2_1")) return false;
        // The result is ignored; the step succeeds whether or not BODY is present.
        OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BODY);
        return true;
    }

    // TRIGGER trigger_reference
    private static boolean show_option_2_1_0_3(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_3")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TRIGGER);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // VIEW table_reference
    private static boolean show_option_2_1_0_4(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_4")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_VIEW);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // TYPE BODY? type_reference
    private static boolean show_option_2_1_0_5(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_5")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_TYPE);
        // As with PACKAGE, a missing BODY does not stop the type reference from being parsed.
        result_ = result_ && show_option_2_1_0_5_1(builder_, level_ + 1);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // BODY?
    private static boolean show_option_2_1_0_5_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_5_1")) return false;
        OrapGeneratedParserUtil.consumeToken(builder_, ORAP_BODY);
        return true;
    }

    // DIMENSION dimension_reference
    private static boolean show_option_2_1_0_6(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_6")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DIMENSION);
        result_ = result_ && OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // JAVA CLASS reference
    private static boolean show_option_2_1_0_7(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_2_1_0_7")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        // JAVA and CLASS must both appear in this order. Any failure rolls back to the mark, so a
        // lone JAVA consumes nothing.
        result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 0, ORAP_JAVA, ORAP_CLASS);
        result_ = result_ &&
                OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // PARAMETERS parameter_name?
    private static boolean show_option_4(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_4")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        // The parameter name that follows is optional, so "PARAMETERS" on its own succeeds.
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_PARAMETERS);
        result_ = result_ && show_option_4_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // parameter_name?
    private static boolean show_option_4_1(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_4_1")) return false;
        // The result is ignored: any identifier is taken as the name, and its absence is not an
        // error.
        OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
        return true;
    }

    // (RECYCLEBIN | RECYC) followed by show_option_6_1
    private static boolean show_option_6(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_6")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = show_option_6_0(builder_, level_ + 1);
        // show_option_6_1 is required here; if it returns false, the RECYCLEBIN or RECYC token is
        // rolled back as well.
        result_ = result_ && show_option_6_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // RECYCLEBIN | RECYC
    private static boolean show_option_6_0(PsiBuilder builder_, int level_) {
        if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_6_0")) return false;
        boolean result_ = false;
        final PsiBuilder.Marker marker_ = builder_.mark();
        result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RECYCLEBIN);
        if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RECYC);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

  private static boolean show_option_6_1(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check. When it refuses, the rule fails before creating a
    // marker or consuming tokens.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_6_1")) {
      return false;
    }
    // The identifier is optional. Its result is ignored and this rule always succeeds once past
    // the recursion guard.
    OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  private static boolean show_option_7(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_7")) {
      return false;
    }
    boolean result_ = false;
    // The marker is taken before any token is consumed. A failed alternative rolls back to here,
    // and a successful one is dropped, so it adds no tree node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RELEASE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REL);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean show_option_8(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_8")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPFOOTER);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPF);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean show_option_9(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_9")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPHEADER);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPH);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean show_option_11(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_11")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPOOL);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPOO);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean show_option_13(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_option_13")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TTITLE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TTI);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Parses SHOW or SHO followed by a show_option, producing ORAP_SHOW_STATEMENT once the keyword
   * is seen.
   */
  public static boolean show_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) {
      return false;
    }
    // This fast exit needs replaceVariants to return true as well. If it returns false, parsing
    // falls through, and show_statement_0 fails on the wrong token and rolls back, so nothing is
    // consumed either way.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SHO)
      && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SHOW)
      && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = show_statement_0(builder_, level_ + 1);
    // The statement is pinned once SHOW or SHO is consumed. After that a failing show_option no
    // longer rolls back. The node is still completed, and the method reports success so callers
    // stop trying other statement kinds.
    pinned_ = result_;
    result_ = result_ && show_option(builder_, level_ + 1);
    // Rollback happens only when nothing was pinned, meaning the leading keyword never matched.
    // Any partial statement past the keyword stays in the tree as ORAP_SHOW_STATEMENT.
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_SHOW_STATEMENT);
    }
    // The recorded section result replaces result_. The final outcome is whatever
    // exitErrorRecordingSection returns, combined with pinned_.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement returns true even when result_ is false. Callers see an incomplete
    // statement as consumed, not as a mismatch.
    return result_ || pinned_;
  }

  private static boolean show_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHOW);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHO);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement")) {
      return false;
    }
    // SHUTDOWN is a single keyword, so a plain lookahead check decides entry. Unlike the
    // two-spelling statements, no variant replacement is done.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SHUTDOWN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SHUTDOWN);
    pinned_ = result_;
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_SHUTDOWN_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1")) {
      return false;
    }
    // The shutdown mode is optional. The alternative's result is ignored, so a bare SHUTDOWN is
    // accepted and this always returns true unless the recursion guard refuses.
    shutdown_statement_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean shutdown_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ABORT);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMMEDIATE);
    }
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NORMAL);
    }
    if (!result_) {
      result_ = shutdown_statement_1_0_3(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean shutdown_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRANSACTIONAL);
    // TRANSACTIONAL must be present. LOCAL after it is optional, so TRANSACTIONAL alone is a
    // complete alternative.
    result_ = result_ && shutdown_statement_1_0_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean shutdown_statement_1_0_3_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_3_1")) {
      return false;
    }
    // LOCAL is optional, and this returns true whether or not it was consumed.
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_LOCAL);
    return true;
  }

  /**
   * Parses SPOOL or SPO with an optional OFF, OUT, or file name plus mode. The statement is pinned
   * on the keyword.
   */
  public static boolean spool_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement")) {
      return false;
    }
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SPO)
      && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SPOOL)
      && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = spool_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && spool_statement_1(builder_, level_ + 1);
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_SPOOL_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean spool_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPOOL);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPO);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1")) {
      return false;
    }
    // The spool target is optional, so a bare SPOOL or SPO also parses.
    spool_statement_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The first match among OFF, OUT and a file name wins. OFF and OUT are tried before
   * file_name_ext.
   */
  private static boolean spool_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OFF);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OUT);
    }
    if (!result_) {
      result_ = spool_statement_1_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = file_name_ext(builder_, level_ + 1);
    // Because the mode part always succeeds, only file_name_ext can make this sequence fail and
    // roll back.
    result_ = result_ && spool_statement_1_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1")) {
      return false;
    }
    // CREATE, REPLACE or APPEND after the file name is optional, and its result is discarded.
    spool_statement_1_0_2_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean spool_statement_1_0_2_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = spool_statement_1_0_2_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = spool_statement_1_0_2_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = spool_statement_1_0_2_1_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1_0_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CREATE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CRE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1_0_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPLACE);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean spool_statement_1_0_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "spool_statement_1_0_2_1_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APPEND);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Parses START or STA, a URL or file name, then any number of arguments, producing
   * ORAP_START_STATEMENT.
   */
  public static boolean start_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement")) {
      return false;
    }
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_STA)
      && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_START)
      && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = start_statement_0(builder_, level_ + 1);
    pinned_ = result_;
    // start_statement_1 is wrapped so its failure is reported, but result_ still only records
    // whether the file name or URL matched. The pinned path below continues regardless.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, start_statement_1(builder_, level_ + 1));
    // Evaluation order matters here. start_statement_2 runs whenever the keyword was consumed,
    // even if the file name or URL failed. Putting result_ first would short-circuit and skip the
    // trailing arguments after a bad file name.
    result_ = pinned_ && start_statement_2(builder_, level_ + 1) && result_;
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_START_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean start_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_START);
    if (!result_) {
      result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_STA);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean start_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A URL is tried before a plain file name, and the first match wins.
    result_ = url(builder_, level_ + 1);
    if (!result_) {
      result_ = file_name_ext(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean start_statement_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "start_statement_2")) {
      return false;
    }
    // The start offset is kept so each iteration can tell whether arg actually consumed input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!arg(builder_, level_ + 1)) {
        break;
      }
      int _next_offset = builder_.getCurrentOffset();
      // The loop ends if arg succeeds without moving the offset. Without this check, an arg that
      // matches empty input would loop forever. The guard call reports that case.
      if (offset_ == _next_offset) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "start_statement_2");
        break;
      }
      offset_ = _next_offset;
    }
    return true;
  }

  /**
   * STARTUP must be followed by upgrade_options or options. A failure there still leaves a pinned
   * ORAP_STARTUP_STATEMENT.
   */
  public static boolean startup_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_statement")) {
      return false;
    }
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_STARTUP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_STARTUP);
    pinned_ = result_;
    result_ = result_ && startup_statement_1(builder_, level_ + 1);
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_STARTUP_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean startup_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "startup_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that matches wins. Swapping upgrade_options and options changes which
    // one is chosen when both could match.
    result_ = upgrade_options(builder_, level_ + 1);
    if (!result_) {
      result_ = options(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean store_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "store_statement")) {
      return false;
    }
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_STORE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The STORE token was already checked above. pinned_ follows whatever consumeTokens reports
    // for the STORE SET sequence.
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 1, OrapTypes.ORAP_STORE, OrapTypes.ORAP_SET);
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, file_name_ext(builder_, level_ + 1));
    // start_statement uses the same order: trailing options after the file name are still parsed
    // when file_name_ext failed. A missing file name does not stop the rest of the statement from
    // being consumed.
    result_ = pinned_ && store_statement_3(builder_, level_ + 1) && result_;
    if (!result_
      && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(OrapTypes.ORAP_STORE_STATEMENT);
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean store_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "store_statement_3")) {
      return false;
    }
    // The trailing part is optional. This always succeeds past the recursion guard, which keeps
    // the pinned path in store_statement from failing on its account.
    store_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // create | cre | replace | rep | append | app
  private static boolean store_statement_3_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "store_statement_3_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = store_statement_3_0_0(b, l + 1);
    if (!r) r = store_statement_3_0_1(b, l + 1);
    if (!r) r = store_statement_3_0_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // create | cre
  private static boolean store_statement_3_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "store_statement_3_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CREATE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CRE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // replace | rep
  private static boolean store_statement_3_0_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "store_statement_3_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_REPLACE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_REP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // append | app
  private static boolean store_statement_3_0_2(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "store_statement_3_0_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_APPEND);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_APP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Accepts any identifier. No recursion guard or marker is used here.
   */
  static boolean system_variable(PsiBuilder b, int l) {
    return OrapGeneratedParserUtil.consumeIdentifier(b, l + 1);
  }

  // tablespace_reference (',' tablespace_reference)*
  static boolean tablespace_list(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "tablespace_list")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // Pinned on the first reference. Once it parses, the marker is kept and true is returned,
    // because the list tail (line 78) never fails.
    p = r; // pin = 1
    r = r && tablespace_list_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' tablespace_reference)*
  private static boolean tablespace_list_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "tablespace_list_1")) return false;
    int c = b.getCurrentOffset();
    // Stops when an iteration succeeds without moving the offset, so a repetition that consumes
    // nothing cannot loop forever. Zero repetitions is allowed and still returns true.
    while (tablespace_list_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(b, c, "tablespace_list_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' tablespace_reference
  private static boolean tablespace_list_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "tablespace_list_1_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.consumeToken(b, ",");
    // Pinned on the comma. A consumed comma stays consumed and true is returned even if no
    // reference follows, and the loop then tries another comma.
    p = r; // pin = 1
    r = r && OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean timing_statement(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement")) return false;
    // Both keyword checks fail before replaceVariants is called, because && short-circuits. The
    // rule returns false without marking only when neither keyword is next and replaceVariants
    // returns true.
    if (!OrapGeneratedParserUtil.nextTokenIs(b, OrapTypes.ORAP_TIMI)
        && !OrapGeneratedParserUtil.nextTokenIs(b, OrapTypes.ORAP_TIMING)
        && OrapGeneratedParserUtil.replaceVariants(b, 2, "<statement>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<statement>");
    r = timing_statement_0(b, l + 1);
    // Pinned on the keyword. Once timing or timi is consumed, the node is always completed as
    // ORAP_TIMING_STATEMENT and true is returned, whatever follows.
    p = r; // pin = 1
    r = r && timing_statement_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(OrapTypes.ORAP_TIMING_STATEMENT);
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // timing | timi
  private static boolean timing_statement_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TIMING);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TIMI);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [timing_statement_1_0]
  private static boolean timing_statement_1(PsiBuilder b, int l) {
    // Optional part: the result of the inner parse is ignored and true is returned.
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1")) return false;
    timing_statement_1_0(b, l + 1);
    return true;
  }

  // timing_statement_1_0_0 | show | stop
  private static boolean timing_statement_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // start with its trailing tokens is tried before show and stop. On no match nothing is
    // consumed, and the enclosing optional still succeeds.
    r = timing_statement_1_0_0(b, l + 1);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_SHOW);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_STOP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // start non_separator*
  private static boolean timing_statement_1_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "timing_statement_1_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_START);
    // start must be consumed first. If it is missing, the marker rolls back and show and stop are
    // tried next.
    r = r && OrapGeneratedParserUtil.consumeAllTokensUpTo(b, l + 1, non_separator_parser_);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean ttitle_statement(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(b, OrapTypes.ORAP_TTI)
        && !OrapGeneratedParserUtil.nextTokenIs(b, OrapTypes.ORAP_TTITLE)
        && OrapGeneratedParserUtil.replaceVariants(b, 2, "<statement>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<statement>");
    r = ttitle_statement_0(b, l + 1);
    // Same pin as timing_statement. The keyword alone commits this node to ORAP_TTITLE_STATEMENT.
    p = r; // pin = 1
    r = r && ttitle_statement_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(OrapTypes.ORAP_TTITLE_STATEMENT);
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ttitle | tti
  private static boolean ttitle_statement_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TTITLE);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_TTI);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // string | ttitle_statement_1_1
  private static boolean ttitle_statement_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = OrapGeneratedParserUtil.parseString(b, l + 1);
    if (!r) r = ttitle_statement_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ttitle_statement_1_1_0 ttitle_statement_1_1_1
  private static boolean ttitle_statement_1_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = ttitle_statement_1_1_0(b, l + 1);
    r = r && ttitle_statement_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [ttitle_statement_1_1_0_0]
  private static boolean ttitle_statement_1_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0")) return false;
    ttitle_statement_1_1_0_0(b, l + 1);
    return true;
  }

  // printspec ttitle_statement_1_1_0_0_1
  private static boolean ttitle_statement_1_1_0_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = printspec(b, l + 1);
    r = r && ttitle_statement_1_1_0_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ttitle_statement_1_1_0_0_1_0*
  private static boolean ttitle_statement_1_1_0_0_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0_1")) return false;
    int c = b.getCurrentOffset();
    while (ttitle_statement_1_1_0_0_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(b, c, "ttitle_statement_1_1_0_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // value | variable_reference
  private static boolean ttitle_statement_1_1_0_0_1_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_0_0_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = value(b, l + 1);
    if (!r) r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [on_off]
  private static boolean ttitle_statement_1_1_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "ttitle_statement_1_1_1")) return false;
    on_off(b, l + 1);
    return true;
  }

  /**
   * Alternatives are tried in written order. The four sized forms come first and each is pinned on
   * its keyword, so char, nchar, varchar2 or nvarchar2 commits to that branch even when the length
   * after it is missing or malformed.
   */
  static boolean type(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = type_0(b, l + 1);
    if (!r) r = type_1(b, l + 1);
    if (!r) r = type_2(b, l + 1);
    if (!r) r = type_3(b, l + 1);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NUMBER);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCHAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CLOB);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CHAR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCLOB);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_REFCURSOR);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_BINARY_FLOAT);
    if (!r) r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_BINARY_DOUBLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // char char_length
  private static boolean type_0(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_CHAR);
    // Once the keyword is consumed, this branch returns true regardless of char_length.
    p = r; // pin = 1
    r = r && char_length(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // nchar length
  private static boolean type_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NCHAR);
    p = r; // pin = 1
    r = r && length(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // varchar2 char_length
  private static boolean type_2(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_2")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_VARCHAR2);
    p = r; // pin = 1
    r = r && char_length(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // nvarchar2 length
  private static boolean type_3(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "type_3")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = OrapGeneratedParserUtil.consumeToken(b, OrapTypes.ORAP_NVARCHAR2);
    p = r; // pin = 1
    r = r && length(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * Not pinned. The node is marked as ORAP_VARIABLE_DEFINITION only when the reference parses.
   * Otherwise every token is rolled back and false is returned, with pinned passed as false to the
   * error section.
   */
  public static boolean typed_variable_definition(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "typed_variable_definition")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<typed variable definition>");
    r = OrapGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    r = r && typed_variable_definition_1(b, l + 1);
    if (r) m.done(OrapTypes.ORAP_VARIABLE_DEFINITION);
    else m.rollbackTo();
    r = OrapGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // [type]
  private static boolean typed_variable_definition_1(PsiBuilder b, int l) {
    if (!OrapGeneratedParserUtil.recursion_guard_(b, l, "typed_variable_definition_1")) return false;
    type(b, l + 1);
    return true;
  }

  // UNDEF[INE] variable_references
  public static boolean undefine_statement(PsiBuilder builder_, int level_) {
    // Every rule first checks recursion_guard_ and fails if it refuses; each nested call passes
    // level_ + 1, so the depth it checks grows with rule nesting.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "undefine_statement")) return false;
    // This is a quick rejection before any marker or error section is opened. When neither UNDEF
    // nor UNDEFINE is next, the expected variants are reported as "<statement>" rather than the
    // two keywords.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_UNDEF)
        && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_UNDEFINE)
        && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = undefine_statement_0(builder_, level_ + 1);
    // Pin = 1 means that once the keyword is consumed, the statement node is kept even if the
    // reference list fails. The caller then sees success and does not backtrack into another
    // statement rule.
    pinned_ = result_; // pin = 1
    result_ = result_ && undefine_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_UNDEFINE_STATEMENT);
    // The recorded section may turn errors into the final result. Returning result_ || pinned_
    // reports a pinned partial statement as parsed.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UNDEF[INE]
  private static boolean undefine_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "undefine_statement_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNDEFINE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UNDEF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // variable_references
  private static boolean undefine_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "undefine_statement_1")) return false;
    // This is a zero-or-more loop and always returns true, so a bare UNDEFINE with no references
    // is accepted.
    int offset_ = builder_.getCurrentOffset();
    while (undefine_statement_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without advancing the offset, the loop would never end. The guard
      // reports it and stops instead.
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "undefine_statement_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // variable_reference
  private static boolean undefine_statement_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "undefine_statement_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (PFILE EQ IDENTIFIER)? (UPGRADE | DOWNGRADE) QUIET?
  static boolean upgrade_options(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_options")) return false;
    boolean result_;
    // This rule has no pin. Any missing part rolls back everything, including an already matched
    // PFILE = name, and the rule returns false.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = upgrade_options_0(builder_, level_ + 1);
    result_ = result_ && upgrade_options_1(builder_, level_ + 1);
    result_ = result_ && upgrade_options_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (PFILE EQ IDENTIFIER)?
  private static boolean upgrade_options_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_options_0")) return false;
    // The result is ignored because the group is optional. A partial match such as "PFILE =" with
    // no identifier is rolled back inside upgrade_options_0_0, so nothing is consumed.
    upgrade_options_0_0(builder_, level_ + 1);
    return true;
  }

  // PFILE EQ IDENTIFIER
  private static boolean upgrade_options_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_options_0_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PFILE);
    result_ = result_ && OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OP_EQ);
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPGRADE | DOWNGRADE
  private static boolean upgrade_options_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_options_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_UPGRADE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DOWNGRADE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // QUIET?
  private static boolean upgrade_options_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_options_2")) return false;
    OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_QUIET);
    return true;
  }

  // 'http://' IDENTIFIER ('.' IDENTIFIER)* (':' number)? ('/' | '.' | IDENTIFIER)*
  public static boolean url(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<url>");
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "http://");
    pinned_ = result_; // pin = 1
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_,
        OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1));
    // The call sits before "&& result_", so it runs even after an earlier part failed. Swapping
    // the operands would skip the rest of the URL after the first error.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, url_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, url_3(builder_, level_ + 1)) && result_;
    // url_4 always returns true, so it is not wrapped in report_error_.
    result_ = pinned_ && url_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_SPECIAL_LITERAL);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('.' IDENTIFIER)*
  private static boolean url_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (url_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "url_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '.' IDENTIFIER
  private static boolean url_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_2_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DOT);
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (':' number)?
  private static boolean url_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3")) return false;
    url_3_0(builder_, level_ + 1);
    return true;
  }

  // ':' number
  private static boolean url_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A ':' with no number after it is rolled back. url_4 does not accept ':', so the URL ends
    // before it.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ":");
    result_ = result_ && url_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // number
  private static boolean url_3_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('/' | '.' | IDENTIFIER)*
  private static boolean url_4(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same empty-iteration guard as the other repetition loops.
    while (url_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "url_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '/' | '.' | IDENTIFIER
  private static boolean url_4_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_4_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "/");
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DOT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IDENTIFIER | number | string
  static boolean value(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "value")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order: identifier, then number, then string. The first success
    // wins.
    result_ = OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // variable_reference ('=' (number | string | variable_reference))?
  public static boolean variable_definition(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
        "<variable definition>");
    result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // Once the variable reference is parsed, the definition node is kept even if the "= value"
    // part is malformed.
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_VARIABLE_DEFINITION);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('=' (number | string | variable_reference))?
  private static boolean variable_definition_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1")) return false;
    // The "= value" part is optional; its outcome never fails the definition.
    variable_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // '=' (number | string | variable_reference)
  private static boolean variable_definition_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1_0")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OP_EQ);
    // The '=' pins its own section. "X =" with no value keeps the '=' consumed and reports an
    // error instead of rolling it back. The marker is dropped, so no separate node is created for
    // this part.
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // number | string | variable_reference
  private static boolean variable_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Number is tried before string and variable reference.
    result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (VARIABLE | VAR) typed_variable_definition?
  public static boolean variable_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement")) return false;
    // Same quick rejection as undefine_statement, reporting "<statement>" when neither VAR nor
    // VARIABLE is next.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_VAR)
        && !OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_VARIABLE)
        && OrapGeneratedParserUtil.replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = variable_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_DEFINE_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VARIABLE | VAR
  private static boolean variable_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VARIABLE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // typed_variable_definition?
  private static boolean variable_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement_1")) return false;
    // The result is ignored, so a bare VAR or VARIABLE with no definition is accepted.
    typed_variable_definition(builder_, level_ + 1);
    return true;
  }

  // WHENEVER OSERROR error_tail
  public static boolean whenever_oserror_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "whenever_oserror_statement")) return false;
    // Only WHENEVER is checked here. The second keyword decides between this rule and
    // whenever_sqlerror_statement.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_WHENEVER)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 2, OrapTypes.ORAP_WHENEVER, OrapTypes.ORAP_OSERROR);
    // Pin = 2 means the node is committed only after both WHENEVER and OSERROR match. For
    // "WHENEVER SQLERROR" this rule rolls back and leaves no node, so the SQLERROR rule can still
    // match.
    pinned_ = result_; // pin = 2
    result_ = result_ && error_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_WHENEVER_OSERROR_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHENEVER SQLERROR error_tail
  public static boolean whenever_sqlerror_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "whenever_sqlerror_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_WHENEVER)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 2, OrapTypes.ORAP_WHENEVER, OrapTypes.ORAP_SQLERROR);
    // As in the OSERROR rule, both keywords must match before pinning, so "WHENEVER OSERROR" input
    // rolls back here cleanly.
    pinned_ = result_; // pin = 2
    result_ = result_ && error_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_WHENEVER_SQLERROR_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // XQUERY consume_all_tokens_up_to(&non_separator_parser_)
  public static boolean xquery_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "xquery_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_XQUERY)) return false;
    boolean result_;
    boolean pinned_;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_XQUERY);
    pinned_ = result_; // pin = 1
    // The XQUERY body is not parsed by grammar rules. Tokens are consumed as consumeAllTokensUpTo
    // decides, using non_separator_parser_.
    result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_XQUERY_STATEMENT);
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * This is a stateless shared instance that lets a rule method be passed where a Parser object is
   * expected. It adds 1 to level_ like a direct nested call would.
   */
  final static GeneratedParserUtilBase.Parser format_value_1_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OrapGeneratedParser.format_value_1_0_0(builder_, level_ + 1);
    }
  };
}
