package com.intellij.sql.dialects.sql92;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Sql92DdlParsing {

    /**
     * A single shared instance, handed to the exit of the recover section in table_element as the
     * rule that decides where skipping stops after a bad element.
     */
    static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
            return Sql92GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
        }
    };

    // (',' privilege)*
    private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
        int offset_ = builder_.getCurrentOffset();
        // Zero repetitions is valid, so the loop always ends with true. Each iteration must move
        // the offset. An iteration that consumes nothing is reported through
        // empty_element_parsed_guard_ and ends the loop instead of spinning forever.
        while (true) {
            if (!privilege_list_1_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "privilege_list_1");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // ',' privilege
    private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
        // pin = 1: once the comma is consumed the marker is dropped, not rolled back, even if
        // privilege fails. The method then returns true, so the enclosing loop sees progress and
        // keeps going.
        pinned_ = result_; // pin = 1
        result_ = result_ && privilege(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // ALL PRIVILEGES | privilege_list
    static boolean privileges(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privileges")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // ALL PRIVILEGES is tried first. privilege_list runs only if that pair of tokens is not
        // present. If both fail, the marker rewinds to the starting token.
        result_ = privileges_0(builder_, level_ + 1);
        if (!result_) result_ = privilege_list(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // ALL PRIVILEGES
    private static boolean privileges_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privileges_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Both tokens must match in order. consumeTokens with pin 0 consumes nothing useful on a
        // partial match, and the rollback below undoes the rest.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_ALL, Sql92Types.SQL92_PRIVILEGES);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // REVOKE [ GRANT OPTION FOR ] privileges ON object_ref FROM grantees cascade_restrict
    public static boolean revoke_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
        // Quick exit before a marker or error section is created when the next token cannot start
        // this rule.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_REVOKE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_REVOKE);
        result_ = result_ && revoke_statement_1(builder_, level_ + 1);
        // pin = 2 counts REVOKE and the optional GRANT OPTION FOR. revoke_statement_1 always
        // returns true, so in practice the statement is pinned as soon as REVOKE is consumed.
        pinned_ = result_; // pin = 2
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, privileges(builder_, level_ + 1));
        // The part is parsed before "&& result_" is checked. Once pinned, every later part is
        // still consumed and reported even if an earlier one failed. Swapping the operands would
        // stop parsing at the first error.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ON)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, object_ref(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FROM)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantees(builder_, level_ + 1)) && result_;
        // This is the only part not wrapped in report_error_. Its failure only clears result_
        // before exitErrorRecordingSection runs.
        result_ = pinned_ && cascade_restrict(builder_, level_ + 1) && result_;
        // A pinned statement is closed as SQL92_REVOKE_STATEMENT even when later parts failed.
        // Only a failure before the pin rolls back.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(Sql92Types.SQL92_REVOKE_STATEMENT);
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Returns true whenever pinned. Callers then see success for a partly broken REVOKE, which
        // keeps them from trying other alternatives at the same position.
        return result_ || pinned_;
    }

    // [ GRANT OPTION FOR ]
    private static boolean revoke_statement_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1")) return false;
        // The result is ignored because the clause is optional. The method returns true whether or
        // not GRANT OPTION FOR is present.
        revoke_statement_1_0(builder_, level_ + 1);
        return true;
    }

    // GRANT OPTION FOR
    private static boolean revoke_statement_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_GRANT, Sql92Types.SQL92_OPTION, Sql92Types.SQL92_FOR);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // [ '(' NUMBER [',' NUMBER] ')' ]
    static boolean scale_and_precision(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
        // Optional. Returns true with nothing consumed when the next token is not '('.
        scale_and_precision_0(builder_, level_ + 1);
        return true;
    }

    // '(' NUMBER [',' NUMBER] ')'
    private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
        // pin = 1: after '(' the rule counts as matched. For "(10" the number is parsed, the
        // missing ')' is reported, and the method still returns true.
        pinned_ = result_; // pin = 1
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // [',' NUMBER]
    private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
        scale_and_precision_0_2_0(builder_, level_ + 1);
        return true;
    }

    // ',' NUMBER
    private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
        // After the comma a missing NUMBER is reported but does not undo the comma. For "(10," the
        // comma stays consumed.
        pinned_ = result_; // pin = 1
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // create_domain_statement | create_table_statement | create_view_statement
    // | grant_statement | create_assertion_statement
    // | create_character_set_statement | create_collation_statement | create_transaction_statement
    static boolean schema_element(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
        // Cheap pre-check. Every alternative below begins with CREATE or GRANT, so any other token
        // fails without trying them.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_CREATE)
                && !SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_GRANT)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The alternatives are tried in this order and the first success wins. Later ones run only
        // after the earlier ones fail and roll back their own tokens.
        result_ = create_domain_statement(builder_, level_ + 1);
        if (!result_) result_ = create_table_statement(builder_, level_ + 1);
        if (!result_) result_ = create_view_statement(builder_, level_ + 1);
        if (!result_) result_ = grant_statement(builder_, level_ + 1);
        if (!result_) result_ = create_assertion_statement(builder_, level_ + 1);
        if (!result_) result_ = create_character_set_statement(builder_, level_ + 1);
        if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
        if (!result_) result_ = create_transaction_statement(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // authorization_clause | schema_ref authorization_clause?
    static boolean schema_name_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_clause")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // authorization_clause alone is tried before a schema reference. schema_name_clause_1 runs
        // only when that fails.
        result_ = authorization_clause(builder_, level_ + 1);
        if (!result_) result_ = schema_name_clause_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // schema_ref authorization_clause?
    private static boolean schema_name_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_clause_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
        // The trailing authorization_clause is optional. The result depends only on the schema
        // reference parsing.
        result_ = result_ && schema_name_clause_1_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // authorization_clause?
    private static boolean schema_name_clause_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_name_clause_1_1")) return false;
        authorization_clause(builder_, level_ + 1);
        return true;
    }

    // check_constraint_definition
    // | unique_constraint_definition
    // | primary_key_definition
    // | foreign_key_definition
    static boolean table_constraint(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Constraint forms are tried in this order. table_element calls column_definition only
        // after all four fail.
        result_ = check_constraint_definition(builder_, level_ + 1);
        if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
        if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
        if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // INITIALLY DEFERRED | INITIALLY IMMEDIATE
    static boolean table_constraint_attribute(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_attribute")) return false;
        // Both alternatives start with INITIALLY, so any other token fails immediately.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_INITIALLY)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = table_constraint_attribute_0(builder_, level_ + 1);
        if (!result_) result_ = table_constraint_attribute_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // INITIALLY DEFERRED
    private static boolean table_constraint_attribute_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_attribute_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_INITIALLY, Sql92Types.SQL92_DEFERRED);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // INITIALLY IMMEDIATE
    private static boolean table_constraint_attribute_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_attribute_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_INITIALLY, Sql92Types.SQL92_IMMEDIATE);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // table_constraint | column_definition
    static boolean table_element(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A recover section rather than a pinned one. The pin flag passed on exit is always false,
        // and on failure the recover parser chosen in the field above takes over.
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
        // Constraints come before column_definition, so a token sequence matching a constraint is
        // never parsed as a column.
        result_ = table_constraint(builder_, level_ + 1);
        if (!result_) result_ = column_definition(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
        return result_;
    }

    // '(' table_element (',' table_element)* ')'
    static boolean table_element_list(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
        // Quick exit without opening an error section when the next token is not '('.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_LEFT_PAREN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LEFT_PAREN);
        // pin = 1: after '(' the list is kept and reported even if elements or ')' are missing.
        pinned_ = result_; // pin = 1
        // At least one table_element is required. An empty "()" parses but is reported as an
        // error.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // (',' table_element)*
    private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            // Same empty-progress guard as privilege_list_1. A comma with a broken element still
            // counts as progress because the comma was consumed.
            if (!table_element_list_2_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // ',' table_element
    private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
        pinned_ = result_; // pin = 1
        // A comma followed by a bad element still returns true through the pin, so the loop keeps
        // reading later elements.
        result_ = result_ && table_element(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // DECLARE LOCAL TEMPORARY TABLE MODULE '.' table_ref
    // table_element_list
    // [ON COMMIT ... ROWS]
    public static boolean temporary_table_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_table_definition")) return false;
        // The whole definition starts with DECLARE, so any other token fails without work.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_DECLARE)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // DECLARE LOCAL TEMPORARY TABLE MODULE must appear in full and in order. There is no pin,
        // so any missing token makes the whole definition fail.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_DECLARE, Sql92Types.SQL92_LOCAL, Sql92Types.SQL92_TEMPORARY, Sql92Types.SQL92_TABLE, Sql92Types.SQL92_MODULE);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DOT);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        result_ = result_ && table_element_list(builder_, level_ + 1);
        result_ = result_ && temporary_table_definition_8(builder_, level_ + 1);
        // Unlike the pinned rules, a node is built only on full success. Any failed step rewinds
        // to DECLARE and leaves no partial SQL92_TEMPORARY_TABLE_DEFINITION.
        if (result_) {
            marker_.done(Sql92Types.SQL92_TEMPORARY_TABLE_DEFINITION);
        } else {
            marker_.rollbackTo();
        }
        return result_;
    }

    // [ON COMMIT ... ROWS]
    private static boolean temporary_table_definition_8(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_table_definition_8")) return false;
        // Optional, so the result is ignored. An absent or incomplete ON COMMIT clause is rolled
        // back and the definition still succeeds without it.
        temporary_table_definition_8_0(builder_, level_ + 1);
        return true;
    }

    // ON COMMIT ... ROWS
    private static boolean temporary_table_definition_8_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_table_definition_8_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_ON, Sql92Types.SQL92_COMMIT);
        // The part between COMMIT and ROWS. If it or ROWS fails, ON COMMIT is rolled back too.
        result_ = result_ && temporary_table_definition_8_0_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ROWS);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }
}
