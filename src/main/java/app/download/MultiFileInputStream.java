/*
 * Presents the files of an enumeration as one continuous stream. The constructor opens the first
 * file, and a read that gets no bytes from the current file closes it and moves to the next. Once
 * the enumeration is exhausted, current is null and reads return -1.
 */
package app.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class MultiFileInputStream extends InputStream {
    public FileInputStream current;
    public final Enumeration<File> files;

    @Override
    public final void close() throws IOException {
        super.close();
        if (current != null) {
            current.close();
            current = null;
        }
    }

    @Override
    public final int read() throws IOException {
        while (current != null) {
            int c = current.read();
            if (c != -1) {
                return c;
            }
            openNextFile();
        }
        return -1;
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        int count;
        if (current == null) {
            return -1;
        }
        if (bytes == null) {
            throw new NullPointerException();
        }
        // The same argument checks as the InputStream contract; they are skipped once every file
        // is used up.
        if (offset < 0 || length < 0 || length > bytes.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) {
            return 0;
        }
        do {
            count = current.read(bytes, offset, length);
            if (count > 0) {
                return count;
            }
            openNextFile();
        } while (current != null);
        return -1;
    }

    public final void openNextFile() throws IOException {
        if (current != null) {
            current.close();
        }
        current = files.hasMoreElements() ? new FileInputStream(files.nextElement()) : null;
    }

    public MultiFileInputStream(Enumeration<File> files) throws IOException {
        this.files = files;
        openNextFile();
    }
}
