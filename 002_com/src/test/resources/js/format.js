function area(w,h){
var s=w*h;if(s>10){return s;}
else return -s;
}
var shape={name:'box',size:[1,2,3]};
