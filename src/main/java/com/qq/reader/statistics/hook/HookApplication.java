/*
 * Application that answers requests for the layout inflater service with a HookLayoutInflater
 * wrapping the platform inflater. The wrapper is built on the first request and returned for every
 * later one. All other service names go straight to the platform.
 */
package com.qq.reader.statistics.hook;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import unnamed.HookLayoutInflater;

public class HookApplication extends Application {

    public HookLayoutInflater inflater;

    public HookApplication() {
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (this.inflater == null) {
                this.inflater = new HookLayoutInflater((LayoutInflater) super.getSystemService(name),
                        this);
            }
            return this.inflater;
        }
        return super.getSystemService(name);
    }
}
