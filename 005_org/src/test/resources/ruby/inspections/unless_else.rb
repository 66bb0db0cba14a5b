def check(ready)
  unless ready
    puts 'wait'
  else
    puts 'go'
  end
end
