<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>供应商</title>
<style>
body{font:14px sans-serif;margin:16px}
table{border-collapse:collapse;margin:6px 0}
th,td{border:1px solid #ccc;padding:4px 6px}
.warn{color:#c00;margin-left:6px}
</style>
</head>
<body>
<h2 id="title">新增供应商</h2>
<p><a href="${ctx}/supplier/main/supplierListJsp">返回供应商列表</a></p>
<input type="hidden" id="id" value="<c:out value='${id}'/>">
<input type="hidden" id="valKey" value="<c:out value='${valKey}'/>">
<input type="hidden" id="sessionid" value="<c:out value='${sessionid}'/>">
<select id="concurTypes" hidden><c:forEach items="${SUPPLIER_CONCUR_TYPE}" var="e"><option value="<c:out value='${e.key}'/>"><c:out value="${e.value}"/></option></c:forEach></select>

<h3>基本信息</h3>
<table>
<tr><td>名称 *</td><td><input id="name"><span id="nameMsg" class="warn"></span></td>
<td>曾用名</td><td><input id="usedName"><span id="usedNameMsg" class="warn"></span></td></tr>
<tr><td>编码</td><td><input id="code"></td>
<td>类型</td><td><select id="type"><option value="">请选择</option><c:forEach items="${SUPPLIER_TYPE}" var="e"><option value="<c:out value='${e.key}'/>"><c:out value="${e.value}"/></option></c:forEach></select></td></tr>
<tr><td>地址</td><td><input id="address"></td><td>邮编</td><td><input id="post"></td></tr>
<tr><td>税号</td><td><input id="taxCode"></td>
<td>标志</td><td><label><input type="checkbox" id="isSup" checked>供应商</label>
<label><input type="checkbox" id="isCl">客户</label>
<label><input type="checkbox" id="isSync">与商务网同步</label></td></tr>
</table>

<h3>联系人 <button type="button" onclick="addRow('persons', {})">添加联系人</button></h3>
<table><thead><tr><th>姓名</th><th>手机</th><th>传真</th><th>默认</th><th></th></tr></thead><tbody id="persons"></tbody></table>

<h3>银行信息 <button type="button" onclick="addRow('banks', {})">添加银行</button></h3>
<table><thead><tr><th>开户银行</th><th>银行账号</th><th>默认</th><th></th></tr></thead><tbody id="banks"></tbody></table>

<h3>附件</h3>
<input type="file" id="file" multiple> <span id="upMsg" class="warn"></span>
<ul id="atts"></ul>

<div id="concurBox" hidden>
<h3>合作记录</h3>
<table><thead><tr><th>合作类型</th><th>创建日期</th></tr></thead><tbody id="concurs"></tbody></table>
</div>

<p><button type="button" id="save">保存</button> <b id="msg"></b></p>
<script>
var ctx = '${ctx}', base = ctx + '/supplier/main/';
var FIELDS = ['name', 'usedName', 'code', 'type', 'address', 'post', 'taxCode'], FLAGS = ['isSup', 'isCl', 'isSync'];
var TABLES = {persons: {fields: ['spiName', 'spiCellphone', 'spiFax'], def: 'spiDefault'},
              banks: {fields: ['sbName', 'sbAccount'], def: 'sbDefault'}};
var id = $('id').value, bean = {}, atts = [], taken = {};
function $(i) { return document.getElementById(i); }
function msg(t) { $('msg').textContent = t; }

function addRow(tb, data) {
  var t = TABLES[tb], tr = $(tb).insertRow();
  t.fields.forEach(function (f) {
    var i = document.createElement('input');
    i.name = f;
    i.value = data[f] || '';
    tr.insertCell().appendChild(i);
  });
  var r = document.createElement('input');
  r.type = 'radio';
  r.name = tb + 'Default';
  r.checked = data[t.def] === 'Y';
  tr.insertCell().appendChild(r);
  var b = document.createElement('button');
  b.type = 'button';
  b.textContent = '删除';
  b.onclick = function () { tr.remove(); };
  tr.insertCell().appendChild(b);
}

function rows(tb) {
  var t = TABLES[tb], list = [];
  Array.prototype.forEach.call($(tb).rows, function (tr) {
    var o = {}, any = false;
    t.fields.forEach(function (f) { o[f] = tr.querySelector('[name=' + f + ']').value.trim(); any = any || !!o[f]; });
    o[t.def] = tr.querySelector('[type=radio]').checked ? 'Y' : 'N';
    if (any) list.push(o);
  });
  return list;
}

function showAtts() {
  var ul = $('atts');
  ul.textContent = '';
  atts.forEach(function (a, n) {
    var li = document.createElement('li'), b = document.createElement('button');
    li.textContent = a.name + (a.size == null ? ' ' : a.size < 1024 ? ' (' + a.size + ' B) ' : ' (' + Math.ceil(a.size / 1024) + ' KB) ');
    b.type = 'button';
    b.textContent = '删除';
    b.onclick = function () { atts.splice(n, 1); showAtts(); };
    li.appendChild(b);
    ul.appendChild(li);
  });
}

$('file').onchange = function () {
  var files = Array.prototype.slice.call(this.files);
  this.value = '';
  $('upMsg').textContent = '';
  files.forEach(function (f) {
    var fd = new FormData();
    fd.append('file', f);
    fd.append('valKey', $('valKey').value);
    fd.append('sessionid', $('sessionid').value);
    fetch(ctx + '/attachment/upload', {method: 'POST', body: fd}).then(function (r) {
      return r.json().catch(function () { return {}; }).then(function (d) {
        if (!r.ok || !d.id) throw new Error(d.message || r.status);
        atts.push(d);
        showAtts();
      });
    }).catch(function (e) { $('upMsg').textContent = f.name + ' 上传失败：' + e.message; });
  });
};

function check(f) {
  var v = $(f).value.trim(), m = $(f + 'Msg');
  m.textContent = '';
  taken[f] = false;
  if (!v) return Promise.resolve();
  var url = f === 'name' ? 'isSupNameExist?name=' : 'isSupUsedNameExist?usedName=';
  return fetch(base + url + encodeURIComponent(v) + '&id=' + encodeURIComponent(id)).then(function (r) {
    if (!r.ok) throw new Error(r.status);
    return r.json();
  }).then(function (ok) {
    if (String(ok) !== 'true') {
      taken[f] = true;
      m.textContent = f === 'name' ? '名称已存在' : '曾用名已存在';
    }
  }).catch(function () {
    taken[f] = true;
    m.textContent = '无法校验，请稍后再试';
  });
}
['name', 'usedName'].forEach(function (f) { $(f).onchange = function () { check(f); }; });

function fmt(ms) {
  if (ms == null) return '';
  var d = new Date(ms), p = function (n) { return (n < 10 ? '0' : '') + n; };
  return d.getFullYear() + '-' + p(d.getMonth() + 1) + '-' + p(d.getDate()) + ' ' + p(d.getHours()) + ':' + p(d.getMinutes());
}

function load() {
  return fetch(base + 'querySupplierById?id=' + encodeURIComponent(id)).then(function (r) {
    if (!r.ok) throw new Error(r.status);
    return r.json();
  }).then(function (d) {
    var v = d.data || {};
    ['persons', 'banks'].forEach(function (t) { $(t).textContent = ''; });
    (v.supPersons || []).forEach(function (p) { addRow('persons', p); });
    (v.supBanks || []).forEach(function (b) { addRow('banks', b); });
    atts = v.attachmentMaps || [];
    showAtts();
    var ct = {}, tb = $('concurs');
    Array.prototype.forEach.call($('concurTypes').options, function (o) { ct[o.value] = o.text; });
    tb.textContent = '';
    (v.supConcurs || []).forEach(function (c) {
      var tr = tb.insertRow();
      tr.insertCell().textContent = ct[c.concurType] || c.concurType || '';
      tr.insertCell().textContent = fmt(c.createdate);
    });
    if (!tb.rows.length) tb.insertRow().insertCell().textContent = '无合作记录';
    $('concurBox').hidden = false;
    ['supPersons', 'supBanks', 'supConcurs', 'attachmentMaps', 'blklstCl', 'blklstSup'].forEach(function (k) { delete v[k]; });
    bean = v;
    FIELDS.forEach(function (f) { $(f).value = v[f] == null ? '' : v[f]; });
    FLAGS.forEach(function (f) { $(f).checked = v[f] === 'Y'; });
  }).catch(function (e) { msg('查询供应商失败：' + e.message); });
}

$('save').onclick = function () {
  var btn = this;
  msg('');
  if (!$('name').value.trim()) { msg('请输入名称'); return; }
  btn.disabled = true;
  Promise.all([check('name'), check('usedName')]).then(function () {
    if (taken.name || taken.usedName) throw new Error('名称或曾用名已存在，不能保存');
    var b = Object.assign({}, bean);
    FIELDS.forEach(function (f) { b[f] = $(f).value.trim(); });
    FLAGS.forEach(function (f) { b[f] = $(f).checked ? 'Y' : 'N'; });
    if (id) b.id = id;
    var p = new URLSearchParams({supBaseInfo: JSON.stringify(b), supPersons: JSON.stringify(rows('persons')),
      supBanks: JSON.stringify(rows('banks')), attachment: atts.map(function (a) { return a.id; }).join(',')});
    return fetch(base + (id ? 'updateSupplier' : 'insertSupplier'), {method: 'POST', body: p}).then(function (r) {
      if (!r.ok) throw new Error('保存失败：' + r.status);
      return r.json();
    }).then(function (d) {
      if (d.flag === 'success' && !id && d.data) {
        id = d.data;
        $('id').value = id;
        $('title').textContent = '编辑供应商';
        history.replaceState(null, '', base + 'updateSupplierJsp?id=' + encodeURIComponent(id));
        return load().then(function () { msg(d.message); });
      }
      msg(d.message);
    });
  }).catch(function (e) { msg(e.message); }).then(function () { btn.disabled = false; });
};

if (id) {
  $('title').textContent = '编辑供应商';
  load();
} else {
  addRow('persons', {spiDefault: 'Y'});
  addRow('banks', {sbDefault: 'Y'});
}
</script>
</body>
</html>
