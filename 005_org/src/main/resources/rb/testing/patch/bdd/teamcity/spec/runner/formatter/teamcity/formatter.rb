# The RSpec formatter the RSpec run configuration names (--format Spec::Runner::Formatter::TeamcityFormatter):
# each example group is a suite, each example a test, reported as the IDE's test events.
require 'rspec/core'
require 'teamcity/service_messages'

module Spec
  module Runner
    module Formatter
      class TeamcityFormatter
        RSpec::Core::Formatters.register self, :example_group_started, :example_group_finished, :example_started,
                                         :example_passed, :example_failed, :example_pending

        def initialize(_output)
        end

        def example_group_started(notification)
          group = notification.group
          message('testSuiteStarted', name: group.description, locationHint: "file://#{File.expand_path(group.file_path)}:#{group.metadata[:line_number]}")
        end

        def example_group_finished(notification)
          message('testSuiteFinished', name: notification.group.description)
        end

        def example_started(notification)
          example = notification.example
          message('testStarted', name: example.description, locationHint: "file://#{File.expand_path(example.file_path)}:#{example.metadata[:line_number]}")
        end

        def example_passed(notification)
          finished(notification.example)
        end

        def example_failed(notification)
          example = notification.example
          message('testFailed', name: example.description, message: example.exception.message.strip,
                                details: example.location)
          finished(example)
        end

        def example_pending(notification)
          message('testIgnored', name: notification.example.description, message: notification.example.execution_result.pending_message)
          finished(notification.example)
        end

        private

        def finished(example)
          message('testFinished', name: example.description, duration: (example.execution_result.run_time.to_f * 1000).round)
        end

        def message(name, attributes)
          Teamcity::ServiceMessages.message(name, attributes)
        end
      end
    end
  end
end
