###
Block comment
###
config =
  name: 'app'
  ports: [80, 443]
  nested:
    deep: yes
list = [
  1
  2
]
evens = (x for x in [1..10] when x % 2 is 0)
greet = (name, rest...) -> "Hi #{name}"
unless done
  run() until finished
obj?.prop?.call()
String::trim ?= -> @replace /^\s+|\s+$/g, ''
do -> console.log 'now'
result = switch day
  when 'Mon', 'Tue' then 1
  else 0
try
  risky()
catch e
  log e
finally
  cleanup()
$('.btn').click (e) ->
  e.preventDefault()
  $(this).hide()
x = if a then b else c
y = not (a in list)
z = a ? b
class Animal
  @count: 0
  constructor: (@name) ->
    Animal.count++
  move: (meters) =>
    alert @name + " moved #{meters}m."
delete obj.key
f = (a, {b, c}, [d, e]) -> a
setTimeout (-> done()), 100
