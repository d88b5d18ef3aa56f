"""Rewrites an AAR's res/values*.xml in the forms that aapt 1 reads: <id name=".."/> as
<item type="id" name=".."/>, framework attributes in styleables without a format,
@id references in layouts as @+id (aapt 1 wants an id defined before it is used), one <attr> of a name per <declare-styleable>, and no attributes
newer than the framework-res that aapt compiles against (API 29)."""
import re, sys, pathlib

NEWER = re.compile(r'^\s*<(attr|item) name="android:(lStar|fontVariationSettings)"[^>]*?(/>|>.*?</\1>)\s*$', re.M | re.S)

def dedupe(block):
    seen = set()
    def keep(m):
        if m.group(1) in seen:
            return ''
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'<attr name="([^"]+)"\s*/>', keep, block.group(0))

for path in pathlib.Path(sys.argv[1]).glob('values*/*.xml'):
    text = path.read_text(encoding='utf-8')
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = NEWER.sub('', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, new, flags=re.S)
    if new != text:
        path.write_text(new, encoding='utf-8')

for path in pathlib.Path(sys.argv[1]).glob('layout*/*.xml'):
    text = path.read_text(encoding='utf-8')
    new = text.replace('"@id/', '"@+id/')
    if new != text:
        path.write_text(new, encoding='utf-8')
