/*
 * Shows an upgrade screen that cannot be left with the back button, then downloads a new APK and
 * passes it to UpdateManager for installing. After startDownload starts the download, the activity
 * adds itself as a DownloadCallback to the current task. Progress, errors and the finished file
 * then come back through the callback methods, and onDestroy removes the activity from the task
 * again. From API 26 on, installing needs the install-from-this-app permission. If that permission
 * is missing, the settings screen opens and onActivityResult finishes the install with the stored
 * apkFile.
 */
package com.syrator.module

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.clipboard.PushConfig
import app.data.UpdateManager
import app.http.download.DownloadCallback
import app.navigation.UpgradeClickListener
import app.navigation.UpgradePreDrawListener
import app.navigation.UpgradeResultConsumer
import com.tbruyelle.rxpermissions2.RxPermissions
import com.syrator.R
import com.syrator.base.BaseActivity
import com.syrator.model.Upgrade
import app.util.ToastUtil
import java.io.File

class UpgradeActivity : BaseActivity(), DownloadCallback {

    companion object {
        /**
         * Sent with the install-permission settings request and matched in onActivityResult.
         */
        const val REQUEST_CODE_INSTALL = 100
    }

    lateinit var mUpgradeModel: Upgrade
    /**
     * Set by onDownloaded so onActivityResult can install the file after permission is granted. It
     * stays null until a download completes.
     */
    var apkFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade)

        val bg = findViewById<ImageView>(R.id.ivBg)
        bg.viewTreeObserver.addOnPreDrawListener(UpgradePreDrawListener(this))

        // The "upgrade" extra must be an Upgrade, or this cast throws and the screen never opens.
        mUpgradeModel = intent.getSerializableExtra("upgrade") as Upgrade

        val btnDown = findViewById<TextView>(R.id.btnDown)
        btnDown.setOnClickListener(UpgradeClickListener(this))
    }

    override fun onDestroy() {
        val task = UpdateManager.getInstance.currentTask
        // Removing the listener stops the download task from calling back into a destroyed
        // activity.
        if (task != null && task.listeners.contains(this)) {
            task.listeners.remove(this)
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // 不能退出
    }

    override fun onProgress(progress: Long, totalLength: Long, done: Boolean) {
        // Multiplying before dividing keeps integer precision: for example, 512 of 2048 bytes
        // gives 51200 / 2048 = 25.
        val percent = (100 * progress / totalLength).toInt()
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.progress = percent
    }

    /**
     * Puts the screen back in its pre-download state so the user can start the download again.
     */
    override fun onError(error: String) {
        ToastUtil.show(this, "网络异常了，请重新下载!")

        val btnDown = findViewById<TextView>(R.id.btnDown)
        btnDown.visibility = View.VISIBLE

        val tvTitle = findViewById<TextView>(R.id.tvUpgradeTitle)
        tvTitle.text = "发现新版本"

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.progress = 0
        progressBar.visibility = View.INVISIBLE
    }

    override fun onDownloaded(file: File) {
        apkFile = file
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) {
                UpdateManager.getInstance.installApk(this@UpgradeActivity, file)
                finish()
            } else {
                // The install waits for the settings result, and apkFile keeps the file until
                // then.
                PushConfig.instance.openInstallPermissionSettings(this, REQUEST_CODE_INSTALL)
            }
        } else {
            UpdateManager.getInstance.installApk(this@UpgradeActivity, file)
            finish()
        }
    }

    fun startDownload() {

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE

        val btnDown = findViewById<TextView>(R.id.btnDown)
        btnDown.visibility = View.INVISIBLE

        val tvTitle = findViewById<TextView>(R.id.tvUpgradeTitle)
        tvTitle.text = "正在为您更新，请耐心等待"

        val installer = UpdateManager.getInstance
        installer.downloadSafely(mUpgradeModel.url)

        // currentTask is read after downloadSafely so that it points at this download. The
        // contains check stops the activity being added twice when the download is restarted.
        val task = UpdateManager.getInstance.currentTask
        if (task != null && !task.listeners.contains(this)) {
            task.listeners.add(this)
        }
    }

    fun requestStoragePermissions() {
        RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(UpgradeResultConsumer<Boolean>(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_INSTALL && resultCode == Activity.RESULT_OK) {
            if (apkFile != null) {
                UpdateManager.getInstance.installApk(this@UpgradeActivity, apkFile!!)
                finish()
            }
        } else {
            finish()
        }
    }

}
