# squares and a greeting
square = (x) -> x * x
cubes = (square(n) * n for n in [1..5])

class Greeter extends Base
  constructor: (@name) ->
  greet: (other = "you") ->
    if @name? and other isnt @name
      console.log "Hello #{other}, I am #{@name}"
    else
      alert 'alone'
    return

doc = """
  A doc string
    indented
  """
