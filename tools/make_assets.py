#!/usr/bin/env python3
"""Builds the assets the app reads at start into src/main/assets (run from the project root):
the two built-in books named by book/bookList (a minimal EPUB 2 and a plain text book, both
written for this project) with their covers, the default book icon, the reader font (a copy of
DejaVu Serif, which the machine has, under the name the app asks for) and the HTML archives the
channel tabs unpack.  usage: python3 tools/make_assets.py"""
import json, os, shutil, struct, zipfile, zlib

A = "src/main/assets"

EPUB_ID, TXT_ID = "900001", "900002"
CHAPTERS = [
    ("第一章 灯下", "夜里，小镇的书店还亮着一盏灯。\n店主把新到的书一本本摆上书架，书页间有淡淡的墨香。\n"
                  "一个背着书包的孩子推门进来，问：有没有讲星星的书？"),
    ("第二章 星图", "店主从最高的一格取下一本旧书，封面上画着七颗星。\n孩子坐在窗边读到很晚，"
                  "直到月亮爬上屋檐。\n临走时他说：明天我还来。"),
]
TXT = ("雨夜读书\n\n"
       "雨落了一整夜。屋里很静，只有翻书的声音。\n\n"
       "读书不必赶路。一页读懂了，再翻下一页；读不懂，就停一停，听一会儿雨。\n\n"
       "等天亮了，书还在，雨也停了。\n")


def epub(path):
    def xhtml(title, text):
        paras = "".join("<p>%s</p>" % line for line in text.split("\n") if line)
        return ('<?xml version="1.0" encoding="utf-8"?>\n'
                '<!DOCTYPE html PUBLIC "-//W3C//DTD XHTML 1.1//EN" "http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd">\n'
                '<html xmlns="http://www.w3.org/1999/xhtml"><head><title>%s</title></head>'
                '<body><h2>%s</h2>%s</body></html>\n' % (title, title, paras))
    items = "".join('<item id="c%d" href="c%d.xhtml" media-type="application/xhtml+xml"/>' % (i, i)
                    for i in range(1, len(CHAPTERS) + 1))
    spine = "".join('<itemref idref="c%d"/>' % i for i in range(1, len(CHAPTERS) + 1))
    opf = ('<?xml version="1.0" encoding="utf-8"?>\n'
           '<package xmlns="http://www.idpf.org/2007/opf" version="2.0" unique-identifier="bookid">'
           '<metadata xmlns:dc="http://purl.org/dc/elements/1.1/" xmlns:opf="http://www.idpf.org/2007/opf">'
           '<dc:title>书店的灯</dc:title><dc:creator opf:role="aut">BeldeRix</dc:creator>'
           '<dc:language>zh-CN</dc:language><dc:identifier id="bookid">urn:beldeRix:%s</dc:identifier>'
           '</metadata><manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>%s</manifest>'
           '<spine toc="ncx">%s</spine></package>\n' % (EPUB_ID, items, spine))
    points = "".join('<navPoint id="n%d" playOrder="%d"><navLabel><text>%s</text></navLabel>'
                     '<content src="c%d.xhtml"/></navPoint>' % (i, i, t, i)
                     for i, (t, _) in enumerate(CHAPTERS, 1))
    ncx = ('<?xml version="1.0" encoding="utf-8"?>\n'
           '<ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1"><head>'
           '<meta name="dtb:uid" content="urn:beldeRix:%s"/><meta name="dtb:depth" content="1"/>'
           '<meta name="dtb:totalPageCount" content="0"/><meta name="dtb:maxPageNumber" content="0"/></head>'
           '<docTitle><text>书店的灯</text></docTitle><navMap>%s</navMap></ncx>\n' % (EPUB_ID, points))
    container = ('<?xml version="1.0" encoding="utf-8"?>\n'
                 '<container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">'
                 '<rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/>'
                 '</rootfiles></container>\n')
    with zipfile.ZipFile(path, "w") as z:
        # The mimetype entry comes first and is stored uncompressed, as EPUB requires.
        z.writestr(zipfile.ZipInfo("mimetype"), "application/epub+zip", zipfile.ZIP_STORED)
        z.writestr("META-INF/container.xml", container, zipfile.ZIP_DEFLATED)
        z.writestr("OEBPS/content.opf", opf, zipfile.ZIP_DEFLATED)
        z.writestr("OEBPS/toc.ncx", ncx, zipfile.ZIP_DEFLATED)
        for i, (t, text) in enumerate(CHAPTERS, 1):
            z.writestr("OEBPS/c%d.xhtml" % i, xhtml(t, text), zipfile.ZIP_DEFLATED)


