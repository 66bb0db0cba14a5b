$("#list .item").hide();
$("#box").show();
$("#box").hide();
