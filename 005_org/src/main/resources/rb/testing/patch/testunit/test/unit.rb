# The IDE's test-unit reporter. The test-unit run configuration puts this folder first on RUBYLIB, so a test's
# `require 'test/unit'` comes here: the real test-unit is loaded, and its runner reports each test case as a suite
# and each test as a test of the IDE's test events (locations as ruby_qn://Class.test).
$LOAD_PATH.delete_if { |dir| File.expand_path(dir) == File.expand_path('..', __dir__) }
require 'test/unit'
require 'test/unit/ui/testrunner'
require 'test/unit/ui/testrunnermediator'
require 'teamcity/service_messages'

module Teamcity
  class TestUnitRunner < Test::Unit::UI::TestRunner
    private

    def attach_to_mediator
      @mediator.add_listener(Test::Unit::TestSuite::STARTED_OBJECT) { |suite| suite_event('testSuiteStarted', suite) }
      @mediator.add_listener(Test::Unit::TestSuite::FINISHED_OBJECT) { |suite| suite_event('testSuiteFinished', suite) }
      @mediator.add_listener(Test::Unit::TestCase::STARTED_OBJECT) do |test|
        message('testStarted', name: test.method_name, locationHint: "ruby_qn://#{test.class.name}.#{test.method_name}")
      end
      @mediator.add_listener(Test::Unit::TestResult::FAULT) do |fault|
        message(fault.is_a?(Test::Unit::Failure) || fault.is_a?(Test::Unit::Error) ? 'testFailed' : 'testIgnored',
                name: fault.method_name, message: fault.message.to_s.strip, details: Array(fault.location).first(5).join("\n"))
      end
      @mediator.add_listener(Test::Unit::TestCase::FINISHED_OBJECT) do |test|
        message('testFinished', name: test.method_name, duration: (test.elapsed_time.to_f * 1000).round)
      end
    end

    def suite_event(name, suite)
      # the suites of classes only (test-unit wraps them in a suite of the whole run)
      message(name, name: suite.name) if suite.test_case
    end

    def message(name, attributes)
      Teamcity::ServiceMessages.message(name, attributes)
    end
  end
end

Test::Unit::AutoRunner.register_runner(:teamcity) { |_auto_runner| Teamcity::TestUnitRunner }
Test::Unit::AutoRunner.default_runner = :teamcity
