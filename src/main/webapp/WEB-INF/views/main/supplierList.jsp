<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>供应商列表</title>
<style>
body{font:14px sans-serif;margin:16px}
table{border-collapse:collapse;margin:8px 0}
th,td{border:1px solid #ccc;padding:4px 8px}
th[data-sort]{cursor:pointer;background:#eee}
</style>
</head>
<body>
<h2>供应商列表</h2>
<p><a href="${ctx}/supplier/main/insertSupplierJsp">新增供应商</a></p>
<select id="types" hidden><c:forEach items="${SUPPLIER_TYPE}" var="e"><option value="<c:out value='${e.key}'/>"><c:out value="${e.value}"/></option></c:forEach></select>
<form id="q">
名称 <input id="qName">
编码 <input id="qCode">
黑名单 <select id="qBlk"><option value="">全部</option><option value="Y">已列入黑名单</option><option value="N">未列入</option></select>
<button>查询</button>
</form>
<table>
<thead><tr><th data-sort="code">编码</th><th data-sort="name">名称</th><th data-sort="type">类型</th><th data-sort="spiName">联系人</th><th data-sort="spiCellphone">手机</th><th data-sort="blklstSup">黑名单</th><th>操作</th></tr></thead>
<tbody id="rows"></tbody>
</table>
<div><button id="prev">上一页</button> 第 <span id="pno">1</span> / <span id="pcnt">1</span> 页 <button id="next">下一页</button> 共 <span id="total">0</span> 条</div>
<p id="msg"></p>
<script>
var ctx = '${ctx}', base = ctx + '/supplier/main/';
var st = {page: 1, rows: 10, sort: '', order: 'asc', pages: 1};
var TYPES = {};
function $(i) { return document.getElementById(i); }
Array.prototype.forEach.call($('types').options, function (o) { TYPES[o.value] = o.text; });

function post(url, data) {
  return fetch(base + url, {method: 'POST', body: new URLSearchParams(data)}).then(function (r) {
    if (!r.ok) throw new Error(r.status);
    return r.json();
  });
}

function load() {
  var s = {}, name = $('qName').value.trim(), code = $('qCode').value.trim();
  if (name) s.name = name;
  if (code) s.code = code;
  var p = {page: st.page, rows: st.rows, search: JSON.stringify(s), selectBlackList: $('qBlk').value};
  if (st.sort) { p.sort = st.sort; p.order = st.order; }
  post('querySupplierList', p).then(function (d) {
    var total = d.totalRecord || 0, list = d.results || [];
    st.pages = Math.max(1, Math.ceil(total / st.rows));
    if (!list.length && st.page > st.pages) { st.page = st.pages; return load(); }
    var tb = $('rows');
    tb.textContent = '';
    list.forEach(function (r) {
      var tr = tb.insertRow();
      [r.code, r.name, TYPES[r.type] || r.type, r.spiName, r.spiCellphone, r.blklstSup === 'Y' ? '是' : '否']
        .forEach(function (v) { tr.insertCell().textContent = v == null ? '' : v; });
      var td = tr.insertCell(), a = document.createElement('a');
      a.href = base + 'updateSupplierJsp?id=' + encodeURIComponent(r.id);
      a.textContent = '编辑';
      td.appendChild(a);
      var black = r.blklstSup === 'Y', b = document.createElement('button');
      b.textContent = black ? '移出黑名单' : '列入黑名单';
      b.onclick = function () {
        post(black ? 'releaseSupplierFromBlackList' : 'convertSupplierToBlackList', {id: r.id}).then(function (x) {
          $('msg').textContent = x.message;
          load();
        }, fail);
      };
      td.appendChild(document.createTextNode(' '));
      td.appendChild(b);
    });
    if (!list.length) {
      var c = tb.insertRow().insertCell();
      c.colSpan = 7;
      c.textContent = '没有数据';
    }
    $('pno').textContent = st.page;
    $('pcnt').textContent = st.pages;
    $('total').textContent = total;
    $('prev').disabled = st.page <= 1;
    $('next').disabled = st.page >= st.pages;
  }, fail);
}

function fail(e) { $('msg').textContent = '操作失败：' + e.message; }

$('q').onsubmit = function (e) { e.preventDefault(); st.page = 1; load(); };
$('qBlk').onchange = function () { st.page = 1; load(); };
$('prev').onclick = function () { st.page--; load(); };
$('next').onclick = function () { st.page++; load(); };
Array.prototype.forEach.call(document.querySelectorAll('th[data-sort]'), function (th) {
  th.dataset.label = th.textContent;
  th.onclick = function () {
    st.order = st.sort === th.dataset.sort && st.order === 'asc' ? 'desc' : 'asc';
    st.sort = th.dataset.sort;
    Array.prototype.forEach.call(document.querySelectorAll('th[data-sort]'), function (h) {
      h.textContent = h.dataset.label + (h === th ? (st.order === 'asc' ? ' ▲' : ' ▼') : '');
    });
    st.page = 1;
    load();
  };
});
load();
</script>
</body>
</html>
