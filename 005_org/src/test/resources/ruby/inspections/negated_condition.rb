def check(ready)
  if !ready
    puts "wait"
  end
end
