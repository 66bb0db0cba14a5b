# Runs the tests of a folder (the test-unit run configuration's "all tests in folder" mode). The configuration hands
# over through the environment the folder and the glob mask of its test files and the working directory; the test
# files are loaded here, and the framework each requires (test-unit, through the IDE's reporter that RUBYLIB puts
# first, or minitest) runs them as this process ends, with this script's arguments as its runner's options.
# With DRb, the files go to the DRb test runner instead, started as the configuration starts the interpreter.
require 'shellwords'

folder = ENV['INTELLIJ_IDEA_RUN_CONF_FOLDER_PATH']
work_dir = ENV['INTELLIJ_IDEA_RUN_CONF_WORKING_DIR']
Dir.chdir(work_dir) if work_dir && !work_dir.empty?
tests = Dir.glob(File.join(folder, ENV['INTELLIJ_IDEA_RUN_CONF_SEARCH_MASK'] || '**/{*_test,test_*}.rb')).sort

drb_runner = ENV['INTELLIJ_IDEA_TUNIT_DRB_RUNNER_PATH']
if drb_runner && !drb_runner.empty?
  exec(ENV['RUBY_LAUNCHER_EXECUTABLE'], *Shellwords.split(ENV['RUBY_LAUNCHER_ARGS'] || ''), drb_runner, *tests, *ARGV)
end
tests.each { |test| require File.expand_path(test) }
