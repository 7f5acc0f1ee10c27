#!/usr/bin/env python3
"""Writes the layouts that the binding classes of app/binding and app/ui/binding inflate and bind,
and pins every numeric id that they use in res/values/public.xml (an id keeps the name public.xml
gave it). Each layout holds the views that its binding looks up (included layouts as <include>);
a layout already written is read back first, so what was added to it by hand (texts, art,
nesting, sizes) stays, and only the views it lacks are added. Then every layout places its views
one after another: a container that doesn't order its children (FrameLayout, a ConstraintLayout or
RelativeLayout with no rules, merge, ...) gets one vertical LinearLayout inside, whose children
stretch across; lists, pagers, fragment frames, refresh and scroll views take the room left (not
a list the code lays out across); a SmartRefreshLayout with no content takes the list beside it;
an empty container and a plain View get a size, an image with no art a placeholder, a list with no
layout manager a LinearLayoutManager (the code's own manager replaces it); a view that no code
reads, with nothing of its own, is hidden. Run from the
project's root; numeric ids that other code uses are pinned by hand in res/values/public_code.xml.
app/ui/binding names its layouts and views through res.LayoutIds/res.ViewIds: LayoutIds.x is the
layout snake(x) (x_n when app/binding has that name), ViewIds.x the id x (src/main/java/res/*.java)."""
import os, re, sys, glob, collections
import xml.etree.ElementTree as ET

SRC = 'src/main/java'
RES = 'src/main/res'
WIDGETS = set('TextView ImageView EditText CheckBox Button Space FrameLayout LinearLayout RelativeLayout '
              'RadioButton RadioGroup ScrollView HorizontalScrollView ProgressBar SeekBar Switch TextureView '
              'SurfaceView VideoView ImageButton ViewStub GridLayout'.split())
KNOWN = {'View': 'View', 'ViewGroup': 'FrameLayout'}
BIND_ONLY = {'IconGroupBinding': 'R.layout.icon_group',  # bound by GuidePopup, no inflate of its own
             'HeaderBinding': 'R.layout.card_item2', 'IncludedBinding': 'R.layout.image_text_cell'}  # bind an <include>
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


A = '{http://schemas.android.com/apk/res/android}'
NS = {'http://schemas.android.com/apk/res/android': 'android', 'http://schemas.android.com/apk/res-auto': 'app',
      'http://schemas.android.com/tools': 'tools'}
APP = '{http://schemas.android.com/apk/res-auto}'
PUBLIC = os.path.join(RES, 'values', 'public.xml')
ORDERING = {'LinearLayout', 'RadioGroup', 'AppBarLayout'}  # they place their children one after another
HELPERS = {'Group', 'Barrier', 'Guideline'}  # ConstraintLayout's, they take no room
FILLS = {'RecyclerView', 'ViewPager', 'ViewPager2', 'ListView', 'GridView', 'WebView', 'SmartRefreshLayout',
         'ScrollView', 'NestedScrollView'}  # filled by the code: they take the room left
LISTS = ('RecyclerView', 'ListView', 'GridView')
CONTAINERS = ('FrameLayout', 'LinearLayout', 'RelativeLayout', 'ConstraintLayout')


def short(el):
    return el.tag.rsplit('.', 1)[-1]


def is_image(el):
    return short(el).endswith('ImageView') or short(el) in ('ImageButton', 'LottieAnimationView')


def fills(el, code):
    """Whether the code fills el (a list it doesn't lay out across, a fragment frame) or a view in it."""
    name = el.get(A + 'id', '').split('/')[-1]
    return (short(el) in FILLS and name not in code['across'] or name in code['fragments']
            or any(fills(c, code) for c in el))


def orders(el):
    """Whether the container itself places its children apart."""
    if short(el) in ORDERING:
        return True
    rules = APP + 'layout_constraint' if short(el) in ('ConstraintLayout', 'MotionLayout') else A + 'layout_'
    for c in el:
        for k in c.attrib:
            if k.startswith(rules) and (rules != A + 'layout_' or re.search(r'_(below|above|to\w+Of|align\w+|center\w+)$', k)):
                return True
    return False


