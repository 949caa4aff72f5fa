/*
 * Downloads an update package into one folder on external storage and sends installable files to a
 * background install task. The shared UpdateManager instance holds a single current DownloadTask.
 * downloadUpdate either leaves a running download of the same URL alone, or detaches and cancels
 * the previous task by its taskId, wipes the folder, creates a fresh timestamped file and starts
 * DownloadManager with a DownloadProgressListener wrapping the task. The task passes progress,
 * failure and completion on to its listeners. installCachedUpdate installs a file whose path was
 * saved in SharePrefs, then clears that path.
 */
package app.data

import android.app.Activity
import android.os.Environment
import android.text.TextUtils
import app.clipboard.FileDeleter
import app.clipboard.Logger
import app.clipboard.PushConfig
import app.clipboard.TaskExecutor
import app.http.download.DownloadCallback
import app.prefs.SharePrefs
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * currentTask lives on the instance, so callers must go through getInstance to see the same
 * running download; a separately constructed UpdateManager keeps its own task.
 */
class UpdateManager{


    // 此种方式保证了原子性，解决了线程同步问题
    companion object {


        // 实例调用者， 在多线程中调用getInstance均是会阻塞 第一个调用的线程创建完实例后其他线程获取到的是该实例
        val getInstance: UpdateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpdateManager() }
    }

    // 缓存升级安装包的key
    val cacheFileName = "upgrade_cache_file"

    /**
     * Each download deletes this whole directory before creating its file, so at most one package
     * from this manager sits here at a time.
     */
    private val downloadDir = Environment.getExternalStorageDirectory().path + "/sampleapp/update/"

    // 当前正在下载的任务
    var currentTask: DownloadTask? = null



    /**
     * 安全的下载当前版本更新
     */
    fun downloadSafely(downloadUrl: String) {
        // Locks on the manager so two callers cannot interleave the cancel, wipe and create steps
        // on currentTask; a direct call to downloadUpdate takes no lock.
        synchronized(this) {
            downloadUpdate(downloadUrl)
        }
    }

    fun downloadUpdate(downloadUrl: String) {
        if (currentTask != null) {
            // 有当前下载任务并且正在下载，并且 url是相等的
            if (currentTask!!.isDownloading && TextUtils.equals(currentTask!!.url, downloadUrl)) {
                // A repeated call for the same URL while the transfer runs returns here without
                // restarting it; a different URL, or a stopped task, falls through and replaces
                // the task.
                Logger.instance.log("当前有正在下载更新 :$downloadUrl")
                return
            }

            // 取消下载
            currentTask!!.isDownloading  = false
            // Clearing apkFile and the listeners detaches the old task before its folder is wiped,
            // so later progress callbacks from it reach nobody.
            currentTask!!.apkFile = null
            currentTask!!.listeners.clear()

            // 重新下载 取消当前任务
            currentTask!!.taskId?.let { DownloadManager.getInstance.cancelByTag(it) }

        }


        Logger.instance.log("开始下载新版本 :$downloadUrl")
        // 创建新的下载任务
        currentTask = DownloadTask(downloadUrl, null)

        // 如果存在旧的文件 则先删除
        val oldFile = currentTask?.apkFile
        if (oldFile != null && oldFile.exists()) {
            Logger.instance.log("delete old upgrade file :${oldFile.absolutePath}")
            FileDeleter.deleteRecursively(oldFile)
        }


        // 删除文件下的所有文件
        FileDeleter.deleteRecursively(File(downloadDir))

        // 创建下载目录
        val dir = File(downloadDir)
        // The directory must exist again after the wipe, because createNewFile below throws
        // IOException when the parent folder is missing.
        if (!dir.exists()) {
            // 再创建
            dir.mkdirs()
        }


        // 新的安装包文件
        currentTask?.apkFile = File(downloadDir, "${System.currentTimeMillis()}_update.apk")
        if (currentTask?.apkFile == null) {
            return
        }
        // create new file
        try {
            // createNewFile returns false when the name already exists; names are millisecond
            // timestamps such as 12345_update.apk, so a clash needs two files created in the same
            // millisecond.
            if (currentTask?.apkFile?.createNewFile()!!) {
                // 准备好下载了
                currentTask!!.isDownloading  = true
                // 准备写文件了
                Logger.instance.log("准备下载和写文件了 path :${currentTask?.apkFile?.absolutePath}")
                // 下载文件


                try {
                    // The returned id is kept on the task so that the next downloadUpdate with
                    // another URL can pass it to cancelByTag.
                    currentTask?.taskId = DownloadManager.getInstance.download(
                        currentTask!!.url,
                        currentTask?.apkFile!!,
                        DownloadProgressListener(currentTask!!)
                    )


                }catch (e: Exception) {
                    // Only exceptions thrown while starting the download land here; the task is
                    // marked idle so the next call starts over instead of returning early.
                    Logger.instance.log("------新版本下载 抛出异常：${e.message}")
                    currentTask!!.isDownloading  = false
                    currentTask!!.notifyFailure("出现异常")
                }
            } else {
                // 创建文件失败
                currentTask!!.isDownloading  = false
                // isDownloading stays false, so a retry with the same URL is not blocked by the
                // early return above.
                Logger.instance.log("创建文件失败----")
            }
        } catch (e: IOException) {
            // Covers failures such as a missing directory or denied storage access while creating
            // the file.
            currentTask!!.isDownloading = false
            e.printStackTrace()
            Logger.instance.log("创建文件异常： ${e.localizedMessage}")
        }
    }
    /**
     * 下载任务
     */
    inner class DownloadTask(val url: String, callback: DownloadCallback?)  : Runnable{
        // 下载文件路径
        var apkFile: File? = null
        // 正在下载中
        var isDownloading = false
        /**
         * Plain list; each notify method iterates over a copy, so a listener may add or remove
         * listeners during a callback without a ConcurrentModificationException.
         */
        val listeners = mutableListOf<DownloadCallback>()
        /**
         * downloadUpdate passes null, so its tasks start with no listeners.
         */
        init {
            if (callback != null) {
                listeners.add(callback)
            }
        }



        /**
         * Repeats the preparation done in downloadUpdate, but on this task's own fields and the
         * outer manager's downloadDir; it does not change currentTask.
         */
        override fun run() {
            // 如果存在旧的文件 则先删除
            if (apkFile != null && apkFile?.exists()!!) {
                Logger.instance.log("delete old upgrade file :${apkFile?.absolutePath}")
                FileDeleter.deleteRecursively(apkFile)
            }
            // 删除文件下的所有文件
            FileDeleter.deleteRecursively(File(downloadDir))

            // 创建下载目录
            val dir = File(downloadDir)
            if (!dir.exists()) {
                // 再创建
                dir.mkdirs()
            }


            // 新的安装包文件
            apkFile = File(downloadDir, "${System.currentTimeMillis()}_update.apk")
            if (apkFile == null) {
                return
            }
            // create new file
            try {
                if (apkFile?.createNewFile()!!) {
                    // 准备好下载了
                    isDownloading = true
                    // 准备写文件了
                    Logger.instance.log("准备下载和写文件了 path :${apkFile?.absolutePath}")
                    // 下载文件
                    try {
                        // Sets this task's taskId, so the manager can cancel the transfer later
                        // when this task is currentTask.
                        taskId = DownloadManager.getInstance.download(
                            url,
                            apkFile!!,
                            DownloadProgressListener(this)
                        )


                    }catch (e: Exception) {
                        Logger.instance.log("------新版本下载 抛出异常：${e.message}")
                        isDownloading  = false
                        notifyFailure("出现异常")
                    }
                } else {
                    // 创建文件失败
                    isDownloading = false
                    Logger.instance.log("创建文件失败----")
                }
            } catch (e: IOException) {
                isDownloading = false
                e.printStackTrace()
                Logger.instance.log("创建文件异常： ${e.localizedMessage}")
            }
        }

        fun notifyProgress(curLength: Long, totalLength:Long, finish:Boolean) {
            // The finish flag is passed on unchanged; it is not used to stop the task here.
            for (listener in CopyOnWriteArrayList(listeners)) {
                listener.onProgress(curLength, totalLength, finish)
            }
        }

        /**
         * Listeners hear the error first, then the current apkFile is queued on TaskExecutor for
         * installation.
         */
        fun notifyFailure(errMsg: String) {
            for (listener in CopyOnWriteArrayList(listeners)) {
                listener.onError(errMsg)
            }

            // 依然安装文件
            installApkFile(apkFile)
        }

        /**
         * Passes the file it is given, not the apkFile field.
         */
        fun notifySuccess(apkFile: File) {
            for (listener in CopyOnWriteArrayList(listeners)) {
                listener.onDownloaded(apkFile)
            }
        }
        /**
         * Remains null when file creation fails or download throws, in which case downloadUpdate
         * skips cancelByTag.
         */
        var taskId: String?= null
    }

    /**
     * 安装app
     */
    fun installApk(activity: Activity, apkFile: File) {

        // Installation is handed to PushConfig.installer, which gets the activity as context.
        PushConfig.installer.install(activity, apkFile)
    }




    /**
     * 安装缓存的包
     */
    fun installCachedUpdate() {
        // 存在缓存的更新文件则安装
        val apkFilePath = SharePrefs.getString(cacheFileName)
        // TextUtils.isEmpty is also true for null, so a missing pref leads to no install.
        if (!TextUtils.isEmpty(apkFilePath)) {
            val file = File(apkFilePath)
            if (file.exists()) {
                installApkFile(file)
                // The saved path is cleared only when the file existed; a path to a missing file
                // stays stored.
                SharePrefs.putString(cacheFileName, "")
            }
        }

    }


    /**
     * 安装app
     */
    private fun installApkFile(apkFile: File?) {
        // Installation runs on TaskExecutor rather than on the caller's thread; apkFile may be
        // null.
        TaskExecutor.execute(ApkInstallTask(apkFile))
    }


}
