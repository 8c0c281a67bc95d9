/*
 * Checks that MultiFileInputStream reads the enumerated files back to back as one stream.
 */
package app.download;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MultiFileInputStreamTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(String text) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    @Test
    public void joinsTheFilesInOrderPassingOverEmptyOnes() throws IOException {
        Vector<File> files = new Vector<>();
        files.add(file("ab"));
        files.add(file(""));
        files.add(file("cd"));
        MultiFileInputStream in = new MultiFileInputStream(files.elements());
        byte[] bytes = new byte[10];
        assertEquals('a', in.read());
        // A bulk read stops at the end of the current file: after 'a' only 'b' is left in the
        // first file, so 1 is returned, not 3.
        assertEquals(1, in.read(bytes, 0, 10));
        // The empty second file yields nothing, so this read moves on to the third file and
        // returns its 2 bytes.
        assertEquals(2, in.read(bytes, 0, 10));
        assertEquals("cd", new String(bytes, 0, 2));
        assertEquals(-1, in.read(bytes, 0, 10));
        assertEquals(-1, new MultiFileInputStream(Collections.emptyEnumeration()).read());
    }
}