def refresh_content(el):
    """A SmartRefreshLayout with no content of its own takes the list beside it: refresh and load more act on it."""
    for r in [c for c in el if short(c) == 'SmartRefreshLayout' and not any(short(k) in LISTS for k in c)]:
        lists = [c for c in el if short(c) in LISTS]
        if lists:
            el.remove(lists[0])
            lists[0].attrib.pop(A + 'layout_weight', None)
            lists[0].set(A + 'layout_width', 'match_parent')
            lists[0].set(A + 'layout_height', 'match_parent')
            r.insert(0, lists[0])


def place(el, code):
    """Places the children of el and its descendants one after another (see the top)."""
    refresh_content(el)
    kids = [c for c in el if short(c) not in HELPERS]
    if short(el) in ORDERING and A + 'orientation' not in el.attrib and len(kids) > 1:
        el.set(A + 'orientation', 'vertical')
    if len(kids) > 1 and not orders(el):
        tall = el.tag == 'merge' or el.get(A + 'layout_height') != 'wrap_content' and 'ScrollView' not in short(el)
        box = ET.Element('LinearLayout', {A + 'layout_width': 'match_parent',
                                          A + 'layout_height': 'match_parent' if tall else 'wrap_content',
                                          A + 'orientation': 'vertical'})
        for c in kids:
            el.remove(c)
            box.append(c)
        el.insert(0, box)
    if short(el) in ORDERING and el.get(A + 'orientation') == 'vertical':
        for c in el:
            if short(c) in HELPERS:
                continue
            if fills(c, code):
                if c.get(A + 'layout_height') in ('wrap_content', 'match_parent'):
                    c.set(A + 'layout_height', '0dp')
                    c.set(A + 'layout_weight', '1')
            elif c.get(A + 'layout_height') == 'match_parent':
                c.set(A + 'layout_height', 'wrap_content')
            if c.get(A + 'layout_width') == 'wrap_content' and not is_image(c) and el.get(A + 'layout_width') != 'wrap_content':
                c.set(A + 'layout_width', 'match_parent')
            if (short(c) in CONTAINERS and not len(c) and c.get(A + 'layout_height') == 'wrap_content'
                    and A + 'minHeight' not in c.attrib):
                c.set(A + 'minHeight', '48dp')
    if el.tag == 'View':  # a plain View takes all the room it is given: it gets a size of its own
        for k in (A + 'layout_width', A + 'layout_height'):
            if el.get(k) == 'wrap_content':
                el.set(k, '48dp')
    if is_image(el) and not (set(el.attrib) & {A + 'src', APP + 'srcCompat', A + 'background'}):
        el.set(A + 'src', '@drawable/view_placeholder')
    if short(el) == 'RecyclerView' and APP + 'layoutManager' not in el.attrib:
        el.set(APP + 'layoutManager', 'androidx.recyclerview.widget.LinearLayoutManager')
    for c in el:
        place(c, code)


