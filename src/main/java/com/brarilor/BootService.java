/*
 * Measures how long third-party boot-completed receiver processes take to appear after this
 * service starts, and hands the result to BootStats. onCreate calls monitorBootProcesses, which
 * captures the current uptime. A background thread then collects the distinct non-system receiver
 * process names other than this app's own. It polls the running-process list every 50 ms, removing
 * each name it sees, until none remain or 60 seconds pass.
 */
package com.brarilor;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.tools.tp.BootStats;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class BootService extends Service {
	public BootService() {
	}

	public static int uptimeSeconds()
    {
        int seconds=0;
        try
        {
            // Above JELLY_BEAN, nanoseconds are divided down to whole seconds; otherwise the first
            // field of /proc/uptime is parsed and truncated, so "123.45 67.8" gives 123. Any
            // failure leaves 0.
            seconds = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN ?
                    (int)(SystemClock.elapsedRealtimeNanos()/1000000L/1000L) :
                    (int)Float.parseFloat(new BufferedReader(new FileReader("/proc/uptime")).readLine().split("\\s+")[0]);
        }
        catch (Exception e)
        {
            System.out.println("eeee: "+e.getMessage());
        }
        return seconds;
    }
	

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service only runs when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		monitorBootProcesses(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
	}
	
	// Waits (up to a minute) until every non-system boot receiver process has started, then reports the elapsed time
	public void monitorBootProcesses(final Context context) {
		final int uptime = uptimeSeconds();
		new Thread(){
			public void run(){
				
				List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
				List<String> packs = new ArrayList<String>();
				for(ResolveInfo receiver:receivers) {
					String pname = receiver.activityInfo.processName;
					if ((receiver.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
					if (packs.contains(pname)) continue;
					if (pname.equals(context.getPackageName())) continue;
	                packs.add(pname);
				}
				
				ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				long startTime = System.currentTimeMillis();
				try {
					while (true) {
						List<ActivityManager.RunningAppProcessInfo> run = manager.getRunningAppProcesses();
						for (ActivityManager.RunningAppProcessInfo ap : run) {
							if (packs.contains(ap.processName)) packs.remove(ap.processName);
						}
						
						if (packs.size() == 0) break;
						// This cap ends the loop even if some processes never start, so the
						// recorded time then reflects roughly the timeout.
						if (System.currentTimeMillis() - startTime > 60000) break;
						Thread.sleep(50);
						run.clear();
					}
				} catch (Exception e) {
					System.out.println("Exception: " + e.getMessage());
				}
				
				int upt = uptimeSeconds();
				// Both readings are whole seconds, so a wait shorter than one second can record 0.
				BootStats.instance.recordBootTime(context, upt - uptime, uptime);
			}
		}.start();
	}
}
