/*
 * Service that does no work of its own. START_STICKY asks the system to recreate it after it is
 * killed, and onBind returns null, so clients cannot bind to it.
 */
package com.velrevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台常驻服务。
 */
public class WytService extends Service {
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
}