def xml(el, depth, root=False):
    """One element a line, its attributes in their order, as the layouts are written."""
    def q(k):
        return k if not k.startswith('{') else '%s:%s' % (NS[k[1:].split('}')[0]], k.split('}')[1])
    attrs = ''.join(' %s="%s"' % (q(k), v.replace('&', '&amp;').replace('<', '&lt;').replace('"', '&quot;'))
                    for k, v in el.attrib.items())
    if root:
        used = set(k[1:].split('}')[0] for e in el.iter() for k in e.attrib if k.startswith('{'))
        attrs = ''.join(' xmlns:%s="%s"' % (NS[u], u) for u in NS if u in used or NS[u] == 'android') + attrs
    pad = '    ' * depth
    if not len(el):
        return '%s<%s%s/>\n' % (pad, el.tag, attrs)
    return '%s<%s%s>\n%s%s</%s>\n' % (pad, el.tag, attrs, ''.join(xml(c, depth + 1) for c in el), pad, el.tag)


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
    # names of numeric layouts and ids: the names public.xml gave them first
    pinned = {}
    if os.path.exists(PUBLIC):
        for m in re.finditer(r'<public type="(\w+)" name="(\w+)" id="0x([0-9a-f]+)"/>', open(PUBLIC).read()):
            pinned[(m.group(1), int(m.group(3), 16))] = m.group(2)
    ids, layout_names = collections.OrderedDict(), {}
    used = set(named_layouts) | set(n for (t, v), n in pinned.items() if t == 'layout')
    for b in bindings:
        if b['layout'].isdigit() or b['layout'].startswith('LayoutIds.'):
            name = pinned.get(('layout', int(b['layout']))) if b['layout'].isdigit() else None
            if not name:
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
    taken = named_ids | set(n for (t, v), n in pinned.items() if t == 'id')
    for b in bindings:
        for t, v, tok, inc in b['children']:
            if tok.isdigit() and tok not in ids:
                name = pinned.get(('id', int(tok)))
                if not name:
                    name = v if v not in taken else '%s_%04x' % (v, int(tok) & 0xffff)
                taken.add(name)
                ids[tok] = name
    def idref(tok):
        return '@+id/' + (ids[tok] if tok.isdigit() else tok.rsplit('.', 1)[1])
    kotlin = ''.join(open(f, encoding='utf-8').read() for f in glob.glob(os.path.join(SRC, '**/*.kt'), recursive=True))
    across = set(re.findall(r'(\w+)\??\.(?:layoutManager\s*=|setLayoutManager\()\s*\w*LayoutManager\([^)]*HORIZONTAL', kotlin))
    code = {'fragments': set(re.findall(r'\.(?:add|replace)\(\s*R\.id\.(\w+)', kotlin)),
            'across': set(idref(tok)[5:] for b in bindings for t, v, tok, inc in b['children'] if v in across)}
    # a view that no code reads (its binding field, its id) and that holds nothing of its own stays hidden
    readers = [open(f, encoding='utf-8').read() for d in (SRC, 'stubs', 'src/test/java') for f in glob.glob(d + '/**/*.*', recursive=True)
               if f.endswith(('.kt', '.java')) and '/binding/' not in f]
    named = set(re.findall(r'R\.id\.(\w+)', ''.join(readers))) | set(re.findall(r'\b\d{10}\b', ''.join(readers)))
    included = set(layout_names['%s.%s' % (b['pkg'], inc)] for b in bindings for t, v, tok, inc in b['children'] if inc)
    unread = {}
    for b in bindings:
        users = [t for t in readers if re.search(r'\b%s\b' % b['cls'], t)]
        mine = set(idref(tok)[5:] for t, v, tok, inc in b['children'] if not inc and tok not in named
                   and idref(tok)[5:] not in named and not any(re.search(r'\b%s\b' % v, u) for u in users))
        unread[layout_names[b['key']]] = unread.get(layout_names[b['key']], mine) & mine
    written = set()
    os.makedirs(os.path.join(RES, 'layout'), exist_ok=True)
    for b in bindings:
        name = layout_names[b['key']]
        if name in written:
            print('layout %s already written, %s skipped' % (name, b['cls']), file=sys.stderr)
            continue
        written.add(name)
        path = os.path.join(RES, 'layout', name + '.xml')
        root = ET.parse(path).getroot() if os.path.exists(path) else None
        if root is None:
            root = ET.Element('merge' if b['merge'] else b['root'])
            if not b['merge']:
                root.attrib.update({A + 'layout_width': 'match_parent', A + 'layout_height': 'match_parent'})
            if b['root'].endswith('LinearLayout'):
                root.set(A + 'orientation', 'vertical')
        present = set(el.get(A + 'id', '').split('/')[-1] for el in root.iter())
        for t, v, tok, inc in b['children']:
            ref = idref(tok)
            if ref.split('/')[-1] in present:
                continue
            inc = inc and '%s.%s' % (b['pkg'], inc)
            if inc and inc not in layout_names:
                print('%s: %s is missing, a FrameLayout stands for it' % (b['cls'], inc), file=sys.stderr)
                el = ET.SubElement(root, 'FrameLayout', {A + 'id': ref})
            elif inc:
                el = ET.SubElement(root, 'include', {'layout': '@layout/' + layout_names[inc], A + 'id': ref})
            else:
                el = ET.SubElement(root, t, {A + 'id': ref})
            el.attrib.update({A + 'layout_width': 'wrap_content', A + 'layout_height': 'wrap_content'})
        for el in root.iter():
            if (name not in included and el.get(A + 'id', '').split('/')[-1] in unread[name] and not len(el)
                    and set(el.attrib) <= {A + 'id', A + 'layout_width', A + 'layout_height'}):
                el.set(A + 'visibility', 'gone')
        place(root, code)
        open(path, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + xml(root, 0, True))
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
