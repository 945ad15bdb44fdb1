/*
 * Tests FileUtils against a per-test temporary folder. It covers building a file path while
 * creating its directories, overwriting writes, and turning a path into a file or a directory. It
 * also covers parsing a MIME type's top-level part, recursive deletion that goes on after a child
 * fails, and the hash and capacity growth helpers.
 */
package support;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesFilesAndMakesDirectories() throws Exception {
        File root = tmp.getRoot();
        // The parent directories are created, but the file itself is not.
        File file = FileUtils.getFile("a/b", "f.bin", root);
        assertEquals(new File(root, "a/b/f.bin"), file);
        assertTrue(file.getParentFile().isDirectory());
        assertFalse(file.exists());
        FileUtils.writeFile(file, new byte[] {1, 2});
        // A second write replaces the contents instead of appending to them.
        assertTrue(FileUtils.writeFile(file, new byte[] {3}));
        assertArrayEquals(new byte[] {3}, Files.readAllBytes(file.toPath()));
        // Writing to a directory returns false instead of throwing.
        assertFalse(FileUtils.writeFile(root, new byte[1]));
        assertNull(FileUtils.getOrCreateDir("", root));

        // With false an existing file is left alone; with true it is replaced by a directory.
        FileUtils.ensureDir(file, false);
        assertTrue(file.isFile());
        FileUtils.ensureDir(file, true);
        assertTrue(file.isDirectory());
    }

    @Test
    public void parsesMimeTypes() {
        assertEquals("video", FileUtils.getMimeType("video/mp4"));
        assertTrue(FileUtils.isAudioMime("audio/ogg"));
        assertTrue(FileUtils.isVideoMime("video/"));
        assertFalse(FileUtils.isVideoMime(null));
        assertEquals("Invalid mime type: mp4",
                assertThrows(IllegalArgumentException.class, () -> FileUtils.isAudioMime("mp4")).getMessage());
    }

    @Test
    public void deletesRecursivelyAndReportsFailures() throws Exception {
        File dir = tmp.newFolder("d");
        FileUtils.writeFile(new File(FileUtils.getOrCreateDir("sub", dir), "x"), new byte[1]);
        assertTrue(FileUtils.deleteRecursively(dir));
        assertFalse(dir.exists());
        // A directory that is already gone counts as deleted.
        assertTrue(FileUtils.deleteRecursively(dir));

        // These File subclasses fake a child whose delete always fails and a parent that lists it
        // next to a real file.
        File kept = new File(tmp.getRoot(), "kept") {
            @Override public boolean exists() { return true; }
            @Override public boolean delete() { return false; }
        };
        File gone = tmp.newFile("gone");
        File parent = new File(tmp.getRoot(), "p") {
            @Override public boolean exists() { return true; }
            @Override public File[] listFiles() { return new File[] {kept, gone}; }
            @Override public boolean delete() { return true; }
        };
        // The single failure makes the result false, but deletion still reaches the other child.
        assertFalse(FileUtils.deleteRecursively(parent));
        assertFalse(gone.exists());
    }

    @Test
    public void hashesAndGrowsCapacity() {
        assertEquals(0xc3539a5d, FileUtils.hashInt(1));
        // The expected values are 2 to 3 and 12 to 17; near 2^30 the capacity is capped at
        // Integer.MAX_VALUE instead of overflowing.
        assertEquals(3, FileUtils.newCapacity(2));
        assertEquals(17, FileUtils.newCapacity(12));
        assertEquals(Integer.MAX_VALUE, FileUtils.newCapacity(1 << 30));
    }
}
