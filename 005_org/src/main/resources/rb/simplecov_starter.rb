# Required through RUBYOPT (-rsimplecov_starter) by the Ruby coverage run extension, which names in the environment
# where the coverage goes (the variable ending in _SIMPLECOV_COVERAGE_PATH) and which files to leave out (the regexps
# of the variables ending in _SIMPLECOV_EXCLUDE_0, _1, ...) and the project's folder (the variable ending in
# _SIMPLECOV_ROOT: SimpleCov's root, whose files alone it measures; else the run's working folder). SimpleCov measures
# the run; when it ends, each file's line hits (null for a line that is not code) are written there as JSON:
# {"<run>": {"coverage": {"<file>": [hits, ...]}}}.
# Nothing is written into the project: results are not merged, and SimpleCov's own folder is that file's folder.
require 'simplecov'
require 'json'

module SimpleCovStarter
  def self.env(suffix)
    ENV.each { |name, value| return value if name.end_with?(suffix) }
    nil
  end

  # Writes the run's result where the coverage run extension reads it.
  class Formatter
    def format(result)
      coverage = {}
      result.files.each do |file|
        data = file.coverage_data
        coverage[file.filename] = data.is_a?(Hash) ? (data['lines'] || data[:lines]) : data
      end
      File.write(SimpleCovStarter.env('_SIMPLECOV_COVERAGE_PATH'), JSON.generate(result.command_name => {'coverage' => coverage}))
    end
  end
end

if SimpleCovStarter.env('_SIMPLECOV_COVERAGE_PATH')
  SimpleCov.start do
    use_merging false
    root SimpleCovStarter.env('_SIMPLECOV_ROOT') if SimpleCovStarter.env('_SIMPLECOV_ROOT')
    coverage_dir File.dirname(File.expand_path(SimpleCovStarter.env('_SIMPLECOV_COVERAGE_PATH')))
    index = 0
    while (regexp = SimpleCovStarter.env("_SIMPLECOV_EXCLUDE_#{index}"))
      add_filter(Regexp.new(regexp))
      index += 1
    end
    formatter SimpleCovStarter::Formatter
  end
end
