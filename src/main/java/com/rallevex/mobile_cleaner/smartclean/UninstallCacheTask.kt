/*
 * Finds top-level entries in the external storage root that look like leftovers from uninstalled
 * apps. It drops standard public directories and any entry whose name matches an installed app's
 * package name or title. It then walks what remains with TravelFileHelper, adding each file
 * reported back as a pre-checked child of a single parent whose size is the running total. The
 * result holds exactly that one parent, even with no children; only an unlistable root gives an
 * empty list.
 */
package com.rallevex.mobile_cleaner.smartclean

import android.os.Environment
import com.rallevex.mobile_cleaner.appuninstall.AppUtil
import com.rallevex.mobile_cleaner.manager.bean.JunkInfo
import com.rallevex.mobile_cleaner.utils.TravelFileHelper
import java.io.File
import java.util.concurrent.Callable
import silladus.basic.util.AppContext

class UninstallCacheTask : Callable<List<JunkInfo>> {
    override fun call(): List<JunkInfo> {
        // listFiles returns null when the root is not a readable directory, and that case ends the
        // scan with an empty list.
        val files = Environment.getExternalStorageDirectory().listFiles() ?: return emptyList()

        // The entries are copied into a mutable list so the two filters can remove from it.
        val tempList = ArrayList(listOf<File>(*files))
        tempList.removeAll { filterSystemDir(it) }
        filterInstallAppDir(tempList)

        val parent = JunkInfo()
        val travelFileHelper = TravelFileHelper({ file ->
            val junkInfo: JunkInfo = getJunkInfo(file)
            parent.children.add(junkInfo)
            // The parent's size is a running total, e.g. files of 10 and 30 bytes leave it at 40.
            parent.setSize(parent.size + junkInfo.size)
        })

        //遍历剩余的文件夹
        tempList.forEach {
            travelFileHelper.travelFile(it)
        }

        if (parent.children.size > 1) {
            // Sorting uses JunkInfo's own natural order, reversed.
            parent.children.sortDescending()
        }
        return mutableListOf<JunkInfo>().apply { add(parent) }
    }

    // 是否为系统公共目录
    private fun filterSystemDir(file: File): Boolean {
        val name = file.name
        // Only directories are filtered; "download" matches ignoring case, while the other names
        // must match exactly.
        return (file.isDirectory) and (name.equals("download", true) ||
            name == "Music" || name == "Pictures" || name == "Notifications" ||
            name == "Alarms" || name == "Podcasts" || name == "Ringtones" || name == "DCIM"
            || name == "Movies" || name == "Record" || name == "Android" || name == "data"
            || name == ".ColorOSGalleryRecycler")
    }

    // 移除属于已安装应用的目录
    private fun filterInstallAppDir(files: ArrayList<File>) {
        val appInfos = AppUtil.getInstalledApplicationInfo(AppContext.get(), false)
        val size = appInfos.size
        for (i in 0 until size) {
            val app = appInfos[i]
            var appPackageName = app.packageName
            var appTitle = AppUtil.getApplicationName(AppContext.get(), app.packageInfo.applicationInfo)

            if (appTitle == "UC浏览器") {
                appTitle = "UCDownloads"
            }

            var j = 0
            while (j < files.size) {
                val file: File = files.get(j)
                val name = file.name
                // An entry is dropped when the package name contains the entry name or the entry
                // name contains the app title, both ignoring case, e.g. folder "notes" against
                // package "com.example.notes".
                if (appPackageName.contains(name, true) ||
                    name.contains(appTitle, true)) {
                    files.remove(file)
                    // Stepping back offsets the shift after a removal, so the element that moved
                    // into index j is still checked.
                    j--
                }
                j++
            }
        }
    }

    private fun getJunkInfo(file: File): JunkInfo {
        val size = file.length()
        val junkInfo: JunkInfo = JunkInfo()
        // Each file is pre-checked, so it is selected for deletion by default.
        junkInfo.setSize(size).setName(file.name).setPath(file.absolutePath).setChild(false)
                .setVisible(true).isCheck(true)
        return junkInfo
    }
}
