puts "working directory: #{Dir.pwd}"
