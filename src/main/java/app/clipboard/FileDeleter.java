/*
 * Deletes a file or a whole directory tree, first renaming each entry to a sibling named after the
 * current time in milliseconds.
 */
package app.clipboard;

import java.io.File;

/**
 *  简单的文件删除类
 *
 */
public final class FileDeleter {

    /**
     * 删除文件或者文件夹下的所有文件夹和文件，即使文件夹下还有子文件和文件夹也会被删除
     * 不是有子文件就是子文件夹来递归调用这个函数
     * 将其文件或者文件夹名称先改成当前时间，再逐个删除文件或文件夹
     * @param file 要删除的文件或文件夹
     * @return 删除文件或者文件夹是否成功
     */
    public static final boolean deleteRecursively(File file) {
        // For a plain file the result comes only from deleting the renamed path.
        if (file.isFile()) {
            File to = new File(file.getParent() + "/" + System.currentTimeMillis());
            file.renameTo(to);
            try {
                return to.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles returns null when the directory cannot be read, so that case is handled
            // like an empty directory.
            if (childFiles == null || childFiles.length == 0) {
                try {
                    File to = new File(file.getParent() + File.separator + System.currentTimeMillis());
                    file.renameTo(to);
                    return to.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            int i = 0;

            // Children go first because File.delete removes only empty directories; their results
            // are ignored, so a failure shows up as false from the parent delete.
            for (int length = childFiles.length; i < length; ++i) {
                File f = childFiles[i];
                deleteRecursively(f);
            }

            File to = new File(file.getParent() + File.separator + System.currentTimeMillis());
            file.renameTo(to);
            try {
                return to.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        // Reached when the path is neither a file nor a directory, for example when it does not
        // exist.
        return false;
    }
}
