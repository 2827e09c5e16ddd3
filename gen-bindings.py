#!/usr/bin/env python3
"""Writes the view binding class of each layout, as the Android build does with viewBinding on.

gen-bindings.py LAYOUT_DIR SOURCE_DIR OUT_DIR: a layout public_x_y.xml gives
com.st.publiclib.databinding.PublicXYBinding, any other com.st.main.databinding.XYBinding, with
one field for each view that has an id (an <include> with an id gives the included layout's
binding). A binding already written in SOURCE_DIR is left to it.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
layout_dir, source_dir, out_dir = sys.argv[1:4]


def camel(name, upper):
    parts = [p for p in re.split(r'[_\W]+', name) if p]
    s = ''.join(p[0].upper() + p[1:] for p in parts)
    return s if upper else s[0].lower() + s[1:]


def package_of(layout):
    return 'com.st.publiclib' if layout.startswith('public_') else 'com.st.main'


def view_type(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


def binding_name(layout):
    return package_of(layout) + '.databinding.' + camel(layout, True) + 'Binding'


if not os.path.isdir(layout_dir):
    sys.exit(0)
for fn in sorted(os.listdir(layout_dir)):
    if not fn.endswith('.xml'):
        continue
    layout = fn[:-4]
    pkg = package_of(layout)
    cls = camel(layout, True) + 'Binding'
    if os.path.exists(os.path.join(source_dir, *pkg.split('.'), 'databinding', cls + '.java')):
        continue
    root = ET.parse(os.path.join(layout_dir, fn)).getroot()
    fields = []  # (name, type, id, included layout or None)
    for el in root.iter():
        vid = el.get(ANDROID + 'id')
        if not vid or not vid.startswith('@+id/') or el is root:
            continue
        rid = vid[5:]
        if el.tag == 'include':
            inc = el.get('layout')[8:]
            fields.append((camel(rid, False), binding_name(inc), rid, inc))
        else:
            fields.append((camel(rid, False), view_type(el.tag), rid, None))
    root_type = view_type(root.tag)
    out = [f'package {pkg}.databinding;', '',
           'import android.view.LayoutInflater;', 'import android.view.View;',
           'import android.view.ViewGroup;', 'import androidx.viewbinding.ViewBinding;', '',
           f'public final class {cls} implements ViewBinding {{',
           f'  public final {root_type} rootView;']
    out += [f'  public final {t} {n};' for n, t, _, _ in fields]
    params = ', '.join([f'{root_type} rootView'] + [f'{t} {n}' for n, t, _, _ in fields])
    out += [f'', f'  private {cls}({params}) {{', '    this.rootView = rootView;']
    out += [f'    this.{n} = {n};' for n, _, _, _ in fields]
    out += ['  }', '', '  @Override', f'  public {root_type} getRoot() {{', '    return rootView;', '  }', '',
            f'  public static {cls} inflate(LayoutInflater inflater) {{',
            '    return inflate(inflater, null, false);', '  }', '',
            f'  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{',
            f'    View root = inflater.inflate({pkg}.R.layout.{layout}, parent, false);',
            '    if (attachToParent) {', '      parent.addView(root);', '    }',
            '    return bind(root);', '  }', '',
            f'  public static {cls} bind(View rootView) {{']
    args = ['(' + root_type + ') rootView']
    for n, t, rid, inc in fields:
        if inc:
            out.append(f'    {t} {n} = {t}.bind(rootView.findViewById({pkg}.R.id.{rid}));')
        else:
            out.append(f'    {t} {n} = rootView.findViewById({pkg}.R.id.{rid});')
        args.append(n)
    out += [f'    return new {cls}({", ".join(args)});', '  }', '}', '']
    d = os.path.join(out_dir, *pkg.split('.'), 'databinding')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, cls + '.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(out))
