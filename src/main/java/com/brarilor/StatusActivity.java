/*
 * Shows device status for CPU, memory, battery, internal storage and external storage as ring
 * charts beside coloured legend rows, and offers static helpers that count or end background app
 * processes. Setup methods find a layout container, add a RingChartView, then add a column of rows
 * from createLegendRow, which keeps some text views in fields by numeric id so later updates can
 * rewrite them. CPU percentages come from deltas of /proc/stat against the previous reading held
 * in fields, and memory combines the /proc/meminfo total with free memory from ActivityManager.
 * Storage and memory setups must fill their size fields before building legend rows, because
 * createLegendRow reads them. getRunningAppsSummary and killBackgroundApps pick processes with the
 * same filter: an ignore list plus foreground and visible packages, then isKillable.
 */
package com.brarilor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilor.util.AppInitializer;
import com.brarilor.util.RingChartView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class StatusActivity extends Activity {
	/**
	 * The handler gets this activity; onCreate sends it message 0.
	 */
	Handler statusHandler=new StatusHandler(this);//定义更新图表的Handler对象
	/**
	 * Shared by formatSize; with "#.##" trailing zeros are dropped, so 2.0 prints as "2" and 1.50
	 * as "1.5".
	 */
	static DecimalFormat formatter=new DecimalFormat("#.##");//定义数据转换对象
	RingChartView batteryRing;//电池状态图表
	TextView batteryLevelText;
	TextView batteryTempText;
	TextView batteryVoltText;
	TextView batteryUnusedText;
	private RingChartView cpuRing;//创建自绘图CPU视图
	/**
	 * The three previous CPU times start at 0, so the first update divides cumulative counts since
	 * boot, giving averages since boot rather than a recent sample.
	 */
	private double prevCpuTotal;//上次读取的CPU总时间
	private TextView cpuUserText;//创建CPU用户使用率文本
	private double prevCpuUser;//上次读取的CPU用户时间
	ActivityManager activityManager;//定义活动管理者
	private TextView memUsedText;//内存利用文本
	/**
	 * Stays 0 until setupMemoryView reads /proc/meminfo; legend rows with a null colour print it.
	 */
	private long totalMemKb;//总内存大小
	private TextView cpuIdleText;//CPU空闲文字
	private RingChartView memRing;//内存图表
	private TextView cpuSystemText;//CPU系统占用文本
	private double prevCpuSystem;//上次读取的CPU系统时间
	private LinearLayout batteryContainer;//电池状态布局
	ActivityManager.MemoryInfo memoryInfo;//内存状态
	/**
	 * Index 0 is the total and index 1 the available space, both in KB; set by the storage setup
	 * before its legend rows read them.
	 */
	long[] dataSpaceKb;//内部储存空间
	long[] externalSpaceKb;//外部储存空间
	boolean receiverRegistered;
	private LinearLayout cpuContainer;//CPU利用率布局
	private TextView memIdleText;//空闲物理内存
	/**
	 * Field initialisers run when the activity object is built, so MyActivity.resources must
	 * already be set by then.
	 */
	int ringSize=(int)MyActivity.resources.getDimension(R.dimen.status_size);//ringview 大小
	int spaceSize=(int)MyActivity.resources.getDimension(R.dimen.space_size);//文字左侧间距
	int imageSize=(int)MyActivity.resources.getDimension(R.dimen.image_size);//色块大小
	/**
	 * 获取到当前进程所占有的物理内存
	 */
	private static int getProcessMemoryKb(int pid){
		int result=0;
		try(FileReader statmFileReader=new FileReader("/proc/"+pid+"/statm");//读取statm文件
			BufferedReader statmBufferedReader=new BufferedReader(statmFileReader)){
			// Field 1 of statm is the resident size in 4 KB pages. Any failure, such as the process
			// having exited, yields 0, so that process adds nothing to the totals.
			String[] statmStrings=statmBufferedReader.readLine().split("\\s+");
			// For example, a second field of 2500 pages gives 10000 KB.
			result=Integer.parseInt(statmStrings[1])*4;//得到的值
		}
		catch(Exception e){}
		return result;//返回此进程正在占用的物理内存有多少
	}
	
	/**
	 * 创建一行带色块的说明文字，并按编号保存或填写文本框
	 */
	private View createLegendRow(int id,String color,int textId){
		LinearLayout v=new LinearLayout(this);
		v.setGravity(Gravity.CENTER_VERTICAL);
		v.setOrientation(LinearLayout.HORIZONTAL);
		TextView t=new TextView(this);
		t.setPadding(spaceSize,0,0,0);
		t.setTextSize(17);
		t.setTextColor(Color.WHITE);
		// With no colour the row has no swatch, and textId is ignored. The text starts as total
		// memory from totalMemKb, so that value must be read first. Cases 10012 and 10022 then
		// overwrite it.
		if (color!=null) {
			TextView swatch=new TextView(this);
			swatch.setBackgroundColor(Color.parseColor(color));
			v.addView(swatch,imageSize,imageSize);
			t.setText(textId);
		}else {
			t.setText(getString(R.string.status_mem_total)+" "+formatSize(totalMemKb));
		}
		t.setSingleLine();
		
		// Ids 1 to 9 keep the text view in a field for later updates, storage ids write their text
		// once, and any other id, such as 0, keeps the default text.
		switch(id){
		case 1:cpuSystemText=t;break;
		case 2:cpuUserText=t;break;
		case 3:cpuIdleText=t;break;
		case 4:memUsedText=t;break;
		case 5:memIdleText=t;break;
		case 6:batteryLevelText=t;break;
		case 7:batteryTempText=t;break;
		case 8:batteryVoltText=t;break;
		case 9:batteryUnusedText=t;break;
		// Used space is total minus available, e.g. 8388608 KB total and 2097152 KB free gives
		// 6291456 KB, shown as "6GB".
		case 10010:t.setText(getString(R.string.status_mem_used)+" "+formatSize(dataSpaceKb[0]-dataSpaceKb[1]));break;
		case 10011:t.setText(getString(R.string.status_mem_idea)+" "+formatSize(dataSpaceKb[1]));break;
		case 10012:t.setText(getString(R.string.status_totalspace)+" "+formatSize(dataSpaceKb[0]));break;
		case 10020:t.setText(getString(R.string.status_mem_used)+" "+formatSize(externalSpaceKb[0]-externalSpaceKb[1]));break;
		case 10021:t.setText(getString(R.string.status_mem_idea)+" "+formatSize(externalSpaceKb[1]));break;
		case 10022:t.setText(getString(R.string.status_totalspace)+" "+formatSize(externalSpaceKb[0]));break;
		}
		// Weight 1 gives the text the remaining row width after the swatch.
		v.addView(t,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
		return v;
	}
	
	/**
	 * 大小格式化，以便于显示在应用中
	 */
	public static String formatSize(double s){
		// Input is in KB. Dividing once gives MB; GB is used only above 1024 MB, so 1536 KB gives
		// "1.5MB", 2097152 KB gives "2GB", and exactly 1048576 KB stays "1024MB".
		String unit="MB";
		s=s/1024;
		if(s>1024){
			s=s/1024;
			unit="GB";
		}
		return(formatter.format(s)+unit);//小数点后最多保留两位
	}
	
	/**
	 * 判断进程是否可以结束
	 */
	private static boolean isKillable(String pkg,int importance){
		// Packages in specialImportanceMap are
		// never killable as services or when listed in specialPackages. Other packages must be in
		// killablePackages and not in protectedPackages. The service rule applies only above SDK
		// 7.
		if (AppInitializer.specialImportanceMap.containsKey(pkg)) {
			return (importance!=RunningAppProcessInfo.IMPORTANCE_SERVICE)&&(!(AppInitializer.specialPackages.contains(pkg)));
		}
		else {
			return (AppInitializer.killablePackages.contains(pkg))&&(!(AppInitializer.protectedPackages.contains(pkg)))&&((Integer.parseInt(Build.VERSION.SDK)<=Build.VERSION_CODES.ECLAIR_MR1)?true:importance!=RunningAppProcessInfo.IMPORTANCE_SERVICE);
		}
	}
	
	/**
	 * 获取到正在运行的进程信息
	 */
	public static String[] getRunningAppsSummary(Context context){
		ActivityManager activityManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);//活动管理器
		List<RunningAppProcessInfo> runningAppProcesses=activityManager.getRunningAppProcesses();//正在运行的活动程序
		long totalKb=0;//内存存量大小
		int count=0;//正在运行的程序个数
		// This app's own package is added so it is never counted.
		List ignoredPackages=IgnoreActivity.getIgnoredPackages(context);//屏蔽的程序
		ignoredPackages.add(context.getPackageName());
		for (RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {//筛选忽略列表
			// Packages of foreground or visible processes are ignored too. With several packages,
			// the first whose name prefixes the process name is taken; if none does, nothing is
			// added.
			if (runningAppProcessInfo.importance==RunningAppProcessInfo.IMPORTANCE_FOREGROUND||runningAppProcessInfo.importance==RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
				if (runningAppProcessInfo.pkgList.length==1) {
					ignoredPackages.add(runningAppProcessInfo.pkgList[0]);
				}else {
					for (int i = 0; i < runningAppProcessInfo.pkgList.length; i++) {
						if (runningAppProcessInfo.processName.startsWith(runningAppProcessInfo.pkgList[i])) {
							ignoredPackages.add(runningAppProcessInfo.pkgList[i]);
							break;
						}
					}
				}

			}
	}
			// The second pass resolves the package the same way, skips processes with none, and
			// counts each matching process, so a package with two processes adds two to count.
			for (RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {//筛选正在运行的程序
			String pkg=null;
			if (runningAppProcessInfo.pkgList.length==1) {
				pkg=runningAppProcessInfo.pkgList[0];
			}else {
				for (int i = 0; i < runningAppProcessInfo.pkgList.length; i++) {
					if (runningAppProcessInfo.processName.startsWith(runningAppProcessInfo.pkgList[i])) {
						pkg=runningAppProcessInfo.pkgList[i];
						break;
					}
				}
			}
			if (pkg!=null) {
				if (!(ignoredPackages.contains(pkg))) {//不在忽略列表中
					if (isKillable(pkg, runningAppProcessInfo.importance)) {//可以结束的进程
						totalKb=totalKb+getProcessMemoryKb(runningAppProcessInfo.pid);
						count++;
					}
				}
			}
		}
		// Returns the process count and the summed resident memory formatted by formatSize, e.g.
		// {"3", "150.5MB"}.
		return new String[]{String.valueOf(count),formatSize(totalKb)};
	}
	
	/**
	 * 结束后台进程
	 */
	public static String[] killBackgroundApps(Context context){
		ActivityManager activityManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> runningAppProcesses=activityManager.getRunningAppProcesses();
		// Same ignore rules as getRunningAppsSummary: listed packages, this app, and foreground or
		// visible packages.
		List ignoredPackages=IgnoreActivity.getIgnoredPackages(context);
		ignoredPackages.add(context.getPackageName());
		for (RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
			if ((appProcessInfo.importance==RunningAppProcessInfo.IMPORTANCE_FOREGROUND)||(appProcessInfo.importance==RunningAppProcessInfo.IMPORTANCE_VISIBLE)) {
				if (appProcessInfo.pkgList.length==1) {
					ignoredPackages.add(appProcessInfo.pkgList[0]);
				}
				else {
					for (int i = 0; i < appProcessInfo.pkgList.length; i++) {
						if (appProcessInfo.processName.startsWith(appProcessInfo.pkgList[i])) {
							ignoredPackages.add(appProcessInfo.pkgList[i]);
							break;
						}
					}
				}
			}
		}
		int count=0;//结束的程序个数
		int memSize=0;//所占物理内存大小
		for (RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
			String pkg=null;
			if (appProcessInfo.pkgList.length==1)	 pkg=appProcessInfo.pkgList[0];
			else {
				for (int i = 0; i < appProcessInfo.pkgList.length; i++) {
					if (appProcessInfo.processName.startsWith(appProcessInfo.pkgList[i])) {
						pkg=appProcessInfo.pkgList[i];
						break;
					}
				}
			}
			if (pkg!=null) {
				if (!(ignoredPackages.contains(pkg))) {
					if (isKillable(pkg, appProcessInfo.importance)) {
						// Memory is read before restartPackage while /proc/<pid> still exists;
						// afterwards getProcessMemoryKb would give 0. A package with several
						// processes is restarted once per process.
						memSize+=getProcessMemoryKb(appProcessInfo.pid);
						activityManager.restartPackage(pkg);
						count++;
					}
				}
			}
		}
		// Unlike the summary, memory is returned as a plain locale-formatted KB number with no
		// unit, e.g. 123456 becomes "123,456" in an English locale.
		NumberFormat numberFormat=NumberFormat.getInstance();
		return new String[]{String.valueOf(count),numberFormat.format(memSize)};
	}
	
	
	/**
	 * Registered in setupBatteryView and unregistered in onDestroy.
	 */
	private BroadcastReceiver batteryReceiver=new BatteryReceiver(this);//创建广播接收器接收电池状态
	 
	/**
	 * 初始化电池状态界面
	 */
	public final void setupBatteryView(){
		batteryContainer=(LinearLayout)findViewById(R.id.linear3);//布局
		batteryContainer.setOrientation(LinearLayout.HORIZONTAL);//布局中控件的排布
		batteryRing=new RingChartView(this,ringSize,new String[]{"#de205a","#49ec73"},new int[][]{{0,360},{0,0}});//添加图表
		batteryContainer.addView(batteryRing,ringSize, ringSize);//添加代码的图表到布局

		LinearLayout linear = new LinearLayout(this);//添加电池状态线性布局
		linear.setPadding((int)MyActivity.resources.getDimension(R.dimen.status_padding),0,0,0);//线性布局间隔
		linear.setOrientation(LinearLayout.VERTICAL);//布局中控件的排布
		linear.setGravity(Gravity.CENTER_VERTICAL);
		linear.addView(createLegendRow(6,"#49ec73",R.string.status_battery_level));//显示电池状态（电量）
		linear.addView(createLegendRow(7,"#de205a",R.string.status_battery_tem));//电池状态（温度）
		// With a null colour this row has no swatch, and its text starts as the total-memory
		// string until something replaces it.
		linear.addView(createLegendRow(8,null,R.string.status_battery_vol));//电池状态（电压）
        
		batteryContainer.addView(linear);//把线性布局添加到布局容器

		IntentFilter batteryIntentFilter=new IntentFilter();//创建广播接收器的过滤器
		batteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);//电池状态改变
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current state as
		// soon as it is registered.
		registerReceiver(batteryReceiver,batteryIntentFilter);//注册广播接收器
	}
	
	/**
	 * 初始化CPU利用率界面
	 */
	public final void setupCpuView(){
		cpuContainer=(LinearLayout)findViewById(R.id.linear1);//界面显示的布局
		cpuContainer.setGravity(Gravity.CENTER_VERTICAL);
		// Colours match the legend rows below: green idle as the full ring, red system with a
		// negative angle and blue user with a positive one, as updateCpuStats sets them.
		cpuRing=new RingChartView(this,ringSize,new String[]{"#49ec73","#de205a","#055ecd"},new int[][]{{0,360},{0,-120},{0,120}});
		cpuContainer.addView(cpuRing,ringSize, ringSize);
		LinearLayout linear = new LinearLayout(this);
		linear.setPadding((int)MyActivity.resources.getDimension(R.dimen.status_padding),0,0,0);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER_VERTICAL);
		linear.addView(createLegendRow(1,"#de205a",R.string.status_cpu_system));
		linear.addView(createLegendRow(2,"#055ecd",R.string.status_cpu_user));
		linear.addView(createLegendRow(3,"#49ec73",R.string.status_cpu_idea));
		
		cpuContainer.addView(linear);
		// Must come after the rows exist, since updateCpuStats writes to the text views kept for
		// ids 1 to 3.
		updateCpuStats();//首次填入数据
	}

	
	/**
	 * 更新CPU状态
	 * 封装的方法，用于得到CPU的状态变化
	 */
	public final void updateCpuStats(){
		int tempSys=0;//CPU系统占用百分比
		int tempUser=0;
		try{
			FileReader statFilerReader=new FileReader("/proc/stat");//读取操作系统状态（时间）
			BufferedReader statBufferedReader=new BufferedReader(statFilerReader);
			// The first line is the aggregate cpu line. Token 0 is its label and tokens 1 to 9 are
			// user, nice, system, idle, iowait, irq, softirq, steal and guest times.
			String[] statFields=statBufferedReader.readLine().trim().split("\\s+");//获取/proc/stat文件第一行数据,数据被分割成tokens
			statBufferedReader.close();
			statFilerReader.close();
			double cpuUser=Double.parseDouble(statFields[1]);
			double cpuSystem=Double.parseDouble(statFields[3]);
			double cpuTotal=Double.parseDouble(statFields[1])+Double.parseDouble(statFields[2])+Double.parseDouble(statFields[3])+Double.parseDouble(statFields[4])+Double.parseDouble(statFields[5])+Double.parseDouble(statFields[6])+Double.parseDouble(statFields[7])+Double.parseDouble(statFields[8])+Double.parseDouble(statFields[9]);//CPU总时间

			// Example: the total rises by 200 while system rises by 30 and user by 50, giving 15%
			// system and 25% user. On any read or parse failure both stay 0 and the previous
			// values are unchanged.
			double totalDelta=cpuTotal-prevCpuTotal;
			tempSys=(int)(100 * (cpuSystem-prevCpuSystem)/ totalDelta);
			tempUser=(int)(100 * (cpuUser-prevCpuUser)/ totalDelta);
			prevCpuUser=cpuUser;
			prevCpuSystem=cpuSystem;
			prevCpuTotal=cpuTotal;
		}
		catch (Exception e) {}

		// Truncation can make system plus user go over 100. User is then cut, so 60 and 50 become
		// 60, 40 and idle 0.
		int cpuIdle=100-tempSys-tempUser;//CPU空闲百分比
		if (cpuIdle<0) {
			tempUser=tempUser+cpuIdle;
			cpuIdle=0;
		}
		// Percent becomes degrees, e.g. 25% gives 90; system is drawn with a negative angle and
		// user with a positive one.
		cpuRing.setSegments(new int[][]{{0,360},{0,-tempSys*360/100},{0,tempUser*360/100}});
		cpuSystemText.setText(getString(R.string.status_cpu_system)+" "+tempSys+"%");//显示CPU利用率
		cpuUserText.setText(getString(R.string.status_cpu_user)+" "+tempUser+"%");
		cpuIdleText.setText(getString(R.string.status_cpu_idea)+" "+cpuIdle+"%");
		cpuContainer.invalidate();
	}

	/**
	 * 初始化内部存储空间界面
	 */
	public final void setupInternalStorageView(){
		long memData[]=new long[2];//存放存储空间大小
		File rootDir=Environment.getDataDirectory();//获取数据储存目录
		StatFs statfs=new StatFs(rootDir.getPath());//创建statfs对象获取信息
		long blocSize=statfs.getBlockSize();//得到存储块大小
		// Block count times block size gives bytes, then KB; e.g. 1,000,000 blocks of 4096 bytes
		// give 4,000,000 KB.
		memData[0]=(statfs.getBlockCount()*blocSize)/1024;//总存储空间
		memData[1]=(statfs.getAvailableBlocks()*blocSize)/1024;//可用存储空间
		dataSpaceKb=memData;
		LinearLayout linear=(LinearLayout)findViewById(R.id.linear1001);//设置存储空间的线性布局控件
		linear.setGravity(Gravity.CENTER_VERTICAL);
		// The used angle is used*360/total, e.g. three quarters used gives -270. dataSpaceKb is
		// assigned before this line and before the legend rows read it.
		linear.addView(new RingChartView(this,ringSize,new String[]{"#49ec73","#de205a"},new int[][]{{0,360},{0,-(int)((dataSpaceKb[0]-dataSpaceKb[1])*360/dataSpaceKb[0])}}),ringSize,ringSize);//将圆形图表添加到显示内部存储空间的线性布局控件
		LinearLayout linearBelow=new LinearLayout(this);//第二个线性布局，用来放存储空间大小的信息
		linearBelow.setPadding((int)MyActivity.resources.getDimension(R.dimen.status_padding),0,0,0);
		linearBelow.setOrientation(LinearLayout.VERTICAL);//将信息进行纵向排列
		linearBelow.setGravity(Gravity.CENTER_VERTICAL);
		linearBelow.addView(createLegendRow(10010,"#de205a",R.string.status_mem_used));//已使用
		linearBelow.addView(createLegendRow(10011,"#49ec73",R.string.status_mem_idea));//可用
		linearBelow.addView(createLegendRow(10012,null,R.string.status_mem_total));//总大小
		linear.addView(linearBelow);//第二个并排，将第二个控件添加到第一个控件中
		}
	
	/**
	 * 设置外部存储空间界面
	 */
	public final void setupExternalStorageView(){
		long memData[]=new long[2];
		File rootDir=Environment.getExternalStorageDirectory();//获取外部存储根目录
		File rootfile= new File(rootDir.getPath());
		StatFs statfs=new StatFs(rootfile.getPath());//获取对应的储存块信息，得到外部存储空间大小
		long blocSize=statfs.getBlockSize();
		memData[0]=(statfs.getBlockCount()*blocSize)/1024;//总空间
		memData[1]=(statfs.getAvailableBlocks()*blocSize)/1024;//可用空间
		externalSpaceKb=memData;
		LinearLayout linear=(LinearLayout)findViewById(R.id.linear1002);//显示外部存储空间的控件
		linear.setGravity(Gravity.CENTER_VERTICAL);
		// A zero total, e.g. with no mounted external storage, avoids the division and draws one
		// full ring; the legend rows then show "0MB".
		if (externalSpaceKb[0]!=0) {//总空间不为0的状态下
			linear.addView(new RingChartView(this,ringSize,new String[]{"#49ec73","#de205a"},new int[][]{{0,360},{0,-(int)((externalSpaceKb[0]-externalSpaceKb[1])*360/externalSpaceKb[0])}}),ringSize,ringSize);
		}
		else {
			linear.addView(new RingChartView(this,ringSize,new String[]{"#71c21d"},new int[][]{{0,360}}),ringSize,ringSize);
		}
		LinearLayout linearassist=new LinearLayout(this);
		linearassist.setPadding((int)MyActivity.resources.getDimension(R.dimen.status_padding),0,0,0);
		linearassist.setOrientation(LinearLayout.VERTICAL);
		linearassist.setGravity(Gravity.CENTER_VERTICAL);
		linearassist.addView(createLegendRow(10020,"#de205a",R.string.status_mem_used));
		linearassist.addView(createLegendRow(10021,"#49ec73",R.string.status_mem_idea));
		linearassist.addView(createLegendRow(10022,null,R.string.status_mem_total));
		linear.addView(linearassist);
	}


	
	/**
	 * 设置内存状态界面
	 */
	public final void setupMemoryView(){
		//创建活动管理器来访问系统服务
		activityManager=(ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);//创建一个活动管理器对象，以可以访问系统服务
		//创建一个内存信息对象
		memoryInfo =new ActivityManager.MemoryInfo();
		/*读取/proc/meminfo得到总内存*/
		try(FileReader memInfoFileReader=new FileReader("/proc/meminfo");//构造FileReader对象读取meminfo
			BufferedReader memInfoBufferedReader=new BufferedReader(memInfoFileReader)){//构造缓冲区
			// The first line of /proc/meminfo is MemTotal, with its kB number in token 1. On an
			// I/O error totalMemKb stays 0.
			String[] memInfoField=memInfoBufferedReader.readLine().split("\\s+");//#用\\s+分割
			totalMemKb=Long.parseLong(memInfoField[1]);//读入数据计算总内存
		}
		catch(IOException e){e.printStackTrace();}

		LinearLayout linear=(LinearLayout)findViewById(R.id.linear2);
		 
		linear.setGravity(Gravity.CENTER_VERTICAL);
		// A half-ring placeholder that updateMemoryStats replaces right after the rows are built.
		memRing=new RingChartView(this,ringSize,new String[]{"#49ec73","#de205a"},new int[][]{{0,360},{0,-180}});
		linear.addView(memRing,ringSize, ringSize);

		LinearLayout memTextContainer=new LinearLayout(this);
		memTextContainer.setPadding((int)MyActivity.resources.getDimension(R.dimen.status_padding),0,0,0);
		memTextContainer.setOrientation(LinearLayout.VERTICAL);
		memTextContainer.setGravity(Gravity.CENTER_VERTICAL);

		memTextContainer.addView(createLegendRow(4,"#de205a",R.string.status_mem_used));
		memTextContainer.addView(createLegendRow(5,"#49ec73",R.string.status_mem_idea));
		// Id 0 is not in the switch, so this row keeps the total text built from totalMemKb. The
		// meminfo read above must therefore come first.
		memTextContainer.addView(createLegendRow(0,null,R.string.status_mem_total));

		linear.addView(memTextContainer);
		updateMemoryStats();
	}
	
	/**
	 * 更新内存信息
	 */
		public final void updateMemoryStats(){
		activityManager.getMemoryInfo(memoryInfo);
		// availMem is in bytes; dividing gives KB to match totalMemKb. E.g. 4,000,000 KB total and
		// 1,000,000 KB free shows 3,000,000 KB used and an angle of -270.
		long freeRam=memoryInfo.availMem/1024;
		memUsedText.setText(getString(R.string.status_mem_used)+" "+formatSize(totalMemKb-freeRam));
		memIdleText.setText(getString(R.string.status_mem_idea)+" "+formatSize(freeRam));
		memRing.setSegments(new int[][]{{0,360},{0,-(int)((totalMemKb-freeRam)*360/totalMemKb)}});
		memUsedText.invalidate();
		memIdleText.invalidate();
		memRing.invalidate();
	}

	
	/**
	 * 发送消息，由Handler开始构建界面
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No views are built here; they depend on what statusHandler does when it dispatches
		// message 0.
		statusHandler.sendEmptyMessage(0);
	}
	
	public void onDestroy(){
		super.onDestroy();
		try {
			// Exceptions are ignored, e.g. unregisterReceiver throws IllegalArgumentException if
			// the receiver was never registered because setupBatteryView did not run.
			unregisterReceiver(batteryReceiver);
		} catch (Exception e) {
		}
		receiverRegistered=false;
	}
	
	/**
	 * 暂停活动的Activity时将会触发
	 */
	public void onPause(){
		super.onPause();
	}
	
	/**
	 * 恢复当前的Activity时将会触发
	 */
	public void onResume() {
		super.onResume();
	}
}
