# The test events the IDE's test console reads from a run's output: one service message a line,
# ##teamcity[NAME key='value' ...], values escaped with |.
module Teamcity
  module ServiceMessages
    ESCAPES = { '|' => '||', "'" => "|'", "\n" => '|n', "\r" => '|r', '[' => '|[', ']' => '|]' }.freeze

    def self.escape(value)
      value.to_s.gsub(/[|'\n\r\[\]]/) { |c| ESCAPES[c] }
    end

    def self.message(name, attributes = {})
      pairs = attributes.map { |key, value| " #{key}='#{escape(value)}'" }.join
      $stdout.puts "##teamcity[#{name}#{pairs}]"
      $stdout.flush
    end
  end
end
