/*
 * Builds the tools grid shown in MainActivity: a table of tool labels and icons becomes TextView
 * cells, placed in a saved order inside a draggable DynamicGridView in an inflated layout. Toggle
 * tools (Bluetooth, Wi-Fi, mobile data, sync, GPS, rotation, haptic feedback, airplane mode) get
 * icons tinted by their current state. A broadcast receiver retints the Bluetooth, Wi-Fi and
 * airplane icons when the system reports a change. Taps flip a setting, open a dialog or start
 * another screen. createView must run before initialize, which fills the remaining fields once,
 * and drag moves rewrite the stored order.
 */
package com.brarilor

import adapter.ItemAdapter
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import com.mopub.ad.AdControl
import com.tools.grid.DynamicGridView
import com.tools.powersaving.SaveBatteryScreenActivity
import com.tools.tools.AppUtils
import com.tools.tools.RingtoneDialog
import com.tools.tools.ScreenMetrics
import com.tools.tools.ScreenTimeoutDialog
import com.tools.tools.VolumeDialog
import com.tools.widget.ClearTask

/**
 * Writes activity.pendingTask and activity.adLayout besides drawing into the activity. Most fields
 * stay unset or zero until initialize runs. The Bluetooth, Wi-Fi and airplane cell fields are
 * assigned only when applyIcon builds those cells.
 */
class ToolsTab(val activity: MainActivity) {
    private var columnCount = 0
    private var itemPadding = 0
    private var smallGap = 0
    /**
     * Pairs of string resource id and drawable resource id. The string id also becomes the cell's
     * view id, and entries 0 to 7 are read by fixed position for the toggle icons, so those
     * positions must match the table built in initialize.
     */
    lateinit var drawAndNameRes: Array<IntArray>
    private var itemHeight = 0
    private var itemWidth = 0
    private var charWidth = 0f
    lateinit var textPaint: Paint
    /**
     * Display order as decimal strings indexing drawAndNameRes, e.g. ["3", "0", "1", ...]. Grid
     * position n shows drawAndNameRes[itemIndex[n]], and OrderDragListener edits and persists this
     * list.
     */
    lateinit var itemIndex: MutableList<String>
    private var initialized = true
    /**
     * Cell of the most recent tap, assigned on every click.
     */
    lateinit var clickedView: View
    lateinit var bluetoothView: TextView
    lateinit var wifiView: TextView
    lateinit var airplaneView: TextView
    lateinit var layout: View
    /**
     * Width and height in pixels of every icon's bounds, read from R.dimen.size_30.
     */
    var iconSize = 0
        private set
    /**
     * Tint for tools without an on/off state. The selected tint marks a toggle as on and the
     * unselected tint marks it as off.
     */
    var imageTint = 0
        private set
    private var spacing = 0
    private var drawablePadding = 0
    /**
     * Null until initialize runs; a non-null value makes any later initialize call return at once.
     * getTintedDrawable dereferences it, so no icon can be drawn earlier.
     */
    private var resources: Resources? = null
    var selectedTint = 0
        private set
    private var unselectedTint = 0
    /**
     * Created and registered in initialize for Bluetooth, Wi-Fi and airplane-mode changes.
     */
    lateinit var toolsBr: BroadcastReceiver
    lateinit var sharedPreferences: SharedPreferences

    // Asks for the write-settings permission when it has not been granted yet
    fun ensureWriteSettings(): Boolean {
        val enabled = Settings.System.canWrite(activity)
        if (!enabled) {
            val writeSettingsIntent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            writeSettingsIntent.data = Uri.parse("package:" + activity.packageName)
            writeSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The dialog's task is kept in activity.pendingTask. Returning false makes the
            // timeout, haptic-feedback and rotation clicks skip their change.
            activity.pendingTask = ClearTask.showPermissionDialog(activity, false, writeSettingsIntent,
                    R.string.writesettings_p)
            return false
        }
        return true
    }

