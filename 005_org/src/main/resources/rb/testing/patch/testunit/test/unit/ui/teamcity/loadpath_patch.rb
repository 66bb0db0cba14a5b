# Required through RUBYOPT right after bundler/setup when a test-unit run goes through the project's bundle (005's
# Bundler run extension): the bundle's gems are put on the load path, so the IDE's test-unit reporter's folder (on
# RUBYLIB) is put back in front of them, and a test's `require 'test/unit'` still comes to the reporter.
patch = File.expand_path('../../../..', __dir__)
$LOAD_PATH.delete_if { |dir| File.expand_path(dir) == patch }
$LOAD_PATH.unshift(patch)
