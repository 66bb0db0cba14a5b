square=(x)->x*x
greet = ( name ,greeting='Hi' ) ->
  if name
   console.log greeting+' '+name
  else
     total+=1
