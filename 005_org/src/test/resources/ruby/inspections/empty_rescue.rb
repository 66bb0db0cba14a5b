begin
  puts 'risky'
rescue
end
