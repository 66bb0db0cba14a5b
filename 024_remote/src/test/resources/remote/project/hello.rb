require 'etc'
puts "hello from #{Etc.getpwuid(Process.uid).name}, ruby #{RUBY_VERSION}"
puts "remote run: #{ENV['JETBRAINS_REMOTE_RUN']}"
puts "script: #{__FILE__}"
File.write(File.join(File.dirname(__FILE__), "from_remote.txt"), "written by #{__FILE__}\n")
