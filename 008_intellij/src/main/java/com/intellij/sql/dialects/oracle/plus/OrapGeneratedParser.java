package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import org.jetbrains.annotations.NotNull;

import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Parses SQL*Plus command text into a PSI tree. Every rule method takes the builder and its
 * nesting depth, passes depth + 1 to the rules it calls, and first asks recursion_guard_ whether
 * it may go on.
 */
public class OrapGeneratedParser implements PsiParser {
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

}
