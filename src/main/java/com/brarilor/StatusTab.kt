/*
 * Builds and runs a status dashboard for MainActivity. It inflates a layout and shows live RAM and
 * CPU meters, the battery level, temperature and voltage, one row per storage directory, and two
 * grids of tool shortcuts. createView must run first, because initialize reads the layout,
 * inflater and battery text views that createView sets. The first call to initialize does one-time
 * setup, registers the battery receiver and starts polling; later calls only restart polling.
 * startUpdates posts updateRam and updateCpu to the UI thread every 1.5 s while isRunning stays
 * true. Battery readings are kept in companion fields, so the unit-toggle click handlers can
 * redraw the last values.
 */
package com.brarilor

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.MemoryInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.BatteryManager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.TextView
import assistant.cleanassistant.TaskManager
import com.mopub.ad.AdControl
import com.tools.tools.AppUtils
import com.tools.tools.MeterView
import com.tools.tools.MyGridView
import com.tools.tools.ScreenMetrics
import com.tools.tp.SystemInfoFragment
import com.tools.widget.ClearTask
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.text.DecimalFormat
import java.util.Locale

/**
 * Holds view references and measured sizes in mutable fields, so the receiver, the polling thread
 * and the click handlers can all reach them. Most lateinit fields are valid only after createView
 * and initialize have run.
 */
class StatusTab(val activity: MainActivity) {
    /**
     * Pixel size of tool icons, read from status_imageSize in initialize. ClearAdapter draws its
     * icons at 1.5 times this size, and both adapters are built only after initialize has set it.
     */
    var imageSize = 0
        private set
    var padding = 0
        private set
    private var textSize = 0
    /**
     * Guard for one-time setup. Zero means setup has not run yet. initialize stores the pixel size
     * of size_15 here, and any nonzero value makes later calls skip straight to startUpdates.
     */
    private var initialized = 0
    /**
     * Created by the first updateRam or updateCpu call and reused after that, so each meter is
     * added to its layout only once.
     */
    private var ramBar: MeterView? = null
    private var cpuBar: MeterView? = null
    lateinit var ramLinearLayout: LinearLayout
    lateinit var cpuLinearLayout: LinearLayout
    lateinit var cpuTextView: TextView
    lateinit var ramTextView: TextView
    lateinit var batteryTextViewTem: TextView
    lateinit var batteryTextViewVol: TextView
    lateinit var batteryImageView: ImageView
    /**
     * Width that all dashboard graphics scale from: the full display width in portrait and half of
     * it in landscape.
     */
    var screenWidth = 0f
        private set
    private var barWidth = 0f
    /**
     * Rounded total RAM, on the same scale as availMem / 1024, as returned by convertMemory. It
     * stays 0 if /proc/meminfo cannot be read.
     */
    private var totalMemory: Long = 0
    lateinit var activityManager: ActivityManager
    lateinit var outMemory: MemoryInfo
    /**
     * Rounded total RAM as text, such as 4GB or 524MB. convertMemory writes it, and updateRam
     * shows it after the used amount in ramTextView.
     */
    private var memoryUnit = ""

    // update ram and cpu
    var isRunning = false
    /**
     * Set in createView. The storage rows built in initialize inflate item_storage through it.
     */
    lateinit var layoutInflater: LayoutInflater
    lateinit var hostActivity: Activity
    lateinit var resources: Resources
    lateinit var layout: View
    lateinit var progressBar: LinearLayout
    lateinit var status: View


    // battery information
    lateinit var br: BroadcastReceiver

