#!/usr/bin/env python3
"""Writes the layouts that the binding classes of app/binding and app/ui/binding inflate and bind,
and pins every numeric id that they use in res/values/public.xml. Each layout holds just the views that its
binding looks up, flat under the root (included layouts as <include>). Run from the project's
root; numeric ids that other code uses are pinned by hand in res/values/public_code.xml.
app/ui/binding names its layouts and views through res.LayoutIds/res.ViewIds: LayoutIds.x is the
layout snake(x) (x_n when app/binding has that name), ViewIds.x the id x (src/main/java/res/*.java)."""
import os, re, sys, glob, collections

SRC = 'src/main/java'
RES = 'src/main/res'
WIDGETS = set('TextView ImageView EditText CheckBox Button Space FrameLayout LinearLayout RelativeLayout '
              'RadioButton RadioGroup ScrollView HorizontalScrollView ProgressBar SeekBar Switch TextureView '
              'SurfaceView VideoView ImageButton ViewStub GridLayout'.split())
KNOWN = {'View': 'View', 'ViewGroup': 'FrameLayout'}
BIND_ONLY = {'IconGroupBinding': 'R.layout.icon_group'}  # bound by GuidePopup, no inflate of its own
SKIP = {'RefreshListBinding5'}  # R.layout.refresh_list belongs to RefreshListBinding (SmartRefreshLayout root)
ANDROIDX = {
    'GLSurfaceView': 'android.opengl.GLSurfaceView',
}


def snake(name):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', name).lower()


def parse(path):
    text = open(path, encoding='utf-8').read()
    cls = os.path.basename(path)[:-5]
    pkg = re.search(r'^package ([\w.]+);', text, re.M).group(1)
    imports = dict((m.group(1).rsplit('.', 1)[1], m.group(1))
                   for m in re.finditer(r'^import ([\w.]+);', text, re.M))
    root = re.search(r'private final ([\w.]+) (?:root|rootView|mRoot)\w*;', text)
    layout = re.search(r'inflate\((\d+|[\w.]*R\.layout\.\w+|LayoutIds\.\w+)', text) or re.search(r'(R\.layout\.\w+)', BIND_ONLY.get(cls, ''))
    merge = re.search(r'\.inflate\([^,()]+, parent\)', text) is not None
    children, last_id = [], None
    for line in text.splitlines():
        m = re.search(r'\bid = (\d+|[\w.]*R\.id\.\w+|ViewIds\.\w+);', line)
        if m:
            last_id = m.group(1)
        m = re.search(r'([\w.<>]+) (\w+) = (?:\(([\w.]+)\) ?)?(?:[\w.]+\.)?(?:b_2\.a|ViewBindings\.findChildViewById|'
                      r'findChildViewById|ViewBindings\.a)\(\s*\w+,\s*([\w.]+)\s*\)', line)
        if m:
            decl, var, cast, tok = m.groups()
            tok = last_id if tok == 'id' else tok
            children.append([cast or decl, var, tok, None])
    for c in children:
        m = re.search(r'(\w+Binding\w*)\.bind\(%s\)' % c[1], text)
        if m:
            c[3] = m.group(1)
    def fq(simple):
        simple = re.sub(r'<.*', '', simple)
        if simple in KNOWN:
            return KNOWN[simple]
        if simple in WIDGETS:
            return simple
        if simple in imports:
            f = imports[simple]
            return simple if f.startswith('android.widget.') or f.startswith('android.view.') else f
        if simple in ANDROIDX:
            return ANDROIDX[simple]
        return '%s.%s' % (pkg, simple) if '.' not in simple else simple
    return dict(cls=cls, pkg=pkg, root=fq(root.group(1)) if root else None,
                layout=layout.group(1) if layout else None, merge=merge,
                children=[(fq(t), v, tok, inc) for t, v, tok, inc in children])


