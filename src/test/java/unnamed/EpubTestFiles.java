/*
 * Writes a minimal EPUB 2 zip: the mimetype, a container.xml pointing at OEBPS/content.opf, an OPF
 * with dc title and creator, a manifest and spine, an NCX, and one XHTML file per body. Title,
 * creator, navPoints and bodies go into the XML unchanged, so each must already be well-formed XML
 * text. The navPoints have to name files in the OEBPS/Text/ch<i>.xhtml pattern that write
 * produces.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A small EPUB written for tests: container.xml, an OPF 2 package, an NCX and XHTML content files. */
public final class EpubTestFiles {

    /**
     * Every content file begins with this head. write closes the body and html elements after the
     * given body.
     */
    private static final String XHTML_HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
            + "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.1//EN\" \"http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd\">\n"
            + "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>t</title><style>p{}</style></head><body>";

    private EpubTestFiles() {
    }

    /**
     * Writes the book to f: content file i (from 1) is OEBPS/Text/ch<i>.xhtml with bodies[i-1] as
     * its body, in spine order; navPoints is the NCX navMap's content.
     */
    public static File write(File f, String title, String creator, String navPoints, String... bodies)
            throws Exception {
        // The NCX item's id "ncx" is what the spine's toc attribute names.
        StringBuilder manifest = new StringBuilder("<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>");
        StringBuilder spine = new StringBuilder();
        // The ids are c1..cN and the hrefs are relative to OEBPS, so bodies[0] becomes c1 and
        // Text/ch1.xhtml, the first spine item.
        for (int i = 1; i <= bodies.length; i++) {
            manifest.append("<item id=\"c").append(i).append("\" href=\"Text/ch").append(i)
                    .append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
            spine.append("<itemref idref=\"c").append(i).append("\"/>");
        }
        // try-with-resources finishes the zip's central directory when the stream is closed.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            // The mimetype is the first entry, ahead of the container and package.
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                    + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>"
                    + "<rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
                    + "</rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" "
                    + "version=\"2.0\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + title
                    + "</dc:title><dc:creator>" + creator + "</dc:creator></metadata><manifest>" + manifest
                    + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\">"
                    + "<navMap>" + navPoints + "</navMap></ncx>");
            for (int i = 1; i <= bodies.length; i++) {
                // Loop index i starts at 1, so the body is bodies[i - 1].
                put(zip, "OEBPS/Text/ch" + i + ".xhtml", XHTML_HEAD + bodies[i - 1] + "</body></html>");
            }
        }
        return f;
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        // The text is encoded as UTF-8, which the XML declarations assume and the Chinese text
        // needs.
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        // The entry is closed before the next putNextEntry starts a new one.
        zip.closeEntry();
    }
}
