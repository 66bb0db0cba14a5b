puts "plain"
