package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Db2OtherParsing {
  // COMMA assignment_target
  private static boolean into_clause_2_0(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1, so recursion_guard_ receives the current nesting depth.
    // When it refuses, the rule returns false before opening a marker.
    if (!recursion_guard_(builder_, level_, "into_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    // If the comma is present but no assignment target follows, the comma is rolled back too. A
    // list parsed with this helper then stops before that comma.
    result_ = result_ && assignment_target(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // lock_block ::= (IN SHARE MODE | IN EXCLUSIVE MODE (ON SINGLE DBPARTITIONNUM)?)?
  static boolean lock_block(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block")) return false;
    // The result is ignored because the whole lock block is optional. A failed attempt consumes
    // nothing and the rule still returns true.
    lock_block_0(builder_, level_ + 1);
    return true;
  }

  // IN SHARE MODE | IN EXCLUSIVE MODE (ON SINGLE DBPARTITIONNUM)?
  private static boolean lock_block_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = lock_block_0_0(builder_, level_ + 1);
    // Both alternatives start with IN. The first must roll back fully on failure, or the EXCLUSIVE
    // branch would start after IN and never match.
    if (!result_) result_ = lock_block_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IN SHARE MODE
  private static boolean lock_block_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_IN, DB2_SHARE, DB2_MODE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IN EXCLUSIVE MODE (ON SINGLE DBPARTITIONNUM)?
  private static boolean lock_block_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_IN, DB2_EXCLUSIVE, DB2_MODE);
    // The ON SINGLE DBPARTITIONNUM suffix always returns true, so "IN EXCLUSIVE MODE" alone
    // matches. A partial suffix such as "ON SINGLE" is rolled back and left for the caller.
    result_ = result_ && lock_block_0_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ON SINGLE DBPARTITIONNUM)?
  private static boolean lock_block_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block_0_1_3")) return false;
    lock_block_0_1_3_0(builder_, level_ + 1);
    return true;
  }

  // ON SINGLE DBPARTITIONNUM
  private static boolean lock_block_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_block_0_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_ON, DB2_SINGLE, DB2_DBPARTITIONNUM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // lock_table_statement ::=
  //   LOCK TABLE table_reference IN (SHARE|EXCLUSIVE) MODE
  public static boolean lock_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_table_statement")) return false;
    // The leading token is checked before any marker or error section is opened, so input that
    // does not start with LOCK leaves the builder untouched.
    if (!nextTokenIs(builder_, DB2_LOCK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_LOCK, DB2_TABLE);
    // pinned_ becomes true only once both LOCK and TABLE are consumed. From then on the statement
    // is committed, and no later failure rolls it back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // Each later step runs before result_ is checked, because result_ is the last operand of the
    // &&. So after the pin the parser still consumes IN, the mode and MODE even when the table
    // reference failed; result_ only remembers that something failed.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_IN)) && result_;
    result_ = pinned_ && report_error_(builder_, lock_table_statement_4(builder_, level_ + 1)) && result_;
    // MODE is not passed through report_error_, unlike the steps above it; a missing MODE only
    // turns result_ false.
    result_ = pinned_ && consumeToken(builder_, DB2_MODE) && result_;
    // Without a pin the marker rolls back and no input is consumed. With a pin the marker is
    // closed as DB2_LOCK_TABLE_STATEMENT even when later parts are missing, so "LOCK TABLE t IN"
    // still yields a statement node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_LOCK_TABLE_STATEMENT);
    // result_ is replaced by what exitErrorRecordingSection returns, and that value is what the
    // caller sees.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement is reported as matched even when result_ is false, so callers do not try
    // other statement rules on the same input.
    return result_ || pinned_;
  }

  // SHARE|EXCLUSIVE
  private static boolean lock_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_table_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SHARE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUSIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // maintained_table_types_value ::= FEDERATED_TOOL|SYSTEM|USER| CURRENT MAINTAINED (TABLE)? TYPES (FOR OPTIMIZATION)?
  static boolean maintained_table_types_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maintained_table_types_value")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FEDERATED_TOOL);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSTEM);
    // Here USER is accepted as a bare keyword, unlike new_owner, where USER must be followed by a
    // user reference.
    if (!result_) result_ = consumeToken(builder_, DB2_USER);
    if (!result_) result_ = maintained_table_types_value_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT MAINTAINED (TABLE)? TYPES (FOR OPTIMIZATION)?
  private static boolean maintained_table_types_value_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maintained_table_types_value_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_CURRENT, DB2_MAINTAINED);
    // TABLE and FOR OPTIMIZATION are optional and their helpers always return true. Only CURRENT
    // MAINTAINED and TYPES can make this alternative fail, as in "CURRENT MAINTAINED TABLE"
    // without TYPES.
    result_ = result_ && maintained_table_types_value_3_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TYPES);
    result_ = result_ && maintained_table_types_value_3_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (TABLE)?
  private static boolean maintained_table_types_value_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maintained_table_types_value_3_2")) return false;
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  // (FOR OPTIMIZATION)?
  private static boolean maintained_table_types_value_3_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maintained_table_types_value_3_4")) return false;
    maintained_table_types_value_3_4_0(builder_, level_ + 1);
    return true;
  }

  // FOR OPTIMIZATION
  private static boolean maintained_table_types_value_3_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "maintained_table_types_value_3_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FOR, DB2_OPTIMIZATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // new_owner ::= USER user_reference | SESSION_USER | SYSTEM_USER
  static boolean new_owner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "new_owner")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USER followed by a non-reference rolls back inside new_owner_0, so USER stays unconsumed.
    // The SESSION_USER and SYSTEM_USER checks then fail, and the rule returns false.
    result_ = new_owner_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SESSION_USER);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSTEM_USER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER user_reference
  private static boolean new_owner_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "new_owner_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // one of the object designators, tried in order until one matches
  static boolean objects(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first match wins. Each failed one rolls back
    // its own marker, so the next one sees the same start token. If none match, this rule consumes
    // nothing and returns false.
    result_ = Db2Ddl2Parsing.alias_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_1(builder_, level_ + 1);
    if (!result_) result_ = objects_2(builder_, level_ + 1);
    if (!result_) result_ = objects_3(builder_, level_ + 1);
    if (!result_) result_ = objects_4(builder_, level_ + 1);
    // FUNCTION MAPPING is tried before function_designator. It succeeds only when MAPPING follows
    // FUNCTION, and otherwise rolls back so function_designator still sees FUNCTION.
    if (!result_) result_ = objects_5(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.function_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_7(builder_, level_ + 1);
    if (!result_) result_ = objects_8(builder_, level_ + 1);
    if (!result_) result_ = objects_9(builder_, level_ + 1);
    if (!result_) result_ = objects_10(builder_, level_ + 1);
    if (!result_) result_ = objects_11(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.procedure_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_13(builder_, level_ + 1);
    if (!result_) result_ = objects_14(builder_, level_ + 1);
    if (!result_) result_ = objects_15(builder_, level_ + 1);
    if (!result_) result_ = objects_16(builder_, level_ + 1);
    if (!result_) result_ = objects_17(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.service_class_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_19(builder_, level_ + 1);
    if (!result_) result_ = objects_20(builder_, level_ + 1);
    if (!result_) result_ = objects_21(builder_, level_ + 1);
    if (!result_) result_ = objects_22(builder_, level_ + 1);
    if (!result_) result_ = objects_23(builder_, level_ + 1);
    if (!result_) result_ = objects_24(builder_, level_ + 1);
    if (!result_) result_ = objects_25(builder_, level_ + 1);
    if (!result_) result_ = objects_26(builder_, level_ + 1);
    if (!result_) result_ = objects_27(builder_, level_ + 1);
    if (!result_) result_ = objects_28(builder_, level_ + 1);
    if (!result_) result_ = objects_29(builder_, level_ + 1);
    if (!result_) result_ = objects_30(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUDIT POLICY policy_reference
  private static boolean objects_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_AUDIT, DB2_POLICY);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN column_reference
  private static boolean objects_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT constraint_reference
  private static boolean objects_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATABASE PARTITION GROUP db_partition_group_reference
  private static boolean objects_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_DATABASE, DB2_PARTITION, DB2_GROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FUNCTION MAPPING function_mapping_reference
  private static boolean objects_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FUNCTION, DB2_MAPPING);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FUNCTION_MAPPING_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // HISTOGRAM TEMPLATE template_reference
  private static boolean objects_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_HISTOGRAM, DB2_TEMPLATE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX index_reference
  private static boolean objects_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MODULE module_reference
  private static boolean objects_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MODULE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NICKNAME nickname_reference
  private static boolean objects_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NICKNAME);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PACKAGE package_reference (VERSION? string)?
  private static boolean objects_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PACKAGE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE);
    // The (VERSION? string)? group always returns true, so only PACKAGE and the reference decide
    // success.
    result_ = result_ && objects_11_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (VERSION? string)?
  private static boolean objects_11_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_11_2")) return false;
    objects_11_2_0(builder_, level_ + 1);
    return true;
  }

  // VERSION? string
  private static boolean objects_11_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_11_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = objects_11_2_0_0(builder_, level_ + 1);
    // VERSION is optional but the string is not. For "PACKAGE p VERSION" with no string, this
    // group rolls back the VERSION token. The package alternative still succeeds and leaves
    // VERSION unconsumed.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VERSION?
  private static boolean objects_11_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "objects_11_2_0_0")) return false;
    consumeToken(builder_, DB2_VERSION);
    return true;
  }
}