def page(title, text, online):
    return ('<!DOCTYPE html>\n<html><head><meta charset="utf-8">'
            '<meta name="viewport" content="width=device-width,initial-scale=1"><title>%s</title></head>'
            '<body><h2>%s</h2><p>%s</p><p><a href="%s">查看在线内容</a></p></body></html>\n'
            % (title, title, text, online))


def html_zip(path, entry, html):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with zipfile.ZipFile(path, "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr(entry, html)


def png(path, color, size):
    # One solid colour, RGB, size x size pixels.
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    row = b"\0" + bytes.fromhex(color) * size
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(row * size, 9)) + chunk(b"IEND", b""))


def main():
    os.makedirs(A + "/book", exist_ok=True)
    os.makedirs(A + "/icon", exist_ok=True)
    epub(A + "/book/%s.epub" % EPUB_ID)
    with open(A + "/book/%s.txt" % TXT_ID, "w", encoding="utf-8") as f:
        f.write(TXT)
    png(A + "/book/cover_%s.png" % EPUB_ID, "2F7FE0", 96)
    png(A + "/book/cover_%s.png" % TXT_ID, "E0457B", 96)
    png(A + "/icon/default_book.png", "9E9E9E", 96)
    books = [
        {"id": EPUB_ID, "name": "书店的灯", "author": "BeldeRix", "type": "boy",
         "picUrl": "assets://book/cover_%s.png" % EPUB_ID, "picJpg": "book/cover_%s.png" % EPUB_ID,
         "path": "book/%s.epub" % EPUB_ID},
        {"id": TXT_ID, "name": "雨夜读书", "author": "BeldeRix", "type": "girl",
         "picUrl": "assets://book/cover_%s.png" % TXT_ID, "picJpg": "book/cover_%s.png" % TXT_ID,
         "path": "book/%s.txt" % TXT_ID},
    ]
    with open(A + "/book/bookList", "w", encoding="utf-8") as f:
        json.dump(books, f, ensure_ascii=False, indent=1)
    shutil.copyfile("/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf", A + "/Aileron-Regular.otf")
    site = "http://s.main-site.example/mobile/webview/bookIndex/"
    html_zip(A + "/html/boyChannel/html.zip", "mobile/webview/bookIndex/boychannel/boyChannel.html",
             page("男生频道", "男生频道的本地页面。联网后会换成最新的内容。", site + "boychannel?v=6"))
    html_zip(A + "/html/girlChannel/html.zip", "mobile/webview/bookIndex/girlchannel/girlChannel.html",
             page("女生频道", "女生频道的本地页面。联网后会换成最新的内容。", site + "girlchannel?v=6"))
    html_zip(A + "/html/public/html.zip", "mobile/webview/bookIndex/chuban/public.html",
             page("出版", "出版书城的本地页面。联网后可浏览全部出版图书。", site + "chuban?v=6"))
    html_zip(A + "/html/html.zip", "mobile/webview/bookIndex/recommand_index.html",
             page("精选", "精选推荐的本地页面。联网后会换成最新的推荐。", site + "recommand?v=6"))


if __name__ == "__main__":
    main()
