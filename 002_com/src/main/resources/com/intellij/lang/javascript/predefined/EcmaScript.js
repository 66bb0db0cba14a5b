/* The language's predefined objects, as declarations that references resolve to. */
var undefined;
var NaN;
var Infinity;
var arguments;
function eval(x) {}
function parseInt(string, radix) {}
function parseFloat(string) {}
function isNaN(number) {}
function isFinite(number) {}
function encodeURIComponent(uri) {}
function decodeURIComponent(uri) {}

function Object(value) {}
Object.prototype.constructor = Object;
Object.prototype.hasOwnProperty = function hasOwnProperty(name) {};
Object.prototype.isPrototypeOf = function isPrototypeOf(object) {};
Object.prototype.propertyIsEnumerable = function propertyIsEnumerable(name) {};
Object.prototype.toString = function toString() {};
Object.prototype.toLocaleString = function toLocaleString() {};
Object.prototype.valueOf = function valueOf() {};
Object.keys = function keys(object) {};
Object.create = function create(proto, properties) {};
Object.defineProperty = function defineProperty(object, name, descriptor) {};
Object.getPrototypeOf = function getPrototypeOf(object) {};

function Function(args, body) {}
Function.prototype.apply = function apply(thisArg, args) {};
Function.prototype.call = function call(thisArg, args) {};
Function.prototype.bind = function bind(thisArg, args) {};
Function.prototype.length = 0;
Function.prototype.prototype = {};

function Array(length) {}
Array.isArray = function isArray(object) {};
Array.prototype.length = 0;
Array.prototype.concat = function concat(items) {};
Array.prototype.join = function join(separator) {};
Array.prototype.pop = function pop() {};
Array.prototype.push = function push(items) {};
Array.prototype.reverse = function reverse() {};
Array.prototype.shift = function shift() {};
Array.prototype.slice = function slice(start, end) {};
Array.prototype.sort = function sort(compare) {};
Array.prototype.splice = function splice(start, count, items) {};
Array.prototype.unshift = function unshift(items) {};
Array.prototype.indexOf = function indexOf(item, from) {};
Array.prototype.lastIndexOf = function lastIndexOf(item, from) {};
Array.prototype.every = function every(callback, thisArg) {};
Array.prototype.some = function some(callback, thisArg) {};
Array.prototype.forEach = function forEach(callback, thisArg) {};
Array.prototype.map = function map(callback, thisArg) {};
Array.prototype.filter = function filter(callback, thisArg) {};
Array.prototype.reduce = function reduce(callback, initial) {};

function String(value) {}
String.fromCharCode = function fromCharCode(codes) {};
String.prototype.length = 0;
String.prototype.charAt = function charAt(index) {};
String.prototype.charCodeAt = function charCodeAt(index) {};
String.prototype.concat = function concat(strings) {};
String.prototype.indexOf = function indexOf(search, from) {};
String.prototype.lastIndexOf = function lastIndexOf(search, from) {};
String.prototype.match = function match(regexp) {};
String.prototype.replace = function replace(pattern, replacement) {};
String.prototype.search = function search(regexp) {};
String.prototype.slice = function slice(start, end) {};
String.prototype.split = function split(separator, limit) {};
String.prototype.substr = function substr(start, length) {};
String.prototype.substring = function substring(start, end) {};
String.prototype.toLowerCase = function toLowerCase() {};
String.prototype.toUpperCase = function toUpperCase() {};
String.prototype.trim = function trim() {};

function Number(value) {}
Number.MAX_VALUE = 0;
Number.MIN_VALUE = 0;
Number.prototype.toFixed = function toFixed(digits) {};
Number.prototype.toPrecision = function toPrecision(precision) {};

function Boolean(value) {}

function RegExp(pattern, flags) {}
RegExp.prototype.source = "";
RegExp.prototype.global = false;
RegExp.prototype.ignoreCase = false;
RegExp.prototype.multiline = false;
RegExp.prototype.lastIndex = 0;
RegExp.prototype.exec = function exec(string) {};
RegExp.prototype.test = function test(string) {};

function Date(value) {}
Date.now = function now() {};
Date.parse = function parse(string) {};
Date.prototype.getTime = function getTime() {};
Date.prototype.getFullYear = function getFullYear() {};
Date.prototype.getMonth = function getMonth() {};
Date.prototype.getDate = function getDate() {};
Date.prototype.getDay = function getDay() {};
Date.prototype.getHours = function getHours() {};
Date.prototype.getMinutes = function getMinutes() {};
Date.prototype.getSeconds = function getSeconds() {};
Date.prototype.toISOString = function toISOString() {};

function Error(message) {}
Error.prototype.message = "";
Error.prototype.name = "";
function TypeError(message) {}
function RangeError(message) {}
function SyntaxError(message) {}

var Math = {
  E: 0, PI: 0,
  abs: function abs(x) {}, ceil: function ceil(x) {}, floor: function floor(x) {}, round: function round(x) {},
  max: function max(values) {}, min: function min(values) {}, pow: function pow(x, y) {}, sqrt: function sqrt(x) {},
  random: function random() {}, sin: function sin(x) {}, cos: function cos(x) {}, tan: function tan(x) {},
  atan2: function atan2(y, x) {}, exp: function exp(x) {}, log: function log(x) {}
};

var JSON = {
  parse: function parse(text, reviver) {},
  stringify: function stringify(value, replacer, space) {}
};
