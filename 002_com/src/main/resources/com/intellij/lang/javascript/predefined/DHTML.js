/* The browser's predefined objects, as declarations that references resolve to. */
function alert(message) {}
function confirm(message) {}
function prompt(message, value) {}
function setTimeout(callback, delay) {}
function clearTimeout(id) {}
function setInterval(callback, delay) {}
function clearInterval(id) {}
var window = {};
var navigator = {userAgent: ""};
var location = {href: "", reload: function reload() {}};
var document = {
  body: null, title: "", cookie: "",
  getElementById: function getElementById(id) {},
  getElementsByTagName: function getElementsByTagName(name) {},
  getElementsByClassName: function getElementsByClassName(name) {},
  querySelector: function querySelector(selectors) {},
  querySelectorAll: function querySelectorAll(selectors) {},
  createElement: function createElement(tagName) {},
  createTextNode: function createTextNode(text) {},
  write: function write(text) {},
  addEventListener: function addEventListener(type, listener) {}
};
var console = {
  log: function log(message) {}, info: function info(message) {}, warn: function warn(message) {},
  error: function error(message) {}, debug: function debug(message) {}
};
function XMLHttpRequest() {}
XMLHttpRequest.prototype.open = function open(method, url, async) {};
XMLHttpRequest.prototype.send = function send(body) {};
XMLHttpRequest.prototype.setRequestHeader = function setRequestHeader(name, value) {};
XMLHttpRequest.prototype.readyState = 0;
XMLHttpRequest.prototype.status = 0;
XMLHttpRequest.prototype.responseText = "";