def main():
    files = sorted(glob.glob(os.path.join(SRC, 'app/binding/*.java'))) + \
        sorted(glob.glob(os.path.join(SRC, 'app/ui/binding/*.java')))
    bindings = [b for b in (parse(f) for f in files) if b['root'] and b['cls'] not in SKIP]
    for b in bindings:  # bound only where another layout includes it
        b['layout'] = b['layout'] or 'R.layout.' + snake(b['cls'].replace('Binding', ''))
    named_layouts = set()
    for b in bindings:
        b['key'] = '%s.%s' % (b['pkg'], b['cls'])
        if not b['layout'].isdigit() and not b['layout'].startswith('LayoutIds.'):
            named_layouts.add(b['layout'].rsplit('.', 1)[1])
    # names of numeric layouts and ids
    ids, layout_names = collections.OrderedDict(), {}
    used = set(named_layouts)
    for b in bindings:
        if b['layout'].isdigit() or b['layout'].startswith('LayoutIds.'):
            name = snake(b['cls'].replace('Binding', '') if b['layout'].isdigit() else b['layout'][10:]) or 'layout'
            while name in used:
                name += '_n'
            used.add(name)
            layout_names[b['key']] = name
        else:
            layout_names[b['key']] = b['layout'].rsplit('.', 1)[1]
    named_ids = set()
    for b in bindings:
        for t, v, tok, inc in b['children']:
            if not tok.isdigit() and not tok.startswith('ViewIds.'):  # ViewIds may share a numeric id's name
                named_ids.add(tok.rsplit('.', 1)[1])
    taken = set(named_ids)
    for b in bindings:
        for t, v, tok, inc in b['children']:
            if tok.isdigit() and tok not in ids:
                name = v if v not in taken else '%s_%04x' % (v, int(tok) & 0xffff)
                taken.add(name)
                ids[tok] = name
    def idref(tok, plus):
        return ('@+id/' if plus else '@id/') + (ids[tok] if tok.isdigit() else tok.rsplit('.', 1)[1])
    written = set()
    os.makedirs(os.path.join(RES, 'layout'), exist_ok=True)
    for b in bindings:
        name = layout_names[b['key']]
        if name in written:
            print('layout %s already written, %s skipped' % (name, b['cls']), file=sys.stderr)
            continue
        written.add(name)
        out = ['<?xml version="1.0" encoding="utf-8"?>']
        ns = ' xmlns:android="http://schemas.android.com/apk/res/android"'
        kids = []
        for t, v, tok, inc in b['children']:
            inc = inc and '%s.%s' % (b['pkg'], inc)
            if inc and inc not in layout_names:
                print('%s: %s is missing, a FrameLayout stands for it' % (b['cls'], inc), file=sys.stderr)
                kids.append('<FrameLayout android:id="%s" android:layout_width="match_parent" '
                            'android:layout_height="wrap_content"/>' % idref(tok, True))
            elif inc:
                kids.append('<include layout="@layout/%s" android:id="%s" android:layout_width="match_parent" '
                            'android:layout_height="wrap_content"/>' % (layout_names[inc], idref(tok, True)))
            else:
                kids.append('<%s android:id="%s" android:layout_width="wrap_content" '
                            'android:layout_height="wrap_content"/>' % (t, idref(tok, True)))
        root = 'merge' if b['merge'] else b['root']
        wrap = root.endswith('SmartRefreshLayout') and len(kids) > 1 or root.endswith('ScrollView') and len(kids) > 1
        size = '' if root == 'merge' else ' android:layout_width="match_parent" android:layout_height="match_parent"'
        if root.endswith('LinearLayout'):
            size += ' android:orientation="vertical"'
        out.append('<%s%s%s>' % (root, ns, size))
        if wrap:
            out.append('    <FrameLayout android:layout_width="match_parent" android:layout_height="match_parent">')
        for k in kids:
            out.append(('        ' if wrap else '    ') + k)
        if wrap:
            out.append('    </FrameLayout>')
        out.append('</%s>' % root)
        open(os.path.join(RES, 'layout', name + '.xml'), 'w').write('\n'.join(out) + '\n')
    pub = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- numeric ids of the binding classes (build/tools/bindings2layouts.py) -->', '<resources>']
    for b in bindings:
        if b['layout'].isdigit():
            pub.append('    <public type="layout" name="%s" id="0x%08x"/>' % (layout_names[b['key']], int(b['layout'])))
    for tok, name in ids.items():
        pub.append('    <public type="id" name="%s" id="0x%08x"/>' % (name, int(tok)))
    pub.append('</resources>')
    ids_xml = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- the numeric view ids of public.xml (aapt1 wants them defined in values) -->', '<resources>']
    ids_xml += ['    <item type="id" name="%s"/>' % name for name in ids.values()]
    ids_xml.append('</resources>')
    open(os.path.join(RES, 'values', 'ids_numeric.xml'), 'w').write('\n'.join(ids_xml) + '\n')
    os.makedirs(os.path.join(RES, 'values'), exist_ok=True)
    open(os.path.join(RES, 'values', 'public.xml'), 'w').write('\n'.join(pub) + '\n')


main()
