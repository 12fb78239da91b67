<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>${resource.name}</title></head>
<body>
<h1>${resource.name}</h1>
<ul>
<#list resource.files as file>
<li><a href="file?name=${file.name?url('UTF-8')}">${file.name}</a></li>
</#list>
</ul>
<form method="post" action="upload" enctype="multipart/form-data">
<input type="file" name="file"> <button>Upload</button>
</form>
<form method="post" action="delete">
<input name="images" placeholder="a.txt,b.txt"> <button>Delete</button>
</form>
</body>
</html>
