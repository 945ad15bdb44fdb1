package support;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Replaces any existing content. Returns true only when write and flush both succeed; once
     * opened, the stream is always closed, and close failures are ignored.
     */
    public static boolean writeFile(File file, byte[] value) {
        FileOutputStream out;
        boolean canWrite = false;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            return canWrite;
        }

        try {
            out.write(value);
            out.flush();
            canWrite = true;
        } catch (IOException ignore) {
        } finally {
            try {
                out.close();
            } catch (IOException ignore) {
            }
        }

        return canWrite;
    }

    /**
     * Tries to create the given directory
     *
     * @param directory  Here the directory to make sure presents
     * @param allowDelete If the directory is actually a file and can be deleted, allow to delete it
     * @return The given directory
     */
    public static File ensureDir(File directory, boolean allowDelete) {
        // The results of delete and mkdirs are not checked, so the returned directory may still
        // not exist.
        if (allowDelete && directory.exists() && !directory.isDirectory()) {
            directory.delete();
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }

        return directory;
    }

    /**
     * A null or empty name gives null; otherwise the directory is created under workingDir when
     * missing.
     */
    public static File getOrCreateDir(final String dirName, File workingDir) {
        if (TextUtils.isEmpty(dirName)) {
            return null;
        }

        File dir = new File(workingDir, dirName);
        ensureDir(dir, false);
        return dir;
    }

    /**
     * Creates the parent directory as a side effect, but never the file itself.
     */
    public static File getFile(final String dirName, final String fileName, File workingDir) {
        if (TextUtils.isEmpty(dirName) || TextUtils.isEmpty(fileName)) {
            return null;
        }

        File dir = getOrCreateDir(dirName, workingDir);
        File file = new File(dir, fileName);
        return file;
    }

    public static boolean isAudioMime(String mimeType) {
        return "audio".equals(getMimeType(mimeType));
    }

    public static boolean isVideoMime(String mimeType) {
        return "video".equals(getMimeType(mimeType));
    }

    /**
     * Returns the part before the slash: "video/mp4" gives "video". Null gives null, so the audio
     * and video checks return false; text without a slash throws IllegalArgumentException.
     */
    public static String getMimeType(String mimeType) {
        if (mimeType == null) {
            return null;
        }

        int slashIdx = mimeType.indexOf('/');
        if (slashIdx == -1) {
            throw new IllegalArgumentException("Invalid mime type: " + mimeType);
        }

        return mimeType.substring(0, slashIdx);
    }

    /**
     * Delete all files in the folder and then delete the folder
     *
     * @return false if any entry or the folder itself could not be deleted
     */
    public static boolean deleteRecursively(File folder) {
        if (!folder.exists()) {
            return true;
        }

        boolean res = true;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                // The recursive call comes before "&& res" so one failure does not stop later
                // entries from being deleted. listFiles is null for plain files.
                res = f != null && deleteRecursively(f) && res;
            }
        }

        // The folder goes last because delete fails on a non-empty directory.
        res = folder.delete() && res;
        return res;
    }

    private static final long FIRST_MULTIPLIER = 0xcc9e2d51;
    private static final long SECOND_MULTIPLIER = 0x1b873593;


    // Scrambles the bits of an int: multiply, rotate left by 15, multiply.
    public static int hashInt(int input) {
        // Only the low 32 bits are kept, so the long product matches wrapping int multiplication;
        // the sign extension of the constant does not change those bits.
        long k1 = input * FIRST_MULTIPLIER;
        k1 = Integer.rotateLeft((int)k1, 15);
        k1 *= SECOND_MULTIPLIER;
        return (int)k1;
    }


    /**
     * Grows so the size stays under a 0.75 load factor: 12 gives 17. Below 3 it adds one; from
     * 2^30 up it caps at Integer.MAX_VALUE.
     */
    public static int newCapacity(int oldCapacity) {
        if (oldCapacity < 3) {
            return oldCapacity + 1;
        } else if (oldCapacity < (1 << 30)) {
            return (int) ((float)oldCapacity / 0.75f + 1.0F);
        } else {
            return Integer.MAX_VALUE;
        }
    }
}