    // Reads the hidden mobile data flag; falls back to the type of the active network
    fun isMobileDataEnabled(context: Context): Boolean {
        try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // getMobileDataEnabled is looked up by reflection on the manager's class. A missing
            // method, an access error or a failed cast all land in the catch.
            val getMobileDataEnabled = manager.javaClass.getDeclaredMethod("getMobileDataEnabled")
            return getMobileDataEnabled.invoke(manager) as Boolean
        } catch (connectivityException: Exception) {
            connectivityException.printStackTrace()
            // In the fallback, true means only that the active network is mobile. With Wi-Fi
            // active the result is false whatever the data setting, and no active network also
            // gives false.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) return true
        }
        return false
    }

    /**
     * Puts a cell's icon in its top compound drawable. The view id is the label's string resource
     * id, which picks the branch. Each branch indexes drawAndNameRes by fixed position (0
     * Bluetooth through 7 airplane). The Bluetooth, Wi-Fi and airplane cells are also stored so
     * the receiver can retint them later.
     */
    fun applyIcon(view: View, resId: Int) {
        var tintedDrawable: Drawable? = null
        when (view.getId()) {
            // An exception here leaves tintedDrawable null, so the fallback below draws the icon
            // with imageTint.
            R.string.powersaving_mobile -> try {
                val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                tintedDrawable = getTintedDrawable(drawAndNameRes.get(2).get(1),
                        if (isMobileDataEnabled(activity)) selectedTint else unselectedTint)
            } catch (connectivityException: Exception) {
            }
            // A getBluetoothState value of 0 draws the icon as off; any other value draws it as
            // on.
            R.string.systeminfo_bluetooth -> {
                bluetoothView = view as TextView
                tintedDrawable = getTintedDrawable(drawAndNameRes.get(0).get(1),
                        if (AppUtils.getBluetoothState(activity) == 0) unselectedTint else selectedTint)
            }
            R.string.systeminfo_wifi -> {
                wifiView = view as TextView
                tintedDrawable = getTintedDrawable(drawAndNameRes.get(1).get(1),
                        unselectedTint)
            }
            R.string.savebattery_autosync -> tintedDrawable = getTintedDrawable(drawAndNameRes.get(3).get(1),
            if (AppUtils.isAutoSyncOn(activity)) selectedTint else unselectedTint)
            R.string.systeminfo_gps -> tintedDrawable = getTintedDrawable(drawAndNameRes.get(4).get(1),
            if (AppUtils.isGpsOn(activity)) selectedTint else unselectedTint)
            R.string.savebattery_orientation -> tintedDrawable = getTintedDrawable(drawAndNameRes.get(5).get(1),
            if (AppUtils.isAutoRotateOn(activity)) selectedTint else unselectedTint)
            R.string.savebattery_hapticfeedback -> tintedDrawable = getTintedDrawable(drawAndNameRes.get(6).get(1),
            if (AppUtils.isHapticFeedbackOn(activity)) selectedTint else unselectedTint)
            R.string.powersaver_airplane -> {
                airplaneView = view as TextView
                tintedDrawable = getTintedDrawable(drawAndNameRes.get(7).get(1),
                        if (AppUtils.isAirplaneModeOn(activity)) selectedTint else unselectedTint)
            }
            // These four tools have no on/off state but are always drawn in selectedTint, using
            // the drawable id passed in.
            R.string.powersaving_brightness, R.string.txt_volume, R.string.txt_outTime, R.string.txt_volumeMode -> tintedDrawable = getTintedDrawable(resId,
                    selectedTint)
        }
        // Tools not matched above, such as the uninstaller or file manager, fall back to plain
        // imageTint.
        if (tintedDrawable == null) tintedDrawable = getTintedDrawable(resId, imageTint)
        // setCompoundDrawables uses the drawable's own bounds, so without this call the icon would
        // have zero size.
        tintedDrawable!!.setBounds(0, 0, iconSize, iconSize)
        (view as TextView).setCompoundDrawables(null, tintedDrawable, null, null)
    }

    // Bluetooth states arrive reduced modulo 10: 0 is off, 2 is on
    fun updateBluetoothIcon(blueState: Int) {
        // Other values, such as the turning states (11 and 13 reduce to 1 and 3) or the -1
        // default, leave the icon unchanged. bluetoothView must already be assigned by applyIcon.
        when (blueState) {
            2 -> {
                val blueOnDrawable = getTintedDrawable(drawAndNameRes.get(0).get(1),
                        selectedTint)
                blueOnDrawable.setBounds(0, 0, iconSize, iconSize)
                bluetoothView.setCompoundDrawables(null, blueOnDrawable, null, null)
            }
            0 -> {
                val blueOffDrawable = getTintedDrawable(drawAndNameRes.get(0).get(1),
                        unselectedTint)
                blueOffDrawable.setBounds(0, 0, iconSize, iconSize)
                bluetoothView.setCompoundDrawables(null, blueOffDrawable, null, null)
            }
        }
    }

    /**
     * Fed EXTRA_WIFI_STATE by the receiver. Only the settled enabled and disabled states change
     * the icon; the enabling and disabling transitions and the -1 default are ignored. wifiView
     * must already be assigned by applyIcon.
     */
    fun updateWifiIcon(wifiState: Int) {
        when (wifiState) {
            WifiManager.WIFI_STATE_ENABLED -> {
                val wifiOnDrawable = getTintedDrawable(drawAndNameRes.get(1).get(1),
                        selectedTint)
                wifiOnDrawable.setBounds(0, 0, iconSize, iconSize)
                wifiView.setCompoundDrawables(null, wifiOnDrawable, null, null)
            }
            WifiManager.WIFI_STATE_DISABLED -> {
                val wifiOffDrawable = getTintedDrawable(drawAndNameRes.get(1).get(1),
                        unselectedTint)
                wifiOffDrawable.setBounds(0, 0, iconSize, iconSize)
                wifiView.setCompoundDrawables(null, wifiOffDrawable, null, null)
            }
        }
    }

    /**
     * Needs layout from createView. The container is recolored on every call, but an ad is
     * requested only while it has no children, so repeated calls do not stack ads.
     */
    fun loadNativeAd() {
        val nativeAdContainer = layout.findViewById<View>(R.id.nativeAdContainer) as LinearLayout
        nativeAdContainer.setBackgroundColor(AppUtils.getThemeAttr(activity, R.attr.color_item_background))
        if (nativeAdContainer.childCount == 0) {
            nativeAdContainer.removeAllViews()
            activity.adLayout = nativeAdContainer
            AdControl.getAdForHome(activity, nativeAdContainer, false)
        }
    }

    /**
     * Applies the tint as a color filter in SRC_ATOP mode, so the icon keeps its alpha shape and
     * takes the tint color. Throws if called before initialize has set resources.
     */
    fun getTintedDrawable(id: Int, tint: Int): Drawable {
        val drawable = resources!!.getDrawable(id)
        drawable.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
        return drawable
    }

    /**
     * Inflates with no parent and keeps the root in layout. This must happen before initialize,
     * whose UI block looks up R.id.toolsContainer in it, and before loadNativeAd.
     */
    fun createView(): View {
        layout = LayoutInflater.from(activity).inflate(R.layout.main_tools, null)
        layout.setBackgroundColor(AppUtils.getThemeAttr(activity, R.attr.color_background))
        return layout
    }

    /**
     * Builds one grid cell from a [string id, drawable id] pair. It uses textPaint, charWidth,
     * itemWidth, the paddings and the tints, so it can only run from initialize after those are
     * set. Top padding is twice the bottom padding.
     */
    fun createItemView(drawAndNameRes: IntArray): TextView {
        var name = activity.getString(drawAndNameRes[0])
        val view = TextView(activity)
        view.setSingleLine(true)
        view.setPadding(0, itemPadding * 2, 0, itemPadding)
        view.setCompoundDrawablePadding(drawablePadding)
        view.setBackgroundResource(AppUtils.getThemeAttr(activity, R.attr.reference_selector))
        val stringWidth = textPaint.measureText(name)
        // Pads the label with spaces according to the free width of a grid cell
        if (itemWidth - stringWidth > 0) {
            // Half the free width, counted in spaces. With itemWidth 240, label width 100 and a
            // space 10 wide, (240 - 100) / 10 / 2 gives 7, so the loop adds 7 leading spaces and
            // 42 trailing ones. Labels as wide as the cell or wider get no padding.
            val spaces = ((itemWidth - stringWidth) / charWidth / 2).toInt()
            var i = 0
            while (i < spaces) {
                name = " $name      "
                i++
            }
        }
        // applyIcon and the click listener both switch on this id.
        view.id = drawAndNameRes[0]
        view.text = name + "                                                    "
        // Must come after the id is set, since applyIcon chooses the icon from view.id.
        applyIcon(view, drawAndNameRes[1])
        return view
    }

    /**
     * Runs in a fixed order: it creates the receiver, reads the tints and preferences, and builds
     * the tool table, the display order and the sizes. It then builds the cells, which need all of
     * these, registers the receiver, creates the click listener, and finally builds the grid on
     * the UI thread.
     */
    fun initialize() {
        if (resources != null) return
        resources = activity.resources
        toolsBr = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action ?: return
                when (action) {
                    // The legacy action on the next line passes its extra without the modulo, so
                    // only its raw values 0 and 2 change the icon.
                    BluetoothAdapter.ACTION_STATE_CHANGED -> updateBluetoothIcon(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) % 10)
                    "android.bluetooth.intent.action.BLUETOOTH_STATE_CHANGED" -> updateBluetoothIcon(intent.getIntExtra("android.bluetooth.intent.BLUETOOTH_STATE", -1))
                    WifiManager.WIFI_STATE_CHANGED_ACTION -> updateWifiIcon(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1))
                    // Airplane state is read from AppUtils rather than from the intent, then drawn
                    // into airplaneView.
                    Intent.ACTION_AIRPLANE_MODE_CHANGED -> {
                        val airplaneDrawable = getTintedDrawable(drawAndNameRes.get(7).get(1),
                                if (AppUtils.isAirplaneModeOn(activity)) selectedTint else unselectedTint)
                        airplaneDrawable.setBounds(0, 0, iconSize, iconSize)
                        airplaneView.setCompoundDrawables(null, airplaneDrawable, null, null)
                    }
                }
            }
        }
        imageTint = AppUtils.getThemeAttr(activity, R.attr.color_imagetint)
        selectedTint = AppUtils.getThemeAttr(activity, R.attr.color_imagetint_selected)
        unselectedTint = AppUtils.getThemeAttr(activity, R.attr.color_imagetint_unselected)
        sharedPreferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
        // Table order fixes the indices used elsewhere: 0 Bluetooth, 1 Wi-Fi, 2 mobile data, 3
        // auto-sync, 4 GPS, 5 rotation, 6 haptic feedback, 7 airplane. The remaining 15 entries
        // open a dialog or another screen.
        drawAndNameRes = arrayOf(intArrayOf(R.string.systeminfo_bluetooth, R.drawable.pop_bluetooth)
                , intArrayOf(R.string.systeminfo_wifi, R.drawable.pop_wifi), intArrayOf(R.string.powersaving_mobile, R.drawable.shortcuts_mobilenetworks_on)
                , intArrayOf(R.string.savebattery_autosync, R.drawable.pop_sync), intArrayOf(R.string.systeminfo_gps, R.drawable.pop_gps)
                , intArrayOf(R.string.savebattery_orientation, R.drawable.shortcuts_orientation_on), intArrayOf(R.string.savebattery_hapticfeedback, R.drawable.shortcuts_hapticfeedback_on)
                , intArrayOf(R.string.powersaver_airplane, R.drawable.pop_airport), intArrayOf(R.string.powersaving_brightness, R.drawable.pop_brightness)
                , intArrayOf(R.string.txt_outTime, R.drawable.pop_sleep), intArrayOf(R.string.txt_volume, R.drawable.pop_volume)
                , intArrayOf(R.string.txt_volumeMode, R.drawable.pop_ringtone), intArrayOf(R.string.tools_uninstall, R.drawable.pop_uninstall)
                , intArrayOf(R.string.tools_installer, R.drawable.pop_install), intArrayOf(R.string.tools_appbackup, R.drawable.pop_backup)
                , intArrayOf(R.string.tools_app2sd, R.drawable.pop_app2sd), intArrayOf(R.string.tools_startup, R.drawable.pop_startup)
                , intArrayOf(R.string.tools_batteryuse, R.drawable.pop_batteryusage), intArrayOf(R.string.tools_fileManager, R.drawable.pop_file)
                , intArrayOf(R.string.tools_cache, R.drawable.pop_cache), intArrayOf(R.string.tools_clean, R.drawable.pop_clean)
                , intArrayOf(R.string.tools_systeminfo, R.drawable.pop_systeminfo), intArrayOf(R.string.tools_permission, R.drawable.pop_permission))
        itemIndex = ArrayList()
        val orderString = sharedPreferences.getString("order_tools", null)
        // The saved order is used only when it covers every tool
        if (orderString != null) {
            // Example: a stored "3, 0, 1, ..." splits on commas into "3", " 0", " 1", ..., with
            // trailing empty parts dropped. Each part is trimmed before it is added.
            val order = orderString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A count mismatch, e.g. 22 saved entries against 23 tools, discards the saved order
            // and falls back to 0, 1, 2, and so on.
            if (order.size != drawAndNameRes.size) for (i in drawAndNameRes.indices) {
                itemIndex.add(i.toString())
            }
            else for (i in order.indices) itemIndex.add(order[i].trim { it <= ' ' })
        } else for (i in drawAndNameRes.indices) itemIndex.add(i.toString())
        iconSize = resources!!.getDimensionPixelSize(R.dimen.size_30)
        itemPadding = resources!!.getDimensionPixelSize(R.dimen.size_6)
        spacing = resources!!.getDimensionPixelSize(R.dimen.size_1)
        smallGap = resources!!.getDimensionPixelSize(R.dimen.size_2)
        drawablePadding = resources!!.getDimensionPixelSize(R.dimen.size_3)
        // Example: a short side of 360 gives 3 columns. When the long side exceeds the short side
        // the cap is 3. Only equal sides allow up to 4, e.g. 480 by 480 gives 4.
        columnCount = ScreenMetrics.getShortSide(activity) / 100
        if (ScreenMetrics.getLongSide(activity) > ScreenMetrics.getShortSide(activity)) {
            if (columnCount > 3) {
                columnCount = 3
            }
        } else {
            if (columnCount > 4) {
                columnCount = 4
            }
        }
        // Example: a width of 1080 with 3 columns gives 360. This value drives the label padding
        // in createItemView.
        itemWidth = ScreenMetrics.getWidth(activity) / columnCount
        val view = TextView(activity)
        textPaint = view.paint
        // A new TextView supplies the default paint, so label widths and the width of one space
        // come from the same paint the new cells start with.
        charWidth = textPaint.measureText(" ")
        itemHeight = iconSize + view.lineHeight + itemPadding * 4
        val viewList: MutableList<TextView> = ArrayList()
        // Cells are created in display order, so adapter position n matches itemIndex[n];
        // OrderDragListener depends on this.
        for (i in itemIndex.indices) {
            val index = itemIndex[i].toInt()
            val drawAndName = drawAndNameRes[index]
            viewList.add(createItemView(drawAndName))
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.bluetooth.intent.action.BLUETOOTH_STATE_CHANGED")
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        // A registration error is only printed. Icons then still follow state when cells are built
        // and on taps, but not on changes made elsewhere.
        try {
            activity.registerReceiver(toolsBr, intentFilter)
        } catch (exception: Exception) {
            println("Ini Tools Exception")
        }
        // Each branch reports the tap through AdControl.sendMessage, then acts on the tool.
        // Branches that set tempToolsDrawable get their icon replaced at the end; the others rely
        // on the receiver or leave the icon as it is.
        val itemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val intent = Intent(activity, ToolsFramageManager::class.java)
            clickedView = view
            var tempToolsDrawable: Drawable? = null
            when (view.id) {
                R.string.powersaver_airplane -> {
                    AdControl.sendMessage(activity, "tools_airplanemode")
                    AppUtils.setAirplaneMode(activity, !AppUtils.isAirplaneModeOn(activity))
                    tempToolsDrawable = getTintedDrawable(drawAndNameRes.get(7).get(1),
                            if (AppUtils.isAirplaneModeOn(activity)) selectedTint else unselectedTint)
                }
                R.string.tools_uninstall -> {
                    AdControl.sendMessage(activity, "tools_batchuninstall")
                    // Each screen tool starts ToolsFramageManager with the label's string resource
                    // id under "fragmentId".
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.tools_installer -> {
                    AdControl.sendMessage(activity, "tools_batchinstall")
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.tools_appbackup -> {
                    AdControl.sendMessage(activity, "tools_backuprestore")
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.tools_app2sd -> {
                    AdControl.sendMessage(activity, "tools_app2sd")
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.tools_startup -> {
                    AdControl.sendMessage(activity, "tools_starupmanager")
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.tools_batteryuse -> {
                    AdControl.sendMessage(activity, "tools_batteryusage")
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.tools_fileManager -> {
                    AdControl.sendMessage(activity, "tools_filemanager")
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.tools_cache -> {
                    AdControl.sendMessage(activity, "tools_cacheclear")
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.tools_clean -> {
                    AdControl.sendMessage(activity, "tools_systemclear")
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.tools_systeminfo -> {
                    AdControl.sendMessage(activity, "tools_systeminfo")
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.tools_permission -> {
                    AdControl.sendMessage(activity, "tools_permissions")
                    intent.putExtra("fragmentId", view.id)
                    activity.startActivity(intent)
                }
                R.string.txt_volumeMode -> {
                    AdControl.sendMessage(activity, "tools_phoneringtone")
                    // The dialog is built only when RingtoneDialog.canShow allows it, and the
                    // object is not stored.
                    if (RingtoneDialog.canShow(activity)) RingtoneDialog(activity)
                }
                R.string.txt_outTime -> {
                    AdControl.sendMessage(activity, "tools_sleep")
                    if (ensureWriteSettings()) ScreenTimeoutDialog(activity)
                }
                R.string.txt_volume -> {
                    AdControl.sendMessage(activity, "tools_volumesettings")
                    VolumeDialog(activity.pendingTask, activity)
                }
                // R.string.removeads has no entry in drawAndNameRes, so no cell built here carries
                // that id.
                R.string.removeads -> {
                    AdControl.sendMessage(activity, "tools_removeads")
                    AppUtils.showRemoveAds(activity)
                }
                // Wi-Fi and Bluetooth only request the change, and the receiver retints the icon
                // when the system broadcasts the new state. Intermediate states fall through with
                // no action.
                R.string.systeminfo_wifi -> {
                    AdControl.sendMessage(activity, "tools_wifi")
                    when (AppUtils.getWifiState(activity)) {
                        WifiManager.WIFI_STATE_DISABLED -> AppUtils.setWifiEnabled(activity, true)
                        WifiManager.WIFI_STATE_ENABLED -> AppUtils.setWifiEnabled(activity, false)
                    }
                }
                R.string.systeminfo_bluetooth -> {
                    AdControl.sendMessage(activity, "tools_bluetooth")
                    when (AppUtils.getBluetoothState(activity)) {
                        0 -> AppUtils.setBluetoothEnabled(activity, true)
                        2 -> AppUtils.setBluetoothEnabled(activity, false)
                    }
                }
                // The icon is drawn before toggling, with the tint inverted from the current
                // state, so it shows the state expected after toggleGps. Auto-sync below works the
                // same way.
                R.string.systeminfo_gps -> {
                    AdControl.sendMessage(activity, "tools_gps")
                    tempToolsDrawable = getTintedDrawable(drawAndNameRes.get(4).get(1),
                            if (AppUtils.isGpsOn(activity)) unselectedTint else selectedTint)
                    AppUtils.toggleGps(activity)
                }
                R.string.savebattery_autosync -> {
                    AdControl.sendMessage(activity, "tools_autosync")
                    tempToolsDrawable = getTintedDrawable(drawAndNameRes.get(3).get(1),
                            if (AppUtils.isAutoSyncOn(activity)) unselectedTint else selectedTint)
                    AppUtils.toggleAutoSync(activity)
                }
                // Toggles mobile data through the hidden API, else opens the matching settings screen
                R.string.powersaving_mobile -> try {
                    AdControl.sendMessage(activity, "tools_mobilenetworks")
                    val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Uses the same inverted tint as GPS. The state is then read a second time to
                    // pick the argument passed to the reflective setMobileDataEnabled.
                    tempToolsDrawable = getTintedDrawable(drawAndNameRes.get(2).get(1),
                            if (isMobileDataEnabled(activity)) unselectedTint else selectedTint)
                    if (isMobileDataEnabled(activity)) {
                        val setMobileDataEnabledMethod = manager.javaClass.getMethod("setMobileDataEnabled", java.lang.Boolean.TYPE)
                        setMobileDataEnabledMethod.invoke(manager, false)
                    } else {
                        val setMobileDataEnabledMethod = manager.javaClass.getMethod("setMobileDataEnabled", java.lang.Boolean.TYPE)
                        setMobileDataEnabledMethod.invoke(manager, true)
                    }
                } catch (mobileException: Exception) {
                    // On any failure the icon change is dropped and three settings screens are
                    // tried in turn: the phone app's settings, then the data usage summary, then
                    // the wireless settings.
                    mobileException.printStackTrace()
                    tempToolsDrawable = null
                    try {
                        val intents = Intent()
                        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intents.setClassName("com.android.phone", "com.android.phone.Settings")
                        activity.startActivity(intents)
                    } catch (mobileSettingException: Exception) {
                        try {
                            val intents = Intent()
                            intents.component = ComponentName("com.android.settings", "com.android.settings.Settings\$DataUsageSummaryActivity")
                            activity.startActivity(intents)
                        } catch (dataSettingException: Exception) {
                            activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                        }
                    }
                }
                // Haptic feedback and auto-rotate write system settings, so they run only when
                // ensureWriteSettings returns true. Their icon is tinted from the state read after
                // the write.
                R.string.savebattery_hapticfeedback -> {
                    AdControl.sendMessage(activity, "tools_vibrateontouch")
                    if (ensureWriteSettings()) {
                        AppUtils.setHapticFeedback(activity, !AppUtils.isHapticFeedbackOn(activity))
                        tempToolsDrawable = getTintedDrawable(drawAndNameRes.get(6).get(1),
                                if (AppUtils.isHapticFeedbackOn(activity)) selectedTint else unselectedTint)
                    }
                }
                R.string.savebattery_orientation -> {
                    AdControl.sendMessage(activity, "tools_autorotatescreen")
                    if (ensureWriteSettings()) {
                        AppUtils.setAutoRotate(activity, !AppUtils.isAutoRotateOn(activity))
                        tempToolsDrawable = getTintedDrawable(drawAndNameRes.get(5).get(1),
                                if (AppUtils.isAutoRotateOn(activity)) selectedTint else unselectedTint)
                    }
                }
                R.string.powersaving_brightness -> {
                    AdControl.sendMessage(activity, "tools_brightness")
                    activity.startActivity(Intent(activity, SaveBatteryScreenActivity::class.java))
                }
            }
            // view is the tapped cell, and its bounds are set the same way as in applyIcon.
            if (tempToolsDrawable != null) {
                tempToolsDrawable.setBounds(0, 0, iconSize, iconSize)
                (view as TextView).setCompoundDrawables(null, tempToolsDrawable, null, null)
            }
        }
        // Building the grid and adding it to toolsContainer are posted to the UI thread after all
        // cells exist.
        activity.runOnUiThread {
            val toolsGridView = DynamicGridView(activity)
            val adapter = ItemAdapter(activity, viewList, columnCount)
            toolsGridView.setAdapter(adapter)
            toolsGridView.onItemClickListener = itemClickListener
            toolsGridView.numColumns = columnCount
            toolsGridView.verticalSpacing = spacing
            toolsGridView.horizontalSpacing = spacing
            toolsGridView.isFocusable = false
            // A long press enters edit mode at that position so the cell can be dragged, and a
            // drop leaves edit mode.
            toolsGridView.setOnDropListener { toolsGridView.stopEditMode() }
            // OrderDragListener is an inner class, so it works on this tab's itemIndex and
            // sharedPreferences.
            val dragListener: DynamicGridView.ItemMoveListener = OrderDragListener()
            toolsGridView.setOnDragListener(dragListener)
            toolsGridView.onItemLongClickListener = AdapterView.OnItemLongClickListener { parent, view, position, id ->
                toolsGridView.startEditMode(position)
                true
            }
            val toolsGridLayout = layout.findViewById<View>(R.id.toolsContainer) as LinearLayout
            toolsGridLayout.setBackgroundColor(AppUtils.getThemeAttr(activity, R.attr.color_background))
            toolsGridLayout.addView(toolsGridView)
        }
    }

    // Stores the new order of the tools after an item was dragged
    inner class OrderDragListener() : DynamicGridView.ItemMoveListener {
        override fun onPositionsChanged(oldPosition: Int, newPosition: Int) {
            // Mirrors the grid move in itemIndex by removing and then inserting at newPosition.
            // For example, [0, 1, 2, 3] with 0 moved to position 2 becomes [1, 2, 0, 3].
            val movedItem = itemIndex.removeAt(oldPosition)
            if (oldPosition < newPosition) {
                itemIndex.add(newPosition, movedItem)
            } else {
                itemIndex.add(newPosition, movedItem)
            }
            // List.toString gives "[1, 2, 0, 3]". Dropping the brackets stores "1, 2, 0, 3", which
            // initialize later splits and trims.
            val savedList = itemIndex.toString()
            val orderToolsString = savedList.substring(1, savedList.length - 1)
            // commit writes synchronously, so the order is stored before this method returns.
            sharedPreferences.edit().putString("order_tools", orderToolsString).commit()
        }

        /**
         * Starting a drag needs no work; only finished moves change the order.
         */
        override fun onDragStarted(oldPosition: Int) {}
    }
}
