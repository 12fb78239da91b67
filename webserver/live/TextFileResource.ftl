<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>${resource.name}</title></head>
<body>
<h1>${resource.name}<#if type??> (${type})</#if></h1>
<form method="post">
<textarea name="text" rows="25" cols="100">${resource.text}</textarea>
<p>
<button formaction="save">Save</button>
<button formaction="compile">Compile</button>
<button formaction="compileAndRun">Compile and run</button>
<button formaction="run">Run</button>
<button formaction="stop">Stop</button>
</p>
</form>
</body>
</html>