    /**
     * Only creates the receiver here. It is registered in initialize, after batteryImageView and
     * screenWidth (which onReceive uses) have been set.
     */
    init {
        hostActivity = activity
        br = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
                    var level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    // Divides by 10 until the level is at most 100; for example, 1000 becomes 100
                    // and 450 becomes 45. A missing extra gives 0.
                    while (level > 100) {
                        level /= 10
                    }
                    // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so integer division
                    // gives whole degrees; for example, 312 becomes 31.
                    val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10
                    batteryTemperature = temperature
                    // Millivolts, or -10 when the extra is missing. Both readings go to companion
                    // fields so the click handlers in initialize can redraw them later.
                    batteryVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -10)
                    batteryImageView.setImageBitmap(
                        ScreenMetrics.getBatteryBitmap(
                            activity, screenWidth * 0.2f, level
                        )
                    )
                    // isC and isV default to true, so Celsius and volts are shown until a tap on
                    // the value switches the unit.
                    val sharedPreferences =
                        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    if (sharedPreferences.getBoolean("isC", true)) {
                        batteryTextViewTem.text = temperature.toString() + "°C"
                    } else {
                        // Fahrenheit as an integer: 31 * 1.8 + 32 = 87.8, which is truncated to
                        // 87.
                        batteryTextViewTem.text =
                            (temperature * 1.8f + 32).toInt().toString() + "°F"
                    }
                    if (sharedPreferences.getBoolean("isV", true)) {
                        // Millivolts divided by 1000 and shown with one decimal, so 4123 gives
                        // 4.1V. The other branch shows 4123mV.
                        batteryTextViewVol.text = DecimalFormat("####.0").format(
                            batteryVoltage / 1000f
                        ) + "V"
                    } else {
                        batteryTextViewVol.text =
                            DecimalFormat("####").format(batteryVoltage.toLong()) + "mV"
                    }
                }
            }
        }
    }

    /**
     * Requires createView to have run, because layout, layoutInflater and the battery text views
     * come from there. The first call does all setup and later calls only restart polling.
     */
    fun initialize() {
        resources = activity.resources
        if (initialized == 0) {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            screenWidth = metrics.widthPixels.toFloat()
            // In landscape, all sizes derive from half the display width. For example, 2000 px
            // gives a screenWidth of 1000 and a barWidth of 283.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                screenWidth /= 2f
            barWidth = screenWidth * 0.283f
            initialized = resources.getDimensionPixelSize(R.dimen.size_15)
            textSize = resources.getDimensionPixelSize(R.dimen.status_textSize)
            padding = resources.getDimension(R.dimen.size_6).toInt()
            imageSize = resources.getDimension(R.dimen.status_imageSize).toInt()
            cpuLinearLayout = layout.findViewById(R.id.linearLayout1)
            ramLinearLayout = layout.findViewById(R.id.linearLayout2)
            batteryImageView = layout.findViewById(R.id.imageView3)
            // Listeners are attached through runOnUiThread. When initialize is already on the UI
            // thread, the block runs at once.
            activity.runOnUiThread {
                batteryImageView.setOnClickListener {
                    AdControl.sendMessage(activity, "status_batteryimage")
                    activity.startActivity(Intent(Intent.ACTION_POWER_USAGE_SUMMARY))
                }
            }
            cpuTextView = layout.findViewById(R.id.textView1)
            ramTextView = layout.findViewById(R.id.textView2)
            // Assigning flags replaces every paint flag, so anti-aliasing is switched back on
            // after the underline flag is set.
            batteryTextViewTem.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            batteryTextViewTem.paint.setAntiAlias(true)
            val sharedPreferences =
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            activity.runOnUiThread {
                batteryTextViewTem.setOnClickListener {
                    AdControl.sendMessage(activity, "status_batterytem")
                    // Flips the stored unit and saves it synchronously with commit. It then
                    // redraws from the companion field, so the next battery broadcast also uses
                    // the new unit.
                    val isC = !sharedPreferences.getBoolean("isC", true)
                    sharedPreferences.edit().putBoolean("isC", isC).commit()
                    if (isC) {
                        batteryTextViewTem.text = batteryTemperature.toString() + "°C"
                    } else {
                        batteryTextViewTem.text =
                            (batteryTemperature * 1.8f + 32).toInt().toString() + "°F"
                    }
                }
            }
            batteryTextViewVol.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            batteryTextViewVol.paint.setAntiAlias(true)
            activity.runOnUiThread {
                batteryTextViewVol.setOnClickListener {
                    AdControl.sendMessage(activity, "status_batteryvol")
                    val isV = !sharedPreferences.getBoolean("isV", true)
                    sharedPreferences.edit().putBoolean("isV", isV).commit()
                    if (isV) {
                        batteryTextViewVol.text = DecimalFormat("####.0").format(batteryVoltage / 1000f) + "V"
                    } else {
                        batteryTextViewVol.text = DecimalFormat("####").format(batteryVoltage.toLong()) + "mV"
                    }
                }
            }
            // One listener is shared by the CPU and RAM blocks, and both open ClearTask with
            // isHome set to true.
            val onClickListener = View.OnClickListener {
                AdControl.sendMessage(activity, "status_batterycpuorram")
                val tmIntent = Intent(activity, ClearTask::class.java)
                tmIntent.putExtra("isHome", true)
                activity.startActivity(tmIntent)
            }
            activity.runOnUiThread {
                cpuLinearLayout.setOnClickListener(onClickListener)
                ramLinearLayout.setOnClickListener(onClickListener)
            }
            activityManager =
                activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            outMemory = MemoryInfo()
            try {
                // The first line of /proc/meminfo is split on whitespace, and token[1] is taken as
                // kilobytes. For example, 3882000 becomes 3882000 * 1024 bytes for convertMemory.
                // On IOException, totalMemory keeps its previous value.
                val memory = BufferedReader(FileReader("/proc/meminfo")).use { it.readLine() }
                val token = memory.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                totalMemory = convertMemory(token[1].toLong() * 1024.toDouble())
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Polling starts only after ramLinearLayout, cpuLinearLayout, the text views and
            // totalMemory are set, since updateRam and updateCpu read all of them.
            startUpdates()
            val ifilter = IntentFilter()
            ifilter.addAction(Intent.ACTION_BATTERY_CHANGED)
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state to onReceive right away.
            activity.registerReceiver(br, ifilter)
            val fab = layout.findViewById<ImageView>(R.id.fab)
            activity.runOnUiThread {
                fab.setOnClickListener {
                    activity.onFabClick()
                }
            }
            progressBar = layout.findViewById(R.id.progressBar)
            status = layout.findViewById(R.id.nestedScrollView)
            // Storage directories are looked up on a background thread. All view work is then
            // posted back to the UI thread in one block.
            object : Thread() {
                override fun run() {
                    val storages = AppUtils.getStorageDirs(activity)
                    activity.runOnUiThread {
                        // A failure in any storage row is caught here. That skips the remaining
                        // rows but still lets the grids, the progress bar and the ad container
                        // below be set up.
                        try {
                            val storageParams = LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT,
                                1.0f)
                            val storageLinearLayout =
                                layout.findViewById<LinearLayout>(R.id.linearLayout_storage)
                            activityManager.getMemoryInfo(outMemory)
                            val avail = outMemory.availMem / 1024
                            // The first two storages get these string labels and later ones show
                            // their directory name. The analysis button also takes its fragment id
                            // from this array.
                            val res = intArrayOf(R.string.systeminfo_interna, R.string.app2sd_table2)
                            for (i in storages.indices) {
                                val view = layoutInflater.inflate(R.layout.item_storage, null)
                                val total = storages[i].totalSpace
                                val free = storages[i].freeSpace
                                // Example: total 64e9 and free 16e9 give 75. A zero total gives 0.
                                val usedPercent = if (total > 0) ((total - free) * 100 / total).toInt() else 0
                                if (i < res.size) {
                                    view.findViewById<TextView>(R.id.textView).setText(res[i])
                                } else {
                                    view.findViewById<TextView>(R.id.textView).text = storages[i].name
                                }
                                view.findViewById<TextView>(R.id.textView).setTextColor(AppUtils.getAttrColor(activity,
                                    R.attr.color_cpu))
                                val dashboardImage =
                                    view.findViewById<ImageView>(R.id.imageView)
                                // The used/total text and usedPercent are drawn into a bitmap nine
                                // tenths of screenWidth wide.
                                dashboardImage.setImageBitmap(ScreenMetrics.getStorageBitmap(activity,
                                    ScreenMetrics.convertFileSize(total - free) + "/" + ScreenMetrics.convertFileSize(
                                        total), screenWidth * 9 / 10, usedPercent))
                                activity.runOnUiThread {
                                    dashboardImage.setOnClickListener {
                                        AdControl.sendMessage(activity, "status_storage")
                                        val intent = Intent(activity, ToolsFramageManager::class.java)
                                        intent.putExtra("path", storages[i].absolutePath)
                                        intent.putExtra("fragmentId", R.string.tools_fileManager)
                                        activity.startActivity(intent)
                                    }
                                }
                                val analysis =
                                    view.findViewById<ImageView>(R.id.analysis)
                                analysis.setImageDrawable(
                                    AppUtils.getTintedDrawable(resources, R.drawable.pop_analysis,
                                        AppUtils.getAttrColor(activity, R.attr.color_cpu)))
                                val strokeWidth = AppUtils.dpToPx(activity, 1).toInt()
                                val drawable = analysis.background
                                // The analysis background is cast to GradientDrawable so it can
                                // get a 1 dp stroke in color_cpu and a fill in
                                // color_item_background.
                                val shape = drawable as GradientDrawable
                                shape.setStroke(strokeWidth,
                                    AppUtils.getAttrColor(activity, R.attr.color_cpu))
                                shape.setColor(AppUtils.getAttrColor(activity, R.attr.color_item_background))
                                activity.runOnUiThread {
                                    analysis.setOnClickListener {
                                        AdControl.sendMessage(activity, "status_storageanalysis")
                                        val tmIntent = Intent(activity, ToolsFramageManager::class.java)
                                        // Math.min(i, 1) maps storage 0 to the first id and every
                                        // later storage to the second id.
                                        tmIntent.putExtra("fragmentId", res[Math.min(i, 1)])
                                        tmIntent.putExtra("path", storages[i].absolutePath)
                                        activity.startActivity(tmIntent)
                                    }
                                }
                                storageLinearLayout.addView(view, storageParams)
                            }
                        } catch (e: Exception) {
                            println("Exception: " + e.message)
                        }

                        val cleanAdapter: ClearAdapter = ClearAdapter(activity)
                        val clearGridView = MyGridView(activity)
                        clearGridView.isFocusable = false
                        val clearContainer = layout.findViewById<LinearLayout>(R.id.clearContainer)
                        clearContainer.addView(clearGridView)
                        clearGridView.numColumns = 3
                        clearGridView.layoutParams =
                            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT)
                        clearGridView.gravity = Gravity.CENTER
                        clearGridView.adapter = cleanAdapter
                        // view.id is the string resource id that ClearAdapter gave each button, so
                        // ToolsFramageManager receives the chosen tool as fragmentId.
                        clearGridView.onItemClickListener =
                            AdapterView.OnItemClickListener { parent, view, position, id ->
                                val intent = Intent(activity, ToolsFramageManager::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                                        Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.putExtra("fragmentId", view.id)
                                AdControl.sendMessage(activity, "status_tools$position")
                                activity.startActivity(intent)
                            }
                        val toolsAdapter: ToolsAdapter = ToolsAdapter(activity)
                        val toolsGrideView = MyGridView(activity)
                        toolsGrideView.isFocusable = false
                        val toolsContainer = layout.findViewById<LinearLayout>(R.id.toolsContainer)
                        toolsContainer.addView(toolsGrideView)
                        // One tool column per 160 dp of width, capped at 3 in landscape and 2 in
                        // portrait. For example, 720 dp gives 4, which is cut to 3 in landscape or
                        // 2 in portrait, and 300 dp gives 1.
                        var columnsCount = ScreenMetrics.getScreenWidthDp(activity) / 160
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            if (columnsCount > 3)
                                columnsCount = 3
                        } else if (columnsCount > 2)
                            columnsCount = 2
                        toolsGrideView.numColumns = columnsCount
                        toolsGrideView.layoutParams =
                            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT)
                        toolsGrideView.gravity = Gravity.CENTER
                        toolsGrideView.adapter = toolsAdapter
                        toolsGrideView.onItemClickListener =
                            AdapterView.OnItemClickListener { parent, view, position, id ->
                                val intent = Intent(activity, ToolsFramageManager::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                                        Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.putExtra("fragmentId", view.id)
                                AdControl.sendMessage(activity, "status_tools$position")
                                activity.startActivity(intent)
                            }
                        // The progress bar is swapped for the scroll view only after both grids
                        // exist.
                        progressBar.visibility = View.GONE
                        status.visibility = View.VISIBLE
                        val adContainer =
                            layout.findViewById<View>(R.id.nativeAdContainer) as LinearLayout
                        // The same container is stored on the activity and also passed to
                        // AdControl.getAdForHome.
                        activity.nativeAdContainer = adContainer
                        AdControl.getAdForHome(activity, adContainer, false)
                    }
                }
            }.start()
        } else startUpdates()
    }

    /**
     * Treats its input as kilobytes and uses decimal steps. Below 1000 it prints KB unchanged,
     * below 1,000,000 it divides by 1000 for MB, and otherwise it divides by 1,000,000 for GB. For
     * example, 2500000 becomes 2.5 before ScreenMetrics.decimalFormat formats it.
     */
    fun formatSize(size: Long): String {
        return if (size < 1000) {
            "$size" + "KB"
        } else if (size < 1000 * 1000) {
            ScreenMetrics.decimalFormat.format(size / 1000.0) + "MB"
        } else {
            ScreenMetrics.decimalFormat.format(size / 1000000.0) + "GB"
        }
    }

    /**
     * availMem is in bytes, and dividing by 1024 puts it on the scale of totalMemory. For example,
     * a totalMemory of 4000000 and an avail of 1500000 give 2500000 * 100 / 4000000 = 62 percent,
     * plus the text from formatSize(2500000) and memoryUnit.
     */
    fun updateRam() {
        activityManager.getMemoryInfo(outMemory)
        val avail = outMemory.availMem / 1024
        // The meter is built once, with the first reading, and sized to barWidth. Later calls only
        // set its percent.
        if (ramBar == null) {
            val usedPercent = ((totalMemory - avail) * 100 / totalMemory).toInt()
            ramBar = MeterView(activity, "R A M", barWidth, usedPercent)
            ramLinearLayout.addView(ramBar,
                LinearLayout.LayoutParams(barWidth.toInt(), ramBar!!.viewHeight))
        }
        val usedPercent = ((totalMemory - avail) * 100 / totalMemory).toInt()
        ramBar!!.setPercent(usedPercent)
        ramTextView.text =
            formatSize(totalMemory - avail) + " | " + memoryUnit
    }

    /**
     * Takes bytes, divides by 1,000,000 to get MB, and rounds to whole MB or GB; it both returns
     * the total and sets memoryUnit. For example, 3975168000 bytes is 3975.2 MB, which is over
     * 1000, so memoryUnit becomes 4GB and 4000000 is returned. 524288000 bytes gives 524MB and
     * 524000.
     */
    fun convertMemory(mSize: Double): Long {
        val temp = mSize / 1000 / 1000
        return if (temp > 1000) {
            val g = temp / 1000
            memoryUnit = Math.round(g).toString() + "GB"
            Math.round(g) * 1000 * 1000
        } else {
            memoryUnit = Math.round(temp).toString() + "MB"
            Math.round(temp) * 1000
        }
    }

    /**
     * Reads usage and temperature from SystemInfoFragment. Usage above 100 is clamped to 100
     * before it reaches the meter.
     */
    fun updateCpu() {
        val systemInfoFragment = SystemInfoFragment
        val value = systemInfoFragment.getCpuUsage()
        val temp = systemInfoFragment.getCpuTemperature()
        val usedPercent = if (value > 100) 100 else value
        if (cpuBar == null) {
            cpuBar = MeterView(activity, "C P U", barWidth,
                usedPercent)
            cpuLinearLayout.addView(cpuBar,
                LinearLayout.LayoutParams(barWidth.toInt(), cpuBar!!.viewHeight))
        }
        cpuBar!!.setPercent(usedPercent)
        cpuTextView.text = activity.getString(R.string.status_battery_tem) + temp + "°C"
    }

    /**
     * isRunning stops a second call from starting another thread while one is running. Setting
     * isRunning to false ends the loop once the current 1.5 s sleep finishes.
     */
    fun startUpdates() {
        if (!isRunning) {
            isRunning = true
            object : Thread() {
                override fun run() {
                    while (isRunning) {
                        // Both updates touch views, so they are posted to the UI thread, while the
                        // background loop itself only sleeps.
                        activity.runOnUiThread {
                            updateRam()
                            updateCpu()
                        }
                        try {
                            sleep(1500)
                        } catch (e: InterruptedException) {
                        }
                    }
                }
            }.start()
        }
    }

    /**
     * Must be called before initialize. It creates layout and layoutInflater and looks up the two
     * battery text views that initialize and onReceive write to.
     */
    fun createView(): View {
        layoutInflater = LayoutInflater.from(activity)
        layout = layoutInflater.inflate(R.layout.main_status, null)
        layout.setBackgroundColor(AppUtils.getAttrColor(activity, R.attr.color_background))
        batteryTextViewTem = layout.findViewById<View>(R.id.textView4) as TextView
        batteryTextViewVol = layout.findViewById<View>(R.id.textView44) as TextView
        batteryTextViewTem.setTextColor(AppUtils.getAttrColor(activity, R.attr.color_battery))
        batteryTextViewVol.setTextColor(AppUtils.getAttrColor(activity, R.attr.color_battery))
        (layout.findViewById<View>(R.id.textView3) as TextView).setTextColor(AppUtils.getAttrColor(activity, R.attr.color_battery))
        (layout.findViewById<View>(R.id.textView33) as TextView).setTextColor(AppUtils.getAttrColor(activity, R.attr.color_battery))
        return layout
    }

    //tools/clean
    inner class ClearAdapter(context: Context) :
        ArrayAdapter<View>(context, android.R.layout.simple_list_item_1) {
        /**
         * Builds one TextView per menu row up front. Each uses its string id as both its text and
         * its view id, and its drawable is tinted with color_imagetint and drawn above the text at
         * 1.5 times imageSize. The grid click handler passes this view id on as fragmentId.
         */
        init {
            val menu = arrayOf(
                intArrayOf(R.string.tools_imageclear, R.drawable.pop_photo),
                intArrayOf(R.string.tools_videoclear, R.drawable.filemanager_media),
                intArrayOf(R.string.tools_bigfileclear, R.drawable.systemclean_big),
                intArrayOf(R.string.tools_cache, R.drawable.pop_cache),
                intArrayOf(R.string.tools_clean, R.drawable.pop_clean),
                intArrayOf(R.string.tools_uninstall, R.drawable.pop_uninstall))
            val imageTint = AppUtils.getAttrColor(activity, R.attr.color_imagetint)
            for (i in menu.indices) {
                val button = TextView(activity)
                button.setText(menu[i][0])
                val image = resources.getDrawable(menu[i][1])
                val size = (imageSize * 1.5).toInt()
                image.setBounds(0, 0, size, size)
                image.setColorFilter(imageTint, PorterDuff.Mode.SRC_ATOP)
                button.setCompoundDrawables(null, image, null, null)
                button.compoundDrawablePadding = padding
                button.id = menu[i][0]
                button.setSingleLine()
                button.textAlignment = View.TEXT_ALIGNMENT_CENTER
                button.setPadding(padding, padding * 2, padding, padding * 2)
                add(button)
            }
        }

        /**
         * Returns the prebuilt view for position i and ignores the recycled view, so each cell
         * keeps its own TextView.
         */
        override fun getView(i: Int, view: View?, parent: ViewGroup): View {
            return getItem(i)!!
        }
    }

    //tools
    inner class ToolsAdapter(context: Context) :
        ArrayAdapter<View>(context, android.R.layout.simple_list_item_1) {
        /**
         * Same scheme as ClearAdapter, but the icons sit left of the text at imageSize, with less
         * bottom padding.
         */
        init {
            val menu = arrayOf(
                intArrayOf(R.string.tools_installer, R.drawable.pop_install),
                intArrayOf(R.string.tools_appbackup, R.drawable.pop_backup),
                intArrayOf(R.string.tools_app2sd, R.drawable.pop_app2sd),
                intArrayOf(R.string.tools_startup, R.drawable.pop_startup),
                intArrayOf(R.string.tools_batteryuse, R.drawable.pop_batteryusage),
                intArrayOf(R.string.tools_fileManager, R.drawable.pop_file),
                intArrayOf(R.string.tools_systeminfo, R.drawable.pop_systeminfo),
                intArrayOf(R.string.tools_permission, R.drawable.pop_permission))
            val imageTint = AppUtils.getAttrColor(activity, R.attr.color_imagetint)
            for (i in menu.indices) {
                val button = TextView(activity)
                button.setText(menu[i][0])
                val image = resources.getDrawable(menu[i][1])
                image.setBounds(0, 0, imageSize, imageSize)
                image.setColorFilter(imageTint, PorterDuff.Mode.SRC_ATOP)
                button.setCompoundDrawables(image, null, null, null)
                button.compoundDrawablePadding = padding
                button.id = menu[i][0]
                button.setSingleLine()
                button.gravity = Gravity.CENTER_VERTICAL
                button.setPadding(padding, padding * 2, padding, padding)
                add(button)
            }
        }

        override fun getView(i: Int, view: View?, parent: ViewGroup): View {
            return getItem(i)!!
        }
    }

    /**
     * Holds shared battery readings and helpers that need no StatusTab instance.
     */
    companion object {
        //get information
        var batteryTemperature = 0
        /**
         * Last received voltage in millivolts; the field above holds the temperature in whole
         * degrees Celsius. Both stay 0 until the first broadcast.
         */
        var batteryVoltage = 0

        // running task count and their total memory as text
        fun getTaskInfo(context: Context): Array<String> {
            // Sums task.getMemory() over all tasks. An empty list gives "0" and
            // ScreenMetrics.convertFileSize(0).
            val list = TaskManager.getInstance(context).getTasks()
            val size = list.size
            var memory = 0L
            for (task in list) {
                memory += task.getMemory()
            }
            return arrayOf(size.toString(), ScreenMetrics.convertFileSize(memory))
        }

        /**
         * Returns total bytes at index 0 and bytes usable by this app at index 1.
         */
        fun getStorageSpace(path: String): LongArray {
            val file = File(path)
            return longArrayOf(file.totalSpace, file.usableSpace)
        }

        /**
         * Returns true as soon as any host directory reports a card of type SD. If listFiles
         * returns null for /sys/class/mmc_host, the result is false.
         */
        fun hasSdCard(): Boolean {
            val files = File("/sys/class/mmc_host/").listFiles()
            if (files != null) {
                for (i in files.indices) {
                    val type = getMmcType(files[i])
                    if (type != null && type == "SD") {
                        return true
                    }
                }
            }
            return false
        }

        // reads the card type of the first readable mmc entry below the given host directory
        fun getMmcType(hostDir: File): String? {
            // Only entries whose name starts with mmc are read. The first one whose type file can
            // be read returns its first line, trimmed of whitespace and control characters and
            // upper-cased; an entry that throws is skipped and the next one is tried.
            if (hostDir.isDirectory) {
                for (entry in hostDir.listFiles()) {
                    if (entry.name.startsWith("mmc")) {
                        try {
                            return BufferedReader(FileReader(entry.path + "/type")).use { br ->
                                br.readLine().trim { it <= ' ' }.uppercase(Locale.getDefault())
                            }
                        } catch (e: Exception) {
                            println("Exception")
                        }
                    }
                }
            }
            return null
        }
    }
}
