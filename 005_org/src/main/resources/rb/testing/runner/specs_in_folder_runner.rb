# Runs the specs of a folder (the RSpec run configuration's "all specs in folder" mode). The configuration hands over
# through the environment: the folder and the glob mask of its spec files, the working directory, the spec runner
# script and its gem version, how the interpreter is started, and the IDE's formatter (unless the user chose one).
# The runner's own options (--drb, --backtrace, the user's) are this script's arguments.
require 'shellwords'
require 'rbconfig'

folder = ENV['INTELLIJ_IDEA_RUN_CONF_FOLDER_PATH']
work_dir = ENV['INTELLIJ_IDEA_RUN_CONF_WORKING_DIR']
Dir.chdir(work_dir) if work_dir && !work_dir.empty?
specs = Dir.glob(File.join(folder, ENV['INTELLIJ_IDEA_RUN_CONF_SEARCH_MASK'] || '**/*_spec.rb')).sort

command = [ENV['RUBY_LAUNCHER_EXECUTABLE'] || RbConfig.ruby]
command += Shellwords.split(ENV['RUBY_LAUNCHER_ARGS'] || ENV['INTELLIJ_IDEA_RUN_CONF_RUBY_ARGS'] || '')
command << ENV['INTELLIJ_IDEA_RUN_CONF_SPEC_RUNNER_SCRIPT']
gem_requirement = ENV['INTELLIJ_IDEA_RUN_CONF_RUNNER_GEM_REQUIREMENT']
command << gem_requirement if gem_requirement && !gem_requirement.empty?
command += specs
unless ENV['INTELLIJ_IDEA_RUN_CONF_USE_CONSOLE_RUNNER'] == 'true'
  command += ['--require', ENV['INTELLIJ_IDEA_RUN_CONF_IDEA_SPEC_FORMATTER_PATH'],
              '--format', ENV['INTELLIJ_IDEA_RUN_CONF_IDEA_SPEC_FORMATTER_CLASS_NAME']]
end
command += ARGV
exec(*command)
