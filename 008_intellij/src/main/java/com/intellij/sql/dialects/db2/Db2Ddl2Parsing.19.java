package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 *   DB2 DROP statement rules (threshold, transform, trigger, trusted context, type mapping, type,
 *   user mapping, variable, view, work action set, work class set and workload) and their helper
 *   sub-rules.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2Ddl2Parsing {

  // Optional repeat item: a comma followed by one more tablespace reference. It matches both or
  // neither.
  private static boolean drop_tablespace_statement_3_0(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    // Rolling back puts a dangling comma back into the stream, so the caller sees it instead of
    // having it silently eaten.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * r'DROP' r'THRESHOLD' ref('threshold')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_threshold_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_threshold_statement")) return false;
    // Cheap check on the first token before a marker or error section is opened. Every DROP rule
    // here starts with it.
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This must be paired with the exitErrorRecordingSection call below on every path. That is why
    // the method has no early return after this point.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_THRESHOLD);
    // Once the keyword prefix has matched, the statement is committed. Later failures are recorded
    // as errors inside this node, and no other alternative is tried.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_THRESHOLD_REFERENCE);
    // The marker is discarded only when even the prefix failed. A pinned but incomplete statement
    // still becomes a DB2_DROP_THRESHOLD_STATEMENT node, so the editor keeps its structure.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_THRESHOLD_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller the input was claimed, even with errors, so it
    // stops trying sibling DROP rules.
    return result_ || pinned_;
  }

  /**
   * r'DROP' drop_transform_statement_1 report_error<drop_transform_statement_2> r'FOR' ref('type')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_transform_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_transform_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && drop_transform_statement_1(builder_, level_ + 1);
    // The pin covers DROP plus TRANSFORM or TRANSFORMS. A bare DROP followed by something else
    // still rolls back and lets other rules try.
    pinned_ = result_; // pin = 2
    // A missing ALL or transform name is reported here but does not stop parsing of FOR and the
    // type that follow.
    result_ = result_ && report_error_(builder_, drop_transform_statement_2(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so FOR and the type reference are still consumed
    // after an earlier error. This lets the rest of the statement parse.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_FOR)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_TRANSFORM_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // r'TRANSFORM'| r'TRANSFORMS'
  private static boolean drop_transform_statement_1(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_transform_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TRANSFORM);
    // TRANSFORM is tried before TRANSFORMS. Either one satisfies the rule.
    if (!result_) result_ = consumeToken(builder_, DB2_TRANSFORMS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // r'ALL'| ref('transform')
  private static boolean drop_transform_statement_2(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_transform_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALL);
    // The ALL keyword is checked before the reference, so ALL is never taken as a transform name.
    if (!result_) result_ = parseReference(builder_, level_ + 1, DB2_TRANSFORM_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * r'DROP' r'TRIGGER' ref('trigger')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_TRIGGER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * r'DROP' r'TRUSTED' r'CONTEXT' ref('context')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_trusted_context_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_trusted_context_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_TRUSTED, DB2_CONTEXT);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_CONTEXT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_TRUSTED_CONTEXT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * r'DROP' r'TYPE' r'MAPPING' ref('type_mapping')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_type_mapping_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_type_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_TYPE, DB2_MAPPING);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_TYPE_MAPPING_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_TYPE_MAPPING_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * r'DROP' r'TYPE' report_error<ref('type')> drop_type_statement_3
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // drop_type_mapping_statement shares the DROP TYPE prefix. This rule commits right after those
    // two tokens, so "DROP TYPE MAPPING x" only parses as a type mapping if that rule is tried
    // first.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_TYPE);
    pinned_ = result_; // pin = 2
    // A missing type name is reported, but RESTRICT is still looked for.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    // The optional tail is parsed even when the name failed, because of the pinned_-first
    // ordering.
    result_ = pinned_ && drop_type_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_TYPE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (r'RESTRICT')?
  private static boolean drop_type_statement_3(PsiBuilder builder_, int level_) {
    // Always succeeds, so an absent RESTRICT never fails the statement. When RESTRICT is missing,
    // no token is consumed.
    if (! recursion_guard_(builder_, level_, "drop_type_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  /**
   * r'DROP' r'USER' r'MAPPING' r'FOR' report_error<drop_user_mapping_statement_4> r'SERVER' ref('server')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_user_mapping_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_user_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This match covers the four keywords up to FOR. After it, the user part and the SERVER clause
    // are parsed with error recovery.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_USER, DB2_MAPPING, DB2_FOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_user_mapping_statement_4(builder_, level_ + 1));
    // SERVER is still required after a bad or missing user part. Both errors are reported, not
    // just the first.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_SERVER)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, DB2_SERVER_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_USER_MAPPING_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // r'USER'| r'PUBLIC'| ref('user')
  private static boolean drop_user_mapping_statement_4(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_user_mapping_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keywords USER and PUBLIC are tried before a user reference, so neither word is read as a
    // user name.
    result_ = consumeToken(builder_, DB2_USER);
    if (!result_) result_ = consumeToken(builder_, DB2_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * r'DROP' r'VARIABLE' report_error<ref('variable')> drop_variable_statement_3
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_variable_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_variable_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_VARIABLE);
    pinned_ = result_; // pin = 2
    // A missing variable name is reported, and parsing continues to the optional RESTRICT.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE));
    result_ = pinned_ && drop_variable_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_VARIABLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (r'RESTRICT')?
  private static boolean drop_variable_statement_3(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_variable_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  /**
   * r'DROP' r'VIEW' report_error<drop_view_statement_2> ref('table')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_VIEW);
    pinned_ = result_; // pin = 2
    // HIERARCHY is optional. Its rule always returns true, so report_error_ never fires for it,
    // but it still runs before the table reference.
    result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // The view name is parsed as a table reference.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (r'HIERARCHY')?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    // Consumes HIERARCHY only if it is next. The result is ignored so the element stays optional.
    consumeToken(builder_, DB2_HIERARCHY);
    return true;
  }

  /**
   * r'DROP' r'WORK' r'ACTION' r'SET' ref('work_action_set')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_work_action_set_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_work_action_set_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_WORK, DB2_ACTION, DB2_SET);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_WORK_ACTION_SET_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_WORK_ACTION_SET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * r'DROP' r'WORK' r'CLASS' r'SET' ref('work_class_set')
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_work_class_set_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_work_class_set_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_WORK, DB2_CLASS, DB2_SET);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_WORK_CLASS_SET_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_WORK_CLASS_SET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * r'DROP' r'WORKLOAD' report_error<ref('workload')> drop_workload_statement_3
   *   ^ marker('_SECTION_GENERAL_')
   */
  public static boolean drop_workload_statement(PsiBuilder builder_, int level_) {
    if (! recursion_guard_(builder_, level_, "drop_workload_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_WORKLOAD);
    pinned_ = result_; // pin = 2
    // A missing workload name is reported, and the optional RESTRICT tail is still parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, DB2_WORKLOAD_REFERENCE));
    // drop_workload_statement_3 is outside the shown code. Its result is combined after result_ so
    // it is evaluated even when the name failed.
    result_ = pinned_ && drop_workload_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(DB2_DROP_WORKLOAD_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
