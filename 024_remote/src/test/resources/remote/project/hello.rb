require 'etc'
puts "hello from #{Etc.getpwuid(Process.uid).name}, ruby #{RUBY_VERSION}"
puts "remote run: #{ENV['JETBRAINS_REMOTE_RUN']}"
