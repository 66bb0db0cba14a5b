def foo
  return 1
  puts "never"
end
