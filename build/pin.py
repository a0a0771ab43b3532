#!/usr/bin/env python3
"""Rewrites src/main/res/values/public.xml and ids.xml: every resource that res/ defines is pinned to the
id that the committed R.java gives it (aapt 1 needs each pinned id declared in ids.xml). Run it after
adding a resource; it stops when R.java lacks one (add that to R.java with the next free number)."""
import os, re, sys
base = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
res = os.path.join(base, 'src/main/res')
r_java = open(os.path.join(base, 'src/main/java/com/ixvaria/ebangunion/R.java'), encoding='utf-8').read()
ids, cls = {}, None
for line in r_java.splitlines():
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        cls = m.group(1)
    m = re.match(r'\s*public static final int (\w+)=(0x[0-9a-f]+);', line)
    if m:
        ids[(cls, m.group(1))] = m.group(2)
found = set()
values_tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
               'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'bool': 'bool', 'integer': 'integer'}
for d in sorted(os.listdir(res)):
    kind = d.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, d))):
        path = os.path.join(res, d, f)
        text = open(path, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        if kind == 'values':
            if f in ('public.xml', 'ids.xml'):
                continue
            for tag, name in re.findall(r'<(string-array|integer-array|array|string|color|dimen|style|attr|bool|integer)\s+name="([^"]+)"', text):
                found.add((values_tags[tag], name.replace('.', '_')))
            for name in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text):
                found.add(('id', name))
        else:
            found.add((kind, f.split('.')[0]))
        found.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
missing = sorted(k for k in found if k not in ids)
if missing:
    sys.exit('R.java lacks: ' + ', '.join('%s.%s' % k for k in missing))
entries = sorted(found, key=lambda k: ids[k])
with open(os.path.join(res, 'values/public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, n in entries:
        out.write('    <public type="%s" name="%s" id="%s" />\n' % (t, n, ids[(t, n)]))
    out.write('</resources>\n')
with open(os.path.join(res, 'values/ids.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, n in entries:
        if t == 'id':
            out.write('    <item type="id" name="%s" />\n' % n)
    out.write('</resources>\n')
