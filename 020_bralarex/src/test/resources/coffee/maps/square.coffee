square = (x) -> x * x
console.log square 4
