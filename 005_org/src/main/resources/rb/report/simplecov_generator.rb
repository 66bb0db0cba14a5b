# The report generator of SimpleCov coverage data, run by the coverage engine's "generate coverage report":
#   ruby simplecov_generator.rb DATA_FILE OUTPUT_DIR [--rcov-version =VERSION]
# DATA_FILE is a coverage run's data as the SimpleCov readers take it: JSON {"<run>": {"coverage": {"<file>": [hits]}}}
# (written by rb/simplecov_starter.rb) or YAML with ":original_result" in place of "coverage"; the runs' hits are added
# up. VERSION is the simplecov gem's version found in the SDK. SimpleCov's HTML formatter (simplecov-html) writes
# OUTPUT_DIR/index.html: the totals and each file's lines with their hits, files named from the working directory.
data_file, output_dir, version_flag, version = ARGV
abort "usage: #{File.basename($0)} DATA_FILE OUTPUT_DIR [--rcov-version =VERSION]" unless data_file && output_dir
gem 'simplecov', version if version_flag == '--rcov-version' && version
require 'simplecov'
require 'simplecov-html'
require 'json'
require 'yaml'

text = File.read(data_file)
runs = text.start_with?('{') ? JSON.parse(text) : YAML.safe_load(text, permitted_classes: [Symbol])
coverages = runs.values.map do |run|
  SimpleCov::ResultAdapter.call(run['coverage'] || run[':original_result'] || run[:original_result])
end
abort "#{data_file}: no coverage data" if coverages.empty?

SimpleCov.root(Dir.pwd)
SimpleCov.coverage_dir(File.expand_path(output_dir))
SimpleCov.filters.clear
coverage = coverages.reduce { |a, b| SimpleCov::Combine.combine(SimpleCov::Combine::ResultsCombiner, a, b) }
result = SimpleCov::Result.new(coverage, command_name: runs.keys.join(', '))
SimpleCov::Formatter::HTMLFormatter.new.format(result)
