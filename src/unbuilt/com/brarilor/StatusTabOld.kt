/*
 * Shows a status screen of arc gauges and text rows for CPU load and temperature, memory, battery
 * and up to two storage volumes. createView must run first, because the view-building methods find
 * their views in the inflated layout. initialize then reads sizes and storage once, builds the
 * gauges on the UI thread, wires the buttons and starts a background loop. That loop posts a
 * message every 1500 ms to a handler, which redraws memory and CPU. The battery rows change only
 * when the battery broadcast arrives, and the storage rows are built once. createInfoRow is the
 * shared row builder: its numeric code decides which field receives the row's TextView, or which
 * value its text shows.
 */
package com.brarilor

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mopub.ad.AdControl
import com.tools.tools.AppUtils
import com.tools.tools.ArcProgressView
import com.tools.tools.ScreenMetrics
import com.tools.tp.SystemInfoFragment
import com.tools.widget.ClearTask
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

/**
 * Takes the activity once and keeps it in two fields of different types.
 */
class StatusTabOld(activity: MainActivity) {
    lateinit var memoryInfo: ActivityManager.MemoryInfo
    lateinit var batteryLevelText: TextView
    lateinit var batteryTempText: TextView
    lateinit var statusLayout: LinearLayout
    lateinit var batteryVoltageText: TextView
    lateinit var phoneInfo: LongArray
    lateinit var layout: View
    lateinit var memoryTotalText: TextView
    lateinit var activityManager: ActivityManager
    var isRunning = false
    lateinit var batteryArcView: ArcProgressView
    lateinit var progressBar: LinearLayout
    lateinit var layoutInflater: LayoutInflater
    /**
     * Total RAM in kB, from the first line of /proc/meminfo; it keeps its default of 0 when that
     * read throws IOException.
     */
    private var totalMemory: Long = 0
    /**
     * Each storage array holds total bytes at index 0 and free bytes at index 1, which is how
     * createInfoRow reads them. The ...Info pair holds what initialize measured; the other pair is
     * set by the update methods just before they build rows from it.
     */
    private var secondaryStorage: LongArray? = null
    private var primaryStorage: LongArray? = null
    private var secondaryStorageInfo: LongArray? = null
    private var primaryStorageInfo: LongArray? = null
    private var memoryArcView: ArcProgressView? = null
    private var memoryUsedText: TextView? = null
    private var memoryFreeText: TextView? = null
    /**
     * Pixel sizes loaded in initialize. paddingLeft staying 0 marks that the first-run branch of
     * initialize has not yet happened.
     */
    private var arcSize = 0
    private var dotSize = 0
    private var paddingLeft = 0
    private var textPadding = 0
    private var batteryLayout: LinearLayout? = null
    private var cpuArcView: ArcProgressView? = null
    private var cpuUsedText: TextView? = null
    private var cpuIdleText: TextView? = null
    private var cpuTempText: TextView? = null
    private var cpuLayout: LinearLayout? = null
    lateinit var resources: Resources
    /**
     * Runs for each ACTION_BATTERY_CHANGED broadcast delivered after initBatteryView registers it.
     * Because that broadcast is sticky, the current state usually arrives right after registering.
     */
    var batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
                var level = intent.getIntExtra("level", 0)
                // Shrinks readings above 100 by tens until they fit a percentage, e.g. 1000
                // becomes 100 and 850 becomes 85.
                while (level > 100) {
                    level /= 10
                }
                // The extra is in tenths of a degree Celsius, so integer division gives whole
                // degrees: 305 becomes 30, shown as 30°C/86°F since 1.8*30+32 = 86.
                val t = intent.getIntExtra("temperature", 0) / 10
                // The second sweep grows with the level: 75% gives -360*75/100 = -270 degrees.
                batteryArcView.setDegrees(arrayOf(intArrayOf(0, 360),
                        intArrayOf(0, -360 * level / 100)))
                batteryLevelText
                        .text = (mainActivity.getString(R.string.status_battery_level) + " " + level
                        + "%")
                batteryTempText.text = (mainActivity.getString(R.string.status_battery_tem) + " " + t + "°C" +
                        "/" + ScreenMetrics.decimalFormat.format(1.8f * t + 32) + "°F")
                // The voltage falls back to -10 when the extra is absent.
                batteryVoltageText.text = (mainActivity.getString(R.string.status_battery_vol) + " "
                        + intent.getIntExtra("voltage", -10) + " mV")
                batteryArcView.invalidate()
                batteryLevelText.invalidate()
                batteryTempText.invalidate()
                batteryVoltageText.invalidate()
            }
        }
    }
    private val activity: Activity
    val mainActivity: MainActivity

    /**
     * Both listeners are set through runOnUiThread. button2 opens ToolsFramageManager with the
     * clean tool's string id as the fragmentId extra, and button1 opens ClearTask.
     */
    fun bindButtons() {
        val button2: Button = layout.findViewById<View>(R.id.button2) as Button
        mainActivity.runOnUiThread {
            button2.setOnClickListener{ view: View? ->
                val intent = Intent(mainActivity, ToolsFramageManager::class.java)
                intent.putExtra("fragmentId", R.string.tools_clean)
                mainActivity.startActivity(intent)
            }
        }
        val button1: Button = layout.findViewById<View>(R.id.button1) as Button
        mainActivity.runOnUiThread { button1.setOnClickListener{v:View ->
            mainActivity.startActivity(
                    Intent(mainActivity, ClearTask::class.java))} }
    }

    /**
     * Builds the CPU gauge with three sweeps and three rows; codes 1 to 3 make createInfoRow store
     * the row texts in cpuUsedText, cpuIdleText and cpuTempText. The degrees here are only a
     * starting shape, and each row's label is replaced as soon as updateCpuView runs at the end.
     */
    fun initCpuView() {
        cpuLayout = layout!!.findViewById<View>(R.id.linear1) as LinearLayout
        cpuLayout!!.gravity = Gravity.CENTER_VERTICAL
        val colors = arrayOf("#49ec73", "#de205a", "#055ecd")
        val degs = arrayOf(intArrayOf(0, 360),
                intArrayOf(0, -360 / 3), intArrayOf(0, 360 / 3))
        cpuArcView = ArcProgressView(mainActivity, arcSize, colors, degs)
        cpuLayout!!.addView(cpuArcView, arcSize, arcSize)
        //########### info ###########################################################
        val infoLayout = LinearLayout(mainActivity)
        infoLayout.setPadding(paddingLeft, 0, 0, 0)
        // 1 is LinearLayout.VERTICAL.
        infoLayout.orientation = 1
        infoLayout.gravity = Gravity.CENTER_VERTICAL
        infoLayout.addView(createInfoRow(1, "#de205a", R.string.system))
        infoLayout.addView(createInfoRow(2, "#055ecd", R.string.user))
        infoLayout.addView(createInfoRow(3,
                "#49ec73",
                R.string.status_cpu_idea))
        cpuLayout!!.addView(infoLayout)
        updateCpuView()
    }

    /**
     * Stores the array first, because createInfoRow reads this.primaryStorage for codes 10030 to
     * 10032. A zero total returns before any view is shown, which also keeps the sweep from
     * dividing by zero. Each call adds another gauge and row set, so this relies on initialize
     * calling it once.
     */
    fun updatePrimaryStorage(primaryStorage: LongArray) {
        this.primaryStorage = primaryStorage
        if (primaryStorage[0] == 0L) return
        val linear = layout!!.findViewById<View>(R.id.linear10011) as LinearLayout
        linear.gravity = Gravity.CENTER_VERTICAL
        linear.visibility = View.VISIBLE
        layout!!.findViewById<View>(R.id.textView10011).visibility = View.VISIBLE
        // The used sweep is (total - free)*360/total, computed in Long. For example, total 64 with
        // 16 free gives 48*360/64 = 270, drawn as -270.
        val arcView = ArcProgressView(mainActivity!!, arcSize, arrayOf("#49ec73", "#de205a"), arrayOf(intArrayOf(
                0,
                360),
                intArrayOf(
                        0,
                        -((primaryStorage[0]
                                - primaryStorage[1])
                                * 360 / primaryStorage[0])
                        .toInt())))
        linear.addView(arcView, arcSize, arcSize)
        val linearLayout = LinearLayout(mainActivity!!)
        linearLayout.setPadding(paddingLeft, 0, 0, 0)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        // i runs 3, 2, 1, giving codes 10030, 10031 and 10032: used with a red dot, free with a
        // green dot, and total with no dot.
        for (i in 3 downTo 1) {
            linearLayout.addView(createInfoRow(10030 + (3 - i),
                    if (i == 3) "#de205a" else if (i == 2) "#49ec73" else null,
                    if (i == 3) R.string.status_used else if (i == 2) R.string.status_free else R.string.status_total))
        }
        linear.addView(linearLayout)
    }

    /**
     * Sets up the ActivityManager and the reusable MemoryInfo that updateMemoryView fills, reads
     * total RAM, then builds the memory gauge and its rows.
     */
    fun initMemoryView() {
        activityManager = mainActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        memoryInfo = ActivityManager.MemoryInfo()
        try {
            // Takes the second whitespace-separated field of the first line, so "MemTotal: 3809348
            // kB" gives 3809348 kB. dropLastWhile removes trailing empty pieces.
            BufferedReader(FileReader("/proc/meminfo")).use { it.readLine() }.split("\\s+".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()[1].toLong().also { totalMemory = it }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val l = layout!!.findViewById<View>(R.id.linear2) as LinearLayout
        l.gravity = Gravity.CENTER_VERTICAL
        val mUsed = "#de205a"
        val mFree = "#49ec73"
        // The -180 sweep is a starting shape that updateMemoryView, called at the end, replaces
        // with the real used share.
        memoryArcView = ArcProgressView(mainActivity!!, arcSize, arrayOf(
                mFree, mUsed),
                arrayOf(intArrayOf(0, 360), intArrayOf(0, -180)))
        l.addView(memoryArcView, arcSize, arcSize)
        val linearLayout = LinearLayout(mainActivity!!)
        linearLayout.setPadding(paddingLeft, 0, 0, 0)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        // i = 3 and i = 2 give codes 4 (used) and 5 (free), which createInfoRow stores in
        // memoryUsedText and memoryFreeText.
        var i = 3
        while (i >= 1) {
            // the total row uses id 0 and keeps the text built from totalMemory
            linearLayout.addView(createInfoRow((if (i == 1) 0 else 4 + (3 - i)),
                    if (i == 3) mUsed else if (i == 2) mFree else null,
                    (if (i == 3) R.string.status_used
                    else if (i == 2) R.string.status_free
                    else R.string.status_total)))
            i--
        }
        l.addView(linearLayout)
        updateMemoryView()
    }

    /**
     * Same flow as updatePrimaryStorage, but for the second volume, using linear1002 and codes
     * 10020 to 10022. A zero total leaves its section hidden.
     */
    fun updateSecondaryStorage(secondaryStorage: LongArray) {
        this.secondaryStorage = secondaryStorage
        if (secondaryStorage[0] == 0L) return
        val linear = layout!!.findViewById<View>(R.id.linear1002) as LinearLayout
        linear.gravity = Gravity.CENTER_VERTICAL
        val arcView = ArcProgressView(mainActivity!!, arcSize, arrayOf("#49ec73", "#de205a"),
                arrayOf(intArrayOf(0, 360),
                        intArrayOf(0, -((secondaryStorage[0] - secondaryStorage[1])
                                * 360 / secondaryStorage[0]).toInt())))
        linear.visibility = View.VISIBLE
        layout!!.findViewById<View>(R.id.textView1002).visibility = View.VISIBLE
        linear.addView(arcView, arcSize, arcSize)
        val linearLayout = LinearLayout(mainActivity!!)
        linearLayout.setPadding(paddingLeft, 0, 0, 0)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        for (i in 3 downTo 1) {
            linearLayout.addView(createInfoRow(10020 + (3 - i),
                    if (i == 3) "#de205a" else if (i == 2) "#49ec73" else null,
                    if (i == 3) R.string.status_used else if (i == 2) R.string.status_free else R.string.status_total))
        }
        linear.addView(linearLayout)
    }

    /**
     * The first call, recognised by paddingLeft still being 0, does all the setup. Later calls
     * only ask startRefreshThread to start the loop, which returns at once if the loop is already
     * running.
     */
    fun initialize() {
        resources = mainActivity.resources
        if (paddingLeft == 0) {
            paddingLeft = resources.getDimensionPixelSize(R.dimen.size_15)
            arcSize = resources.getDimension(R.dimen.size_80).toInt()
            textPadding = resources.getDimension(R.dimen.size_5).toInt()
            dotSize = resources.getDimension(R.dimen.size_20).toInt()
            // Only the second returned path, if there is one, is measured as secondary storage;
            // the primary figure comes from the external storage directory.
            val paths = AppUtils.getStorageDirectories(mainActivity!!)
            primaryStorageInfo = StatusTab.getStorageSpace(Environment.getExternalStorageDirectory().absolutePath)
            if (paths.size > 1)
                secondaryStorageInfo = StatusTab.getStorageSpace((paths[1] as File).absolutePath)
            // A zero total is treated as no volume, so its update method is never called and its
            // section stays hidden.
            if (primaryStorageInfo != null)
                if (primaryStorageInfo!![0] == 0L)
                    primaryStorageInfo = null
            if (secondaryStorageInfo != null)
                if (secondaryStorageInfo!![0] == 0L)
                    secondaryStorageInfo = null

            progressBar = layout!!.findViewById<View>(R.id.progressBar) as LinearLayout
            statusLayout = layout!!.findViewById<View>(R.id.status) as LinearLayout
            // View building is posted to the UI thread because it creates and attaches views.
            mainActivity!!.runOnUiThread {
                initCpuView()
                initMemoryView()
                initBatteryView()
            }
            val fab = layout!!.findViewById<View>(R.id.fab) as ImageView
            mainActivity!!.runOnUiThread {
                fab.setOnClickListener {
                    mainActivity!!.onFabClick()
                }
            }
            //################### show layout ######################
            startRefreshThread()
            // The loop starts before handler exists, and it skips sending until this block assigns
            // it. RefreshHandler is created here with Handler(), which ties it to the UI thread's
            // looper, so its refreshes run on the UI thread.
            mainActivity!!.runOnUiThread {
                if (primaryStorageInfo != null)
                    updatePrimaryStorage(primaryStorageInfo!!)
                if (secondaryStorageInfo != null)
                    updateSecondaryStorage(secondaryStorageInfo!!)
                handler = RefreshHandler(this)
                progressBar!!.visibility = View.GONE
                statusLayout!!.visibility = View.VISIBLE
                loadAd()
            }
            //################### bind buttons #####################
            bindButtons()
        } else {
            startRefreshThread()
        }
    }

    /**
     * Inflates the status layout and colours it and its button bar from theme attributes. It must
     * be called before initialize, because layout is lateinit and is read by the methods that
     * build views.
     */
    fun createView(): View {
        layoutInflater = LayoutInflater.from(mainActivity)
        layout = layoutInflater.inflate(R.layout.main_status_old, null)
        layout.setBackgroundColor(AppUtils.getAttrColor(mainActivity, R.attr.color_background))
        layout.findViewById<View>(R.id.buttonBar).setBackgroundColor(AppUtils.getAttrColor(mainActivity, R.attr.color_buttonbar))
        return layout
    }

    /**
     * Builds the battery gauge with an empty sweep and rows 7 to 9, then registers
     * batteryReceiver, which fills them.
     */
    fun initBatteryView() {
        batteryLayout = layout!!.findViewById<View>(R.id.linear3) as LinearLayout
        // 0 is LinearLayout.HORIZONTAL.
        batteryLayout!!.orientation = 0
        batteryArcView = ArcProgressView(mainActivity!!, arcSize, arrayOf("#de205a", "#49ec73"),
                arrayOf(intArrayOf(0, 360), intArrayOf(0, 0)))
        batteryLayout!!.addView(batteryArcView, arcSize, arcSize)
        val infoLayout = LinearLayout(mainActivity!!)
        infoLayout.setPadding(paddingLeft, 0, 0, 0)
        infoLayout.orientation = LinearLayout.VERTICAL
        infoLayout.gravity = Gravity.CENTER_VERTICAL
        infoLayout.addView(createInfoRow(7,
                "#49ec73",
                R.string.status_battery_level))
        infoLayout.addView(createInfoRow(8, "#de205a", R.string.status_battery_tem))
        infoLayout.addView(createInfoRow(9, null, R.string.status_battery_vol))
        batteryLayout!!.addView(infoLayout)
        val mIntentFilter = IntentFilter()
        mIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        mainActivity!!.registerReceiver(batteryReceiver, mIntentFilter)
    }

    // row ids: 1-3 cpu, 4-6 memory, 7-9 battery, 10010-10012 phone info,
    // 10020-10022 secondary storage, 10030-10032 primary storage (used, free, total)
    fun createInfoRow(what: Int, color: String?, id: Int): View {
        // Builds one row: a square colour dot of dotSize when a colour is given, then a text that
        // takes the remaining width through weight 1. With a colour, the text is the label
        // resource; without one, it starts as the total RAM string, which codes 10012, 10022 and
        // 10032 then overwrite. The code either stores the TextView in the matching field for
        // later updates or fills it from phoneInfo or the storage arrays, which must already be
        // set. Other codes, such as 0, leave the row unreferenced.
        val mainLayout = LinearLayout(mainActivity!!)
        mainLayout.orientation = LinearLayout.HORIZONTAL
        mainLayout.gravity = Gravity.CENTER_VERTICAL
        val textView = TextView(mainActivity)

        textView.setPadding(textPadding, 0, 0, 0)
        textView.textSize = 17f
        if (color != null) {
            val view = TextView(mainActivity)
            view.setBackgroundColor(Color.parseColor(color))
            mainLayout.addView(view, dotSize, dotSize)
            textView.setText(id)
        } else textView.text = mainActivity.getString(R.string.status_total, ScreenMetrics.formatMemory(totalMemory))
        textView.setSingleLine(true)
        when (what) {
            1 -> cpuUsedText = textView
            2 -> cpuIdleText = textView
            3 -> cpuTempText = textView
            4 -> memoryUsedText = textView
            5 -> memoryFreeText = textView
            6 -> memoryTotalText = textView
            7 -> batteryLevelText = textView
            8 -> batteryTempText = textView
            9 -> batteryVoltageText = textView
            // Used is total minus free, so a total of 100 with 30 free shows 70, formatted by
            // ScreenMetrics.formatSize.
            10010 -> textView.text = mainActivity.getString(R.string.status_used,
                    ScreenMetrics.formatSize(this.phoneInfo!![0] - this.phoneInfo!![1]))
            10011 -> textView.text = mainActivity.getString(R.string.status_free,
                    ScreenMetrics.formatSize(this.phoneInfo!![1]))
            10012 -> textView.text = mainActivity.getString(R.string.status_total,
                    ScreenMetrics.formatSize(this.phoneInfo!![0]))
            10020 -> textView.text = mainActivity.getString(R.string.status_used,
                    ScreenMetrics.formatSize(secondaryStorage!![0] - secondaryStorage!![1]))
            10021 -> textView.text = mainActivity.getString(R.string.status_free,
                    ScreenMetrics.formatSize(secondaryStorage!![1]))
            10022 -> textView.text = mainActivity.getString(R.string.status_total,
                    ScreenMetrics.formatSize(secondaryStorage!![0]))
            10030 -> textView.text = mainActivity.getString(R.string.status_used,
                    ScreenMetrics.formatSize(primaryStorage!![0] - primaryStorage!![1]))
            10031 -> textView.text = mainActivity.getString(R.string.status_free,
                    ScreenMetrics.formatSize(primaryStorage!![1]))
            10032 -> textView.text = mainActivity.getString(R.string.status_total,
                    ScreenMetrics.formatSize(primaryStorage!![0]))
        }
        mainLayout.addView(textView,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        return mainLayout
    }

    /**
     * Requests a home ad into the native container only while the container is empty, so repeated
     * calls do not stack ads. It hands the container to mainActivity.adContainer first.
     */
    fun loadAd() {
        val linearLayout2: LinearLayout = layout.findViewById(R.id.nativeAdContainer)
        if (linearLayout2.getChildCount() == 0) {
            linearLayout2.removeAllViews()
            mainActivity.adContainer = linearLayout2
            AdControl.getAdForHome(mainActivity, linearLayout2, false)
        }
    }

    /**
     * Reads CPU usage and temperature from SystemInfoFragment, clamps usage to 100 and rewrites
     * the three CPU rows. At 25% usage the sweep is -25*360/100 = -90 degrees and the idle row
     * shows 75%; the third sweep is reset to 0.
     */
    fun updateCpuView() {
        val cpuInfo = SystemInfoFragment
        var cpuUsed = cpuInfo.getCpuUsage()
        val temp = cpuInfo.getCpuTemperature()
        if (cpuUsed > 100) cpuUsed = 100
        cpuArcView!!.setDegrees(arrayOf(intArrayOf(0, 360),
                intArrayOf(0, -cpuUsed * 360 / 100), intArrayOf(0, 0)))
        cpuUsedText!!.text = mainActivity.getString(R.string.status_used, "$cpuUsed%")
        cpuIdleText!!.text = (mainActivity.getString(R.string.status_cpu_idea)
                + ": " + (100 - cpuUsed) + "%")
        cpuTempText!!.text = mainActivity.getString(R.string.status_battery_tem) + " " + temp + "°C"
        cpuArcView!!.invalidate()
        cpuUsedText!!.invalidate()
        cpuIdleText!!.invalidate()
        cpuTempText!!.invalidate()
    }

    /**
     * availMem is in bytes, so dividing by 1024 gives kB to match totalMemory. With totalMemory at
     * 4,000,000 kB and 1,000,000 kB available, used is 3,000,000 and the sweep is
     * 3,000,000*360/4,000,000 = 270, drawn as -270. The product is taken in Long before toInt.
     */
    fun updateMemoryView() {
        activityManager.getMemoryInfo(memoryInfo)
        val memoryAvail = memoryInfo.availMem / 1024
        memoryUsedText!!.text = mainActivity.getString(R.string.status_used,
                ScreenMetrics.formatMemory(totalMemory - memoryAvail))
        memoryFreeText!!.text = mainActivity.getString(R.string.status_free, ScreenMetrics.formatMemory(memoryAvail))
        memoryArcView!!.setDegrees(arrayOf(intArrayOf(0, 360),
                intArrayOf(0, -((totalMemory - memoryAvail) * 360 / totalMemory).toInt())))
        memoryUsedText!!.invalidate()
        memoryFreeText!!.invalidate()
        memoryArcView!!.invalidate()
    }

    /**
     * Set only in the UI block of initialize; the refresh loop sends nothing while it is null.
     */
    var handler: Handler? = null
        private set

    /**
     * isRunning stops a second loop from starting. The thread sends message -1 about every 1500 ms
     * until isRunning turns false, and an interrupted sleep simply moves on to the next pass.
     */
    fun startRefreshThread() {
        if (isRunning) return
        isRunning = true
        object : Thread() {
            override fun run() {
                while (isRunning) {
                    if (handler != null) handler!!.sendEmptyMessage(-1)
                    try {
                        Thread.sleep(1500)
                    } catch (ex: InterruptedException) {
                    }
                }
            }
        }.start()
    }

    /**
     * Message -1 refreshes memory, then CPU; message 0 hides the progress bar and shows the status
     * layout; other codes are ignored.
     */
    private class RefreshHandler(tab: StatusTabOld) : Handler() {
        private val tab: StatusTabOld
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                -1 -> {
                    tab.updateMemoryView()
                    tab.updateCpuView()
                }
                0 -> {
                    tab.progressBar!!.visibility = View.GONE
                    tab.statusLayout!!.visibility = View.VISIBLE
                }
            }
        }

        init {
            this.tab = tab
        }
    }

    companion object {
        private var emptyString = ""
        private var newline = "\n"
    }

    /**
     * activity and mainActivity refer to the same object.
     */
    init {
        this.activity = activity as Activity
        mainActivity = activity
    }
}
