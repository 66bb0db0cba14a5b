poll = (queue) ->
  loop
    queue.shift()
  unused = 42
  queue = queue
  switch queue.length
    when 0 then 'empty'
    when 1 then 'one'
  wait = ->
    while true
      break if queue.length
  wait()
  label = 'queue'
  console.log "#{label} polled"
