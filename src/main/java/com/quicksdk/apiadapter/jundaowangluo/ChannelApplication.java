/*
 * Empty Application subclass that leaves all framework Application behavior unchanged.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import android.app.Application;

public class ChannelApplication extends Application {

}
