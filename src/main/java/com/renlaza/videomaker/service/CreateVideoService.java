package com.renlaza.videomaker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CreateVideoService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
